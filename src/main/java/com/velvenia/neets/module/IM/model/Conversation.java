package com.velvenia.neets.module.IM.model;

import android.content.Context;

/**
 * One row of the conversation list: a chat (NomalConversation) or a kind of system notice
 * (NeetsConversation). Rows sort with the newest last message first.
 */
public abstract class Conversation implements Comparable<Conversation> {

    /**
     * Local image resource of the row.
     */
    public abstract int getAvatar();

    /**
     * Address of the row's picture; rows with a local image have none.
     */
    public abstract String getAvatarUrl();

    public abstract String getName();

    public abstract String getLastMessageSummary();

    /**
     * Time of the last message in seconds; 0 when unknown.
     */
    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    /**
     * Opens what the row stands for.
     */
    public abstract void navToDetail(Context context);

    @Override
    public int compareTo(Conversation another) {
        return Long.compare(another.getLastMessageTime(), getLastMessageTime());
    }
}
