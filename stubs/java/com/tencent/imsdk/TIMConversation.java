// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation with a peer: the messages sent in it (in sending order), its draft and how far
 * it has been read. TIMConversationExt reaches the history, draft, read and revoke operations.
 */
public class TIMConversation {

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_MESSAGE = 6017;

    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long nextSeq = 1;
    private long readSeq;
    private TIMMessageDraft draft;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Sends the message: it is stored as the newest of this conversation with status SendSucc and
     * passed to callBack. A message sent again (a resend) moves to the end. Fails when nobody is
     * logged in.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        // A message handed to a conversation belongs to it, whether or not the send succeeds.
        msg.attach(this, user);
        if (user.isEmpty()) {
            msg.setStatus(TIMMessageStatus.SendFail);
            callBack.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (msg.getElementCount() == 0) {
            msg.setStatus(TIMMessageStatus.SendFail);
            callBack.onError(ERR_INVALID_MESSAGE, "message has no element");
            return;
        }
        synchronized (this) {
            messages.remove(msg);
            msg.onSent(nextSeq++);
            messages.add(msg);
            // Own messages count as read.
            readSeq = msg.seq;
        }
        callBack.onSuccess(msg);
    }

    /**
     * Up to count messages sent before last (all when last is null), newest first; deleted
     * messages are left out.
     */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> page = new ArrayList<>();
        synchronized (this) {
            for (int i = messages.size() - 1; i >= 0 && page.size() < count; i--) {
                TIMMessage msg = messages.get(i);
                if (msg.status() == TIMMessageStatus.HasDeleted) {
                    continue;
                }
                if (last != null && msg.seq >= last.seq) {
                    continue;
                }
                page.add(msg);
            }
        }
        callBack.onSuccess(page);
    }

    /** The newest message that is not deleted, or null. */
    synchronized TIMMessage lastMessage() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).status() != TIMMessageStatus.HasDeleted) {
                return messages.get(i);
            }
        }
        return null;
    }

    public synchronized boolean hasDraft() {
        return draft != null;
    }

    public synchronized TIMMessageDraft getDraft() {
        return draft;
    }

    /** Stores the draft; null clears it. */
    public synchronized void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    /** Marks the messages up to msg (all when msg is null) as read. callBack may be null. */
    public void setReadMessage(TIMMessage msg, TIMCallBack callBack) {
        synchronized (this) {
            readSeq = msg == null ? nextSeq - 1 : Math.max(readSeq, msg.seq);
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /** Messages from others that are newer than the read mark. */
    public synchronized long getUnreadMessageNum() {
        long unread = 0;
        for (TIMMessage msg : messages) {
            if (msg.seq > readSeq && !msg.isSelf() && msg.status() != TIMMessageStatus.HasDeleted) {
                unread++;
            }
        }
        return unread;
    }

    /** Revokes a sent message of this conversation: it is marked HasRevoked. */
    public void revokeMessage(TIMMessage msg, TIMCallBack callBack) {
        synchronized (this) {
            if (msg == null || msg.getConversation() != this || msg.status() != TIMMessageStatus.SendSucc) {
                msg = null;
            } else {
                msg.setStatus(TIMMessageStatus.HasRevoked);
            }
        }
        if (msg == null) {
            callBack.onError(ERR_INVALID_MESSAGE, "only a sent message of this conversation can be revoked");
        } else {
            callBack.onSuccess();
        }
    }
}
