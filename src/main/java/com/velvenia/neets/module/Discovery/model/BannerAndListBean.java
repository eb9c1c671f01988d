/*
 * Nests one page of inventories inside colItemList. The page holds a list of ListBean inventories,
 * each with a seriesVos list of SeriesVosBean video entries, plus total, more and two paging
 * strings. No method computes anything: getters return the stored references, so unset objects are
 * null, total is 0 and more is false. Every nested class implements Serializable.
 */
package com.velvenia.neets.module.Discovery.model;

import java.io.Serializable;
import java.util.List;

/**
 * The home feed of inventories. bucketSortRule and indexStartRule are opaque paging state that the
 * client echoes back when it asks for the next page.
 */
public class BannerAndListBean implements Serializable {

    /**
     * Null until set, so getColItemList().getList() needs a null check on both steps.
     */
    private ColItemListBean colItemList;

    public ColItemListBean getColItemList() {
        return colItemList;
    }

    public void setColItemList(ColItemListBean colItemList) {
        this.colItemList = colItemList;
    }

    public static class ColItemListBean implements Serializable {

        private List<ListBean> list;
        /**
         * Stored apart from the list and never derived from it: a page may carry total 40 with 20
         * entries.
         */
        private int total;
        /**
         * Also independent of total and the list size; total 40, 20 entries and more false can all
         * be set together.
         */
        private boolean more;
        /**
         * Kept and returned unchanged; nothing here reads or builds it.
         */
        private String bucketSortRule;
        private String indexStartRule;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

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

        public String getBucketSortRule() {
            return bucketSortRule;
        }

        public void setBucketSortRule(String bucketSortRule) {
            this.bucketSortRule = bucketSortRule;
        }

        public String getIndexStartRule() {
            return indexStartRule;
        }

        public void setIndexStartRule(String indexStartRule) {
            this.indexStartRule = indexStartRule;
        }
    }

    public static class ListBean implements Serializable {

        /**
         * Inventory ids are Strings, unlike the int ids of the article beans.
         */
        private String id;
        private String title;
        private String createName;
        /**
         * Null until set; each entry is one video of the inventory.
         */
        private List<SeriesVosBean> seriesVos;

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

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public List<SeriesVosBean> getSeriesVos() {
            return seriesVos;
        }

        public void setSeriesVos(List<SeriesVosBean> seriesVos) {
            this.seriesVos = seriesVos;
        }
    }

    public static class SeriesVosBean implements Serializable {

        /**
         * A String like the inventory id, and never checked for format.
         */
        private String videoId;
        private String videoName;
        private String imageUrl;

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
