/*
 * Wraps a list of ListBean entries, one per user, each holding five String fields behind plain
 * getters and setters with no checks or defaults. Unlike the note and hot-word beans, it
 * implements neither Serializable nor Parcelable.
 */
package com.velvenia.neets.model;

import java.util.List;

/**
 * Users who liked a note.
 */
public class LikedUsersBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * This ListBean is a different type from the ListBean classes nested in other beans, so refer
     * to it as LikedUsersBean.ListBean when names collide.
     */
    public static class ListBean {

        private String userId;
        private String userName;
        private String avter;
        /**
         * Kept as a String, so tag checks must compare text such as "1", not the number 1.
         */
        private String userTag; // "0" 普通 "1" VIP "2" 官方
        private String logTime;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvter() {
            return avter;
        }

        public void setAvter(String avter) {
            this.avter = avter;
        }

        public String getUserTag() {
            return userTag;
        }

        public void setUserTag(String userTag) {
            this.userTag = userTag;
        }

        public String getLogTime() {
            return logTime;
        }

        public void setLogTime(String logTime) {
            this.logTime = logTime;
        }
    }
}
