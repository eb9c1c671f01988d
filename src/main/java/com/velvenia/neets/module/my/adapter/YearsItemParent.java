/*
 * A year row whose children are FootDayItemParent rows built from the year's day list, each with
 * this row as parent.
 */
package com.velvenia.neets.module.my.adapter;

import com.velvenia.neets.R;
import com.velvenia.neets.model.FootPrintBean;
import com.velvenia.neets.widget.recyclerview.ItemHelperFactory;
import com.velvenia.neets.widget.recyclerview.TreeItem;
import com.velvenia.neets.widget.recyclerview.TreeItemGroup;
import com.velvenia.neets.widget.recyclerview.ViewHolder;

import java.util.List;

/**
 * Top row of the footprint tree: one year, e.g. "2019年", with its days below.
 */
public class YearsItemParent extends TreeItemGroup<FootPrintBean.DataBean> {

    @Override
    protected int initLayoutId() {
        return R.layout.item_footprint_year;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A missing year shows an empty label instead of "null年".
        holder.setText(R.id.foot_year, data.getYear() == null ? "" : data.getYear() + "年");
    }

    @Override
    protected List<TreeItem> initChildList(FootPrintBean.DataBean data) {
        return ItemHelperFactory.createTreeItemList(data.getList(), FootDayItemParent.class, this);
    }
}
