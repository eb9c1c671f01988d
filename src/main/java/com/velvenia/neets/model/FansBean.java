/*
 * Data holder for one page of a user's followers, with a total and the page's rows; each row
 * carries both sides of a follow link plus the relation to the current user. It has no logic, and
 * its fields are the same as FollowBean's, yet the two are distinct types and one cannot be used
 * where the other is expected.
 */
package com.velvenia.neets.model;

import java.util.List;

/**
 * One page of a user's followers. relationTypeForMe: -1 me, 0 stranger, 1 I follow them, 2 they
 * follow me, 3 mutual; the tags are "0" none, "1" VIP, "2" official.
 */
public class FansBean {

    /**
     * Kept apart from list; since list holds one page, its size need not equal total.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Both the following* and follower* fields are present on every row; which side a screen shows
     * is its own choice.
     */
    public static class ListBean {

        private String followingId;
        private String followingNickname;
        private String followingAvatar;
        /**
         * Tags are strings, so they compare with "0", "1" and "2" by equals, not as numbers; an
         * unset tag is null.
         */
        private String followingTag;
        private String followerId;
        private String followerNickname;
        private String followerAvatar;
        private String followerTag;
        /**
         * An int defaults to 0, so a row whose relation was never set reads as stranger.
         */
        private int relationTypeForMe;

        public String getFollowingId() {
            return followingId;
        }

        public void setFollowingId(String followingId) {
            this.followingId = followingId;
        }

        public String getFollowingNickname() {
            return followingNickname;
        }

        public void setFollowingNickname(String followingNickname) {
            this.followingNickname = followingNickname;
        }

        public String getFollowingAvatar() {
            return followingAvatar;
        }

        public void setFollowingAvatar(String followingAvatar) {
            this.followingAvatar = followingAvatar;
        }

        public String getFollowingTag() {
            return followingTag;
        }

        public void setFollowingTag(String followingTag) {
            this.followingTag = followingTag;
        }

        public String getFollowerId() {
            return followerId;
        }

        public void setFollowerId(String followerId) {
            this.followerId = followerId;
        }

        public String getFollowerNickname() {
            return followerNickname;
        }

        public void setFollowerNickname(String followerNickname) {
            this.followerNickname = followerNickname;
        }

        public String getFollowerAvatar() {
            return followerAvatar;
        }

        public void setFollowerAvatar(String followerAvatar) {
            this.followerAvatar = followerAvatar;
        }

        public String getFollowerTag() {
            return followerTag;
        }

        public void setFollowerTag(String followerTag) {
            this.followerTag = followerTag;
        }

        public int getRelationTypeForMe() {
            return relationTypeForMe;
        }

        public void setRelationTypeForMe(int relationTypeForMe) {
            this.relationTypeForMe = relationTypeForMe;
        }
    }
}
