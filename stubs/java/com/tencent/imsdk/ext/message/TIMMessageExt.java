// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

/** Extra operations on a message: its custom int and its locator. */
public class TIMMessageExt {

    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    /** Whether the locator names this message. */
    public boolean checkEquals(TIMMessageLocator locator) {
        if (locator == null || locator.msgUniqueId != message.getMsgUniqueId()) {
            return false;
        }
        TIMConversation conversation = message.getConversation();
        return conversation != null && conversation.getType() == locator.conversationType
                && conversation.getPeer().equals(locator.conversationId);
    }

    /** The locator of this message (valid once it is sent). */
    public TIMMessageLocator getMessageLocator() {
        TIMConversation conversation = message.getConversation();
        return new TIMMessageLocator(conversation == null ? null : conversation.getType(),
                conversation == null ? "" : conversation.getPeer(), message.getMsgUniqueId());
    }

    /** An app-defined int kept with the message (e.g. whether a voice message was played). */
    public boolean setCustomInt(int value) {
        return message.setCustomInt(value);
    }

    public int getCustomInt() {
        return message.getCustomInt();
    }
}
