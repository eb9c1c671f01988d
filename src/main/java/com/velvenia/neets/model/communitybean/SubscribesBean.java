/*
 * Wraps a list of drama update notices, each with an item id, title, series name, image URL and
 * update time. ListBean implements SysConversation, so notices can be handled through that
 * interface.
 */
package com.velvenia.neets.model.communitybean;

import com.velvenia.neets.module.IM.model.SysConversation;
import java.util.List;

/**
 * Drama update notices: resourceId is the item id, time the update time in milliseconds.
 */
public class SubscribesBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements SysConversation {

        /**
         * resourceId is a String here, while RepliesBean.ListBean keeps its resourceId as an int,
         * so the two cannot be compared without a conversion.
         */
        private String resourceId;
        private String title;
        private String seriesName;
        private String imageUrl;
        /**
         * Kept as a long because millisecond times outgrow int: int tops out at 2,147,483,647 ms,
         * about 24.8 days after the epoch.
         */
        private long time;

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
