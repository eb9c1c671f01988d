/*
 * Describes one source collection of a video, linking it by videoId, videoName and
 * videoSeriesName. It also carries two client-side watch fields. Server values are strings except
 * colUrls, which is an int. The watch fields default to 0 and false.
 */
package com.velvenia.neets.model;

/**
 * A collection (source) of an item: colUrls is its episode count, videoSource the source name.
 * watchState and recentlyWatch are set on the client from the local watch records.
 */
public class VideoSourceBean {

    private String id;
    private String videoId;
    private String videoName;
    private String videoSeriesName;
    private String videoSource;
    private String url;
    private String domainName;
    /**
     * An int, so it stays 0 if never set instead of null, and it needs no parsing before
     * arithmetic.
     */
    private int colUrls;
    /**
     * One string; this class fixes no separator for multiple tags.
     */
    private String tags;
    /**
     * Only 1 means watched; the default 0 reads as unwatched.
     */
    private int watchState;
    /**
     * False until the client marks this collection as the one watched last.
     */
    private boolean recentlyWatch;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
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

    public int getColUrls() {
        return colUrls;
    }

    public void setColUrls(int colUrls) {
        this.colUrls = colUrls;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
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
}
