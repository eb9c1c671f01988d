/*
 * Holds one boolean set by the constructor; the field and its accessors are spelled isWhatched and
 * setWhatched.
 */
package com.velvenia.neets.model.event;

/**
 * 标记为已看事件
 */
public class MarkWatchedEvent {

    private boolean isWhatched;

    public MarkWatchedEvent(boolean isWhatched) {
        this.isWhatched = isWhatched;
    }

    public boolean isWhatched() {
        return isWhatched;
    }

    public void setWhatched(boolean whatched) {
        isWhatched = whatched;
    }
}
