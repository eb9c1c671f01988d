package com.velvenia.neets.model;

/**
 * Poster URLs of an item, parsed from the item's photos JSON string ({"large":url}).
 */
public class Photo {

    private String large;

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }
}
