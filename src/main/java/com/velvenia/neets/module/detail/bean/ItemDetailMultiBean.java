/*
 * Row model for a multi-type list adapter: getItemType returns itemType, which decides the row
 * kind (TYPE_TITLE, TYPE_AGGRE or TYPE_WEB). Nothing here sets itemType, so it stays 0 unless
 * assigned. The chaining setters attach a VideoSourceBean or a web-source theme as the row's data.
 */
package com.velvenia.neets.module.detail.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velvenia.neets.model.VideoSourceBean;

public class ItemDetailMultiBean implements MultiItemEntity {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_AGGRE = 2;
    public static final int TYPE_WEB = 3;

    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public VideoSourceBean aggree;
    public ItemDetailMultiBean setAggre(VideoSourceBean videoSourceBean) {
        this.aggree = videoSourceBean;
        return this ;
    }

    public WebSourceBean.ListBean.ThemesBean themesBean;
    public ItemDetailMultiBean setThemesBean(WebSourceBean.ListBean.ThemesBean themesBean) {
        this.themesBean = themesBean;
        return this ;
    }
}
