/*
 * Holds three int counters and a text tag for a user's home page behind plain accessors.
 */
package com.velvenia.neets.model;

/**
 * Counters of a user's home page. userTag: "0" none, "1" VIP, "2" official.
 */
public class PersonalInfo {

    /**
     * Unset counters stay at 0, so a missing count reads as zero rather than as absent.
     */
    private int followingCount;
    private int followerCount;
    private int likeNoteCount;
    /**
     * Stored as text, so checks must compare strings such as "1".
     */
    private String userTag;

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getLikeNoteCount() {
        return likeNoteCount;
    }

    public void setLikeNoteCount(int likeNoteCount) {
        this.likeNoteCount = likeNoteCount;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }
}
