/*
 * Groups the links grabbed from one site for an episode, as plain fields with no logic.
 * seriesCount and series are set separately, so nothing keeps seriesCount equal to series.size().
 */
package com.velvenia.neets.module.detail.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Links of one episode grabbed from one site: name is the site, series its links.
 */
public class GrabLinkModel implements Serializable {

    private String name;
    private String label;
    private int weight;
    private int seriesCount;
    /**
     * setSeries stores the caller's list, not a copy, so later changes to that list show through
     * getSeries.
     */
    private ArrayList<SeriesModel> series;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getSeriesCount() {
        return seriesCount;
    }

    public void setSeriesCount(int seriesCount) {
        this.seriesCount = seriesCount;
    }

    public ArrayList<SeriesModel> getSeries() {
        return series;
    }

    public void setSeries(ArrayList<SeriesModel> series) {
        this.series = series;
    }
}
