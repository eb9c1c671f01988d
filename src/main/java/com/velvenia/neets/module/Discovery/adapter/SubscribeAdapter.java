/*
 * Shows at most five subscription cards from the base adapter's mList, followed by either a
 * placeholder cell or a more cell, depending on the list size. getItemCount and getItemViewType
 * have to agree on one layout. One entry gives a card plus a placeholder. Two to five entries give
 * only cards. Six or more give five cards and a more cell at position 5. onBindViewHolder fills
 * each card from mList by its position, and the more cell shows totalCount, which refresh replaces
 * along with the list.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.inventory.AllSubscribeActivity;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import java.util.List;

public class SubscribeAdapter extends BaseRvAdapter<BaseRvHolder,SubScribeBean.ListBean>{

    /**
     * Both margins are converted once from 12dp and 8dp to pixels for the context's display
     * density. totalCount is used only as the number shown in the more cell.
     */
    public SubscribeAdapter(Context context,int totalCount) {
        super(context);
        horizontalMargin = DimenUtil.dip2px(context,12);
        verticalMargin = DimenUtil.dip2px(context,8);
        this.totalCount =totalCount;
    }

    private int verticalMargin, horizontalMargin;
    private int totalCount;

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view types 1, 2 and 3 come from getItemViewType. Any other value would leave holder
        // null.
        BaseRvHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new BaseRvHolder(mInflater.inflate(R.layout.discovery_subscribe_child_item,parent,false));
                break;
            case 2:
                holder = new BaseRvHolder(mInflater.inflate(R.layout.discovery_subscribe_null_view,parent,false));
                break;
            case 3:
                holder = new BaseRvHolder(mInflater.inflate(R.layout.discovery_subscribe_more_view,parent,false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        if(getItemViewType(position)==1){
            // Only positions that getItemViewType marks as type 1 reach this line, and those are
            // always below mList.size(). For example, with eight entries only positions 0 to 4
            // bind here.
            SubScribeBean.ListBean item = this.mList.get(position);
            holder.setGlideBitmap(mContext,R.id.item_bg,item.getPhoto());
            holder.setText(R.id.item_title,item.getTitle());
            holder.getTextViewById(R.id.item_title).getPaint().setFakeBoldText(true);
            holder.setText(R.id.describe,item.getText(item));
            holder.setText(R.id.tv_type,item.getSubtypeTxt());
            // Entries with any subtype other than movie show their update history. Movies hide
            // that line, and the explicit hide is needed because recycled holders keep the
            // visibility from an earlier bind.
            if(!item.getSubtype().equals("movie")){
                holder.setVisible(R.id.tv_referText,true);
                holder.setText(R.id.tv_referText,item.getUpdateHistory());}else{
                holder.setVisible(R.id.tv_referText,false);
            }
            // The first and last cells get their own margins. With six or more entries the last
            // cell is the more view, so the last-item margin only applies with two to five items.
            // Other cells get back the layout params the card was inflated with.
            ConstraintLayout card = (ConstraintLayout) holder.getViewById(R.id.cardView);
            // The params from inflation are stored once on the card under its own id. A recycled
            // holder that was given first-cell or last-cell margins can then be restored in the
            // final else branch.
            if(card.getTag(R.id.cardView)==null){
                card.setTag(R.id.cardView, card.getLayoutParams());
            }
            // First cell: 12dp on the left and bottom, 8dp on top, no right margin.
            if(position==0){
                ConstraintLayout cardView = (ConstraintLayout) holder.getViewById(R.id.cardView);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardView.getLayoutParams());
                layoutParams.setMargins(horizontalMargin,verticalMargin,0,horizontalMargin);
                cardView.setLayoutParams(layoutParams);
            }else if (position==getItemCount()-1){
                ConstraintLayout cardView = (ConstraintLayout) holder.getViewById(R.id.cardView);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardView.getLayoutParams());
                layoutParams.setMargins(verticalMargin,verticalMargin,verticalMargin,horizontalMargin);
                cardView.setLayoutParams(layoutParams);
            }else{
                card.setLayoutParams((ViewGroup.LayoutParams) card.getTag(R.id.cardView));
            }
            // Audit status 3 is the only value treated as available. Every other value covers the
            // card with the un_click overlay and its hint.
            if(item.getAuditStatus()!=3){
                holder.setVisible(R.id.un_click,true);
                holder.setVisible(R.id.tv_unClick_hint,true);
            }else{
                holder.setVisible(R.id.un_click,false);
                holder.setVisible(R.id.tv_unClick_hint,false);
            }
            holder.setOnClickListener(R.id.cardView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status is read from the item captured at bind time. Only status 3 opens
                    // the detail screen and logs the tap with a 1-based position, so the first
                    // card reports 1. Any other status shows a toast instead.
                    if(item.getAuditStatus()!=3){
                        CustomToastView.showToast(mContext,"该条目已删除");
                    }else {
                        IntentJump.goVideoDetailActivity(mContext, item.getId(), item.getTitle());
                        BuriedPointEventUtils.subscribeCickEcent(item.getId(), item.getTitle(), position + 1);

                    }
                }
            });
        }else if(getItemViewType(position)==2){

        }else if(getItemViewType(position)==3){
                // The more cell shows totalCount rather than the list size. Tapping its image
                // opens the full subscription list.
                holder.setText(R.id.tv_discribe,totalCount + "个");
                holder.setOnClickListener(R.id.videoImageView, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, AllSubscribeActivity.class));
                        BuriedPointEventUtils.myRssModuleClickEvent("tailOfItem");
                    }
                });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This must match getItemCount. With one entry the count is 2, so position 1 is the
        // placeholder (type 2) and position 0 is the card.
        if(mList.size()==1){
            if(position==getItemCount()-1)
            return 2;
            else return 1;
        }else if(mList.size()<6){
            return 1;
        }else{
            // With six or more entries, position 5 is the more cell and positions 0 to 4 are
            // cards.
            if(position == getItemCount()-1){
                return 3;
            }
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 slots. A single entry gets one extra slot for the placeholder, and
        // longer lists are capped at six slots.
        if(mList.size()==1) {
            return 2;
        }else if(mList.size()<6){
            return mList.size();
        }else {
            return 6;
        }
    }
    /**
     * Hands the list to the base class, then stores the new count. totalCount is read each time
     * the more cell is bound.
     */
    public void refresh(List<SubScribeBean.ListBean> list,int totalCount) {
        super.refresh(list);
        this.totalCount = totalCount;
    }
}
