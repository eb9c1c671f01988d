package com.velvenia.neets.module.mvp.helper;

import android.content.Context;
import android.text.TextUtils;

import com.velvenia.neets.widget.CustomView.CustomToastView;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Shows the message of a failed Retrofit request. The backend describes an error as
 * {"code":..,"message":..,"extension":{"message":..}}; extension.message is the text meant for the
 * user, and the top-level message is used when there is none.
 */
public class ErrorHelper {

    /**
     * json is the error body; RxSubscriber hands it over JSON-encoded as a string, so a quoted
     * value is decoded first. A body that is not a JSON object shows nothing.
     */
    public static void resolveError(Context context, String json) {
        try {
            Object value = new JSONTokener(json).nextValue();
            if (value instanceof String) {
                value = new JSONTokener((String) value).nextValue();
            }
            if (!(value instanceof JSONObject)) {
                return;
            }
            JSONObject error = (JSONObject) value;
            String message = null;
            JSONObject extension = error.optJSONObject("extension");
            if (extension != null) {
                message = extension.optString("message", null);
            }
            if (TextUtils.isEmpty(message)) {
                message = error.optString("message", null);
            }
            if (!TextUtils.isEmpty(message)) {
                CustomToastView.showToast(context, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
