/*
 * Pairs one topic, reduced here to its image link, with a list of notes that each carry only an id
 * and a display text.
 */
package com.velvenia.neets.model.communitybean;

import java.io.Serializable;
import java.util.List;

/**
 * A topic the user took part in, with the user's notes in it.
 */
public class IInvolvedBean {

    private TopicBean topic;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<NotesBean> notes;

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    public List<NotesBean> getNotes() {
        return notes;
    }

    public void setNotes(List<NotesBean> notes) {
        this.notes = notes;
    }

    public static class TopicBean {

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Only the notes are Serializable; the outer object and its topic are not, so only the note
     * list can go through Java serialization.
     */
    public static class NotesBean implements Serializable {

        private int id;
        private String showContent;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShowContent() {
            return showContent;
        }

        public void setShowContent(String showContent) {
            this.showContent = showContent;
        }
    }
}
