/*
 * Holds a requestId and a list of per-account summaries as plain fields, with nothing computed or
 * checked. Each UsersBean carries an account's userId and nickName, seven int counters and one
 * more string, exchangeableDurationStr, which is held as text rather than as a number. The list's
 * size is not fixed here, so code that shows the accounts must not assume a set number. Every
 * nested type implements Serializable, so the whole result can be serialized.
 */
package com.velvenia.neets.module.login.model;

import java.io.Serializable;
import java.util.List;

/**
 * The accounts about to be merged, with what each holds; requestId names this merge when the user
 * confirms which account to keep.
 */
public class MergeResultBean implements Serializable {

    /**
     * requestId is stored as given and never generated here; it is null until setRequestId runs.
     */
    private String requestId;
    private List<UsersBean> users;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public static class UsersBean implements Serializable {

        /**
         * Nothing here rejects two entries with the same userId; it is a String and null until
         * set.
         */
        private String userId;
        private String nickName;
        /**
         * The counters are primitive ints, so an account whose value was never set reads 0, the
         * same as an account that truly has none.
         */
        private int subscribeCount;
        private int reachCount;
        private int favoriteColItemCount;
        private int createColItemCount;
        private int noteCount;
        /**
         * exchangeableDurationStr is text, not a number, so it cannot be summed or compared across
         * accounts without parsing.
         */
        private String exchangeableDurationStr;
        private int pointBalance;
        private int orderCnt;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getSubscribeCount() {
            return subscribeCount;
        }

        public void setSubscribeCount(int subscribeCount) {
            this.subscribeCount = subscribeCount;
        }

        public int getReachCount() {
            return reachCount;
        }

        public void setReachCount(int reachCount) {
            this.reachCount = reachCount;
        }

        public int getFavoriteColItemCount() {
            return favoriteColItemCount;
        }

        public void setFavoriteColItemCount(int favoriteColItemCount) {
            this.favoriteColItemCount = favoriteColItemCount;
        }

        public int getCreateColItemCount() {
            return createColItemCount;
        }

        public void setCreateColItemCount(int createColItemCount) {
            this.createColItemCount = createColItemCount;
        }

        public int getNoteCount() {
            return noteCount;
        }

        public void setNoteCount(int noteCount) {
            this.noteCount = noteCount;
        }

        public String getExchangeableDurationStr() {
            return exchangeableDurationStr;
        }

        public void setExchangeableDurationStr(String exchangeableDurationStr) {
            this.exchangeableDurationStr = exchangeableDurationStr;
        }

        public int getPointBalance() {
            return pointBalance;
        }

        public void setPointBalance(int pointBalance) {
            this.pointBalance = pointBalance;
        }

        public int getOrderCnt() {
            return orderCnt;
        }

        public void setOrderCnt(int orderCnt) {
            this.orderCnt = orderCnt;
        }
    }
}
