/*
 * Shows a given list of system conversations in the shared conversation row layout. Each row loads
 * its avatar through Glide from the resource id that getAvatar returns, and shows name, summary,
 * time and an unread dot. A tap unwraps the item as a NeetsConversation to get its SysConversation
 * and routes by that object's class: likes open the notice screen, replies the reply screen, and
 * anything else subscriptions. The cast means every item in the list must be a NeetsConversation.
 */
package com.velvenia.neets.module.IM.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.LikesBean;
import com.velvenia.neets.model.communitybean.RepliesBean;
import com.velvenia.neets.module.IM.model.Conversation;
import com.velvenia.neets.module.IM.model.NeetsConversation;
import com.velvenia.neets.module.IM.model.SysConversation;
import com.velvenia.neets.module.IM.util.TimeUtil;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;

import java.util.List;

public class SysNoticeAdapter2 extends BaseRvAdapter<BaseRvHolder, Conversation> {


    public SysNoticeAdapter2(Context context, List<Conversation> list) {
        // The list is handed to the base adapter, which serves mList from it.
        super(context, list);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_im_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        final Conversation conversation = mList.get(position);

        // Boxing the id makes Glide load it as a drawable resource, with the head placeholder
        // shown while loading and on error.
        Glide.with(mContext).load(Integer.valueOf(conversation.getAvatar()))
                .apply(RequestOptions.placeholderOf(R.mipmap.placeholder_head).error(R.mipmap.placeholder_head))
                .into(holder.getImageViewById(R.id.avatar));

        holder.setText(R.id.name, conversation.getName());
        holder.setText(R.id.last_message, conversation.getLastMessageSummary());
        holder.setText(R.id.message_time, TimeUtil.getTimeStr(conversation.getLastMessageTime()));
        // Unlike ConversationAdapter, GONE is used here, so a read row leaves no space for the
        // dot.
        holder.getImageViewById(R.id.unRead).setVisibility(conversation.getUnreadNum() == 0 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast fails for any item that is not a NeetsConversation.
                SysConversation sysConversation = ((NeetsConversation) conversation).getSysConversation();
                if (sysConversation instanceof LikesBean.ListBean) {
                    IntentJump.goNoticeActivity(mContext);
                } else if (sysConversation instanceof RepliesBean.ListBean) {
                    IntentJump.goReplyNoticeActivity(mContext);
                } else {
                    IntentJump.goSubscribesActivity(mContext);
                }
            }
        });
    }
}
