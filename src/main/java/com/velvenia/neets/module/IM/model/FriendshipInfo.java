package com.velvenia.neets.module.IM.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The profiles of the users the chats are with, one per IM identifier, kept for the life of the
 * process.
 */
public class FriendshipInfo {

    private static FriendshipInfo instance;

    private final Map<String, FriendProfile> profiles = new HashMap<>();

    private FriendshipInfo() {
    }

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    /**
     * The profile of the user with this identifier; null only for a null identifier.
     */
    public synchronized FriendProfile getProfile(String identify) {
        if (identify == null) {
            return null;
        }
        FriendProfile profile = profiles.get(identify);
        if (profile == null) {
            profile = new FriendProfile(identify);
            profiles.put(identify, profile);
        }
        return profile;
    }
}
