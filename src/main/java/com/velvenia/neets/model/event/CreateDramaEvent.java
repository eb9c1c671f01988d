/*
 * Holds one isCreate flag from the constructor, readable through isCreate() and replaceable
 * through setCreate().
 */
package com.velvenia.neets.model.event;

/**
 * 创建列表成功事件
 */
public class CreateDramaEvent {

    private boolean isCreate;

    public CreateDramaEvent(boolean isCreate) {
        this.isCreate = isCreate;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }
}
