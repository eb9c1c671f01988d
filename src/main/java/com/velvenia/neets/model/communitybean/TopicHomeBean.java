package com.velvenia.neets.model.communitybean;

import java.io.Serializable;
import java.util.List;

/**
 * Community home feed (notes plus note, topic and custom modules) and the personal note lists
 * (notes or list, with total). Callers read the public fields. In the modules resourceType is
 * 0 topics, 1 notes, 2 video notes, 3 custom; displayType 0 quick pick, 1 carousel, 2 carousel
 * with pictures, 3 topic collection, 4 horizontal videos; notePosition is where the module goes
 * among the notes and displayOrder orders the modules.
 */
public class TopicHomeBean {

    public List<Notes> notes;
    public List<NoteModules> noteModules;
    public List<TopicModules> topicModules;
    public List<CustomModules> customModules;
    public List<Notes> list;
    public int total;

    /**
     * A note of the feed. noteType 2 is a video note; liked 0/1; isTop 1 shows the pinned label;
     * userTag "0" normal, "1" VIP, "2" official.
     */
    public static class Notes implements Serializable {

        public int id;
        public String title;
        public String content;
        public String avter;
        public String noteTime;
        public int noteType;
        public NoteVideoBean noteVideo;
        public List<ImageListBean> imageList;
        public int likeCount;
        public int liked;
        public int commentCount;
        public int topicId;
        public String topicName;
        public List<SearchKeyWord> topicList;
        public String updateUserId;
        public String updateUserName;
        public String userTag;
        public int isTop;

        public static class NoteVideoBean implements Serializable {

            public String videoUrl;
            public String snapshotUrl;
            public int width;
            public int height;
            public int length;
        }

        public static class ImageListBean implements Serializable {

            public String imageUrl;
            public int width;
            public int height;
            public int displayOrder;
        }
    }

    /**
     * A module of notes (or of topics when resourceType is 0).
     */
    public static class NoteModules {

        public int id;
        public String title;
        public String remark;
        public String imageUrl;
        public String backgroundColor;
        public String topicName;
        public int displayType;
        public int displayOrder;
        public int resourceType;
        public int notePosition;
        public List<CommunityHomeBean.NoteModulesBean.NotesBean> notes;
        public List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics;
    }

    /**
     * A module of topics.
     */
    public static class TopicModules {

        public int id;
        public String title;
        public String subTitle;
        public int displayType;
        public int displayOrder;
        public int resourceType;
        public int notePosition;
        public List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics;
    }

    /**
     * A custom module: pictures, each opening the note resourceId.
     */
    public static class CustomModules {

        public String title;
        public int displayOrder;
        public int resourceType;
        public int notePosition;
        public List<Customs> customs;

        public static class Customs implements Serializable {

            public String imageUrl;
            public int resourceId; // 笔记 id
        }
    }
}
