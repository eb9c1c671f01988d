/*
 * Carries a single int count set at construction. A zero or negative total is stored unchanged,
 * with no check.
 */
package com.velvenia.neets.model.event;

/**
 * 视频详情数据刷新事件。total 交给 SeriesAdapter.setData，大于 0 时显示“去源站”一行。
 */
public class VideoDetailReferDataEvent {

    private int total;

    public VideoDetailReferDataEvent(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
