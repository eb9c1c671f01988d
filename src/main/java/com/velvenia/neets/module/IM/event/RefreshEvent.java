package com.velvenia.neets.module.IM.event;

import java.util.Observable;

/**
 * Tells the IM observers that the conversation data must be read again, e.g. once the IM login has
 * finished and the user's conversations are available.
 */
public class RefreshEvent extends Observable {

    private static volatile RefreshEvent instance;

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        if (instance == null) {
            synchronized (RefreshEvent.class) {
                if (instance == null) {
                    instance = new RefreshEvent();
                }
            }
        }
        return instance;
    }

    public void onRefresh() {
        setChanged();
        notifyObservers();
    }
}
