/*
 * Carries one success flag given to the constructor; setAddSuccess can overwrite it later, and
 * equality is by identity.
 */
package com.velvenia.neets.model.event;

/**
 * 添加成功事件
 */
public class AddItemSuccessEvent {

    private boolean isAddSuccess;

    public boolean isAddSuccess() {
        return isAddSuccess;
    }

    public void setAddSuccess(boolean addSuccess) {
        isAddSuccess = addSuccess;
    }

    public AddItemSuccessEvent(boolean isAddSuccess) {
        this.isAddSuccess = isAddSuccess;
    }
}
