package com.velvenia.neets.model;

/**
 * A tab of the personal home page pager; title is the tab text.
 */
public class Channel {

    public String id;
    public String title;

    public Channel(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
