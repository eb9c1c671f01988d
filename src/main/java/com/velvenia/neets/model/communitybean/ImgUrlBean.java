package com.velvenia.neets.model.communitybean;

import java.util.List;

/**
 * Holds the images of a comment draft between the note page and the image comment page. There is
 * one shared instance: newInstance() always returns it, so a draft survives leaving the comment
 * page until it is sent (then the list is set to null).
 */
public class ImgUrlBean {

    private static ImgUrlBean instance;

    private List<String> listurl;

    private ImgUrlBean() {
    }

    public static synchronized ImgUrlBean newInstance() {
        if (instance == null) {
            instance = new ImgUrlBean();
        }
        return instance;
    }

    public List<String> getListurl() {
        return listurl;
    }

    public void setListImgUrl(List<String> listurl) {
        this.listurl = listurl;
    }
}
