package com.velvenia.neets.module.IM.model;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.ext.message.TIMMessageExt;

/**
 * A voice message. Its custom int tells whether a received one was played (1) or not (0).
 */
public class VoiceMessage extends Message {

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * A new message with the recording at filePath, duration in seconds.
     */
    public VoiceMessage(long duration, String filePath) {
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    public TIMMessageExt getMessageExt() {
        return new TIMMessageExt(message);
    }

    @Override
    protected String getContentSummary() {
        return "[语音]";
    }
}
