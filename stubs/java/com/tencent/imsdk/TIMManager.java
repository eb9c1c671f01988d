// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM entry point: login state and, per logged-in user, the conversations (created on first
 * getConversation, kept in memory for the life of the process).
 */
public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private String loginUser = "";
    /** Conversations per user, keyed by type and peer. */
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Logs identifier in (the signature is not checked here). */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty()) {
            callBack.onError(6017, "identifier is empty");
            return;
        }
        synchronized (this) {
            loginUser = identifier;
        }
        callBack.onSuccess();
    }

    public void logout(TIMCallBack callBack) {
        synchronized (this) {
            loginUser = "";
        }
        callBack.onSuccess();
    }

    /** The logged-in user's identifier; empty when nobody is logged in. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    private Map<String, TIMConversation> userConversations() {
        Map<String, TIMConversation> map = conversations.get(loginUser);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(loginUser, map);
        }
        return map;
    }

    /** The conversation of this type with peer, created when there is none yet. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        Map<String, TIMConversation> map = userConversations();
        String key = type + "/" + peer;
        TIMConversation conversation = map.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            map.put(key, conversation);
        }
        return conversation;
    }

    /** The conversations that hold messages, the one with the newest message first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation conversation : userConversations().values()) {
            if (conversation.lastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                return Long.compare(b.lastMessage().timestamp(), a.lastMessage().timestamp());
            }
        });
        return list;
    }

    /** Removes the conversation with its messages; false when there was none. */
    public synchronized boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return userConversations().remove(type + "/" + peer) != null;
    }
}
