/*
 * Binds series entries into rows with cover, title, refresh tag, optional update history, a top
 * tag shown when topTime is positive, and a blank recent-state line. Tapping the row hands the
 * entry's id and title to IntentJump.goToVideoDetailActivityForResult. Tapping the more button
 * passes the id, bind position and topTime to menuClickListener when one is set.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.R;
import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class AllSubscribeAdapter extends BaseRvAdapter<BaseRvHolder, SubscribeItemBean.ListBean> {
    public menuClickListener mclickListener;

    public AllSubscribeAdapter(Context context) {
        super(context);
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

        // Hidden for an empty history so a recycled row does not keep an older entry's text.
        if (StringUtil.isNotEmpty(listBean.getUpdateHistory())) {
            holder.setVisible(R.id.drama_sheet_detail_series, true);
            holder.setText(R.id.drama_sheet_detail_series, listBean.getUpdateHistory());
        } else {
            holder.setVisible(R.id.drama_sheet_detail_series, false);
        }

        holder.setText(R.id.drama_sheet_detail_recently_state, listBean.getWatchHistory());
        // Overwrites the watch history set just above, so this line always shows blank.
        holder.setText(R.id.drama_sheet_detail_recently_state, "");
        holder.setVisible(R.id.expandTextview, false);
        // Set both ways on every bind because rows are recycled.
        if (listBean.getTopTime() > 0) {
            holder.setVisible(R.id.tv_top_tag, true);
        } else {
            holder.setVisible(R.id.tv_top_tag, false);
        }
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context.
                IntentJump.goToVideoDetailActivityForResult((Activity) mContext, listBean.getId(), listBean.getTitle(),0);
            }
        });
        holder.setOnClickListener(R.id.drama_sheet_detail_more,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mclickListener != null) {
                    // position is captured at bind time. After inserts or removals without a
                    // rebind, it can differ from the entry's current index.
                    mclickListener.ClickListener(listBean.getId(),position,listBean.getTopTime());
                }
            }
        });
    }


    public interface menuClickListener {
        /**
         * topTime is the same value that decides whether tv_top_tag is shown.
         */
        void ClickListener(String videoId,int position,long topTime);
    }
}
