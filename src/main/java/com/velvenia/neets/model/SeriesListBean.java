/*
 * Describes one episode of a collection from the server, linking it to its video through videoId,
 * videoName and videoSeriesName and to its source through videoSource and domainName. Every server
 * value is a string. The two watch fields are the only non-string fields, and they keep their
 * defaults of 0 and false until the client sets them.
 */
package com.velvenia.neets.model;

/**
 * One episode of a collection. watchState is 1 when the user has watched it; recentlyWatch marks
 * the episode watched last (both are set on the client from the local watch records).
 */
public class SeriesListBean {

    private String id;
    private String name;
    /**
     * Episode number as text; compared as strings, "10" sorts before "9".
     */
    private String num;
    private String url;
    private String videoId;
    private String videoName;
    private String videoSeriesName;
    private String videoSource;
    private String domainName;
    /**
     * Only 1 means watched, so the default 0 reads as unwatched.
     */
    private int watchState;
    private boolean recentlyWatch;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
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
