package com.velvenia.neets.module.IM.model;

/**
 * What the chat knows about another IM user. The IM service keeps no nickname for a user here, so
 * the name shown is the user's IM identifier.
 */
public class FriendProfile {

    private final String identify;

    public FriendProfile(String identify) {
        this.identify = identify;
    }

    public String getIdentify() {
        return identify;
    }

    /**
     * The name to show for the user.
     */
    public String getName() {
        return identify;
    }
}
