/*
 * Carries a like change for one note. All four values are fixed at construction and only have
 * getters, so a created instance cannot be changed.
 */
package com.velvenia.neets.model.event;

/**
 * 笔记点赞/取消点赞事件。id 是笔记 id 的字符串，liked 为 1 赞过、0 未赞，likeCount 是新的点赞数。
 */
public class LikeEvent {

    /**
     * isLike is kept apart from liked, and the constructor takes both without checking that they
     * agree.
     */
    private boolean isLike;
    private String id;
    private int liked;
    private int likeCount;

    public LikeEvent(boolean isLike, String id, int liked, int likeCount) {
        this.isLike = isLike;
        this.id = id;
        this.liked = liked;
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public String getId() {
        return id;
    }

    public int getLiked() {
        return liked;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
