package com.velvenia.neets.model.result;

import java.util.ArrayList;

/**
 * One page of a list: {"list":[..],"total":n,"hasNextPage":b}. Used for the collections of an item
 * (VideoSourceBean) and for drama-list search hits (HotListBean).
 */
public class VideoSriesResult<T> {

    private ArrayList<T> list;
    private int total;
    private boolean hasNextPage;

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
