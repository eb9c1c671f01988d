/*
 * Holds one page of inventories together with its paging fields, with no logic of its own. total
 * and list are set apart, so nothing ties total to list.size(): a page of 20 entries out of 45
 * would carry total 45 and only 20 entries in list.
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of inventories (drama lists): the user's own or the ones the user collected.
 */
public class InventoryListBean implements Serializable {

    private int total;
    /**
     * Reads false when never set, which looks the same as an explicit last page.
     */
    private boolean more;
    private String message;
    /**
     * Null, not empty, when never set, so iterating getList() without a check throws
     * NullPointerException.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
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

    /**
     * Static and Serializable, because serializing the outer bean also writes every entry of list;
     * an entry type that is not Serializable would make that write fail with
     * NotSerializableException.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String title;
        private String imageUrl;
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

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }
    }
}
