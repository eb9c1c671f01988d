/*
 * Shows chat messages in a RecyclerView, using a text, image or voice holder inside a right (own)
 * or left (other) bubble layout. getItemViewType packs the side into the hundreds digit (1 own, 2
 * other) and the kind into the units digit (1 text, 2 image, 3 voice). onCreateViewHolder unpacks
 * that number again. A single new message is appended at the bottom, while a batch is inserted at
 * the top. Tapping an image gathers the large-image uuids of all non-revoked image messages and
 * opens a picture viewer at the tapped one.
 */
package com.velvenia.neets.module.IM.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.R;
import com.velvenia.neets.module.IM.holder.BaseChatHolder;
import com.velvenia.neets.module.IM.holder.ImageHolder;
import com.velvenia.neets.module.IM.holder.TextHolder;
import com.velvenia.neets.module.IM.holder.VoiceHolder;
import com.velvenia.neets.module.IM.model.ImageMessage;
import com.velvenia.neets.module.IM.model.Message;
import com.velvenia.neets.module.IM.model.TextMessage;
import com.velvenia.neets.module.IM.model.VoiceMessage;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.Logger;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseRvAdapter<BaseChatHolder, Message> {

    public ChatAdapter(Context context) {
        super(context);
        // The list starts empty so both refresh methods can add to it straight away.
        mList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an own image message gives 102 and another user's voice message gives 203.
        Message msg = mList.get(position);
        if (msg.isSelf()) {
            if (msg instanceof TextMessage) {
                return 101;
            } else if (msg instanceof ImageMessage) {
                return 102;
            } else if (msg instanceof VoiceMessage) {
                return 103;
            }
        } else {

            if (msg instanceof TextMessage) {
                return 201;
            } else if (msg instanceof ImageMessage) {
                return 202;
            } else if (msg instanceof VoiceMessage) {
                return 203;
            }
        }
        // Message classes other than the three above fall back to the base adapter's type, with
        // 101 passed as the position argument.
        return super.getItemViewType(101);
    }

    @NonNull
    @Override
    public BaseChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The hundreds digit picks the side: 102/100 is 1, giving the right layout, and 202/100 is
        // 2, giving the left.
        if (viewType / 100 == 1) {
            //right
            view = mInflater.inflate(R.layout.item_im_message_right, parent, false);
        } else {
            view = mInflater.inflate(R.layout.item_im_message_left, parent, false);
        }
        // The units digit picks the holder: 203%100 is 3. Any units value other than 1 or 2 gets a
        // VoiceHolder.
        viewType = viewType % 100;
        if (viewType == 1) {
            return new TextHolder(view);
        } else if (viewType == 2) {
            return new ImageHolder(view);
        } else {
            return new VoiceHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseChatHolder holder, int position) {
        Message msg = mList.get(position);

        if (holder instanceof TextHolder) {
            ((TextHolder) holder).setData(position,msg, mContext);
        } else if (holder instanceof ImageHolder) {
            ((ImageHolder) holder).setData(position,msg, mContext, position == (mList.size() - 1));
            ((ImageHolder) holder).clickMessage(new ImageHolder.MessageClickListener() {
                @Override
                public void click(String uuid) {
                    openBigPic(uuid, position);
                }
            });
        } else {
            ((VoiceHolder) holder).setData(position,msg, mContext);
        }
    }

    /**
     * Appends one message at the bottom and rebinds every row.
     */
    public void refresh(Message msg) {
        mList.add(msg);
        notifyDataSetChanged();
    }

    /**
     * Inserts the whole batch before the existing messages and keeps its internal order.
     */
    @Override
    public void refresh(List<? extends Message> list) {
        mList.addAll(0, list);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // The message's own remove runs before it leaves the list. Only this row is notified, so
        // rows after it shift up by one.
        mList.get(position).remove();
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public void resend(Message msg) {
        // Removes the message from the list without notifying, so the screen updates only on the
        // next notify.
        mList.remove(msg);
    }

    private void openBigPic(String uuid, int position) {
        Logger.format("goBigPic", " 点击 uuid " + uuid);
        ArrayList<String> uuids = new ArrayList<>();
        int sIndex = 0;
        for (int i = 0; i < mList.size(); i++) {
            Message message = mList.get(i);
            TIMMessage msg = message.getMessage();
            // Revoked messages are skipped, so they add no uuid and do not count toward the index.
            if (msg.status() == TIMMessageStatus.HasRevoked)
                continue;
            if (message instanceof ImageMessage) {
                // Reads the first element as an image element, which is what an ImageMessage is
                // expected to hold.
                List<TIMImage> timImages = ((TIMImageElem) msg.getElement(0)).getImageList();
                for (TIMImage timImage : timImages) {
                    if (timImage.getType() == TIMImageType.Large) {
                        uuids.add(timImage.getUuid());
                    }
                    Logger.format("goBigPic", "image type: " + timImage.getType() + "| image uuid " + timImage.getUuid());
                    // sIndex points at the last uuid collected so far. If the tapped message is
                    // the third image message and each has one Large image, sIndex is 2. If
                    // nothing has been collected yet, it is -1.
                    if (position == i) {
                        sIndex = uuids.size() - 1;
                    }
                }
            }
        }
        IntentJump.goBigPicActivity(mContext, uuids, sIndex);
    }
}
