/*
 * Holds one article's fields plus a list of related cards, with no logic beyond field access.
 * Getters return the stored references, so unset strings and the list are null. RelateListBean
 * keeps its card kind in target and its kind-specific values in one extras string. Reading those
 * values means choosing keys by getTarget and parsing extras outside this class.
 */
package com.velvenia.neets.module.Discovery.model;

import java.io.Serializable;
import java.util.List;

/**
 * One article: its link (loaded in the web view) and the related cards shown under it.
 */
public class ArticleDetailBean implements Serializable {

    private int id;
    private String title;
    private String imageUrl;
    private String sourceName;
    private String articleLink;
    /**
     * Null until set; the related cards are not fetched or built here.
     */
    private List<RelateListBean> relateList;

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

    public String getArticleLink() {
        return articleLink;
    }

    public void setArticleLink(String articleLink) {
        this.articleLink = articleLink;
    }

    public List<RelateListBean> getRelateList() {
        return relateList;
    }

    public void setRelateList(List<RelateListBean> relateList) {
        this.relateList = relateList;
    }

    /**
     * A related card. target 0 is a drama (extras holds {"rating","hot"}), 1 an inventory
     * (extras holds {"seriesTitles","favoriteCount"}) and 2 a topic (extras holds {"joinCount"});
     * extras is a JSON text.
     */
    public static class RelateListBean implements Serializable {

        /**
         * A String here, while the article's own id above is an int, so ids cannot be compared
         * directly across the two.
         */
        private String id;
        private String title;
        private String imageUrl;
        /**
         * A primitive int defaulting to 0, which is the drama kind, so a card whose target was
         * never set reads as a drama.
         */
        private int target;
        /**
         * Stored and returned as raw text; nothing here parses it or checks that its keys match
         * target.
         */
        private String extras;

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

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public String getExtras() {
            return extras;
        }

        public void setExtras(String extras) {
            this.extras = extras;
        }
    }
}
