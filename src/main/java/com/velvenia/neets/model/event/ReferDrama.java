/*
 * Holds one boolean from the constructor. isRefer reads it and setRefer replaces it.
 */
package com.velvenia.neets.model.event;

/**
 * 刷新剧单事件（如账号合并之后），DiscoveryFragment 收到后重新加载剧单。
 */
public class ReferDrama {

    private boolean isRefer;

    public ReferDrama(boolean isRefer) {
        this.isRefer = isRefer;
    }

    public boolean isRefer() {
        return isRefer;
    }

    public void setRefer(boolean refer) {
        isRefer = refer;
    }
}
