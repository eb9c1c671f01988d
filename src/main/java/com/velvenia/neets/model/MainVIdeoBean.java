package com.velvenia.neets.model;

/**
 * One short video of the built-in list in MainVideoFragment. The field names follow its JSON keys
 * (id, title, video_url, video_duration in seconds, img_url).
 */
public class MainVIdeoBean {

    private int id;
    private String title;
    private String video_url;
    private int video_duration;
    private String img_url;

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

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
