/*
 * Models the latest-list response: an outer list of ListBean notes, each with text, author fields,
 * a note type, a NoteVideo, images, like and comment counters, a pin time and a topic. ListBean
 * and its ImageListBean both implement Serializable, so a whole note with its video and images can
 * be written with Java serialization; the outer PostBean cannot.
 */
package com.velvenia.neets.model.communitybean;

import java.io.Serializable;
import java.util.List;

/**
 * Notes of the community "latest" list. recommendTime is empty or "0" when the note is not pinned.
 */
public class PostBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Java serialization of a ListBean succeeds only while every object reached through its fields
     * is Serializable, including the List instances and their entries; a new field of a type that
     * is not Serializable would make writing fail with NotSerializableException.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String title;
        private String content;
        private String briefContent;
        private String avter;
        private String noteTime;
        private int noteType; // 2 视频笔记
        /**
         * noteVideo and imageList are separate fields, and nothing here ties either one to
         * noteType, so each may be set or null whatever the type.
         */
        private NoteVideo noteVideo;
        private List<ImageListBean> imageList;
        /**
         * likeCount and liked are independent primitives: changing liked does not adjust
         * likeCount, so code that flips one must update the other itself.
         */
        private int likeCount;
        private int liked; // 0 未点赞 1 赞过
        private int commentCount;
        /**
         * Held as text, so a pin test is a string comparison; besides the two unpinned values,
         * null also has to be handled when the field was never set.
         */
        private String recommendTime;
        private int topicId;
        private String topicName;
        /**
         * updateUserId is a String while id and topicId are ints, so comparing it with a numeric
         * id needs a conversion.
         */
        private String updateUserId;
        private String updateUserName;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBriefContent() {
            return briefContent;
        }

        public void setBriefContent(String briefContent) {
            this.briefContent = briefContent;
        }

        public String getAvter() {
            return avter;
        }

        public void setAvter(String avter) {
            this.avter = avter;
        }

        public String getNoteTime() {
            return noteTime;
        }

        public void setNoteTime(String noteTime) {
            this.noteTime = noteTime;
        }

        public int getNoteType() {
            return noteType;
        }

        public void setNoteType(int noteType) {
            this.noteType = noteType;
        }

        public NoteVideo getNoteVideo() {
            return noteVideo;
        }

        public void setNoteVideo(NoteVideo noteVideo) {
            this.noteVideo = noteVideo;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getRecommendTime() {
            return recommendTime;
        }

        public void setRecommendTime(String recommendTime) {
            this.recommendTime = recommendTime;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getUpdateUserName() {
            return updateUserName;
        }

        public void setUpdateUserName(String updateUserName) {
            this.updateUserName = updateUserName;
        }

        /**
         * Width and height are pixel counts as text.
         */
        public static class ImageListBean implements Serializable {

            /**
             * Any code that sizes an image from these must parse them first: "1080" and "1920"
             * give 1080 / 1920 = 0.5625 as a width-to-height ratio, while an empty or non-numeric
             * value makes Integer.parseInt throw NumberFormatException.
             */
            private String imageUrl;
            private String width;
            private String height;
            /**
             * Nothing here sorts imageList by displayOrder; the list keeps the order in which it
             * was set.
             */
            private int displayOrder;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public int getDisplayOrder() {
                return displayOrder;
            }

            public void setDisplayOrder(int displayOrder) {
                this.displayOrder = displayOrder;
            }
        }
    }
}
