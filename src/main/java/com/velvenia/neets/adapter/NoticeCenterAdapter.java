/*
 * Shows a fixed list of notice categories, each with an icon, a title and an optional unread
 * badge. Icons and titles come from parallel arrays indexed by position, and badge counts come
 * from values stored under two SPUtils keys, one per row. Taps on an icon are forwarded with the
 * row position to the AdapterClickListener.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.Interface.AdapterClickListener;
import com.velvenia.neets.R;
import com.velvenia.neets.util.SPUtils;

import q.rorbin.badgeview.QBadgeView;

public class NoticeCenterAdapter extends RecyclerView.Adapter<NoticeCenterAdapter.NoticeCenterViewHolder> {
    private Activity activity;
    /**
     * The length of this array sets the row count, so titles must have at least as many entries.
     */
    private int[] iconResIds = new int[]{R.mipmap.informationcenter_icon_like,R.mipmap.informationcenter_icon_reply};
    private String[] titles = new String[]{"点赞","评论/回复"};
    private AdapterClickListener clickListener;

    public NoticeCenterAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public NoticeCenterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notice_centerv_img_item,viewGroup,false);
        return new NoticeCenterViewHolder(view);
    }


    @Override
	public void onBindViewHolder(@NonNull final NoticeCenterViewHolder holder, int i) {
        holder.imageView.setImageResource(iconResIds[i]);
        holder.titleView.setText(titles[i]);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null) {
                    // The position is read at tap time rather than taken from the bind index, so
                    // it follows the row's current place in the layout.
                    int layoutPosition = holder.getLayoutPosition();
                    clickListener.ItemClickListener(layoutPosition,holder.imageView);
                }
            }
        });

        // Clears any badge left on a recycled holder before the count for this row is applied.
        if (holder.badgeView != null) holder.badgeView.setBadgeNumber(0);
        if (i == 0) {
            // Stored count for the first row, defaulting to 0; the cast needs the stored value to
            // be an Integer. A badge object is created only when the count is non-zero and is
            // reused afterwards.
            int typeNum = (int) SPUtils.get(activity, "msgTypeNum", 0);
            if (typeNum != 0) {
                if (holder.badgeView == null) holder.badgeView = new QBadgeView(activity);
                holder.badgeView.bindTarget(holder.imageView)
                        .setBadgeNumber(typeNum)
                        .setBadgeGravity(Gravity.END|Gravity.TOP)//显示位置
                        .setBadgeTextSize(8,true)//文字大小
                        .setGravityOffset(-1, -2, true);  //微调小红点位置
            }
        } else if (i == 1) {
            // The second row reads its own key the same way; a row past the second would get no
            // badge.
            int msgTypeMsg = (int) SPUtils.get(activity, "msgTypeMsg", 0);
            if (msgTypeMsg != 0) {
                if (holder.badgeView == null) holder.badgeView = new QBadgeView(activity);
                holder.badgeView.bindTarget(holder.imageView)
                        .setBadgeNumber(msgTypeMsg)
                        .setBadgeGravity(Gravity.END|Gravity.TOP)//显示位置
                        .setBadgeTextSize(8,true)//文字大小
                        .setGravityOffset(-1, -2, true);  //微调小红点位置
            }
        }
    }

    @Override
    public int getItemCount() {
        return iconResIds.length;
    }

    static class NoticeCenterViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public TextView titleView;
        /**
         * Created lazily in onBindViewHolder, so it stays null until this holder is bound to a row
         * with a non-zero count.
         */
        public QBadgeView badgeView;

        public NoticeCenterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
    public void setAdapterClickListener(AdapterClickListener listener) {
        this.clickListener = listener;
    }
}
