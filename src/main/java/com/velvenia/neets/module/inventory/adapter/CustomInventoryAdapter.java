/*
 * Shows a row of inventory cards from the base adapter's mList, each with a cover image loaded
 * through GlideCacheUtil and a title. Binding gives every card a 12dp left margin, and gives only
 * the last card a right margin as well, so the gaps between cards and at both ends come out equal.
 * Tapping a cover opens the inventory detail for that item. It passes "0" or "1" according to the
 * sourceType given at construction.
 */
package com.velvenia.neets.module.inventory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class CustomInventoryAdapter extends BaseRvAdapter<BaseRvHolder, InventoryListBean.ListBean> {

    /**
     * Set once in the constructor. A value of 0 sends "0" to the detail screen, and any other
     * value sends "1".
     */
    private int sourceType;
    /**
     * 12dp is converted to pixels once here, so binding does no dimension conversion.
     */
    private int edgeMargin;

    public CustomInventoryAdapter(Context context, int sourceType) {
        super(context);
        this.sourceType = sourceType;
        edgeMargin = DimenUtil.dip2px(context, 12);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.scrollview_drama_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        final InventoryListBean.ListBean item = mList.get(position);
        RoundedImageView gridImageView = holder.getRoundImageView(R.id.video_list_roundedimageview);
        GlideCacheUtil.getInstance().loadDramaView(mContext, item.getImageUrl(), gridImageView);
        holder.setText(R.id.tv_item_name, item.getTitle());

        // The new params copy the current ones, so width and height carry over. Both branches set
        // all four margins, so a recycled view that was last before never keeps its right margin.
        ConstraintLayout rootView = (ConstraintLayout) holder.getViewById(R.id.root_view);
        if(position == getItemCount() -1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rootView.getLayoutParams());
            layoutParams.setMargins(edgeMargin, 0, edgeMargin, 0);
            rootView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rootView.getLayoutParams());
            layoutParams.setMargins(edgeMargin, 0, 0, 0);
            rootView.setLayoutParams(layoutParams);
        }

        holder.setOnClickListener(R.id.video_list_roundedimageview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CustomInventoryAdapter.this.sourceType == 0) {
                    IntentJump.goInventoryDetail(mContext, item.getId(), "0");
                } else {
                    IntentJump.goInventoryDetail(mContext, item.getId(), "1");
                }
            }
        });

    }
}
