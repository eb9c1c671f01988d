/*
 * Binds subscription entries into rows that show a rounded cover image, a title, a refresh tag and
 * a second label, and opens the video detail screen with the entry's id and title when a row is
 * tapped; the item list, inflater and context are fields inherited from BaseRvAdapter.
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
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class OthersAllSubscribeAdapter extends BaseRvAdapter<BaseRvHolder, SubscribeItemBean.ListBean> {

    public OthersAllSubscribeAdapter(Context mContext) {
        super(mContext);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to the parent.
        return new BaseRvHolder(mInflater.inflate(R.layout.subscribe_item_others_activty, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        final SubscribeItemBean.ListBean item = mList.get(position);

        //加载图片
        RoundedImageView roundImageView =  holder.getRoundImageView(R.id.my_rounded_img);
        GlideCacheUtil.getInstance().loadGlideBitmap(mContext, item.getPhoto(), roundImageView);

        //其他控件内容
        holder.setText(R.id.vieo_name, item.getTitle());
        holder.setText(R.id.tv_title, item.getRefreshTagTxt());
        // The equals call runs only after StringUtil.isNotEmpty passes; a subtype of "movie" gets
        // the fixed label 电影, and every other subtype shows the update history text instead.
        if(StringUtil.isNotEmpty(item.getSubtype())&& item.getSubtype().equals("movie")){
            holder.setText(R.id.tv_title2, "电影");
        }else {
            holder.setText(R.id.tv_title2, item.getUpdateHistory());
        }

        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is final and captured at bind time, so a tap opens the entry bound to this
                // holder by its id and title.
                IntentJump.goVideoDetailActivity(mContext, item.getId(),item.getTitle());
            }
        });
    }
}
