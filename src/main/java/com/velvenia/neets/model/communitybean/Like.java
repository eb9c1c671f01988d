/*
 * Event with public fields and a getter only for size; islike and position have no accessors, so
 * readers use the fields directly.
 */
package com.velvenia.neets.model.communitybean;

/**
 * 笔记点赞事件：islike 是新的点赞状态，position 是笔记在来源列表中的位置，size 是新的点赞数。
 */
public class Like {

    public boolean islike;
    public int position;
    public int size;

    public Like(boolean islike, int position, int size) {
        this.islike = islike;
        this.position = position;
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
