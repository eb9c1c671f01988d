/*
 * Lays out recommended inventory entries as a three-column grid of square covers with titles.
 * Tapping a cover opens the inventory detail with "1". The constructor computes the square side
 * and three margin sizes once. Binding then sizes each image and picks its margins by column, so
 * each row fills the screen width.
 */
package com.velvenia.neets.module.inventory.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvenia.neets.R;
import com.velvenia.neets.module.inventory.model.RecommendInventoryBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecommendInventoryAdapter extends BaseRvAdapter<BaseRvHolder, RecommendInventoryBean.ListBean> {
    private int itemSize;
    private int edgeMargin;
    private int middleMargin;
    private int innerMargin;

    public RecommendInventoryAdapter(Context context) {
        super(context);

        int screeWidth = DimenUtil.getScreeWidth((Activity) context);
        edgeMargin = DimenUtil.dip2px(context, 12);
        innerMargin = DimenUtil.dip2px(context, 4);
        middleMargin = DimenUtil.dip2px(context, 8);
        // Uses the same formula as the trending grid: three columns and four 12dp gaps taken out
        // of the screen width. The context must be an Activity for the cast above.
        itemSize = (screeWidth - edgeMargin * 4) / 3;

    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.recommend_inventory_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        final RecommendInventoryBean.ListBean item = mList.get(position);

        RoundedImageView gridImageView = holder.getRoundImageView(R.id.video_list_roundedimageview);
        ViewGroup.LayoutParams params = gridImageView.getLayoutParams();
        params.height = itemSize;
        params.width = itemSize;
        gridImageView.setLayoutParams(params);

        ConstraintLayout rootView = (ConstraintLayout) holder.getViewById(R.id.root_view);

        // The column is position % 3. The left column gets 12dp outside and 4dp inside, the middle
        // column 8dp on each side, and the right column 4dp inside and 12dp outside. That makes
        // each gap between columns 12dp, and the margins total 48dp, matching the four edge
        // margins subtracted in itemSize. At 1080px and density 3, the margins are 36 + 12 + 24 +
        // 24 + 12 + 36 = 144, and 3 × 312 + 144 = 1080.
        switch (position % 3) {
            case 0:
                RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(rootView.getLayoutParams());
                layoutParams0.setMargins(edgeMargin, 0, innerMargin, 0);
                rootView.setLayoutParams(layoutParams0);
                break;
            case 1:
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(rootView.getLayoutParams());
                layoutParams1.setMargins(middleMargin, 0, middleMargin, 0);
                rootView.setLayoutParams(layoutParams1);
                break;
            case 2:
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(rootView.getLayoutParams());
                layoutParams2.setMargins(innerMargin, 0, edgeMargin, 0);
                rootView.setLayoutParams(layoutParams2);
                break;
        }

        GlideCacheUtil.getInstance().loadDramaView(mContext, item.getImageUrl(), gridImageView);
        holder.setText(R.id.tv_item_name, item.getTitle());

        gridImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IntentJump.goInventoryDetail(mContext, item.getId(), "1");
            }
        });
    }
}
