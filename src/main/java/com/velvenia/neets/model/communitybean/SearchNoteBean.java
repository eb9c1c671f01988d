/*
 * Holds one page of keyword search results: total, more and message describe the page, and list
 * carries the notes. Each ListBean has the same text, author, like and comment fields as the other
 * note beans. Unlike those beans, its images come as ImageUrlsBean with int sizes and its topics
 * as a list of Topics, and it adds itemId and userTag. Neither the result nor its notes implement
 * Serializable, unlike PostBean.ListBean and TopicDetailsBean.NotesBean.
 */
package com.velvenia.neets.model.communitybean;

import com.velvenia.neets.model.Topics;
import java.util.List;

/**
 * One page of notes found by a keyword.
 */
public class SearchNoteBean {

    private int total;
    /**
     * A primitive boolean, so it starts false and stays false unless set.
     */
    private boolean more;
    private String message;
    /**
     * Null until setList runs; getList returns that same list object rather than a copy, so
     * callers that append to it change this result.
     */
    private List<ListBean> list;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Not Serializable, so writing a ListBean with Java serialization throws
     * NotSerializableException. Its NoteVideo field is the shared Serializable class, so the video
     * part alone can be written.
     */
    public static class ListBean {

        private int id;
        private String title;
        private String content;
        private String avter;
        private String noteTime;
        private int noteType; // 2 视频笔记
        private NoteVideo noteVideo;
        /**
         * Named imageUrls with ImageUrlsBean entries, where PostBean uses imageList with
         * ImageListBean; code that handles both shapes must read each one under its own name.
         */
        private List<ImageUrlsBean> imageUrls;
        private int likeCount;
        private int liked; // 0 未点赞 1 赞过
        private int commentCount;
        /**
         * itemId and updateUserId are Strings while id is an int, so any comparison across them
         * needs a conversion.
         */
        private String itemId;
        /**
         * Entries are Topics objects rather than plain names; the field stays null until
         * setTopicNames runs, so iterating it needs a null check first.
         */
        private List<Topics> topicNames;
        private String updateUserId;
        private String updateUserName;
        private String userTag;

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

        public List<ImageUrlsBean> getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(List<ImageUrlsBean> imageUrls) {
            this.imageUrls = imageUrls;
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

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public List<Topics> getTopicNames() {
            return topicNames;
        }

        public void setTopicNames(List<Topics> topicNames) {
            this.topicNames = topicNames;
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

        public String getUserTag() {
            return userTag;
        }

        public void setUserTag(String userTag) {
            this.userTag = userTag;
        }

        /**
         * Width and height are ints here, so they can be used for sizing as they are. Width 1080
         * and height 1920 give 1920f / 1080 ≈ 1.78, but plain int division 1920 / 1080 yields 1,
         * so convert to float first.
         */
        public static class ImageUrlsBean {

            private String imageUrl;
            private int width;
            private int height;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
