/*
 * Wraps a flat list of id and title pairs with plain accessors; the list is null until set, and
 * getList returns the stored reference.
 */
package com.velvenia.neets.module.Discovery.model;

import java.io.Serializable;
import java.util.List;

/**
 * Article categories; each id opens an ArticleFragment tab titled with its title.
 */
public class ArticleCategoryBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * A primitive int, so an entry whose id was never set reads as 0, not null.
         */
        private int id;
        private String title;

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
    }
}
