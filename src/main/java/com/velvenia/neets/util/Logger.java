package com.velvenia.neets.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * Thin wrapper over android.util.Log. Messages may be any object; null prints as "null".
 */
public class Logger {

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs the message pretty-printed when it is JSON text, otherwise as it is.
     */
    public static void format(String tag, Object msg) {
        String text = String.valueOf(msg);
        String trimmed = text.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            try {
                text = JSON.toJSONString(JSON.parse(trimmed), true);
            } catch (Exception e) {
                // not JSON after all: log the raw text
            }
        }
        Log.d(tag, text);
    }
}
