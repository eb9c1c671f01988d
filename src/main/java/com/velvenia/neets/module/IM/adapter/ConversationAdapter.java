/*
 * Lists conversations, each row showing an avatar, name, last-message summary, time and unread
 * dot. NeetsConversation rows use a local drawable as the avatar and ignore long-presses. Other
 * rows load their avatar URL through Glide and pass long-presses to the registered listener, while
 * taps go to the base class's item listener. addSys swaps every NeetsConversation for a new batch,
 * and refresh re-sorts; both use Conversation's natural ordering through Collections.sort and then
 * rebind all rows.
 */
package com.velvenia.neets.module.IM.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.neets.R;
import com.velvenia.neets.module.IM.model.Conversation;
import com.velvenia.neets.module.IM.model.NeetsConversation;
import com.velvenia.neets.module.IM.model.NomalConversation;
import com.velvenia.neets.module.IM.util.TimeUtil;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ConversationAdapter extends BaseRvAdapter<BaseRvHolder, Conversation> {

    /**
     * May be null; a long-press is then not consumed and onLongClick returns false.
     */
    private OnItemLongClickListener longClickListener;

    public ConversationAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_im_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        final Conversation conversation = mList.get(position);
        if (conversation instanceof NeetsConversation) {
            // For these rows getAvatar is a drawable resource id rather than a URL.
            holder.getImageViewById(R.id.avatar).setImageResource(conversation.getAvatar());
        } else {
            // The same placeholder shows while loading and when loading fails.
            Glide.with(mContext).load(conversation.getAvatarUrl())
                    .apply(RequestOptions.placeholderOf(R.mipmap.placeholder_head).error(R.mipmap.placeholder_head))
                    .into(holder.getImageViewById(R.id.avatar));
        }
        holder.setText(R.id.name, conversation.getName());
        holder.setText(R.id.last_message, conversation.getLastMessageSummary());
        holder.setText(R.id.message_time, TimeUtil.getTimeStr(conversation.getLastMessageTime()));
        // INVISIBLE keeps the dot's space, so row layout stays the same whether or not there are
        // unread messages.
        holder.getImageViewById(R.id.unRead).setVisibility(conversation.getUnreadNum() == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (conversation instanceof NeetsConversation) {

                    // Returning false leaves the long-press unconsumed for these rows.
                    return false;
                } else {

                    if (longClickListener != null) {
                        // Reports the position captured at bind time.
                        longClickListener.onItemLongClick(position);
                        return true;
                    }
                }
                return false;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(true, position);
                }
            }
        });
    }

    public void refresh() {
        // Sorts in place with Conversation's compareTo before rebinding.
        Collections.sort(mList);
        notifyDataSetChanged();
    }

    public void addSys(List<Conversation> list) {
        // Iterator.remove allows deleting during the loop without a
        // ConcurrentModificationException.
        Iterator<Conversation> it = mList.iterator();
        while (it.hasNext()) {
            Conversation conversation = it.next();
            if (conversation instanceof NeetsConversation) {
                it.remove();
            }
        }
        // New entries are added after the old ones are removed, and the whole list is then sorted,
        // so the input order does not matter.
        mList.addAll(list);
        Collections.sort(mList);
        notifyDataSetChanged();
    }

    /**
     * Removes only NomalConversation entries and does not notify, so the caller must call refresh
     * or notify afterwards.
     */
    public void clearList() {
        Iterator<Conversation> it = mList.iterator();

        while (it.hasNext()) {
            Conversation conversation = it.next();
            if (conversation instanceof NomalConversation) {
                it.remove();
            }
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
