package com.velvenia.neets.module.IM.model;

import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;

/**
 * A picture message.
 */
public class ImageMessage extends Message {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * A new message with the picture file at path. isOri asks to send the original file; the
     * picture is sent as the file is either way here.
     */
    public ImageMessage(String path, boolean isOri) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        message.addElement(elem);
    }

    @Override
    protected String getContentSummary() {
        return "[图片]";
    }
}
