/*
 * Shows short-video rows from the list held by BaseRvAdapter, one item_main_video layout per
 * entry, with the title, a duration formatted by TimeUtil.formatHms and a cover image. Tapping a
 * row opens the short video detail screen with the whole bean.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.R;
import com.velvenia.neets.model.MainVIdeoBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.TimeUtil;

public class MainVideoAdapter extends BaseRvAdapter<BaseRvHolder, MainVIdeoBean> {

    public MainVideoAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_main_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        final MainVIdeoBean video = mList.get(position);
        holder.setText(R.id.tv_title,video.getTitle());
        holder.setText(R.id.tv_time, TimeUtil.formatHms(video.getVideo_duration()));
        holder.setImage(R.id.iv_pic,video.getImg_url());
        // The bean is captured when the row is bound, so a recycled view's tap always opens the
        // video it last showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentJump.goShortVideoDetailActivity(mContext,video);
            }
        });
    }
}
