/*
 * Holds one page of notes about an item: total and more describe paging, and notes carries the
 * entries, each with its own counters and a list of images. There is no logic; every class is a
 * Serializable holder of fields. The ids here (id, topicId) are ints where the other beans in this
 * package use strings, so code that moves an id between them needs Integer.toString or
 * Integer.parseInt.
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The community notes about one item, one page at a time. liked is 1 when the user liked a note.
 */
public class ItemTopicBean implements Serializable {

    private int total;
    private boolean more;
    /**
     * Null, not empty, when never set, so a loop over getNotes() needs a null check.
     */
    private List<NotesBean> notes;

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

    public List<NotesBean> getNotes() {
        return notes;
    }

    public void setNotes(List<NotesBean> notes) {
        this.notes = notes;
    }

    public static class NotesBean implements Serializable {

        private int id;
        private String title;
        private String briefContent;
        private String avter;
        /**
         * Kept as text; nothing here parses or orders it.
         */
        private String noteTime;
        private int commentCount;
        private int likeCount;
        /**
         * liked and likeCount have separate setters, so nothing keeps them in step: switching
         * liked from 0 to 1 leaves likeCount unchanged unless the caller also calls
         * setLikeCount(getLikeCount() + 1).
         */
        private int liked;
        private int topicId;
        private String topicName;
        private String updateUserId;
        private String updateUserName;
        /**
         * Null when never set, and an empty list is a separate case, so code that checks for
         * images tests for null as well as isEmpty().
         */
        private List<ImageBean> imageList;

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

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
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

        public List<ImageBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageBean> imageList) {
            this.imageList = imageList;
        }

        /**
         * Each image is an object holding one url rather than a bare String, so collecting the
         * urls means mapping every ImageBean through getImageUrl().
         */
        public static class ImageBean implements Serializable {

            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}
