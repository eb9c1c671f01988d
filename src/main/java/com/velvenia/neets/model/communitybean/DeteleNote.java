/*
 * Small carrier of a delete flag and a list position, both given at construction and replaceable
 * through setters. It does no range check, so the receiver must make sure the position is still
 * valid for its list.
 */
package com.velvenia.neets.model.communitybean;

/**
 * 删除笔记事件：position 是被删笔记在来源列表中的位置。
 */
public class DeteleNote {

    private boolean isdetele;
    private int position;

    public DeteleNote(boolean isdetele, int position) {
        this.isdetele = isdetele;
        this.position = position;
    }

    public boolean isIsdetele() {
        return isdetele;
    }

    public void setIsdetele(boolean isdetele) {
        this.isdetele = isdetele;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
