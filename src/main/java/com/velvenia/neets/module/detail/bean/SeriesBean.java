/*
 * Holds one page of episode rows for an item: total as a separate count, and list as the rows of
 * this page, each a nested ListBean with its ids, titles, episode label and watch flags. Setters
 * store and getters return the references as given, with no checks. So total and list.size() can
 * differ, and the list may be null.
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the episodes of an item (seriesNumTxt is the label of the episode).
 */
public class SeriesBean implements Serializable {

    /**
     * total is never derived from list; any check such as "more pages remain" must compare the two
     * itself.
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
     * One episode row; itemId and itemTitle are carried on every row next to seriesId, so a row
     * holds enough to name its item without the enclosing page.
     */
    public static class ListBean implements Serializable {

        private String seriesId;
        private String itemId;
        private String itemTitle;
        private String seriesNumTxt;
        /**
         * watchState is a plain int with 0 as the default on a new object, while recentlyUpdate
         * and recentlyWatch are booleans that start false.
         */
        private int watchState;
        private boolean recentlyUpdate;
        private boolean recentlyWatch;

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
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

        public String getSeriesNumTxt() {
            return seriesNumTxt;
        }

        public void setSeriesNumTxt(String seriesNumTxt) {
            this.seriesNumTxt = seriesNumTxt;
        }

        public int getWatchState() {
            return watchState;
        }

        public void setWatchState(int watchState) {
            this.watchState = watchState;
        }

        public boolean isRecentlyUpdate() {
            return recentlyUpdate;
        }

        public void setRecentlyUpdate(boolean recentlyUpdate) {
            this.recentlyUpdate = recentlyUpdate;
        }

        public boolean isRecentlyWatch() {
            return recentlyWatch;
        }

        public void setRecentlyWatch(boolean recentlyWatch) {
            this.recentlyWatch = recentlyWatch;
        }
    }
}
