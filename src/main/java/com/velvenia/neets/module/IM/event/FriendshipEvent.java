package com.velvenia.neets.module.IM.event;

import java.util.Observable;

/**
 * Hub for changes of the user's IM friend relations; the conversation list observes it.
 */
public class FriendshipEvent extends Observable {

    private static volatile FriendshipEvent instance;

    private FriendshipEvent() {
    }

    public static FriendshipEvent getInstance() {
        if (instance == null) {
            synchronized (FriendshipEvent.class) {
                if (instance == null) {
                    instance = new FriendshipEvent();
                }
            }
        }
        return instance;
    }
}
