/*
 * Holds the recommended items as a list of plain Serializable ListBean entries with no logic; the
 * outer class has list as its only field.
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended items (guess-you-like). opState: null not subscribed, 0 subscribed, 1 watched; the
 * screens change it after a subscribe or cancel. auditStatus 3 hides the item's episode info.
 */
public class RecommendItem implements Serializable {

    /**
     * Null, not empty, until setList is called.
     */
    private List<ListBean> list;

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
        private int hot;
        /**
         * Integer, so null can hold the not-subscribed state that an int defaulting to 0 could
         * not; compare with Integer.valueOf(0).equals(opState) or check for null first, because
         * opState == 0 unboxes and throws NullPointerException on null.
         */
        private Integer opState;
        private String subtypeTxt;
        /**
         * Defaults to 0 when unset, so an item hides its episode info only when 3 is stored
         * explicitly.
         */
        private int auditStatus;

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

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public Integer getOpState() {
            return opState;
        }

        public void setOpState(Integer opState) {
            this.opState = opState;
        }

        public String getSubtypeTxt() {
            return subtypeTxt;
        }

        public void setSubtypeTxt(String subtypeTxt) {
            this.subtypeTxt = subtypeTxt;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }
    }
}
