/*
 * Carries one int count, set at construction or through its setter and stored with no bounds
 * check.
 */
package com.velvenia.neets.model.communitybean;

/**
 * 新消息事件（推送收到点赞/回复消息时发出），num 是累计的点赞消息数。
 */
public class MsgTypeNum {

    private int num;

    public MsgTypeNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
