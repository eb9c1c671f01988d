/*
 * Groups one top-level comment with a page of its replies: mainComment is the comment itself,
 * sumComments the replies shown with it, and total the full reply count. Since total and the list
 * are separate, total can exceed sumComments.size(); for example total 12 with 3 replies in the
 * list leaves 9 to load. Both nested types share the author, content, time and like fields. Only
 * the main comment carries noteId, dataValid and images, and only a reply carries repliedName.
 */
package com.velvenia.neets.model.communitybean;

import java.util.List;

/**
 * One comment (mainComment) with the first page of its replies (sumComments); total is the reply
 * count. dataValid "0" marks a deleted comment.
 */
public class CommentAllBean {

    private int total;
    /**
     * Null until set; total and sumComments are held separately and do not depend on it.
     */
    private MainCommentBean mainComment;
    /**
     * Holds only the replies sent with this page, so its size is not the reply count; use total
     * for that.
     */
    private List<SumCommentsBean> sumComments;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public MainCommentBean getMainComment() {
        return mainComment;
    }

    public void setMainComment(MainCommentBean mainComment) {
        this.mainComment = mainComment;
    }

    public List<SumCommentsBean> getSumComments() {
        return sumComments;
    }

    public void setSumComments(List<SumCommentsBean> sumComments) {
        this.sumComments = sumComments;
    }

    /**
     * Static so it can be created without a CommentAllBean instance.
     */
    public static class MainCommentBean {

        private int id;
        /**
         * Links the comment to a note by int id; replies have no such field.
         */
        private int noteId;
        private String avter;
        private String replyName;
        /**
         * A string while id is an int, so matching them needs a conversion; for example replyId
         * "42" and id 42 are not equal until one is converted.
         */
        private String replyId;
        private String replierTag;
        private String content;
        private String commentTime;
        /**
         * Kept separate from liked, so changing one leaves the other as it was; for example,
         * setting liked to 1 keeps likeCount at its old value until it is set as well.
         */
        private int likeCount;
        private int liked; // 0 未点赞 1 赞过
        /**
         * Compared as a string with "0" for the deleted mark; null or any other value is not that
         * mark.
         */
        private String dataValid;
        /**
         * Reuses the image type nested in NoteDetailsBean.CommentsBean, so any change to that type
         * also changes how comment images are held here.
         */
        private List<NoteDetailsBean.CommentsBean.ImageListBeanX> imageList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNoteId() {
            return noteId;
        }

        public void setNoteId(int noteId) {
            this.noteId = noteId;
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

        public String getDataValid() {
            return dataValid;
        }

        public void setDataValid(String dataValid) {
            this.dataValid = dataValid;
        }

        public List<NoteDetailsBean.CommentsBean.ImageListBeanX> getImageList() {
            return imageList;
        }

        public void setImageList(List<NoteDetailsBean.CommentsBean.ImageListBeanX> imageList) {
            this.imageList = imageList;
        }
    }

    /**
     * One reply. It has no noteId, dataValid or imageList, so this bean holds no deleted mark or
     * images for a reply.
     */
    public static class SumCommentsBean {

        private int id;
        private String avter;
        private String replyName;
        private String replyId;
        /**
         * Only replies have this field; the main comment holds no target name.
         */
        private String repliedName;
        private String replierTag;
        private String content;
        private String commentTime;
        /**
         * Like the main comment, it keeps its like count apart from liked, so each must be updated
         * on its own.
         */
        private int likeCount;
        private int liked; // 0 未点赞 1 赞过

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
