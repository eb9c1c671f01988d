/*
 * Carries a single boolean, given to the constructor and changeable through setRefresh; the event
 * has no other content.
 */
package com.velvenia.neets.model.communitybean;

/**
 * 评论页回复/删除之后通知笔记详情刷新的事件。
 */
public class Refresh {

    private boolean refresh;

    public Refresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
