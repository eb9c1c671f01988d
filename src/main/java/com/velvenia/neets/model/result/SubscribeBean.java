/*
 * Wrapper holding a list of ListBean rows, each a getter/setter bean for one subscribed item. The
 * outer list is null until setList runs, and nothing here filters or sorts it.
 */
package com.velvenia.neets.model.result;

import java.util.List;

/**
 * Subscribed items as shown in a VideoScrollView row. state: 0 updating, 1 finished, 2 waiting;
 * recentlyState 1 marks the item watched last. The episode numbers are text.
 */
public class SubscribeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One subscribed item. Only state and recentlyState are ints; every other field, including the
     * episode counters, is a string.
     */
    public static class ListBean {

        private String id;
        private String title;
        private String photo;
        private String subtype;
        /**
         * state is meant to hold 0, 1 or 2, but any other int is stored as given, with no check.
         */
        private int state;
        /**
         * currentSeries, episodesCount and watchSeriesNum are strings, so arithmetic needs parsing
         * first. For example, watched "3" of "12" gives 9 left only after both are converted to
         * int. Compared as text, "10" sorts before "9".
         */
        private String currentSeries;
        private String episodesCount;
        private String watchSeriesNum;
        /**
         * recentlyState defaults to 0 when the field is never set, which reads as not the item
         * watched last.
         */
        private int recentlyState;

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSubtype() {
            return subtype;
        }

        public void setSubtype(String subtype) {
            this.subtype = subtype;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCurrentSeries() {
            return currentSeries;
        }

        public void setCurrentSeries(String currentSeries) {
            this.currentSeries = currentSeries;
        }

        public String getEpisodesCount() {
            return episodesCount;
        }

        public void setEpisodesCount(String episodesCount) {
            this.episodesCount = episodesCount;
        }

        public String getWatchSeriesNum() {
            return watchSeriesNum;
        }

        public void setWatchSeriesNum(String watchSeriesNum) {
            this.watchSeriesNum = watchSeriesNum;
        }

        public int getRecentlyState() {
            return recentlyState;
        }

        public void setRecentlyState(int recentlyState) {
            this.recentlyState = recentlyState;
        }
    }
}
