package com.velvenia.neets.model.event;

/**
 * 切换到发现页事件（推送点击后由 MyReceiver 发出，MainFrameActivity 接收）。
 */
public class ChangeToDiscoveryEvent {

    public ChangeToDiscoveryEvent() {
    }
}
