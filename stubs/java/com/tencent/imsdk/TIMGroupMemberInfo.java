// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk;

/** A group member's data (groups are not kept here, see TIMMessage.getSenderGroupMemberProfile). */
public class TIMGroupMemberInfo {
    private String nameCard = "";

    public String getNameCard() {
        return nameCard;
    }
}
