/*
 * Shows a fixed three-row menu of notice categories that does not depend on mList. The row count
 * comes from iconIds, and each row takes its icon and title from parallel arrays at its position.
 * Rows 0 and 1 show an unread dot when their stored counts under "msgTypeNum" and "msgTypeMsg" are
 * non-zero, and row 2 never shows one. Tapping a row opens the like-notice, reply-notice or
 * subscriptions screen according to its position.
 */
package com.velvenia.neets.module.IM.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.SPUtils;

public class SysNoticeAdapter extends BaseRvAdapter<BaseRvHolder, String> {
    /**
     * iconIds and titles are parallel: index i of each describes the same row, so titles needs at
     * least as many entries as iconIds.
     */
    private int[] iconIds = {R.mipmap.informationcenter_icon_like, R.mipmap.informationcenter_icon_reply, R.mipmap.informationcenter_collect};
    private String[] titles = {"点赞", "评论/回复", "订阅"};

    public SysNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the icon array, not from mList.
        return iconIds.length;
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_sys_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        holder.getImageViewById(R.id.avatar).setImageDrawable(mContext.getResources().getDrawable(iconIds[position]));
        holder.setText(R.id.name, titles[position]);
        ImageView unRead = holder.getImageViewById(R.id.unRead);
        if (position == 0) {
            // A missing key yields the default 0, which hides the dot.
            int msgNum = (int) SPUtils.get(mContext, "msgTypeNum", 0);
            if (msgNum != 0) {
                unRead.setVisibility(View.VISIBLE);
            } else {
                unRead.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            int msgNum = (int) SPUtils.get(mContext, "msgTypeMsg", 0);
            if (msgNum != 0) {
                unRead.setVisibility(View.VISIBLE);
            } else {
                unRead.setVisibility(View.GONE);
            }
        } else {
            // GONE removes the dot from layout entirely for every row after the first two.
            unRead.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any position beyond 1 opens the subscriptions screen.
                if (position == 0) {
                    IntentJump.goNoticeActivity(mContext);
                } else if (position == 1) {
                    IntentJump.goReplyNoticeActivity(mContext);
                } else {
                    IntentJump.goSubscribesActivity(mContext);
                }
            }
        });
    }
}
