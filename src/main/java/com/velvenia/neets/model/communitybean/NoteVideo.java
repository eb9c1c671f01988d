/*
 * Plain value holder for one note video, shared by the video module, latest list, search and topic
 * beans. It implements Serializable so it can travel inside the Serializable note beans that hold
 * it.
 */
package com.velvenia.neets.model.communitybean;

import java.io.Serializable;

/**
 * Video of a video note: URL, cover (snapshotUrl), size in pixels and length in seconds.
 */
public class NoteVideo implements Serializable {

    private String videoUrl;
    private String snapshotUrl;
    /**
     * Width, height and length are primitive ints, so a video whose data leaves them out reads 0,
     * not null.
     */
    private int width;
    private int height;
    private int length;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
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
