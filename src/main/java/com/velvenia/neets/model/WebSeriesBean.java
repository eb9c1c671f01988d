/*
 * Holds the episodes of one web theme: domainName names the site, seriesCount is the count sent
 * with them, and series carries the episodes. Its nested SeriesBean matches
 * ThemeBean.ThemesBean.SeriesBean without auxiliaryInfo and with two watch fields added, so this
 * is the type on which watch state can be set. seriesCount is stored on its own, so nothing here
 * keeps it equal to series.size().
 */
package com.velvenia.neets.model;

import java.util.List;

/**
 * Episodes of one web theme. watchState and recentlyWatch of an episode are set on the client from
 * the local watch records.
 */
public class WebSeriesBean {

    private String domainName;
    private int seriesCount;
    private List<SeriesBean> series;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public int getSeriesCount() {
        return seriesCount;
    }

    public void setSeriesCount(int seriesCount) {
        this.seriesCount = seriesCount;
    }

    public List<SeriesBean> getSeries() {
        return series;
    }

    public void setSeries(List<SeriesBean> series) {
        this.series = series;
    }

    /**
     * Static so an episode can be built and held in lists without a WebSeriesBean instance.
     */
    public static class SeriesBean {

        private String id;
        private String seriesName;
        /**
         * Episode number as text; as strings "10" sorts before "2".
         */
        private String seriesNum;
        private String seriesUrl;
        private String videoName;
        private String videoUrl;
        private String domainName;
        /**
         * Only 1 means watched; the default 0 reads as unwatched.
         */
        private int watchState;
        /**
         * False by default, until the client marks this episode as the last one watched.
         */
        private boolean recentlyWatch;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getSeriesUrl() {
            return seriesUrl;
        }

        public void setSeriesUrl(String seriesUrl) {
            this.seriesUrl = seriesUrl;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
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
}
