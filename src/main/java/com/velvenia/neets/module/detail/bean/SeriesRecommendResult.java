/*
 * Wraps the recommended links of one episode: the item and episode titles, the episode id, an int
 * mark flag and a list of SeriesChildBean rows from the shared model package. Getters return the
 * stored references and setters replace them without checks, so list is null when nothing set it.
 */
package com.velvenia.neets.module.detail.bean;

import com.velvenia.neets.model.SeriesChildBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The recommended links of one episode.
 */
public class SeriesRecommendResult implements Serializable {

    private String itemTitle;
    private String seriesId;
    private String seriesTitle;
    private int markFlag;
    /**
     * Declared as ArrayList rather than List, so callers of setList must pass that concrete type.
     */
    private ArrayList<SeriesChildBean> list;

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public int getMarkFlag() {
        return markFlag;
    }

    public void setMarkFlag(int markFlag) {
        this.markFlag = markFlag;
    }

    public ArrayList<SeriesChildBean> getList() {
        return list;
    }

    public void setList(ArrayList<SeriesChildBean> list) {
        this.list = list;
    }
}
