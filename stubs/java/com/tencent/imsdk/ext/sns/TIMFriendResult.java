// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk.ext.sns;

/** The answer to one friend request. */
public class TIMFriendResult {

    private final String identifier;
    private final TIMFriendStatus status;

    TIMFriendResult(String identifier, TIMFriendStatus status) {
        this.identifier = identifier;
        this.status = status;
    }

    /** The requested user's identifier (the SDK's spelling). */
    public String getIdentifer() {
        return identifier;
    }

    public TIMFriendStatus getStatus() {
        return status;
    }
}
