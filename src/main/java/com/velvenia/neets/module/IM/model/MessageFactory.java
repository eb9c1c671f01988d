package com.velvenia.neets.module.IM.model;

import com.tencent.imsdk.TIMMessage;

/**
 * Wraps an IM message in the Message type that shows it, by its first element.
 */
public class MessageFactory {

    private MessageFactory() {
    }

    /**
     * The message to show, or null for an empty message or one of a kind the chat does not show.
     */
    public static Message getMessage(TIMMessage message) {
        if (message == null || message.getElementCount() == 0) {
            return null;
        }
        switch (message.getElement(0).getType()) {
            case Text:
            case Face:
                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case Custom:
                return new CustomMessage(message);
            default:
                return null;
        }
    }
}
