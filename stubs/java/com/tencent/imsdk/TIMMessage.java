// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A message: its elements, its status and, once sent, its conversation, sender and time. Messages
 * made here are the logged-in user's own (isSelf).
 */
public class TIMMessage {

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private final List<TIMElem> elements = new ArrayList<>();
    private final long uniqueId = NEXT_ID.incrementAndGet();
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private TIMConversation conversation;
    private String sender = "";
    private long timestamp = System.currentTimeMillis() / 1000;
    /** Order of sending within the conversation. */
    long seq;
    private int customInt;

    public TIMMessage() {
    }

    /** Adds an element; returns 0. */
    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMMessageStatus status() {
        return status;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    /** The conversation the message was sent in; null before sendMessage. */
    public TIMConversation getConversation() {
        return conversation;
    }

    /** Send time in seconds since 1970. */
    public long timestamp() {
        return timestamp;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public boolean isSelf() {
        return true;
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return new TIMUserProfile(sender, "");
    }

    /** Group member data of the sender; groups are not kept here, so null. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return null;
    }

    /** Deletes the message locally: it is marked HasDeleted and no longer listed. */
    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        return true;
    }

    public int getCustomInt() {
        return customInt;
    }

    public boolean setCustomInt(int value) {
        customInt = value;
        return true;
    }

    void attach(TIMConversation conversation, String sender) {
        this.conversation = conversation;
        this.sender = sender;
    }

    void onSent(long seq) {
        this.seq = seq;
        this.timestamp = System.currentTimeMillis() / 1000;
        for (TIMElem elem : elements) {
            if (elem instanceof TIMImageElem) {
                ((TIMImageElem) elem).onSent();
            }
        }
        status = TIMMessageStatus.SendSucc;
    }
}
