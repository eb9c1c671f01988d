/*
 * Renders one theme row under a web-source group in a tree-style list, and WebFatherTree builds
 * these rows from a group's themes. Each bind fills the theme name and series count, shows or
 * hides a watch-state tag, and picks which divider lines to show from the row's first and last
 * flags. A click on the row goes to one listener held in a static field, so every row shares
 * whatever was last passed to setChildClickListener.
 */
package com.velvenia.neets.module.search.adapter;

import android.view.View;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.widget.recyclerview.TreeItem;
import com.velvenia.neets.widget.recyclerview.ViewHolder;

public class WebChildTree extends TreeItem<WebSourceBean.ListBean.ThemesBean> {
    /**
     * Static, so one listener serves every row of every list; while it is null, row clicks are
     * ignored.
     */
    private static childClickListener childClickListener;
    @Override
    protected int initLayoutId() {
        return R.layout.web_source_child_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setText(R.id.tv_source_name,data.getThemeName());
        holder.setText(R.id.tv_num, String.valueOf(data.getSeriesCount()));
        holder.setOnClickListener(R.id.relative_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(childClickListener!=null){
                    // Passes the bean and the position captured when this row was bound, not a
                    // position looked up at click time.
                    childClickListener.childClick(data,position);
                }
            }
        });
        // Only a watch state of exactly 1 shows the tag; a recently watched theme gets the
        // selected icon, the others the normal one, and every other state hides the tag.
        if(data.getWatchState()==1){
            holder.setVisible(R.id.image_tag,true);
            if(data.isRecentlyWatch()){
                holder.setImageResource(R.id.image_tag,R.mipmap.icon_wbrcs_select);
            }else {
                holder.setImageResource(R.id.image_tag,R.mipmap.icon_select_normal);
            }
        }else {
            holder.setVisible(R.id.image_tag,false);
        }

        // Rows inside a group show both lines, and the group's ends drop their outer line: a
        // single-theme group (first and last) hides both, the first of three hides only the top,
        // and the last hides only the bottom.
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

    public interface childClickListener{
        void childClick(WebSourceBean.ListBean.ThemesBean bean,int position);
    }

    /**
     * Replaces the shared listener for all rows at once; passing null turns row clicks off.
     */
    public static void setChildClickListener(childClickListener mchildClickListener){
        childClickListener=mchildClickListener;
    }
}
