/*
 * Binds a note's related videos: each row shows the name, a hot label when one is present, and a
 * cover image loaded with Glide, and tapping a row opens the video detail screen through
 * IntentJump. Margins are set per position so that spacing also closes off after the last item.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.NoteDetailsBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DisplayUtils;

import java.util.List;

public class NoteItemVideoAdapter extends BaseRvAdapter<BaseRvHolder,NoteDetailsBean.ItemVideoVOS> {

    /**
     * Evaluated after the base constructor returns, so it uses whatever mContext BaseRvAdapter
     * holds by then.
     */
    private int itemSpacing = DisplayUtils.dp2px(mContext, 12);

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_note_video,parent,false));
    }

    public NoteItemVideoAdapter(Context context, List<NoteDetailsBean.ItemVideoVOS> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        final NoteDetailsBean.ItemVideoVOS item = mList.get(position);
        TextView vide_name = holder.getTextViewById(R.id.vide_name);
        TextView hot_tv = holder.getTextViewById(R.id.hot_tv);
        vide_name.setText(item.getItemName());
        // An empty or null hot value hides the label; the else branch makes it visible again on
        // recycled holders.
        if (TextUtils.isEmpty(item.getHot())){
            hot_tv.setVisibility(View.GONE);
        }else {
            hot_tv.setVisibility(View.VISIBLE);
            hot_tv.setText(item.getHot());
        }

        Glide.with(mContext).load(item.getItemImage()).into(holder.getImageViewById(R.id.video_img));
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Every item gets 12dp start and top spacing, and only the last also gets trailing
        // spacing; with three items, positions 0 and 1 get (s, s, 0, 0) and position 2 gets (s, s,
        // s, 0). Both branches set all four sides, so a recycled holder drops the last item's
        // right margin.
        if (position == mList.size() - 1){
            layoutParams.setMargins(itemSpacing,itemSpacing,itemSpacing,0);
        }else {
            layoutParams.setMargins(itemSpacing,itemSpacing,0,0);
        }
        // Setting the params back makes the view request a new layout with the changed margins.
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured as final at bind time, so the tap opens the video this
                // holder was last bound to.
                IntentJump.goVideoDetailActivity(mContext,item.getItemId(),item.getItemName());
            }
        });
    }
}
