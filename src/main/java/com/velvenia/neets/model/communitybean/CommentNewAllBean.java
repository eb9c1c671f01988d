/*
 * Holds one page of reply entries as plain mutable objects: the outer class wraps a single list,
 * and each nested entry carries author, reply target, text, time and like state with a getter and
 * setter per field. Nothing here validates or computes anything; every value is stored exactly as
 * set.
 */
package com.velvenia.neets.model.communitybean;

import java.util.List;

/**
 * Later pages of the replies under one comment. Each entry has the keys of
 * CommentAllBean.SumCommentsBean, into which it is copied.
 */
public class CommentNewAllBean {

    /**
     * Null until set. getComments returns the stored reference itself, so callers should check for
     * null, and any change to the returned list changes this object.
     */
    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public static class CommentsBean {

        /**
         * id is an int here while replyId is a String, so code that matches ids across these
         * fields must convert one side.
         */
        private int id;
        private String avter;
        private String replyName;
        private String replyId;
        private String repliedName;
        private String replierTag;
        private String content;
        /**
         * commentTime is text stored as given; no parsing or formatting happens here.
         */
        private String commentTime;
        /**
         * likeCount and liked are independent: setting liked does not change likeCount, so code
         * that toggles a like must update both itself.
         */
        private int likeCount;
        private int liked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAvter() {
            return avter;
        }

        public void setAvter(String avter) {
            this.avter = avter;
        }

        public String getReplyName() {
            return replyName;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getRepliedName() {
            return repliedName;
        }

        public void setRepliedName(String repliedName) {
            this.repliedName = repliedName;
        }

        public String getReplierTag() {
            return replierTag;
        }

        public void setReplierTag(String replierTag) {
            this.replierTag = replierTag;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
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
    }
}
