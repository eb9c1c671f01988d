/*
 * Carries one drama or film for search results, with every value kept as text, including counts,
 * years, dates and flags. Because the flags are strings, a check is a string comparison such as
 * "1".equals(enable), and that form returns false when enable is null. photos holds JSON inside a
 * string, so its large URL takes a second parse after the bean is built, while photo is already a
 * plain string. Any field that is never set stays null.
 */
package com.velvenia.neets.model;

/**
 * A drama or film in search results. The values are strings as the server sends them: state "0"
 * updating / "1" finished, opState "0" subscribed, enable "1" taken down; photos is a JSON string
 * {"large":url}; watchSeriesNum and currentSeries are episode numbers as text.
 */
public class Video {

    private String id;
    private String title;
    private String photo;
    private String photos;
    private String rgb;
    private String countries;
    /**
     * Year as text; parse it before comparing years as numbers.
     */
    private String pubYear;
    private String hot;
    /**
     * Text such as "8.5"; Double.parseDouble throws NumberFormatException on "" and
     * NullPointerException on null, so those cases need handling before parsing.
     */
    private String rating;
    /**
     * episodesCount and currentSeries are text, so a string comparison puts "9" after "40";
     * compare the parsed ints instead.
     */
    private String episodesCount;
    private String currentSeries;
    /**
     * Date as text; this class fixes no format for it.
     */
    private String mainlandPubdate;
    /**
     * Only "0" is the subscribed mark; null or any other value is not.
     */
    private String opState;
    private String state;
    private String subtype;
    private String subTypeTxt;
    private String seriesText;
    /**
     * Episode number as text, null when not set.
     */
    private String watchSeriesNum;
    /**
     * Any value other than "1", including null, is not the taken-down mark.
     */
    private String enable;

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

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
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

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getEpisodesCount() {
        return episodesCount;
    }

    public void setEpisodesCount(String episodesCount) {
        this.episodesCount = episodesCount;
    }

    public String getCurrentSeries() {
        return currentSeries;
    }

    public void setCurrentSeries(String currentSeries) {
        this.currentSeries = currentSeries;
    }

    public String getMainlandPubdate() {
        return mainlandPubdate;
    }

    public void setMainlandPubdate(String mainlandPubdate) {
        this.mainlandPubdate = mainlandPubdate;
    }

    public String getOpState() {
        return opState;
    }

    public void setOpState(String opState) {
        this.opState = opState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getSubTypeTxt() {
        return subTypeTxt;
    }

    public void setSubTypeTxt(String subTypeTxt) {
        this.subTypeTxt = subTypeTxt;
    }

    public String getSeriesText() {
        return seriesText;
    }

    public void setSeriesText(String seriesText) {
        this.seriesText = seriesText;
    }

    public String getWatchSeriesNum() {
        return watchSeriesNum;
    }

    public void setWatchSeriesNum(String watchSeriesNum) {
        this.watchSeriesNum = watchSeriesNum;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
