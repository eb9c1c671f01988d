/*
 * Wraps one page of an inventory's items two levels deep: the bean holds a PageResultBean, which
 * holds the total and the page's list. Reading the items takes getPageResult().getList(), and
 * either step may return null because nothing is set by default. total is an int kept apart from
 * the list, and nothing here ties it to the list's size, so it is not a count of the entries on
 * this page. Every nested type implements Serializable, since Java serialization of the outer bean
 * reaches each nested object.
 */
package com.velvenia.neets.module.inventory.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the items in an inventory (drama list).
 */
public class InventoryList implements Serializable {

    private PageResultBean pageResult;

    public PageResultBean getPageResult() {
        return pageResult;
    }

    public void setPageResult(PageResultBean pageResult) {
        this.pageResult = pageResult;
    }

    public static class PageResultBean implements Serializable {

        /**
         * total defaults to 0 when never set, which a caller cannot tell apart from an empty
         * inventory.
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
         * state: 0 updating, 1 finished, 2 not aired yet. opState: null not subscribed,
         * 0 subscribed, 1 watched. recommendReason is the creator's note on the item.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String title;
            private String photo;
            private String pubYear;
            private String subtype;
            private String subtypeTxt;
            private String countries;
            private String genres;
            /**
             * rating is a double and hot an int, both 0 when never set, so a missing rating reads
             * as 0.0 rather than as absent.
             */
            private double rating;
            private int hot;
            /**
             * state is a primitive int, so if it is never set it stays 0, which the class comment
             * reads as updating; a missing state therefore looks the same as an updating item.
             */
            private int state;
            private String currentSeries;
            /**
             * episodesCount sits beside the String currentSeries; nothing here parses one or
             * checks it against the other.
             */
            private int episodesCount;
            /**
             * opState is an Integer, so it can hold null; comparing it with an int through ==
             * unboxes it and throws NullPointerException when it is null, so test for null first,
             * e.g. opState != null && opState == 0 for subscribed.
             */
            private Integer opState;
            private String recommendReason;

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

            public String getPubYear() {
                return pubYear;
            }

            public void setPubYear(String pubYear) {
                this.pubYear = pubYear;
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

            public String getCountries() {
                return countries;
            }

            public void setCountries(String countries) {
                this.countries = countries;
            }

            public String getGenres() {
                return genres;
            }

            public void setGenres(String genres) {
                this.genres = genres;
            }

            public double getRating() {
                return rating;
            }

            public void setRating(double rating) {
                this.rating = rating;
            }

            public int getHot() {
                return hot;
            }

            public void setHot(int hot) {
                this.hot = hot;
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

            public int getEpisodesCount() {
                return episodesCount;
            }

            public void setEpisodesCount(int episodesCount) {
                this.episodesCount = episodesCount;
            }

            public Integer getOpState() {
                return opState;
            }

            public void setOpState(Integer opState) {
                this.opState = opState;
            }

            public String getRecommendReason() {
                return recommendReason;
            }

            public void setRecommendReason(String recommendReason) {
                this.recommendReason = recommendReason;
            }
        }
    }
}
