/*
 * Wraps one list of article entries, each with an id, title, image link, a read count kept as
 * display text and a source name, all set and read through plain accessors.
 */
package com.velvenia.neets.model.communitybean;

import java.util.List;

/**
 * Articles shown on the community tab: {"list":[{id,title,imageUrl,readNumTxt,sourceName}]}.
 */
public class CommunityArticleBean {

    /**
     * Null until set; the getter hands back the stored list itself, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String title;
        private String imageUrl;
        /**
         * The read count is text, not a number, so it can't be summed or compared numerically
         * without parsing.
         */
        private String readNumTxt;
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

        public String getReadNumTxt() {
            return readNumTxt;
        }

        public void setReadNumTxt(String readNumTxt) {
            this.readNumTxt = readNumTxt;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }
    }
}
