package com.velvenia.neets.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Search history kept in SPUtils. Video searches live under "Info" as a JSON array of
 * {"Value": keyword}, oldest first (SearchVideoActivity reads that key itself, from the end).
 * Community searches live under "TopicHistory" as a JSON array of strings, newest first.
 */
public class HistoricalSearchInfoUtil {
    private static final String VIDEO_KEY = "Info";
    private static final String TOPIC_KEY = "TopicHistory";

    /**
     * Appends the keyword as the newest entry. An earlier equal entry is removed first, so a
     * repeated search moves to the end; blank keywords are ignored.
     */
    public static void saveInfo(Context context, String keyword) {
        if (keyword == null || keyword.trim().length() == 0) {
            return;
        }
        JSONArray old = parse(SPUtils.readString(context, VIDEO_KEY));
        JSONArray updated = new JSONArray();
        try {
            for (int i = 0; i < old.length(); i++) {
                JSONObject entry = old.optJSONObject(i);
                if (entry != null && !keyword.equals(entry.optString("Value"))) {
                    updated.put(entry);
                }
            }
            updated.put(new JSONObject().put("Value", keyword));
        } catch (JSONException e) {
            Logger.e("HistoricalSearchInfoUtil", "saveInfo: " + e);
            return;
        }
        SPUtils.saveString(context, VIDEO_KEY, updated.toString());
    }

    public static void deleteinfo(Context context) {
        SPUtils.remove(context, VIDEO_KEY);
    }

    /**
     * Puts the keyword first; an equal older entry is dropped.
     */
    public static void saveTopicHistory(Context context, String keyword) {
        if (keyword == null || keyword.trim().length() == 0) {
            return;
        }
        ArrayList<String> history = getTopicHistory(context);
        history.remove(keyword);
        history.add(0, keyword);
        SPUtils.saveString(context, TOPIC_KEY, new JSONArray(history).toString());
    }

    /**
     * Newest first; an empty list when nothing is stored.
     */
    public static ArrayList<String> getTopicHistory(Context context) {
        ArrayList<String> history = new ArrayList<>();
        JSONArray array = parse(SPUtils.readString(context, TOPIC_KEY));
        for (int i = 0; i < array.length(); i++) {
            String keyword = array.optString(i);
            if (!TextUtils.isEmpty(keyword)) {
                history.add(keyword);
            }
        }
        return history;
    }

    public static void delectTopicHistory(Context context) {
        SPUtils.remove(context, TOPIC_KEY);
    }

    private static JSONArray parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
