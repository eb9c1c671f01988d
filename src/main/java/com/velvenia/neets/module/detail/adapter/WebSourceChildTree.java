/*
 * One child row of the web-source tree, made for each theme of a WebSourceBean.ListBean by
 * WebSourceTitleTree.initChildList. It binds the theme name and series count from the data set on
 * this tree item. It also shows a watched tag when watchState is 1, choosing the icon by recent
 * watching, and shows or hides the two dividers from the theme's first and last flags. Taps on the
 * row layout pass the theme and position to one static listener.
 */
package com.velvenia.neets.module.detail.adapter;

import android.view.View;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.widget.recyclerview.TreeItem;
import com.velvenia.neets.widget.recyclerview.ViewHolder;

public class WebSourceChildTree extends TreeItem<WebSourceBean.ListBean.ThemesBean> {


    @Override
    protected int initLayoutId() {
        return R.layout.web_source_child_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setText(R.id.tv_source_name,  data.getThemeName());
        holder.setText(R.id.tv_num,  String.valueOf(data.getSeriesCount()));

        // The listener gets the bound data object and the bind-time position.
        holder.setOnClickListener(R.id.relative_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    contentClickListener.contentClick(data,position);
                }
            }
        });
        // Only watchState 1 shows the tag; recently watched themes get the select icon, and others
        // get the normal one.
        if(data.getWatchState()==1){
            holder.setVisible(R.id.image_tag,true);
            if(data.isRecentlyWatch()){
                holder.setImageResource(R.id.image_tag,R.mipmap.icon_wbrcs_select);
            }else holder.setImageResource(R.id.image_tag,R.mipmap.icon_select_normal);
        }else {
            holder.setVisible(R.id.image_tag,false);
        }

        // A lone item hides both dividers, a first item hides the top one, and a last item hides
        // the bottom one. Items that are neither first nor last show both dividers.
        if(data.isFirst()&&data.isLast()){
            holder.setVisible(R.id.top_diviler,false);
            holder.setVisible(R.id.bottom_diviler,false);
        }else if(data.isFirst()&&!data.isLast()){
            holder.setVisible(R.id.top_diviler,false);
            holder.setVisible(R.id.bottom_diviler,true);
        }else if(!data.isFirst()&&data.isLast()){
            holder.setVisible(R.id.top_diviler,true);
            holder.setVisible(R.id.bottom_diviler,false);
        }else {
            holder.setVisible(R.id.top_diviler,true);
            holder.setVisible(R.id.bottom_diviler,true);
        }

    }

    /**
     * Static, so a single listener serves rows in every tree, and each setContentClickListener
     * call replaces it.
     */
    private static contentCLickListener contentClickListener;

    public interface contentCLickListener {
        void contentClick(WebSourceBean.ListBean.ThemesBean themesBean,int position);
    }

    public static void setContentClickListener(contentCLickListener listener) {
        contentClickListener = listener;
    }

}
