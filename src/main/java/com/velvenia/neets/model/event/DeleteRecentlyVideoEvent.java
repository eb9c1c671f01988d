/*
 * Carries only the source type of the list that deleted a video. Which video was deleted is not
 * part of the event.
 */
package com.velvenia.neets.model.event;

/**
 * 最近观看删除一个视频事件。type 是发出删除的列表来源（SubscribeListAdapter 的 sourceType），
 * 1 表示发现页的最近观看。
 */
public class DeleteRecentlyVideoEvent {

    private int type;

    public DeleteRecentlyVideoEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
