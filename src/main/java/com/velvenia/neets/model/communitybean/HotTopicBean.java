/*
 * Holds two lists of topic entries, hot topics and topics the user took part in. Their entry
 * classes have the same seven fields and accessors but are separate types with no shared
 * supertype. Code that handles both must therefore convert each kind on its own, and a field added
 * to one class must be added to the other by hand to keep them alike.
 */
package com.velvenia.neets.model.communitybean;

import java.util.List;

/**
 * Hot topics and the topics the user joined, offered when a note is written. Each entry carries the
 * SearchKeyWord keys, into which it is copied.
 */
public class HotTopicBean {

    /**
     * Either list may be null when never set, and the two lists are not merged or deduplicated
     * here, so the same topic can appear in both.
     */
    private List<HotTopicsBean> hotTopics;
    private List<ParticpateTopicsBean> particpateTopics;

    public List<HotTopicsBean> getHotTopics() {
        return hotTopics;
    }

    public void setHotTopics(List<HotTopicsBean> hotTopics) {
        this.hotTopics = hotTopics;
    }

    public List<ParticpateTopicsBean> getParticpateTopics() {
        return particpateTopics;
    }

    public void setParticpateTopics(List<ParticpateTopicsBean> particpateTopics) {
        this.particpateTopics = particpateTopics;
    }

    public static class HotTopicsBean {

        /**
         * id and topicId are distinct fields, and nothing here keeps them equal, so use whichever
         * one the consumer expects.
         */
        private int id;
        private String topicName;
        private String imageUrl;
        /**
         * joinCount is text while followCount is an int, so only followCount can be compared or
         * incremented directly.
         */
        private String joinCount;
        private int topicId;
        private int followCount;
        /**
         * noteId is 0 until set, which cannot be told apart from an explicit 0.
         */
        private int noteId;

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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(String joinCount) {
            this.joinCount = joinCount;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getNoteId() {
            return noteId;
        }

        public void setNoteId(int noteId) {
            this.noteId = noteId;
        }
    }

    /**
     * A field-for-field duplicate of HotTopicsBean, kept as its own class.
     */
    public static class ParticpateTopicsBean {

        private int id;
        private String topicName;
        private String imageUrl;
        private String joinCount;
        private int topicId;
        private int followCount;
        private int noteId;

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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(String joinCount) {
            this.joinCount = joinCount;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getNoteId() {
            return noteId;
        }

        public void setNoteId(int noteId) {
            this.noteId = noteId;
        }
    }
}
