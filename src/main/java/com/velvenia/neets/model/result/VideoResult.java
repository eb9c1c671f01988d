/*
 * One search page. list is an ArrayList of Video, total is text rather than a number, and more
 * tells whether another page follows.
 */
package com.velvenia.neets.model.result;

import com.velvenia.neets.model.Video;
import java.util.ArrayList;

/**
 * One page of the item search: {"list":[Video],"total":"n","more":b}.
 */
public class VideoResult {

    private ArrayList<Video> list;
    /**
     * total is a string, so it must be parsed before use in arithmetic. Integer.parseInt throws on
     * null or on non-digit text.
     */
    private String total;
    private boolean more;

    public ArrayList<Video> getList() {
        return list;
    }

    public void setList(ArrayList<Video> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
