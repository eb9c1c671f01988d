/*
 * Describes one playable link as plain Serializable fields with no logic. It shares most field
 * names with ColLinkModel but carries seriesId where ColLinkModel carries seriesNum and seriesUrl,
 * and it lacks itemTitle, label and weight. The two are unrelated types, so one cannot be cast to
 * the other, and moving data between them means copying field by field.
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;

/**
 * One playable link of an item, offered by the player when the user changes the link.
 */
public class LinkBean implements Serializable {

    private String id;
    private String itemId;
    private String seriesId;
    private String seriesName;
    private String linkName;
    private int linkType;
    private String url;
    private String domainName;
    /**
     * A plain int with no bounds; the setter stores whatever it is given, negative values
     * included.
     */
    private int likeCount;
    /**
     * Text rather than a number, so sorting links by it needs a parse that copes with null.
     */
    private String playScore;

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

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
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

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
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
}
