/*
 * Data holder for the discovery page's drama lists. Each entry carries its title, remark,
 * collected state, series count and preview series, and its field names match the answer's keys,
 * so renaming a field stops it matching. It has no logic: every accessor just reads or writes its
 * field.
 */
package com.velvenia.neets.model;

import java.util.List;

/**
 * Drama lists ("清单") on the discovery page:
 * {"list":[{id,title,remark,state,seriesCount,seriesVos:[{videoId,videoName,imageUrl}]}]}. state is
 * 0 when the user has not collected the list, 1 when collected.
 */
public class DiscoveryDramaBean {

    /**
     * Null until setList runs; callers must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String title;
        private String remark;
        /**
         * An int defaults to 0, so an entry whose state was never set reads as not collected.
         */
        private int state; // 0 未收藏 1 已收藏
        /**
         * Kept apart from seriesVos; nothing here ties it to that list's size, so the two can
         * differ.
         */
        private int seriesCount;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getSeriesCount() {
            return seriesCount;
        }

        public void setSeriesCount(int seriesCount) {
            this.seriesCount = seriesCount;
        }

        public List<SeriesVosBean> getSeriesVos() {
            return seriesVos;
        }

        public void setSeriesVos(List<SeriesVosBean> seriesVos) {
            this.seriesVos = seriesVos;
        }

        /**
         * One preview series of a list: its video id, name and image URL, all strings and null
         * when not set.
         */
        public static class SeriesVosBean {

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
}
