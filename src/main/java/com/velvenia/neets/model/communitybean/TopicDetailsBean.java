/*
 * Models one topic's detail page. It holds the header data (id, name, image, remark, counts and
 * follow state), the entries for users who joined, and a page of NotesBean notes. NotesBean is
 * Serializable together with its nested NoteVideo and ImageListBean, while the outer bean and
 * JoinUserInfo are not. Note images use int sizes as in SearchNoteBean, and topics come as a List
 * of Topics.
 */
package com.velvenia.neets.model.communitybean;

import com.velvenia.neets.model.Topics;
import java.io.Serializable;
import java.util.List;

/**
 * A topic with one page of its notes. particTotal counts the users who joined, total the notes.
 */
public class TopicDetailsBean {

    private int topicId;
    private String topicName;
    private String imageUrl;
    private String remark;
    /**
     * Both counters are separate values set from outside; neither is computed here, and total need
     * not equal notes.size(), since notes holds only one page.
     */
    private int particTotal;
    private int total;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean following;
    /**
     * JoinUserInfo holds a single avter String and nothing else, so its entries carry no user id
     * or name.
     */
    private List<JoinUserInfo> joinUserInfos;
    private List<NotesBean> notes;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getParticTotal() {
        return particTotal;
    }

    public void setParticTotal(int particTotal) {
        this.particTotal = particTotal;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public List<JoinUserInfo> getJoinUserInfos() {
        return joinUserInfos;
    }

    public void setJoinUserInfos(List<JoinUserInfo> joinUserInfos) {
        this.joinUserInfos = joinUserInfos;
    }

    public List<NotesBean> getNotes() {
        return notes;
    }

    public void setNotes(List<NotesBean> notes) {
        this.notes = notes;
    }

    public static class JoinUserInfo {

        private String avter;

        public String getAvter() {
            return avter;
        }

        public void setAvter(String avter) {
            this.avter = avter;
        }
    }

    /**
     * recommendTime is empty or 0 when the note is not pinned.
     */
    public static class NotesBean implements Serializable {

        /**
         * NotesBean is Serializable, and so are the nested NoteVideo and ImageListBean it holds.
         * The List objects and the Topics entries of topicList must also be Serializable at write
         * time, or writing fails with NotSerializableException.
         */
        private int id;
        private String title;
        private String content;
        private String avter;
        private String noteTime;
        private int noteType; // 2 视频笔记
        /**
         * The simple name NoteVideo here resolves to the nested NotesBean.NoteVideo declared
         * below, which shadows the top-level class of the same name. The field, getter and setter
         * therefore use the subclass, and a plain com.velvenia.neets.model.communitybean.NoteVideo
         * cannot be passed to setNoteVideo.
         */
        private NoteVideo noteVideo;
        private List<ImageListBean> imageList;
        private int likeCount;
        private int liked; // 0 未点赞 1 赞过
        private int commentCount;
        /**
         * As in PostBean this is a String, so a pin test needs a string comparison and a null
         * check rather than a numeric test.
         */
        private String recommendTime;
        /**
         * Named topicList here, while SearchNoteBean calls its Topics list topicNames; code that
         * reads both must use each name.
         */
        private List<Topics> topicList;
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

        public List<Topics> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<Topics> topicList) {
            this.topicList = topicList;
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
         * An empty subclass: it keeps every field and accessor of the top-level NoteVideo and is
         * Serializable through it. Its only effect here is to give NotesBean's video field its own
         * type.
         */
        public static class NoteVideo extends com.velvenia.neets.model.communitybean.NoteVideo {
        }

        public static class ImageListBean implements Serializable {

            private String imageUrl;
            /**
             * These are ints, unlike the String sizes of PostBean.ImageListBean. Width 720 and
             * height 960 give 960f / 720 ≈ 1.33, but int arithmetic 960 / 720 gives 1.
             */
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
