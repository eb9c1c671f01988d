/*
 * Binds a list of SubscribeItemBean.ListBean entries to cards inflated from view_video_itemview,
 * one holder per entry. onCreateViewHolder only inflates the layout without attaching it, and
 * onBindViewHolder does the rest. For the entry at each position it loads the photo, sets the
 * title and update text, sets the card margins, and makes the image open the video detail screen.
 * The entries come from the list held by BaseRvAdapter.
 */
package com.velvenia.neets.module.inventory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvenia.neets.R;
import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class WatchedListAdapter extends BaseRvAdapter<BaseRvHolder,SubscribeItemBean.ListBean> {

    /**
     * Margin in pixels, worked out once in the constructor from 12 dp and reused on every bind.
     */
    private int itemSpacing;

    public WatchedListAdapter(Context context) {
        super(context);
        itemSpacing = DimenUtil.dip2px(context, 12f);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.view_video_itemview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        // Declared final so the click listener below can capture it and open the entry that was
        // bound here.
        final SubscribeItemBean.ListBean bean = mList.get(position);
        RoundedImageView roundImageView = holder.getRoundImageView(R.id.videoImageView);
        GlideCacheUtil.getInstance().loadGlideBitmap(mContext,bean.getPhoto(),roundImageView);
        holder.setText(R.id.viedoNameTextView, bean.getTitle());
        holder.setText(R.id.seriesTextView, bean.getUpdateHistory());
        holder.setVisible(R.id.tv_video_info,false);

        ConstraintLayout rootView = (ConstraintLayout) holder.getViewById(R.id.root_view);

        // Every card gets itemSpacing on its left, and only the last card also gets it on its
        // right. Both branches build fresh params and set all four margins. Because of this, a
        // recycled view that was last bound as the final item loses its right margin when it is
        // rebound anywhere else.
        if (position == getItemCount() - 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rootView.getLayoutParams());
            layoutParams.setMargins(itemSpacing, 0, itemSpacing, 0);
            rootView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rootView.getLayoutParams());
            layoutParams.setMargins(itemSpacing, 0, 0, 0);
            rootView.setLayoutParams(layoutParams);
        }

        holder.setOnClickListener(R.id.videoImageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJump.goVideoDetailActivity(mContext,bean.getId(),bean.getTitle());
            }
        });
    }


}
