// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversationType;

/** Identifies one message (its conversation and id), e.g. in a revoke notice. */
public class TIMMessageLocator {

    final TIMConversationType conversationType;
    final String conversationId;
    final long msgUniqueId;

    TIMMessageLocator(TIMConversationType conversationType, String conversationId, long msgUniqueId) {
        this.conversationType = conversationType;
        this.conversationId = conversationId;
        this.msgUniqueId = msgUniqueId;
    }
}
