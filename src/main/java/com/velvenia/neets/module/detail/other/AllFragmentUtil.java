package com.velvenia.neets.module.detail.other;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velvenia.neets.util.DeviceUtils;

public class AllFragmentUtil {
    /**
     * Builds the like payload. Returns null if building it throws; the exception is only printed.
     * The platform field is always sent as 0.
     */
    public static String getjson(Context context, String itemId, int linkType, String itemTitle, String resId) {
        String json = null;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", DeviceUtils.getIMEI(context));
            jsonObject.put("itemId", itemId);
            jsonObject.put("itemTitle", itemTitle);
            jsonObject.put("linkType", linkType);
            jsonObject.put("platform", 0);
            jsonObject.put("resourceId", resId);
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }
}
