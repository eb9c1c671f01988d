/*
 * Binds recently watched entries as a cover with title, update history and watch history text,
 * loading the photo through GlideCacheUtil.loadGlideBitmap. Tapping the cover starts the video
 * detail screen for a result with request code 0.
 */
package com.velvenia.neets.module.inventory.adapter;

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
import com.makeramen.roundedimageview.RoundedImageView;

public class SubItemRecentlyWatchedAdapter extends BaseRvAdapter<BaseRvHolder, SubscribeItemBean.ListBean> {

    public SubItemRecentlyWatchedAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.view_video_itemview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        // All three texts are set on every bind, so a recycled row shows only the current item.
        final SubscribeItemBean.ListBean item = mList.get(position);
        holder.setText(R.id.viedoNameTextView, item.getTitle());
        holder.setText(R.id.seriesTextView, item.getUpdateHistory());
        holder.setText(R.id.tv_video_info, item.getWatchHistory());

        RoundedImageView gridImageView = holder.getRoundImageView(R.id.videoImageView);
        GlideCacheUtil.getInstance().loadGlideBitmap(mContext, item.getPhoto(), gridImageView);
        holder.setOnClickListener(R.id.videoImageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mContext is cast only when the tap happens, so the adapter must be created with
                // an Activity context, or the tap throws a ClassCastException.
                IntentJump.goToVideoDetailActivityForResult((Activity) mContext, item.getId(), item.getTitle(), 0);
            }
        });
    }
}
