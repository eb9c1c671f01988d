package com.velvenia.neets.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JSONUtils {

    /**
     * The community backend marks an error by an "extension" object in the body, e.g.
     * {"code":..,"message":..,"extension":{"message":"已经点过赞"}}. Returns true for such a body
     * (and toasts extension.message when there is one); false for any other text, null included.
     */
    public static boolean JSONExtension(String json) {
        if (json == null || !json.contains("extension")) {
            return false;
        }
        try {
            JSONObject body = JSON.parseObject(json);
            JSONObject extension = body == null ? null : body.getJSONObject("extension");
            String message = extension == null ? null : extension.getString("message");
            if (!TextUtils.isEmpty(message)) {
                ToastUitl.showShort(message);
            }
            return extension != null;
        } catch (Exception e) {
            Logger.e("JSONUtils", "JSONExtension: " + e);
        }
        return false;
    }

    /**
     * Joins series titles with " / " for a collection item's subtitle, e.g. ["A", "B"] gives
     * "A / B". A null list gives "".
     */
    public static String buildColItemExtraSubTitle(List<String> subTitles) {
        if (subTitles == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String title : subTitles) {
            if (TextUtils.isEmpty(title)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(" / ");
            }
            builder.append(title);
        }
        return builder.toString();
    }
}
