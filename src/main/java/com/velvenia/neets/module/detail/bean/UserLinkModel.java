/*
 * Holds one user-added episode link as a flat serializable record. It has the same item, episode,
 * url and domain fields as a grabbed link, plus a link name, a label, a weight and the adding
 * user's avatar. Each accessor only reads or writes its field, so ranges and consistency between
 * fields are left to callers.
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;

/**
 * A link that a user added for one episode; insertUserAvatar is the avatar of that user. likeCount
 * changes locally when the user likes or unlikes the link.
 */
public class UserLinkModel implements Serializable {

    private String id;
    private String itemId;
    private String itemTitle;
    private String seriesName;
    /**
     * seriesNum is a String, so any ordering by it is textual unless a caller parses it; as text,
     * "10" comes before "9".
     */
    private String seriesNum;
    private String linkName;
    private int linkType;
    private String url;
    private String seriesUrl;
    private String domainName;
    private String label;
    /**
     * Any int is accepted, so local like and unlike updates must keep the count from going below
     * zero themselves.
     */
    private int likeCount;
    private String playScore;
    /**
     * weight is stored as given; nothing in this class orders or filters links by it.
     */
    private int weight;
    /**
     * Null until set; the avatar reference is kept exactly as received.
     */
    private String insertUserAvatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(String seriesNum) {
        this.seriesNum = seriesNum;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSeriesUrl() {
        return seriesUrl;
    }

    public void setSeriesUrl(String seriesUrl) {
        this.seriesUrl = seriesUrl;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getPlayScore() {
        return playScore;
    }

    public void setPlayScore(String playScore) {
        this.playScore = playScore;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getInsertUserAvatar() {
        return insertUserAvatar;
    }

    public void setInsertUserAvatar(String insertUserAvatar) {
        this.insertUserAvatar = insertUserAvatar;
    }
}
