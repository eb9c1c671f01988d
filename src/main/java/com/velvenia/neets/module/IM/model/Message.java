package com.velvenia.neets.module.IM.model;

import com.velvenia.neets.module.IM.ui.ChatActivity;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

/**
 * One chat message as the chat list shows it: the IM message, whether a time header goes above it
 * and an optional note under it (e.g. why sending failed). The holders draw it by its type.
 */
public abstract class Message {

    /**
     * Messages further apart than this many seconds get a time header between them.
     */
    private static final long TIME_GAP = 5 * 60;

    protected TIMMessage message;

    private boolean hasTime;

    private String desc;

    public TIMMessage getMessage() {
        return message;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * The sender's IM identifier; empty when unknown.
     */
    public String getSender() {
        return message.getSender() == null ? "" : message.getSender();
    }

    /**
     * Avatar of the other side of the open chat.
     */
    public String getAvatarUrl() {
        return ChatActivity.otherAvter;
    }

    /**
     * Decides whether this message shows its time: always after null (the first message), else
     * when it is more than five minutes from the message before it.
     */
    public void setHasTime(TIMMessage previous) {
        hasTime = previous == null || Math.abs(message.timestamp() - previous.timestamp()) > TIME_GAP;
    }

    public boolean getHasTime() {
        return hasTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /**
     * Deletes the message locally.
     */
    public void remove() {
        message.remove();
    }

    /**
     * One line for the message: the revoke notice for a revoked message, else its content.
     */
    public String getSummary() {
        if (message.status() == TIMMessageStatus.HasRevoked) {
            return isSelf() ? "你撤回了一条消息" : "对方撤回了一条消息";
        }
        return getContentSummary();
    }

    /**
     * One line for the content, e.g. the text or "[图片]".
     */
    protected abstract String getContentSummary();
}
