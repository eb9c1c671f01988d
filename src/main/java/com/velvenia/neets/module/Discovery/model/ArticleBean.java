/*
 * Holds a three-level tree of article categories with no logic beyond field access. The top list
 * holds ListBeanX categories. Each category wraps an ArticlesBean, whose list holds ListBean
 * entries with id, title, imageUrl and sourceName. Every getter returns the stored reference
 * itself, so unset objects read as null and unset ints as 0. Each nested class also implements
 * Serializable, so the tree can go through Java serialization as long as the stored lists can.
 */
package com.velvenia.neets.module.Discovery.model;

import java.io.Serializable;
import java.util.List;

/**
 * Article categories for the discovery page: each category card carries its title, how many
 * articles it holds and the first page of those articles.
 */
public class ArticleBean implements Serializable {

    /**
     * Null until setList is called; getList hands back this same list, so a caller that changes it
     * changes the bean.
     */
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public static class ListBeanX implements Serializable {

        private String title;
        /**
         * Kept apart from articles.list and never checked against it: a category may report 25
         * while its list holds only 10 entries.
         */
        private int articleCount;
        /**
         * Adds one more wrapper level, so an article is reached as
         * getList().get(i).getArticles().getList().get(j), and any step may be null if it was
         * never set.
         */
        private ArticlesBean articles;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getArticleCount() {
            return articleCount;
        }

        public void setArticleCount(int articleCount) {
            this.articleCount = articleCount;
        }

        public ArticlesBean getArticles() {
            return articles;
        }

        public void setArticles(ArticlesBean articles) {
            this.articles = articles;
        }

        public static class ArticlesBean implements Serializable {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Has the same four fields as ArticleFragmentBean.ListBean but is a separate type, so
             * entries must be copied field by field to move between the two.
             */
            public static class ListBean implements Serializable {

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
    }
}
