/*
 * Wraps a list of watch-history entries behind plain accessors. Each entry holds only strings: id,
 * title, photo, url, currentSeriesTxt and watchHistory. All of them are null until set, and
 * getList returns the stored reference.
 */
package com.velvenia.neets.module.Discovery.model;

import java.io.Serializable;
import java.util.List;

/**
 * Items the user watched most recently, newest first; url and currentSeriesTxt point at the
 * episode to continue with.
 */
public class RecentlyWatchedBean implements Serializable {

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
        /**
         * Named photo where the other beans use imageUrl, so code that shows both kinds of entry
         * needs a separate getter call for each.
         */
        private String photo;
        private String url;
        private String currentSeriesTxt;
        /**
         * Kept as raw text; nothing here parses it into a time or a position.
         */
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCurrentSeriesTxt() {
            return currentSeriesTxt;
        }

        public void setCurrentSeriesTxt(String currentSeriesTxt) {
            this.currentSeriesTxt = currentSeriesTxt;
        }

        public String getWatchHistory() {
            return watchHistory;
        }

        public void setWatchHistory(String watchHistory) {
            this.watchHistory = watchHistory;
        }
    }
}
