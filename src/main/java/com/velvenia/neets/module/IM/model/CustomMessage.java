package com.velvenia.neets.module.IM.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * A message of app-defined data. Its data is JSON; {"userAction":14} is the notice that the other
 * side is typing, anything else is of no known type.
 */
public class CustomMessage extends Message {

    private static final int TYPE_TYPING = 14;

    private Type type = Type.INVALID;

    public CustomMessage(TIMMessage message) {
        this.message = message;
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        parse(elem.getData());
    }

    private void parse(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(data, Charset.forName("UTF-8")));
            if (json.optInt("userAction", -1) == TYPE_TYPING) {
                type = Type.TYPING;
            }
        } catch (JSONException e) {
            type = Type.INVALID;
        }
    }

    public Type getType() {
        return type;
    }

    @Override
    protected String getContentSummary() {
        return "";
    }

    public enum Type {
        TYPING,
        INVALID
    }
}
