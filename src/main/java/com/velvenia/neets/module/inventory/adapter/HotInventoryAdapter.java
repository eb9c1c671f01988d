/*
 * Binds at most nine trending inventory entries as square cover images with titles. Tapping a
 * cover opens the inventory detail with "1". The square side is worked out once in the constructor
 * from the screen width, so every bound image gets the same size.
 */
package com.velvenia.neets.module.inventory.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.R;
import com.velvenia.neets.module.inventory.model.HotInventoryBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class HotInventoryAdapter extends BaseRvAdapter<BaseRvHolder, HotInventoryBean.ListBean> {

    private int itemSize;

    public HotInventoryAdapter(Context context) {
        super(context);
        int margin = DimenUtil.dip2px(context, 12);
        // This fits three columns with four 12dp gaps. For example, 1080px wide at density 3 gives
        // a margin of 36 and (1080 - 144) / 3 = 312px. The context must be an Activity for this
        // cast to work.
        itemSize = (DimenUtil.getScreeWidth((Activity) context) - margin * 4) / 3;
    }

    /**
     * Caps the count so that only the first nine entries, three rows of three, are shown. Any
     * further entries stay in mList but are never bound.
     */
    @Override
    public int getItemCount() {
        if(mList.size() > 9) {
            return 9;
        }

        return mList.size();
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.hot_video_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        final HotInventoryBean.ListBean item = mList.get(position);

        final RoundedImageView gridImageView = holder.getRoundImageView(R.id.video_list_roundedimageview);
        ViewGroup.LayoutParams params = gridImageView.getLayoutParams();
        params.height = itemSize;
        params.width = itemSize;
        gridImageView.setLayoutParams(params);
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
