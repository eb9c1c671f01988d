package com.velvenia.neets.model.communitybean;

/**
 * One notice setting: msgType 0 likes, 1 comments and replies; open tells whether that notice is
 * on.
 */
public class SettingsBean {

    private int msgType;
    private boolean open;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
