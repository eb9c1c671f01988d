/*
 * Binds series entries into rows with cover, title, refresh tag, optional update history and a
 * blank recent-state line. Only when sourceType is exactly "Subscribe" does a row show the top tag
 * for a positive topTime. In that case its more button also reports the id, bind position and
 * topTime to menuClickListener. Otherwise the more button is hidden, and rows have no click action
 * of their own.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.R;
import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class AllWatchedAdapter extends BaseRvAdapter<BaseRvHolder, SubscribeItemBean.ListBean> {
    public menuClickListener mclickListener;

    /**
     * Fixed per adapter, so every row takes the same branch below.
     */
    private String sourceType;
    public AllWatchedAdapter(Context context,String sourceType) {
        super(context);
        this.sourceType = sourceType;
    }

    public void setMenuClickListener(menuClickListener menuClickListener) {
        this.mclickListener = menuClickListener;
    }
    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.drama_sheet_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        final SubscribeItemBean.ListBean listBean = mList.get(position);
        RoundedImageView mImageView = holder.getRoundImageView(R.id.drama_sheet_detail_image);
        GlideCacheUtil.getInstance().loadGlideBitmap(mContext, listBean.getPhoto(), mImageView);
        holder.setText(R.id.drama_sheet_detail_title, listBean.getTitle());
        holder.setText(R.id.drama_sheet_detail_state, listBean.getRefreshTagTxt());

        if (StringUtil.isNotEmpty(listBean.getUpdateHistory())) {
            holder.setVisible(R.id.drama_sheet_detail_series, true);
            holder.setText(R.id.drama_sheet_detail_series, listBean.getUpdateHistory());
        } else {
            holder.setVisible(R.id.drama_sheet_detail_series, false);
        }

        holder.setText(R.id.drama_sheet_detail_recently_state, listBean.getWatchHistory());
        // Overwrites the watch history just set, so this line always shows blank.
        holder.setText(R.id.drama_sheet_detail_recently_state, "");
        holder.setVisible(R.id.expandTextview, false);

        // Any other value, null or empty skips this branch, and tv_top_tag then keeps its layout
        // state. Since sourceType never changes, recycled rows never carry a different one.
        if (StringUtil.isNotEmpty(sourceType)&&sourceType.equals("Subscribe")){
            if (listBean.getTopTime() > 0) {
                holder.setVisible(R.id.tv_top_tag, true);
            } else {
                holder.setVisible(R.id.tv_top_tag, false);
            }
            holder.setOnClickListener(R.id.drama_sheet_detail_more,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mclickListener != null) {
                        // position is the bind-time position and can go stale after inserts or
                        // removals without a rebind.
                        mclickListener.ClickListener(listBean.getId(),position,listBean.getTopTime());
                    }
                }
            });
        }else {
            // The more button is never made visible again, which holds because every row takes
            // this same branch.
            holder.setVisible(R.id.drama_sheet_detail_more,false);
        }
    }


    public interface menuClickListener {
        void ClickListener(String videoId,int position,long topTime);
    }
}
