/*
 * Carries one note with its author, counts, like state, topics, images, linked items, a page of
 * comments and a video, and makes the whole graph Parcelable. Scalar fields go into the Parcel one
 * at a time, while the five lists and the video are written as values, so each nested element must
 * be a type Parcel.writeValue accepts, such as Parcelable or Serializable. The nested bean classes
 * here are all Serializable, including the image and reply lists inside a comment. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.velvenia.neets.model.communitybean;

import android.os.Parcel;
import android.os.Parcelable;
import com.velvenia.neets.model.Topics;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A note with one page of its comments. total is the comment count and more tells whether another
 * page exists; shareCount is a number as text.
 */
public class NoteDetailsBean implements Parcelable {

    private int id;
    private String title;
    private String content;
    private String avter;
    private String noteTime;
    private String updateUserId;
    private String updateUserName;
    private String userTag;
    private int topicId;
    /**
     * likeCount and liked are independent ints: updating one does not touch the other, so a like
     * toggle must set both.
     */
    private int likeCount;
    private int liked; // 0 未点赞 1 赞过
    /**
     * shareCount is text, so incrementing it needs parsing first.
     */
    private String shareCount;
    /**
     * total and more are stored as received and neither is derived from comments.size(), so they
     * can disagree with the loaded list.
     */
    private int total;
    private boolean more;
    private List<LikeUserInfo> likeUserInfos;
    /**
     * topics uses the Topics type from the model package, whose elements are flattened through
     * writeValue like those of the other lists.
     */
    private List<Topics> topics;
    private List<ImageListBean> imageList;
    private List<ItemVideoVOS> itemVideoVOS;
    private List<CommentsBean> comments;
    private NoteVideo noteVideo; // 视频笔记的视频

    /**
     * The empty constructor creates the object before it is filled through setters; the Parcel
     * constructor is only for rebuilding.
     */
    public NoteDetailsBean() {
    }

