/*
 * Holds one page of aggregated sources as plain getters and setters, with no logic of its own.
 * Being Serializable, the page and its nested entries can be passed whole between components, for
 * example in an Intent extra. Callers read total to judge how many sources remain beyond the
 * current list, and walk list for the entries to show.
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Aggregated sources (links gathered from many sites) of one item, searched by its title. total is
 * the number of sources the server holds; list is the current page.
 */
public class AggregationBean implements Serializable {

    /**
     * Counts the sources on the server, not this page, so it can be larger than list's size.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One source entry. Ids are kept as strings and counts as ints, and the entry is Serializable
     * for the same reason as its page.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String themeId;
        private String themeName;
        private String linkName;
        private String domainName;
        private String url;
        private String videoUrl;
        /**
         * Counts are primitives, so an entry whose data lacks them reports 0 rather than null; the
         * string fields stay null until set.
         */
        private int seriesCount;
        private String seriesNum;
        private int colUrlsNum;
        private int watchState;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getThemeId() {
            return themeId;
        }

        public void setThemeId(String themeId) {
            this.themeId = themeId;
        }

        public String getThemeName() {
            return themeName;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        public String getLinkName() {
            return linkName;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public String getDomainName() {
            return domainName;
        }

        public void setDomainName(String domainName) {
            this.domainName = domainName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getSeriesCount() {
            return seriesCount;
        }

        public void setSeriesCount(int seriesCount) {
            this.seriesCount = seriesCount;
        }

        public String getSeriesNum() {
            return seriesNum;
        }

        public void setSeriesNum(String seriesNum) {
            this.seriesNum = seriesNum;
        }

        public int getColUrlsNum() {
            return colUrlsNum;
        }

        public void setColUrlsNum(int colUrlsNum) {
            this.colUrlsNum = colUrlsNum;
        }

        public int getWatchState() {
            return watchState;
        }

        public void setWatchState(int watchState) {
            this.watchState = watchState;
        }
    }
}
