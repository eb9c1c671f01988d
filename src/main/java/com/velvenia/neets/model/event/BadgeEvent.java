/*
 * Carries one boolean given to the constructor. Its getter is named IsShow, and setShow can change
 * the flag after the event is created.
 */
package com.velvenia.neets.model.event;

/**
 * 消息角标事件：isShow 为 false 时，订阅者隐藏社区/我的角标。
 */
public class BadgeEvent {

    private boolean isShow;

    public BadgeEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean IsShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
