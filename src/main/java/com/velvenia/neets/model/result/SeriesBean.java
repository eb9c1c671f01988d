/*
 * One page of episodes. total counts the episodes across all pages while list holds only this
 * page, so list.size() can be smaller than total; list is null until setList runs.
 */
package com.velvenia.neets.model.result;

import com.velvenia.neets.model.SeriesListBean;
import java.util.List;

/**
 * Episodes of one collection (source), one page: {"total":n,"list":[SeriesListBean]}.
 */
public class SeriesBean {

    private int total;
    private List<SeriesListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SeriesListBean> getList() {
        return list;
    }

    public void setList(List<SeriesListBean> list) {
        this.list = list;
    }
}
