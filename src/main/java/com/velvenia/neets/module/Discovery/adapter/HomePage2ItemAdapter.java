/*
 * Shows the series covers of one inventory card in rows of three, capped at six. Every cover box
 * gets a height computed once from the screen width. Tapping a cover opens the video detail,
 * guarded by ClickUtil.clickEable(500).
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.model.BannerAndListBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.ClickUtil;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class HomePage2ItemAdapter extends BaseRvAdapter<BaseRvHolder, BannerAndListBean.SeriesVosBean> {

    private final double itemHeight;
    private OnListItemClickListener listItemClickListener;

    public HomePage2ItemAdapter(Context context, List<BannerAndListBean.SeriesVosBean> list) {
        super(context, list);
        // The screen width minus six 12dp gaps is split across three columns, then scaled by
        // 154/110 for a box taller than it is wide. A 1080 px screen with dp_12 at 36 px gives
        // (1080-216)/3 = 288, and 288/110*154 = 403.2, cast to 403 when bound.
        itemHeight = (ScreenUtils.getScreenWidth(context)-mContext.getResources().getDimension(R.dimen.dp_12)*6)/3.0/110*154;
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // Only whole rows of three are shown once there are three or more: 8 series show 6 and 5
        // show 3, while 2 show both.
        if (itemCount >= 6)
            return 6;
        else if (itemCount >= 3)
            return 3;
        else
            return itemCount;
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_home_page2_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRvHolder holder, final int position) {
        final BannerAndListBean.SeriesVosBean bean = mList.get(position);
        holder.setText(R.id.name, bean.getVideoName());
        holder.setImage(R.id.pic, bean.getImageUrl());
        RelativeLayout pic = (RelativeLayout) holder.getViewById(R.id.layout_pic);
        ViewGroup.LayoutParams layoutParams = pic.getLayoutParams();
        // The height is set on each bind; the width is left to the layout.
        layoutParams.height = (int) itemHeight;
        pic.setLayoutParams(layoutParams);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.clickEable(500))
                    return;
                IntentJump.goVideoDetailActivity(mContext, bean.getVideoId(), bean.getVideoName());
            }
        });
    }

    /**
     * Stores the listener in listItemClickListener; a tap on a cover opens the video detail
     * directly from onBindViewHolder.
     */
    public void setOnListItemClickListener(OnListItemClickListener listener) {
        listItemClickListener = listener;
    }

    public interface OnListItemClickListener {
        void clickListItem(String videoId, String videoName, int position);
    }
}
