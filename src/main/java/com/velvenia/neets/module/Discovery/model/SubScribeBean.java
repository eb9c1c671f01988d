/*
 * Holds one page of subscription items as plain getter/setter state: a more flag, a total, the
 * item list and a recently-updated count, with the nested ListBean describing each item.
 * ListBean.getText holds the only logic. It turns an item's subtype, state and two episode
 * counters into a display label, truncating the counters to whole numbers first.
 * DiscoveryPresenter and HomePagePresenter2 receive instances of this class and pass them to the
 * view unchanged.
 */
package com.velvenia.neets.module.Discovery.model;

import java.io.Serializable;
import java.util.List;

public class SubScribeBean implements Serializable {

    private boolean more;
    private int total;
    /**
     * May be null when never set; getList returns the same reference that was set, so changes made
     * through either side are shared.
     */
    private List<ListBean> list;
    private int recentlyUpdateCount;

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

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

    public void setRecentlyUpdateCount(int recentlyUpdateCount) {
        this.recentlyUpdateCount = recentlyUpdateCount;
    }

    public int getRecentlyUpdateCount() {
        return recentlyUpdateCount;
    }

    /**
     * Per-item record of plain fields. Only subtype, state, watchSeriesNum and currentSeries are
     * read by code in this class, all of them in getText.
     */
    public static class ListBean {

        private String id;
        private String title;
        /**
         * For non-movie items getText branches on 1, 0 and 2, and any other value gives an empty
         * label. For movies it only checks 1 against everything else.
         */
        private int state;
        private String stateTxt;
        private int auditStatus;
        private String auditStatusTxt;
        /**
         * getText calls equals on this value, so it must be non-null whenever getText is used with
         * this item.
         */
        private String subtype;
        private String subtypeTxt;
        private String photo;
        /**
         * Stored as a double, but getText truncates it with an int cast, so 12.5 counts as 12.
         */
        private double currentSeries;
        private int episodesCount;
        private String refreshTag;
        private String refreshTagTxt;
        private int hasCopyright;
        private int hideResource;
        /**
         * Also truncated by getText; comparing it with the truncated currentSeries decides whether
         * episodes remain.
         */
        private double watchSeriesNum;
        private String watchHistory;
        private long topTime;
        private String updateHistory;
        private String currentSeriesTxt;

        public String getUpdateHistory() {
            return updateHistory;
        }

        public void setUpdateHistory(String updateHistory) {
            this.updateHistory = updateHistory;
        }

        public String getCurrentSeriesTxt() {
            return currentSeriesTxt;
        }

        public void setCurrentSeriesTxt(String currentSeriesTxt) {
            this.currentSeriesTxt = currentSeriesTxt;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStateTxt() {
            return stateTxt;
        }

        public void setStateTxt(String stateTxt) {
            this.stateTxt = stateTxt;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditStatusTxt() {
            return auditStatusTxt;
        }

        public void setAuditStatusTxt(String auditStatusTxt) {
            this.auditStatusTxt = auditStatusTxt;
        }

        public String getSubtype() {
            return subtype;
        }

        public void setSubtype(String subtype) {
            this.subtype = subtype;
        }

        public String getSubtypeTxt() {
            return subtypeTxt;
        }

        public void setSubtypeTxt(String subtypeTxt) {
            this.subtypeTxt = subtypeTxt;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public double getCurrentSeries() {
            return currentSeries;
        }

        public void setCurrentSeries(double currentSeries) {
            this.currentSeries = currentSeries;
        }

        public int getEpisodesCount() {
            return episodesCount;
        }

        public void setEpisodesCount(int episodesCount) {
            this.episodesCount = episodesCount;
        }

        public String getRefreshTag() {
            return refreshTag;
        }

        public void setRefreshTag(String refreshTag) {
            this.refreshTag = refreshTag;
        }

        public String getRefreshTagTxt() {
            return refreshTagTxt;
        }

        public void setRefreshTagTxt(String refreshTagTxt) {
            this.refreshTagTxt = refreshTagTxt;
        }

        public int getHasCopyright() {
            return hasCopyright;
        }

        public void setHasCopyright(int hasCopyright) {
            this.hasCopyright = hasCopyright;
        }

        public int getHideResource() {
            return hideResource;
        }

        public void setHideResource(int hideResource) {
            this.hideResource = hideResource;
        }

        public double getWatchSeriesNum() {
            return watchSeriesNum;
        }

        public void setWatchSeriesNum(double watchSeriesNum) {
            this.watchSeriesNum = watchSeriesNum;
        }

        public String getWatchHistory() {
            return watchHistory;
        }

        public void setWatchHistory(String watchHistory) {
            this.watchHistory = watchHistory;
        }

        public long getTopTime() {
            return topTime;
        }

        public void setTopTime(long topTime) {
            this.topTime = topTime;
        }

        // Builds the watch-progress label of the given item from its subtype, state and watched episodes
        public String getText(ListBean item) {
            String info;
            // The literal is compared case-sensitively, so "Movie" falls through to the series
            // branches.
            if (item.getSubtype().equals("movie")) {
                // For movies only state 1 is distinguished; every other state, including 0 and 2,
                // gives the same waiting label.
                if (item.getState() == 1)
                    info = "电影";
                else
                    info = "等待更新";
            } else {
                if (item.getState() == 1) {
                    // The (int) cast drops the fraction, so 7.9 becomes 7 and both
                    // counts compare as whole episodes.
                    int watchEpsNum = (int) item.getWatchSeriesNum();
                    int lastEps = (int) item.getCurrentSeries();
                    // The > 0 guard keeps an item with 0 watched and 0 current from counting as
                    // finished; it falls through to "无观看记录" instead. Example: watched 3.0 and
                    // current 10.9 become 3 and 10, giving "7集未看".
                    if (watchEpsNum == lastEps && watchEpsNum > 0)
                        info = "已看完";
                    else if (watchEpsNum > 0)
                        info = (lastEps - watchEpsNum) + "集未看";
                    else
                        info = "无观看记录";
                } else if (item.getState() == 0) {
                    int watchEpsNum = (int) item.getWatchSeriesNum();
                    int lastEps = (int) item.getCurrentSeries();
                    // Unlike state 1 there is no > 0 guard here, so 0 watched with 0 current
                    // yields "待更新" rather than the no-history label.
                    if (watchEpsNum == lastEps)
                        info = "待更新";
                    else if (watchEpsNum > 0)
                        info = (lastEps - watchEpsNum) + "集未看";
                    else
                        info = "无观看记录";
                } else if (item.getState() == 2)
                    info = "等待更新";
                else
                    info = "";
            }
            // info is assigned on every path, so the result is never null; unknown non-movie
            // states return the empty string.
            return info;
        }


    }
}
