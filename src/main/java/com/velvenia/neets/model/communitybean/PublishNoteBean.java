/*
 * Filled by the caller through setters alone and used as the body of a new note. There are no
 * getters, so its values can be read only by code that reads the fields themselves, for example by
 * reflection.
 */
package com.velvenia.neets.model.communitybean;

import java.util.List;

/**
 * Body of a new note: title, content, itemId, topicNameList (the topic names joined into one
 * string), platForm ("0" Android) and imageUrls (left out when null).
 */
public class PublishNoteBean {

    private String title;
    private String content;
    private String itemId;
    private String topicNameList;
    private String platForm;
    private List<ImageUrlsBean> imageUrls;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setTopicNameList(String topicNameList) {
        this.topicNameList = topicNameList;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setImageUrls(List<ImageUrlsBean> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public static class ImageUrlsBean {

        private String imageUrl;
        /**
         * Width and height are Strings here, as in PostBean.ImageListBean, so pixel counts must be
         * turned into text before they are set, e.g. String.valueOf(1080).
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
