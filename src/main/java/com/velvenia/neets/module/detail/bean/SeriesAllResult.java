/*
 * Carries the links of one episode split into three lists by origin (UserLinkModel, ColLinkModel
 * and GrabLinkModel), together with the episode id and two int states for watching and marking.
 * Every accessor only stores or returns its field. Each getter hands back the stored reference, so
 * a list read from it and then changed changes this object too. A list that was never set stays
 * null.
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every link of one episode, by origin. watchState is 1 when the user has watched the episode;
 * markFlag tells whether the user marked it.
 */
public class SeriesAllResult implements Serializable {

    private int watchState;
    private String seriesId;
    private int markFlag;
    /**
     * The three lists are independent of each other, and nothing here stops one link from
     * appearing in more than one of them.
     */
    private ArrayList<UserLinkModel> userLinks;
    private ArrayList<ColLinkModel> colLinks;
    private ArrayList<GrabLinkModel> grabLinks;

    public int getWatchState() {
        return watchState;
    }

    public void setWatchState(int watchState) {
        this.watchState = watchState;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public int getMarkFlag() {
        return markFlag;
    }

    public void setMarkFlag(int markFlag) {
        this.markFlag = markFlag;
    }

    public ArrayList<UserLinkModel> getUserLinks() {
        return userLinks;
    }

    public void setUserLinks(ArrayList<UserLinkModel> userLinks) {
        this.userLinks = userLinks;
    }

    public ArrayList<ColLinkModel> getColLinks() {
        return colLinks;
    }

    public void setColLinks(ArrayList<ColLinkModel> colLinks) {
        this.colLinks = colLinks;
    }

    public ArrayList<GrabLinkModel> getGrabLinks() {
        return grabLinks;
    }

    public void setGrabLinks(ArrayList<GrabLinkModel> grabLinks) {
        this.grabLinks = grabLinks;
    }
}
