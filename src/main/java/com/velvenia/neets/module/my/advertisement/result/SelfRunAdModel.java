/*
 * Serializable holder for the self-run ad that AdMapModel carries in selfRunAd. The screens that
 * draw the ad read it. Every field is a boxed type or a reference, so a value the answer leaves
 * out stays null rather than zero or empty. Callers must check for null before unboxing or
 * iterating.
 */
package com.velvenia.neets.module.my.advertisement.result;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A self-run ad: its pictures or video (adResUrlList, adResType), the page it opens (adLinkUrl),
 * how long it shows (adDuration, seconds) and the title and text of an info-flow ad.
 */
public class SelfRunAdModel implements Serializable {

    /**
     * Boxed id of this ad detail. It is null when the answer carries none.
     */
    private Integer adDetailId;
    /**
     * An Integer, so unboxing it for a countdown throws NullPointerException when the field was
     * absent.
     */
    private Integer adDuration;
    private String adLinkUrl;
    private Integer adResType;
    /**
     * The setter stores the given list itself and the getter returns that same list, so a caller's
     * later changes show through this model.
     */
    private ArrayList<String> adResUrlList;
    private String infoStreamAdTitle;
    private String infoStreamAdContent;

    public Integer getAdDetailId() {
        return adDetailId;
    }

    public void setAdDetailId(Integer adDetailId) {
        this.adDetailId = adDetailId;
    }

    public Integer getAdDuration() {
        return adDuration;
    }

    public void setAdDuration(Integer adDuration) {
        this.adDuration = adDuration;
    }

    public String getAdLinkUrl() {
        return adLinkUrl;
    }

    public void setAdLinkUrl(String adLinkUrl) {
        this.adLinkUrl = adLinkUrl;
    }

    public Integer getAdResType() {
        return adResType;
    }

    public void setAdResType(Integer adResType) {
        this.adResType = adResType;
    }

    public ArrayList<String> getAdResUrlList() {
        return adResUrlList;
    }

    public void setAdResUrlList(ArrayList<String> adResUrlList) {
        this.adResUrlList = adResUrlList;
    }

    public String getInfoStreamAdTitle() {
        return infoStreamAdTitle;
    }

    public void setInfoStreamAdTitle(String infoStreamAdTitle) {
        this.infoStreamAdTitle = infoStreamAdTitle;
    }

    public String getInfoStreamAdContent() {
        return infoStreamAdContent;
    }

    public void setInfoStreamAdContent(String infoStreamAdContent) {
        this.infoStreamAdContent = infoStreamAdContent;
    }
}
