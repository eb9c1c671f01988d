/*
 * Models a list of the user's notes, where each NotesBean carries text, author, topic, counters,
 * an optional video and a list of images. A NotesBean can pass between Android components either
 * as a Parcelable, through its Parcel constructor and writeToParcel, or by Java serialization. The
 * Parcel route writes and reads the seventeen fields in one fixed order. The image list goes
 * through Parcel.writeList and NoteVideo goes through writeSerializable. The outer MyNoteBean is
 * neither Parcelable nor Serializable, so only single notes can be parcelled.
 */
package com.velvenia.neets.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.velvenia.neets.model.communitybean.NoteVideo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's own notes.
 */
public class MyNoteBean {

    /**
     * May be null if never set; the getter returns this same list, so changes made through it
     * change this bean.
     */
    private List<NotesBean> notes;

    public List<NotesBean> getNotes() {
        return notes;
    }

    public void setNotes(List<NotesBean> notes) {
        this.notes = notes;
    }

    /**
     * noteType 2 is a video note; liked 0/1.
     */
    public static class NotesBean implements Serializable, Parcelable {

        private int id;
        private String title;
        private String briefTitle;
        private String content;
        private String briefContent;
        private String avter;
        private String noteTime;
        private int noteType;
        private NoteVideo noteVideo;
        private List<ImageListBean> imageList;
        private int likeCount;
        private int liked;
        private int commentCount;
        private int topicId;
        private String topicName;
        private String updateUserId;
        private String updateUserName;

        /**
         * Leaves every int at 0 and every reference null; use it when building a note field by
         * field.
         */
        public NotesBean() {
        }

        /**
         * Rebuilds a note by reading values in exactly the order writeToParcel wrote them; the
         * Parcel keeps no field names, so a swapped or skipped step shifts every later value into
         * the wrong field.
         */
        protected NotesBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            briefTitle = in.readString();
            content = in.readString();
            briefContent = in.readString();
            avter = in.readString();
            noteTime = in.readString();
            noteType = in.readInt();
            // readSerializable returns Object, hence the cast; a null written by writeSerializable
            // reads back as null.
            noteVideo = (NoteVideo) in.readSerializable();
            // A fresh ArrayList is filled by readList, so after unparcelling imageList is never
            // null.
            imageList = new ArrayList<>();
            // The class loader lets the Parcel resolve the element class when reading each image
            // entry back.
            in.readList(imageList, ImageListBean.class.getClassLoader());
            likeCount = in.readInt();
            liked = in.readInt();
            commentCount = in.readInt();
            topicId = in.readInt();
            topicName = in.readString();
            updateUserId = in.readString();
            updateUserName = in.readString();
        }

        /**
         * These writes form the layout shared with NotesBean(Parcel); adding a field means adding
         * a write here and a read at the same position there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(briefTitle);
            dest.writeString(content);
            dest.writeString(briefContent);
            dest.writeString(avter);
            dest.writeString(noteTime);
            dest.writeInt(noteType);
            // NoteVideo must be Serializable for this call to compile; the video goes through Java
            // serialization inside the Parcel.
            dest.writeSerializable(noteVideo);
            // Each element is written as a general Parcel value, and ImageListBean being
            // Serializable is what lets writeList accept it.
            dest.writeList(imageList);
            dest.writeInt(likeCount);
            dest.writeInt(liked);
            dest.writeInt(commentCount);
            dest.writeInt(topicId);
            dest.writeString(topicName);
            dest.writeString(updateUserId);
            dest.writeString(updateUserName);
        }

        /**
         * 0 means the parcelled data holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static field by name to rebuild notes, singly through
         * createFromParcel and in arrays through newArray.
         */
        public static final Creator<NotesBean> CREATOR = new Creator<NotesBean>() {
            @Override
            public NotesBean createFromParcel(Parcel in) {
                return new NotesBean(in);
            }

            @Override
            public NotesBean[] newArray(int size) {
                return new NotesBean[size];
            }
        };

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

        public String getBriefTitle() {
            return briefTitle;
        }

        public void setBriefTitle(String briefTitle) {
            this.briefTitle = briefTitle;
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
         * Image entry of a note with its URL, width and height; it is Serializable so it can sit
         * inside the Parcel written by writeToParcel and inside a serialized NotesBean.
         */
        public static class ImageListBean implements Serializable {

            private String imageUrl;
            /**
             * Width and height default to 0 when unset, so an aspect ratio computed from them must
             * guard against dividing by zero.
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
