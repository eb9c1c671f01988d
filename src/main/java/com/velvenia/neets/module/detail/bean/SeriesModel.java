/*
 * Holds one episode link as a flat serializable record: ids and titles of the item and episode,
 * the page and episode urls, the domain, a link type, a like count and a play score in two string
 * forms. No method does more than store or return a field. So any rule on these values, such as
 * the range of likeCount, is kept by the callers.
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;

/**
 * One grabbed link of an episode. likeCount changes locally when the user likes or unlikes it.
 */
public class SeriesModel implements Serializable {

    private String id;
    private String itemId;
    private String itemTitle;
    private String seriesName;
    private String videoName;
    private String videoSeriesName;
    private String url;
    private String seriesUrl;
    private String domainName;
    private String auxiliaryInfo;
    /**
     * linkType is a bare int with no constants defined here; its values come from whoever fills
     * the object.
     */
    private int linkType;
    /**
     * The setter accepts any int, negative included, so code that lowers the count after an unlike
     * must stop at zero itself.
     */
    private int likeCount;
    /**
     * playScore and playScoreTxt are both Strings set separately; neither is computed from the
     * other here, and any parsing to a number is left to callers.
     */
    private String playScore;
    private String playScoreTxt;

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

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoSeriesName() {
        return videoSeriesName;
    }

    public void setVideoSeriesName(String videoSeriesName) {
        this.videoSeriesName = videoSeriesName;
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

    public String getAuxiliaryInfo() {
        return auxiliaryInfo;
    }

    public void setAuxiliaryInfo(String auxiliaryInfo) {
        this.auxiliaryInfo = auxiliaryInfo;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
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

    public String getPlayScoreTxt() {
        return playScoreTxt;
    }

    public void setPlayScoreTxt(String playScoreTxt) {
        this.playScoreTxt = playScoreTxt;
    }
}
