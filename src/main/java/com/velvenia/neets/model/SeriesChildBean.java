/*
 * Carries one episode's playback link from the server plus two client-side watch flags. Most
 * server values are text, including numeric-looking ones such as seriesNum, avgDuration, pagePV
 * and weight, while linkType and likeCount are ints. The watch flags start at 0 and false, so a
 * link reads as unwatched and not last-watched until client code fills them in.
 */
package com.velvenia.neets.model;

/**
 * A playback link of one episode. linkType tells the link kind; watchState 1 marks a watched link
 * and recentlyWatch the one watched last (both set on the client from the local records).
 */
public class SeriesChildBean {

    private String id;
    private String itemId;
    private String itemTitle;
    private String seriesName;
    /**
     * Episode number as text, so string ordering puts "10" before "9"; parse it when episodes need
     * a numeric order.
     */
    private String seriesNum;
    private String linkName;
    private int linkType;
    private String url;
    private String domainName;
    private String auxiliaryInfo;
    /**
     * avgDuration, pagePV and weight are strings even when they hold numbers, so they must be
     * parsed before any arithmetic or numeric comparison.
     */
    private String avgDuration;
    /**
     * An int, so it stays 0 if never set instead of being null.
     */
    private int likeCount;
    private String pagePV;
    /**
     * Only the value 1 means watched; the default 0 and any other value read as unwatched.
     */
    private int watchState;
    /**
     * False until client code marks this link as the last one watched.
     */
    private boolean recentlyWatch;
    private String weight;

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

    public String getAvgDuration() {
        return avgDuration;
    }

    public void setAvgDuration(String avgDuration) {
        this.avgDuration = avgDuration;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getPagePV() {
        return pagePV;
    }

    public void setPagePV(String pagePV) {
        this.pagePV = pagePV;
    }

    public int getWatchState() {
        return watchState;
    }

    public void setWatchState(int watchState) {
        this.watchState = watchState;
    }

    public boolean isRecentlyWatch() {
        return recentlyWatch;
    }

    public void setRecentlyWatch(boolean recentlyWatch) {
        this.recentlyWatch = recentlyWatch;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
