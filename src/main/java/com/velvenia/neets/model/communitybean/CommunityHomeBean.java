/*
 * Models the community home payload as two separate lists, note modules and topic modules, each
 * module carrying its id, title, display order and type, a resource type and the items it shows. A
 * note module can hold both notes and topics, using the same topic type as topic modules, so one
 * module shape can carry either kind. Notes are Serializable and topics Parcelable, so the two
 * kinds are passed by the two different platform mechanisms. No field is derived or checked;
 * values stay exactly as set.
 */
package com.velvenia.neets.model.communitybean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/**
 * Modules of the community home: note modules and topic modules.
 */
public class CommunityHomeBean {

    /**
     * The two lists are independent: no displayOrder is used here to merge or sort them, so any
     * ordering across both must be done by the caller.
     */
    private List<NoteModulesBean> noteModules;
    private List<TopicModulesBean> topicModules;

    public List<NoteModulesBean> getNoteModules() {
        return noteModules;
    }

    public void setNoteModules(List<NoteModulesBean> noteModules) {
        this.noteModules = noteModules;
    }

    public List<TopicModulesBean> getTopicModules() {
        return topicModules;
    }

    public void setTopicModules(List<TopicModulesBean> topicModules) {
        this.topicModules = topicModules;
    }

    /**
     * A module of notes; CommunityAdapter also wraps topic modules in it (then only topics is set).
     */
    public static class NoteModulesBean {

        private int id;
        private String title;
        private int displayOrder;
        private int displayType;
        /**
         * Nothing here ties resourceType to which of notes or topics is filled; both can be set or
         * null whatever its value.
         */
        private int resourceType; // 0 话题 1 笔记
        /**
         * notes stays null when never set, so callers must check before iterating.
         */
        private List<NotesBean> notes;
        /**
         * Reuses TopicModulesBean.TopicsBean, so a topic taken from a note module can be parceled
         * exactly like one taken from a topic module.
         */
        private List<TopicModulesBean.TopicsBean> topics;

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

        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public int getDisplayType() {
            return displayType;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public List<NotesBean> getNotes() {
            return notes;
        }

        public void setNotes(List<NotesBean> notes) {
            this.notes = notes;
        }

        public List<TopicModulesBean.TopicsBean> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicModulesBean.TopicsBean> topics) {
            this.topics = topics;
        }

        /**
         * A note as shown in a module; moduleImage is its picture, the video fields are set for
         * video notes.
         */
        public static class NotesBean implements Serializable {

            /**
             * Every field is an int or a String, which keeps the whole object Serializable; a new
             * field of a non-serializable type would make serializing a note fail.
             */
            private int id;
            private String title;
            private String moduleImage;
            private String moduleRemark;
            private int topicId;
            private String topicName;
            /**
             * The video fields stay null and 0 until set; width, height and length are plain ints
             * with no unit or range enforced here.
             */
            private String videoUrl;
            private int width;
            private int height;
            private int length;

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

            public String getModuleImage() {
                return moduleImage;
            }

            public void setModuleImage(String moduleImage) {
                this.moduleImage = moduleImage;
            }

            public String getModuleRemark() {
                return moduleRemark;
            }

            public void setModuleRemark(String moduleRemark) {
                this.moduleRemark = moduleRemark;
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

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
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

            public int getLength() {
                return length;
            }

            public void setLength(int length) {
                this.length = length;
            }
        }
    }

    /**
     * Same header fields as a note module, but it holds only a topic list.
     */
    public static class TopicModulesBean {

        private int id;
        private String title;
        private int displayOrder;
        private int displayType;
        private int resourceType;
        private List<TopicsBean> topics;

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

        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public int getDisplayType() {
            return displayType;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsBean> topics) {
            this.topics = topics;
        }

        /**
         * Parcelable by hand: the Parcel constructor reads id, topicName and moduleImage in
         * exactly the order writeToParcel writes them. A new field must be added at the same
         * position in both methods, or every later read picks up the wrong data.
         */
        public static class TopicsBean implements Parcelable {

            private int id;
            private String topicName;
            private String moduleImage;

            /**
             * The empty constructor exists alongside the Parcel one so that instances can also be
             * created blank and filled through setters.
             */
            public TopicsBean() {
            }

            /**
             * Reads int, string, string; a null topicName or moduleImage written with writeString
             * reads back as null.
             */
            protected TopicsBean(Parcel in) {
                id = in.readInt();
                topicName = in.readString();
                moduleImage = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(topicName);
                dest.writeString(moduleImage);
            }

            @Override
            public int describeContents() {
                // 0 means the flattened data holds no file descriptors.
                return 0;
            }

            /**
             * The platform finds this public static field by name to rebuild topics from a Parcel;
             * newArray only allocates an empty array of the requested size.
             */
            public static final Creator<TopicsBean> CREATOR = new Creator<TopicsBean>() {
                @Override
                public TopicsBean createFromParcel(Parcel in) {
                    return new TopicsBean(in);
                }

                @Override
                public TopicsBean[] newArray(int size) {
                    return new TopicsBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTopicName() {
                return topicName;
            }

            public void setTopicName(String topicName) {
                this.topicName = topicName;
            }

            public String getModuleImage() {
                return moduleImage;
            }

            public void setModuleImage(String moduleImage) {
                this.moduleImage = moduleImage;
            }
        }
    }
}
