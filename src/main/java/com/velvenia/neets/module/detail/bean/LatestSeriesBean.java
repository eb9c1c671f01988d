/*
 * Records where the user left off in one item: the episode by id, number and title, plus the url,
 * resourceId and domainName it was played from. It is a plain Serializable holder with no logic,
 * so every field stays null or 0 until set.
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;

/**
 * The episode of an item that the user watched last, to continue from: its number, title and the
 * link it was played from.
 */
public class LatestSeriesBean implements Serializable {

    private String itemId;
    private String seriesId;
    /**
     * A double, so an unset value reads as 0.0 and String.valueOf(5.0) shows "5.0".
     */
    private double seriesNum;
    private String seriesTitle;
    private String url;
    private String resourceId;
    private String domainName;
    /**
     * Held as text; nothing here parses it.
     */
    private String watchHistory;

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

    public double getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(double seriesNum) {
        this.seriesNum = seriesNum;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getWatchHistory() {
        return watchHistory;
    }

    public void setWatchHistory(String watchHistory) {
        this.watchHistory = watchHistory;
    }
}
