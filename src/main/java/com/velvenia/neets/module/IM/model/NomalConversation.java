/*
 * Wraps an IM SDK conversation with another user for the list. Name, unread count and navigation
 * are read live from the SDK conversation and the friend profiles. The last message is held here
 * and must be set from outside through setLastMessage; until then the summary is empty and the
 * time is 0.
 */
package com.velvenia.neets.module.IM.model;

import android.content.Context;

import com.velvenia.neets.R;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.message.TIMConversationExt;

/**
 * A chat with another user, with its last message.
 */
public class NomalConversation extends Conversation {

    private final TIMConversation conversation;

    private Message lastMessage;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public String getIdentify() {
        return conversation.getPeer();
    }

    public TIMConversationType getType() {
        return conversation.getType();
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public int getAvatar() {
        return R.mipmap.placeholder_head;
    }

    /**
     * The IM service keeps no picture of the other user, so the row shows the placeholder head.
     */
    @Override
    public String getAvatarUrl() {
        return "";
    }

    @Override
    public String getName() {
        FriendProfile profile = FriendshipInfo.getInstance().getProfile(getIdentify());
        // Without a friend profile for this peer, the peer id stands in as the name.
        return profile == null ? getIdentify() : profile.getName();
    }

    @Override
    public String getLastMessageSummary() {
        return lastMessage == null ? "" : lastMessage.getSummary();
    }

    @Override
    public long getLastMessageTime() {
        // The IM timestamp is already in seconds, matching the converted times of
        // NeetsConversation.
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    @Override
    public long getUnreadNum() {
        // Read from the SDK on every call rather than cached in this row.
        return new TIMConversationExt(conversation).getUnreadMessageNum();
    }

    @Override
    public void navToDetail(Context context) {
        IntentJump.goChatActivity(context, getIdentify());
    }
}
