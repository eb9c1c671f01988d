/*
 * Holds the hot-inventory response: a list of entries, each with an id, title and image URL stored
 * as plain Strings. Both classes implement Serializable, so an instance can go through Java
 * serialization. That also requires the List passed to setList to be serializable.
 */
package com.velvenia.neets.module.inventory.model;

import java.io.Serializable;
import java.util.List;

/**
 * The hot inventories (drama lists).
 */
public class HotInventoryBean implements Serializable {

    /**
     * Stays null until setList is called, and getList hands back this same reference.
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
        private String imageUrl;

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
    }
}
