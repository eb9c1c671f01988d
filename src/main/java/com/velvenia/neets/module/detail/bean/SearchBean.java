/*
 * Holds one page of filtered items: total and more describe paging, and list carries one ListBean
 * per item, with plain fields and no logic. Several facts about an item appear in two forms that
 * are set independently, such as state beside stateTagTxt and subtype beside subtypeTxt, so
 * nothing keeps each pair consistent. Unset fields read as null, 0, 0.0 or false by Java default.
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of items matching the category filters. opState: null not subscribed, 0 subscribed,
 * 1 watched. currentSeries is the latest episode as text ("0" or "-1" = none yet).
 */
public class SearchBean implements Serializable {

    private int total;
    private boolean more;
    /**
     * Null, not empty, when never set; total is set separately, so it is not tied to list.size().
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String id;
        private String title;
        private String photo;
        private String countries;
        private String genres;
        private String pubYear;
        private double rating;
        private int hot;
        /**
         * episodesCount is an int while currentSeries is text, so comparing progress with the
         * count needs Integer.parseInt(currentSeries), which throws NumberFormatException for
         * non-numeric text and returns -1 for the "-1" case noted above.
         */
        private int episodesCount;
        /**
         * Test the no-episode cases with "0".equals(currentSeries) or "-1".equals(currentSeries);
         * == compares references and can miss equal text.
         */
        private String currentSeries;
        private int state;
        private String stateTagTxt;
        private String subtype;
        private String subtypeTxt;
        /**
         * Integer, so that null stays distinct from the subscribed code 0; opState == 1 unboxes
         * and throws NullPointerException when opState is null.
         */
        private Integer opState;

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

        public String getPubYear() {
            return pubYear;
        }

        public void setPubYear(String pubYear) {
            this.pubYear = pubYear;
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

        public int getEpisodesCount() {
            return episodesCount;
        }

        public void setEpisodesCount(int episodesCount) {
            this.episodesCount = episodesCount;
        }

        public String getCurrentSeries() {
            return currentSeries;
        }

        public void setCurrentSeries(String currentSeries) {
            this.currentSeries = currentSeries;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStateTagTxt() {
            return stateTagTxt;
        }

        public void setStateTagTxt(String stateTagTxt) {
            this.stateTagTxt = stateTagTxt;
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

        public Integer getOpState() {
            return opState;
        }

        public void setOpState(Integer opState) {
            this.opState = opState;
        }
    }
}
