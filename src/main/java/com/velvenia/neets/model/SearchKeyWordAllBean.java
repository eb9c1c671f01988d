/*
 * Holds one page of followed topics: list has this page's entries and total the overall count, so
 * total can exceed list.size() while more pages remain.
 */
package com.velvenia.neets.model;

import com.velvenia.neets.model.communitybean.SearchKeyWord;
import java.util.List;

/**
 * One page of the topics a user follows: {"list":[SearchKeyWord],"total":n}.
 */
public class SearchKeyWordAllBean {

    /**
     * Public fields as well as getters and setters, so code may read or write them either way.
     */
    public List<SearchKeyWord> list;
    public int total;

    public List<SearchKeyWord> getList() {
        return list;
    }

    public void setList(List<SearchKeyWord> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
