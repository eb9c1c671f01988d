// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Friend lists, per logged-in user, kept in memory. */
public class TIMFriendshipManagerExt {

    private static final TIMFriendshipManagerExt INSTANCE = new TIMFriendshipManagerExt();

    private final Map<String, Set<String>> friends = new HashMap<>();

    private TIMFriendshipManagerExt() {
    }

    public static TIMFriendshipManagerExt getInstance() {
        return INSTANCE;
    }

    /**
     * Adds each requested user as a friend of the logged-in user and answers with one result per
     * request: TIM_FRIEND_STATUS_SUCC, or TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND when it was one.
     * Fails when nobody is logged in.
     */
    public void addFriend(List<TIMAddFriendRequest> requests, TIMValueCallBack<? super List<TIMFriendResult>> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            callBack.onError(6014, "not logged in");
            return;
        }
        List<TIMFriendResult> results = new ArrayList<>();
        synchronized (this) {
            Set<String> own = friends.get(user);
            if (own == null) {
                own = new HashSet<>();
                friends.put(user, own);
            }
            for (TIMAddFriendRequest request : requests) {
                String identifier = request.getIdentifier();
                results.add(new TIMFriendResult(identifier, own.add(identifier)
                        ? TIMFriendStatus.TIM_FRIEND_STATUS_SUCC : TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND));
            }
        }
        callBack.onSuccess(results);
    }
}
