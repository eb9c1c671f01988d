/*
 * Holds a topic keyword entry with ids, an image address and a participant count. Equality and
 * hash code depend only on topicName, so two entries with the same name are equal even when their
 * ids differ. That matters when these entries are put in sets or looked up in lists.
 */
package com.velvenia.neets.model.communitybean;

import android.os.Parcel;

import java.io.Serializable;

public class SearchKeyWord implements Serializable {
    private int id;
    private String topicName;  //话题名
    private String imageUrl; //图片地址
    private String joinCount; //有多少人参与
    private int topicId;  //话题的Id
    private int followCount; //关注数
    private int noteId; //笔记id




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

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public SearchKeyWord() {
    }

    /**
     * Reads the fields in a fixed order: id, topicName, imageUrl, joinCount, topicId, noteId.
     * Whatever writes the Parcel must use the same order, or the values shift into the wrong
     * fields. followCount is not read here.
     */
    protected SearchKeyWord(Parcel in) {
        id = in.readInt();
        topicName = in.readString();
        imageUrl = in.readString();
        joinCount = in.readString();
        topicId = in.readInt();
        noteId = in.readInt();
    }

    /**
     * Builds an entry from a name alone; because equality uses only the name, it can match a
     * stored entry with full data.
     */
    public SearchKeyWord(String str) {
        topicName = str;
    }

    @Override
    public boolean equals(Object obj) {

        if(obj instanceof SearchKeyWord) {
            SearchKeyWord item = (SearchKeyWord) obj;
            // Two entries whose topicName is null compare equal to each other.
            return this.topicName == null ? item.getTopicName() == null : this.topicName.equals(item.getTopicName());
        }

        // obj is not a SearchKeyWord here, so Object's identity check returns false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null name hashes to 0, and equal names give equal hashes.
        return topicName != null ? topicName.hashCode() : 0;
    }


}
