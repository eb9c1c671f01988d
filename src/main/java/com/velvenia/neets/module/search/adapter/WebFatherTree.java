/*
 * Group header of the web-source tree list, showing a source's name and label and turning its
 * themes into WebChildTree rows when the group is built. The "more" view is made INVISIBLE on each
 * bind, which keeps its space in the layout, and its click reports the source name to one static
 * listener shared by every header.
 */
package com.velvenia.neets.module.search.adapter;

import android.view.View;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.widget.recyclerview.ItemHelperFactory;
import com.velvenia.neets.widget.recyclerview.TreeItem;
import com.velvenia.neets.widget.recyclerview.TreeItemGroup;
import com.velvenia.neets.widget.recyclerview.ViewHolder;

import java.util.List;

public class WebFatherTree extends TreeItemGroup<WebSourceBean.ListBean> {
    /**
     * Static, so every header reports to the listener most recently set; null means clicks do
     * nothing.
     */
    private static fatherClickListener fatherClickListener;
    @Override
    protected int initLayoutId() {
        return R.layout.web_source_title_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setText(R.id.tv_domain_name,data.getName());
        holder.setText(R.id.tv_lable,data.getLabel());
        holder.getView(R.id.tv_more).setVisibility(View.INVISIBLE);
        holder.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fatherClickListener!=null){
                    fatherClickListener.fatherClick(data.getName());
                }
            }
        });
    }

    @Override
    protected List<TreeItem> initChildList(WebSourceBean.ListBean data) {
        // ItemHelperFactory makes one WebChildTree per theme with this group as parent; the raw
        // List cast lets that list be returned as List<TreeItem>.
        return (List) ItemHelperFactory.createTreeItemList(data.getThemes(), WebChildTree.class, this);
    }

    public interface fatherClickListener{
        void fatherClick(String name);
    }

    /**
     * Replaces the shared listener for all headers at once.
     */
    public static void setFatherClickListener(fatherClickListener mfatherClickListener){
        fatherClickListener=mfatherClickListener;
    }
}
