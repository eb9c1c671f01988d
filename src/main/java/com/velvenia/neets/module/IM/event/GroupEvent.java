package com.velvenia.neets.module.IM.event;

import java.util.Observable;

/**
 * Hub for changes of the IM groups the user belongs to; the conversation list observes it.
 */
public class GroupEvent extends Observable {

    private static volatile GroupEvent instance;

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        if (instance == null) {
            synchronized (GroupEvent.class) {
                if (instance == null) {
                    instance = new GroupEvent();
                }
            }
        }
        return instance;
    }
}
