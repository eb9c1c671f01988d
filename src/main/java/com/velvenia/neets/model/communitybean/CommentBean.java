/*
 * Write-only holder filled through setters: neither class has a getter, so nothing in this code
 * reads the values back once they are set.
 */
package com.velvenia.neets.model.communitybean;

import java.util.List;

/**
 * Body of a new comment on a note: {"content":..,"imageUrls":[{"imageUrl","width","height"}]}
 * (sizes as text).
 */
public class CommentBean {

    private String content;
    /**
     * The list reference is stored, not copied, so later changes the caller makes to that list
     * show up here.
     */
    private List<ImageUrlsBean> imageUrls;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrls(List<ImageUrlsBean> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public static class ImageUrlsBean {

        private String imageUrl;
        /**
         * Sizes are kept as text rather than numbers, so a caller holding int sizes must convert
         * them before setting.
         */
        private String width;
        private String height;

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
