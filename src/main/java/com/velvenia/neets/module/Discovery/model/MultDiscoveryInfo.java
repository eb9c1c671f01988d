package com.velvenia.neets.module.Discovery.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velvenia.neets.module.detail.bean.RecommendItem;
import com.velvenia.neets.module.inventory.model.InformationFlowBean;

import java.util.List;

/**
 * One row of the home page list. itemType picks the row: 1 recently watched, 2 subscriptions,
 * 3 guess-you-like, 4 a feed module (itemsBean), 5 a feed inventory (colsBean) and 6 feed topics
 * (topicBean). Only the fields of that row are set. The setters return this so a row is built in
 * one chain.
 */
public class MultDiscoveryInfo implements MultiItemEntity {

    public int itemType;
    public List<RecentlyWatchedBean.ListBean> recentlyList;
    public int total;
    public int recentlyUpdateCount;
    public List<SubScribeBean.ListBean> subsceibelist;
    public List<RecommendItem.ListBean> guesslist;
    public InformationFlowBean.ItemsBean itemsBean;
    public InformationFlowBean.ColsBean colsBean;
    public List<InformationFlowBean.TopicBean> topicBean;

    @Override
    public int getItemType() {
        return itemType;
    }

    public MultDiscoveryInfo setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public MultDiscoveryInfo setRecentlyList(List<RecentlyWatchedBean.ListBean> recentlyList) {
        this.recentlyList = recentlyList;
        return this;
    }

    public MultDiscoveryInfo setTotal(int total) {
        this.total = total;
        return this;
    }

    public MultDiscoveryInfo setRecentlyUpdateCount(int recentlyUpdateCount) {
        this.recentlyUpdateCount = recentlyUpdateCount;
        return this;
    }

    public MultDiscoveryInfo setSubscribeList(List<SubScribeBean.ListBean> subsceibelist) {
        this.subsceibelist = subsceibelist;
        return this;
    }

    public MultDiscoveryInfo setGuessList(List<RecommendItem.ListBean> guesslist) {
        this.guesslist = guesslist;
        return this;
    }

    public MultDiscoveryInfo setItemsBean(InformationFlowBean.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
        return this;
    }

    public MultDiscoveryInfo setColsBean(InformationFlowBean.ColsBean colsBean) {
        this.colsBean = colsBean;
        return this;
    }

    public MultDiscoveryInfo setTopicBean(List<InformationFlowBean.TopicBean> topicBean) {
        this.topicBean = topicBean;
        return this;
    }
}
