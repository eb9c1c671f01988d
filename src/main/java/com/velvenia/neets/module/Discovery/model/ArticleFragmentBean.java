/*
 * Wraps one list of article entries, each with id, title, imageUrl and sourceName, behind plain
 * accessors. The list is null until set, and getList returns the stored reference.
 */
package com.velvenia.neets.module.Discovery.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of articles of a category.
 */
public class ArticleFragmentBean implements Serializable {

    /**
     * Its size is not checked against any count; an empty list and a null one are both possible.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * A primitive int, so an unset id reads as 0.
         */
        private int id;
        private String title;
        private String imageUrl;
        private String sourceName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }
    }
}
