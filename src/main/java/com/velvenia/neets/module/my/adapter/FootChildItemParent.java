package com.velvenia.neets.module.my.adapter;

import android.text.TextUtils;
import android.view.View;

import com.velvenia.neets.Interface.CallBackUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.model.FootPrintBean;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.widget.recyclerview.ItemHelperFactory;
import com.velvenia.neets.widget.recyclerview.TreeItem;
import com.velvenia.neets.widget.recyclerview.TreeItemGroup;
import com.velvenia.neets.widget.recyclerview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A series (or other sub-entry) under a visited entry of the footprint tree, with its episodes
 * below. A tap opens it as a part of its entry: the entry's kind picks the screen, this row's own
 * urlFlag the way (2 plays the episode).
 */
public class FootChildItemParent extends TreeItemGroup<FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX.ItemsBean> {

    @Override
    protected int initLayoutId() {
        return R.layout.item_footprint_child;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindChild(holder, data.getTitle(), data.getSubTitle(), data.getDateTime(), data.isTimevisible(),
                data.isLineshow(), 1);
        final FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX entry = entry(this);
        holder.setOnClickListener(R.id.foot_child, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAsPartOf(entry, data.getId(), data.getTitle(), data.getUrl(), data.getExtra(), data.getUrlFlag());
            }
        });
    }

    @Override
    protected List<TreeItem> initChildList(FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX.ItemsBean data) {
        return ItemHelperFactory.createTreeItemList(data.getItems(), FootSonItem.class, this);
    }

    /**
     * Fills a child row: "title subTitle", its time when timeVisible, the time line, and an
     * indent of depth steps of 16 dp.
     */
    static void bindChild(ViewHolder holder, String title, String subTitle, long dateTime, boolean timeVisible,
                          boolean lineShow, int depth) {
        String text = title == null ? "" : title;
        if (!TextUtils.isEmpty(subTitle)) {
            text = text + " " + subTitle;
        }
        holder.setText(R.id.foot_child_title, text);
        holder.setVisible(R.id.foot_child_time, timeVisible);
        if (timeVisible) {
            holder.setText(R.id.foot_child_time, new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(dateTime)));
        }
        holder.setVisible(R.id.foot_line, lineShow);
        View row = holder.getView(R.id.foot_child);
        int indent = DisplayUtils.dp2px(row.getContext(), 16 * (depth + 1));
        row.setPadding(indent, row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
    }

    /**
     * The visited entry a child row belongs to, found up the parent chain; null if there is none.
     */
    static FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX entry(TreeItem item) {
        TreeItemGroup parent = item.getParentItem();
        while (parent != null && !(parent instanceof ItemOneParent)) {
            parent = parent.getParentItem();
        }
        return parent == null ? null : ((ItemOneParent) parent).getData();
    }

    /**
     * Opens a child row: the screen kind is the entry's urlFlag, the way is the row's own. A
     * row without its own extra passes the entry's (it holds e.g. the photos or the theme id).
     */
    static void openAsPartOf(FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX entry, String id, String title,
                             String url, String extra, String ownFlag) {
        int kind = ItemOneParent.urlFlag(entry != null ? entry.getUrlFlag() : ownFlag);
        String json = TextUtils.isEmpty(extra) && entry != null ? entry.getExtra() : extra;
        CallBackUtils.setIntentCallBack(kind, id, title, url, json, ItemOneParent.urlFlag(ownFlag));
    }
}
