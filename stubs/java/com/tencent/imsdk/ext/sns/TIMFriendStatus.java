// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk.ext.sns;

public enum TIMFriendStatus {
    TIM_FRIEND_STATUS_UNKNOWN,
    /** Added. */
    TIM_FRIEND_STATUS_SUCC,
    /** Already a friend. */
    TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND,
    /** Waiting for the other side to accept. */
    TIM_ADD_FRIEND_STATUS_PENDING,
    /** The other side accepts no friend requests. */
    TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD_FRIEND
}
