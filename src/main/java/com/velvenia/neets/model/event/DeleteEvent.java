/*
 * Wraps one boolean passed at construction. isDelete returns it, and setDelete can overwrite it
 * afterwards.
 */
package com.velvenia.neets.model.event;

/**
 * 删除剧单事件
 */
public class DeleteEvent {

    private boolean isDelete;

    public DeleteEvent(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
