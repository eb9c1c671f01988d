/*
 * Groups three independent parts of a user's page: a page of drama lists with a total, a
 * subscription summary, and profile fields. Each part is its own static nested bean with plain
 * accessors. Any of the three references may be null when unset, so check each one before reading
 * its fields. No part is Serializable or Parcelable.
 */
package com.velvenia.neets.model;

import java.util.List;

/**
 * A user's page of drama lists: the lists (pageResult), the subscription summary (subscribeVo) and
 * the user's profile (userInfo).
 */
public class QingDanBean {

    private PageResultBean pageResult;
    private SubscribeVoBean subscribeVo;
    private UserInfoBean userInfo;

    public PageResultBean getPageResult() {
        return pageResult;
    }

    public void setPageResult(PageResultBean pageResult) {
        this.pageResult = pageResult;
    }

    public SubscribeVoBean getSubscribeVo() {
        return subscribeVo;
    }

    public void setSubscribeVo(SubscribeVoBean subscribeVo) {
        this.subscribeVo = subscribeVo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public static class PageResultBean {

        /**
         * An int set as given and not derived from list, so it can differ from list.size(), for
         * example a total of 25 with 10 entries in this page.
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
         * One drama list: its id is a String, its creator is recorded by insertUserId and
         * insertUserName, and itemCount is a separate stored count that is not computed here.
         */
        public static class ListBean {

            private String id;
            private String title;
            private String imageUrl;
            private String insertUserId;
            private String insertUserName;
            /**
             * Defaults to 0 when unset, which reads the same as an empty list.
             */
            private int itemCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getInsertUserId() {
                return insertUserId;
            }

            public void setInsertUserId(String insertUserId) {
                this.insertUserId = insertUserId;
            }

            public String getInsertUserName() {
                return insertUserName;
            }

            public void setInsertUserName(String insertUserName) {
                this.insertUserName = insertUserName;
            }

            public int getItemCount() {
                return itemCount;
            }

            public void setItemCount(int itemCount) {
                this.itemCount = itemCount;
            }
        }
    }

    /**
     * Summary with a title, an image URL and subscribeNum; unlike the list ids, subscribeNum is an
     * int and is 0 when unset.
     */
    public static class SubscribeVoBean {

        private String title;
        private String imageUrl;
        private int subscribeNum;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getSubscribeNum() {
            return subscribeNum;
        }

        public void setSubscribeNum(int subscribeNum) {
            this.subscribeNum = subscribeNum;
        }
    }

    /**
     * Profile text fields; all three stay null when absent, so display code needs a fallback for
     * each.
     */
    public static class UserInfoBean {

        private String nickName;
        /**
         * sign is free text kept as given, with no length limit or trimming here.
         */
        private String sign;
        private String avatar;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
