// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

/** Extra operations on a message: its custom int and whether a locator names it. */
public class TIMMessageExt {

    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    /** Whether the locator names this message: never, as no locator names a message here. */
    public boolean checkEquals(TIMMessageLocator locator) {
        return false;
    }

    /** An app-defined int kept with the message (e.g. whether a voice message was played). */
    public boolean setCustomInt(int value) {
        return message.setCustomInt(value);
    }

    public int getCustomInt() {
        return message.getCustomInt();
    }
}
