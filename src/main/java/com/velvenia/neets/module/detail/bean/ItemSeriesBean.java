/*
 * Holds the episode list of one item, with no logic: a top-level seriesId, watchState and total
 * sit beside a nested SeriesBean whose list carries one ListBean per episode. The outer and nested
 * classes repeat total, watchState and seriesId under the same names, each set separately, so
 * nothing keeps them equal. The innermost ListBean shares its simple name with ListBean classes in
 * other beans of this package, so code that uses more than one of them must name it
 * ItemSeriesBean.SeriesBean.ListBean.
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The episodes of one item. series.total is the number of episodes; each entry carries the user's
 * watch state (1 watched) and whether it is the one watched most recently.
 */
public class ItemSeriesBean implements Serializable {

    private String seriesId;
    private int watchState;
    private int total;
    /**
     * Null until set, so getSeries().getList() on a bare bean throws NullPointerException.
     */
    private SeriesBean series;

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public int getWatchState() {
        return watchState;
    }

    public void setWatchState(int watchState) {
        this.watchState = watchState;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public SeriesBean getSeries() {
        return series;
    }

    public void setSeries(SeriesBean series) {
        this.series = series;
    }

    public static class SeriesBean implements Serializable {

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

        public static class ListBean implements Serializable {

            private String seriesId;
            /**
             * A double: String.valueOf(3.0) gives "3.0", and a cast to int turns 12.5 into 12, so
             * printing it raw shows the decimal part.
             */
            private double seriesNum;
            private String seriesTitle;
            private String itemId;
            private String itemTitle;
            /**
             * Defaults to 0 when unset, so only an explicit 1 reads as watched.
             */
            private int watchState;
            /**
             * Both flags default to false, so an entry that lacks them is marked neither as just
             * updated nor as the latest watched.
             */
            private boolean recentlyUpdate;
            private boolean recentlyWatch;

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
}
