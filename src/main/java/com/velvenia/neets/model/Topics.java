/*
 * Pairs an int topic id with its display name; it is Serializable and holds only an int and a
 * String, so an instance can be written whole with Java serialization.
 */
package com.velvenia.neets.model;

import java.io.Serializable;

/**
 * A topic tag on a note.
 */
public class Topics implements Serializable {

    private int topicId;
    private String topicName;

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
}
