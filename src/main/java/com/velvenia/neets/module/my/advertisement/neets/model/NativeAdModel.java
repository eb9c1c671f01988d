package com.velvenia.neets.module.my.advertisement.neets.model;

import java.util.ArrayList;

/**
 * A self-run info-flow ad placed among list rows: its title, text, pictures and the page a tap
 * opens.
 */
public class NativeAdModel {

    private Integer adDetailId;
    private String title;
    private String desc;
    private ArrayList<String> imageList;
    private String adLinkUrl;

    public Integer getAdDetailId() {
        return adDetailId;
    }

    public void setAdDetailId(int adDetailId) {
        this.adDetailId = adDetailId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    /**
     * The picture of a single-image layout: the first of the ad's pictures, or null when it has
     * none.
     */
    public String getImageUrl() {
        return imageList == null || imageList.isEmpty() ? null : imageList.get(0);
    }

    public String getAdLinkUrl() {
        return adLinkUrl;
    }

    public void setAdLinkUrl(String adLinkUrl) {
        this.adLinkUrl = adLinkUrl;
    }
}
