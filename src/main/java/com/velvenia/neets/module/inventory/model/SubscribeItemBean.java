/*
 * Carries one page of items together with a total count and a message, all as plain fields set by
 * callers. total is an int kept apart from the list, so this class does not keep the list's size
 * and the total in step. Each entry is a Serializable nested ListBean, so the whole page can be
 * serialized together.
 */
package com.velvenia.neets.module.inventory.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of subscribed or watched items. topTime is above 0 when the item is pinned to the top.
 */
public class SubscribeItemBean implements Serializable {

    private int total;
    private String message;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String id;
        private String title;
        private String photo;
        private String subtype;
        private String refreshTagTxt;
        /**
         * topTime is a primitive long, so an entry whose value was never set reads 0 and counts as
         * not pinned; under the above-0 rule, negative values are not pinned either.
         */
        private long topTime;
        /**
         * updateHistory and watchHistory are independent strings; the bean never derives one from
         * the other, and either may be null.
         */
        private String updateHistory;
        private String watchHistory;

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSubtype() {
            return subtype;
        }

        public void setSubtype(String subtype) {
            this.subtype = subtype;
        }

        public String getRefreshTagTxt() {
            return refreshTagTxt;
        }

        public void setRefreshTagTxt(String refreshTagTxt) {
            this.refreshTagTxt = refreshTagTxt;
        }

        public long getTopTime() {
            return topTime;
        }

        public void setTopTime(long topTime) {
            this.topTime = topTime;
        }

        public String getUpdateHistory() {
            return updateHistory;
        }

        public void setUpdateHistory(String updateHistory) {
            this.updateHistory = updateHistory;
        }

        public String getWatchHistory() {
            return watchHistory;
        }

        public void setWatchHistory(String watchHistory) {
            this.watchHistory = watchHistory;
        }
    }
}
