/*
 * Holds one boolean from the constructor. isRefer reads it and setRefer replaces it after
 * creation.
 */
package com.velvenia.neets.model.event;

/**
 * 刷新最近播放事件：播放/标记某集后发出，订阅者重新加载最近观看和剧集列表。
 */
public class ReferRecentlyEvent {

    private boolean isRefer;

    public ReferRecentlyEvent(boolean isRefer) {
        this.isRefer = isRefer;
    }

    public boolean isRefer() {
        return isRefer;
    }

    public void setRefer(boolean refer) {
        isRefer = refer;
    }
}
