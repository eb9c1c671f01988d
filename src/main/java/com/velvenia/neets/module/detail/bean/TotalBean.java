package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;

/**
 * The score of one link: how many users lit its bulb and whether this user did.
 */
public class TotalBean implements Serializable {

    private int likeCount;
    private boolean liked;

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
