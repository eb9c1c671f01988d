/*
 * Holds one boolean, given at construction and read with isIsrelease; setIsrelease can change it
 * after the event is built.
 */
package com.velvenia.neets.model.communitybean;

/**
 * 发布评论成功事件（带图评论页发出，笔记详情收到后清空草稿并刷新评论）。
 */
public class Release {

    private boolean isrelease;

    public Release(boolean isrelease) {
        this.isrelease = isrelease;
    }

    public boolean isIsrelease() {
        return isrelease;
    }

    public void setIsrelease(boolean isrelease) {
        this.isrelease = isrelease;
    }
}
