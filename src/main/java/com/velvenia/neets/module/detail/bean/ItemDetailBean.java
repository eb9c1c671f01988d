/*
 * Wraps the detail of one item in a single item field, and all the data sits in the nested
 * ItemBean, which is plain fields, getters and setters with no logic. Both classes are
 * Serializable, so the whole detail is written and read back as one object. A field that was never
 * set reads as null, 0, 0.0 or false by Java default, and several of those defaults overlap real
 * values, as noted on the fields.
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;

/**
 * The detail of one item (drama or movie). It travels to ShareVideoActivity as the "Item" extra.
 */
public class ItemDetailBean implements Serializable {

    /**
     * Null until setItem is called, so getItem().getTitle() on a fresh bean throws
     * NullPointerException.
     */
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * state: 0 updating, 1 finished, 2 not aired yet. opState: null not subscribed, 0 subscribed,
     * 1 watched. rgb is the hex background colour without '#'.
     */
    public static class ItemBean implements Serializable {

        private String id;
        private String title;
        private String photo;
        private String bgPhoto;
        private String rgb;
        private int hot;
        /**
         * A double that defaults to 0.0, so an unset rating cannot be told apart from a real
         * rating of 0.
         */
        private double rating;
        private String subtype;
        private String subtypeTxt;
        /**
         * An unset state reads as 0, which the codes above treat as updating, not as unknown.
         */
        private int state;
        /**
         * currentSeries is text while episodesCount is an int, so comparing the two needs a parse
         * of currentSeries first.
         */
        private String currentSeries;
        private String currentSeriesTxt;
        private int episodesCount;
        private String genres;
        private String countries;
        private String pubYear;
        private String actors;
        private String summary;
        /**
         * Integer rather than int, so that null can stand for not subscribed; an int would default
         * to 0, which is the subscribed code. Unboxing it, as in int s = getOpState() or
         * getOpState() == 1, throws NullPointerException when it is null.
         */
        private Integer opState;
        private String watchHistory;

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

        public String getBgPhoto() {
            return bgPhoto;
        }

        public void setBgPhoto(String bgPhoto) {
            this.bgPhoto = bgPhoto;
        }

        public String getRgb() {
            return rgb;
        }

        public void setRgb(String rgb) {
            this.rgb = rgb;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public double getRating() {
            return rating;
        }

        public void setRating(double rating) {
            this.rating = rating;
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

        public String getCurrentSeriesTxt() {
            return currentSeriesTxt;
        }

        public void setCurrentSeriesTxt(String currentSeriesTxt) {
            this.currentSeriesTxt = currentSeriesTxt;
        }

        public int getEpisodesCount() {
            return episodesCount;
        }

        public void setEpisodesCount(int episodesCount) {
            this.episodesCount = episodesCount;
        }

        public String getGenres() {
            return genres;
        }

        public void setGenres(String genres) {
            this.genres = genres;
        }

        public String getCountries() {
            return countries;
        }

        public void setCountries(String countries) {
            this.countries = countries;
        }

        public String getPubYear() {
            return pubYear;
        }

        public void setPubYear(String pubYear) {
            this.pubYear = pubYear;
        }

        public String getActors() {
            return actors;
        }

        public void setActors(String actors) {
            this.actors = actors;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public Integer getOpState() {
            return opState;
        }

        /**
         * Passing null is how a caller marks the item as not subscribed.
         */
        public void setOpState(Integer opState) {
            this.opState = opState;
        }

        public String getWatchHistory() {
            return watchHistory;
        }

        public void setWatchHistory(String watchHistory) {
            this.watchHistory = watchHistory;
        }
    }
}
