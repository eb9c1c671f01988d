/*
 * Group header of the web-source tree for one ListBean. It shows the domain name and label, and
 * reports the name to a static listener when "more" is tapped. Its children are WebSourceChildTree
 * items built from the bean's themes, with this group passed as their parent.
 */
package com.velvenia.neets.module.detail.adapter;

import android.view.View;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.widget.recyclerview.ItemHelperFactory;
import com.velvenia.neets.widget.recyclerview.TreeItem;
import com.velvenia.neets.widget.recyclerview.TreeItemGroup;
import com.velvenia.neets.widget.recyclerview.ViewHolder;

import java.util.List;

public class WebSourceTitleTree extends TreeItemGroup<WebSourceBean.ListBean> {


    @Override
    protected int initLayoutId() {
        return R.layout.web_source_title_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setText(R.id.tv_domain_name,  data.getName());
        holder.setText(R.id.tv_lable,  data.getLabel());

        // Only the tv_more view is clickable here, and it sends the domain name rather than the
        // whole bean.
        holder.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.moreClick(data.getName());
                }
            }
        });
    }

    @Override
    protected List<TreeItem> initChildList(WebSourceBean.ListBean parentData) {
        // Each theme becomes one WebSourceChildTree with this group as parent.
        List<TreeItem> treeItemList = ItemHelperFactory.createTreeItemList(parentData.getThemes(), WebSourceChildTree.class, this);
        return treeItemList;
    }

    /**
     * Static and shared by every header, so the last listener set receives every "more" tap.
     */
    private static moreClickListener moreClickListener;

    public interface moreClickListener {
        void moreClick(String name);
    }

    public static void setMoreClickListener(moreClickListener listener) {
        moreClickListener = listener;
    }
}
