package com.velvenia.neets.module.IM.event;

import com.tencent.imsdk.TIMMessage;

import java.util.Observable;

/**
 * Message hub of the IM screens. onNewMessage tells every observer (the chat and conversation
 * presenters) about a message that was sent or arrived; null means "something changed, reload".
 */
public class MessageEvent extends Observable {

    private static volatile MessageEvent instance;

    private MessageEvent() {
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Notifies the observers on the calling thread, with the message (or null) as argument.
     */
    public void onNewMessage(TIMMessage message) {
        setChanged();
        notifyObservers(message);
    }
}
