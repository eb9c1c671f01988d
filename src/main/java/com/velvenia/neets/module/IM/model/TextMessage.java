package com.velvenia.neets.module.IM.model;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.velvenia.neets.module.IM.holder.TextHolder;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.List;

/**
 * A text message (emoji are part of the text).
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * A new message holding the text.
     */
    public TextMessage(String s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        message.addElement(elem);
    }

    /**
     * Display text of text and face elements (e.g. of a draft), faces as their images.
     */
    public static SpannableStringBuilder getString(List<TIMElem> elems, Context context) {
        return TextHolder.getString(elems, context);
    }

    @Override
    protected String getContentSummary() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            switch (elem.getType()) {
                case Text:
                    result.append(((TIMTextElem) elem).getText());
                    break;
                case Face:
                    result.append("[表情]");
                    break;
                default:
                    break;
            }
        }
        return result.toString();
    }
}