    /**
     * The read order mirrors writeToParcel field for field: an int, seven strings, three ints, a
     * string, an int, a byte, five lists and one value. Swapping or inserting a read on one side
     * only shifts every later read and corrupts the object.
     */
    protected NoteDetailsBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        avter = in.readString();
        noteTime = in.readString();
        updateUserId = in.readString();
        updateUserName = in.readString();
        userTag = in.readString();
        topicId = in.readInt();
        likeCount = in.readInt();
        liked = in.readInt();
        shareCount = in.readString();
        total = in.readInt();
        // more comes back true for any nonzero byte; writeToParcel only ever writes 1 or 0.
        more = in.readByte() != 0;
        // Each list is created fresh before readList fills it, because readList adds into an
        // existing list. A list written as null therefore comes back empty, not null.
        likeUserInfos = new ArrayList<>();
        // The class loader passed in lets the Parcel resolve element classes while reading the
        // values back.
        in.readList(likeUserInfos, LikeUserInfo.class.getClassLoader());
        topics = new ArrayList<>();
        in.readList(topics, Topics.class.getClassLoader());
        imageList = new ArrayList<>();
        in.readList(imageList, ImageListBean.class.getClassLoader());
        itemVideoVOS = new ArrayList<>();
        in.readList(itemVideoVOS, ItemVideoVOS.class.getClassLoader());
        comments = new ArrayList<>();
        in.readList(comments, CommentsBean.class.getClassLoader());
        // readValue returns Object, hence the cast; a null video written by writeValue reads back
        // as null.
        noteVideo = (NoteVideo) in.readValue(NoteVideo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(avter);
        dest.writeString(noteTime);
        dest.writeString(updateUserId);
        dest.writeString(updateUserName);
        dest.writeString(userTag);
        dest.writeInt(topicId);
        dest.writeInt(likeCount);
        dest.writeInt(liked);
        dest.writeString(shareCount);
        dest.writeInt(total);
        // more is written as a single byte, 1 or 0, to match the != 0 test on read.
        dest.writeByte((byte) (more ? 1 : 0));
        // writeList writes each element through writeValue, so every element must be a type it can
        // flatten; a list holding an unsupported type fails at runtime.
        dest.writeList(likeUserInfos);
        dest.writeList(topics);
        dest.writeList(imageList);
        dest.writeList(itemVideoVOS);
        // Comments are Serializable, so each one is flattened together with its nested image and
        // reply lists, and a large comment page makes the parcel correspondingly large.
        dest.writeList(comments);
        // writeValue writes a type tag ahead of the video, which readValue uses to rebuild it.
        dest.writeValue(noteVideo);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    /**
     * The platform looks up this static field by name to rebuild the note; newArray only allocates
     * the array.
     */
    public static final Creator<NoteDetailsBean> CREATOR = new Creator<NoteDetailsBean>() {
        @Override
        public NoteDetailsBean createFromParcel(Parcel in) {
            return new NoteDetailsBean(in);
        }

        @Override
        public NoteDetailsBean[] newArray(int size) {
            return new NoteDetailsBean[size];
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

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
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

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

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

    /**
     * The getters return the stored lists themselves, so callers that change a returned list
     * change this note.
     */
    public List<LikeUserInfo> getLikeUserInfos() {
        return likeUserInfos;
    }

    public void setLikeUserInfos(List<LikeUserInfo> likeUserInfos) {
        this.likeUserInfos = likeUserInfos;
    }

    public List<Topics> getTopics() {
        return topics;
    }

    public void setTopics(List<Topics> topics) {
        this.topics = topics;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

    public List<ItemVideoVOS> getItemVideoVOS() {
        return itemVideoVOS;
    }

    public void setItemVideoVOS(List<ItemVideoVOS> itemVideoVOS) {
        this.itemVideoVOS = itemVideoVOS;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public NoteVideo getNoteVideo() {
        return noteVideo;
    }

    public void setNoteVideo(NoteVideo noteVideo) {
        this.noteVideo = noteVideo;
    }

    /**
     * Pairs avter with userId. The two-argument constructor fills both; the empty one leaves them
     * null for the setters.
     */
    public static class LikeUserInfo implements Serializable {

        private String avter;
        private String userId;

        public LikeUserInfo() {
        }

        public LikeUserInfo(String avter, String userId) {
            this.avter = avter;
            this.userId = userId;
        }

        public String getAvter() {
            return avter;
        }

        public void setAvter(String avter) {
            this.avter = avter;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Width and height are pixel counts as text.
     */
    public static class ImageListBean implements Serializable {

        private String imageUrl;
        /**
         * Width and height stay strings, so a caller needing numbers must parse them and handle
         * values that aren't digits.
         */
        private String width;
        private String height;
        /**
         * displayOrder is stored as given; the list itself is not reordered to follow it here.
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

    /**
     * A drama linked to the note.
     */
    public static class ItemVideoVOS implements Serializable {

        private String itemId;
        private String itemName;
        private String itemImage;
        /**
         * hot is kept as text, so it can't be ranked numerically without parsing.
         */
        private String hot;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemImage() {
            return itemImage;
        }

        public void setItemImage(String itemImage) {
            this.itemImage = itemImage;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }
    }

    /**
     * A comment. dataValid "0" marks a deleted comment; subComments are the first replies and
     * subComentTotal their count.
     */
    public static class CommentsBean implements Serializable {

        private int id;
        /**
         * noteId is stored as received and never compared with the enclosing note's id.
         */
        private int noteId;
        private String avter;
        private String replyName;
        private String replyId;
        private String replierTag;
        private String content;
        private String commentTime;
        private int likeCount;
        private int liked; // 0 未点赞 1 赞过
        /**
         * dataValid is a String, so checks must compare text, for example equals("0"), rather than
         * numbers; it is null when unset.
         */
        private String dataValid;
        /**
         * The nested image and reply types are Serializable too; without that, serializing a
         * comment, and so parceling the note, would fail.
         */
        private List<ImageListBeanX> imageList;
        /**
         * subComentTotal is a separate count that is not updated when subComments changes, so it
         * can differ from the size of the list held.
         */
        private int subComentTotal;
        private List<SubCommentsInfo> subComments;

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

        public List<ImageListBeanX> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBeanX> imageList) {
            this.imageList = imageList;
        }

        public int getSubComentTotal() {
            return subComentTotal;
        }

        public void setSubComentTotal(int subComentTotal) {
            this.subComentTotal = subComentTotal;
        }

        public List<SubCommentsInfo> getSubComments() {
            return subComments;
        }

        public void setSubComments(List<SubCommentsInfo> subComments) {
            this.subComments = subComments;
        }

        /**
         * Height is a pixel count as text.
         */
        public static class ImageListBeanX implements Serializable {

            private String imageUrl;
            /**
             * Only a link and a height are kept, with no width, so an aspect ratio can't be worked
             * out from this type alone.
             */
            private String height;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }
        }

        /**
         * A reply: replyName/replyId wrote it, repliedName/repliedId were answered.
         */
        public static class SubCommentsInfo implements Serializable {

            /**
             * id is a String here while CommentsBean.id is an int, so matching a reply to a
             * comment needs a conversion.
             */
            private String id;
            private String content;
            private String replyName;
            private String replyId;
            private String repliedName;
            private String repliedId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public String getRepliedId() {
                return repliedId;
            }

            public void setRepliedId(String repliedId) {
                this.repliedId = repliedId;
            }
        }
    }
}
