package com.velvenia.neets.util;

import android.content.Context;

/**
 * Page and session tracking points. No analytics service is bundled, so each point is only
 * written to the log under the tag "UMeng".
 */
public class UMengUtils {
    private static final String TAG = "UMeng";

    public static void onPageStart(String pageName) {
        Logger.d(TAG, "page start: " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Logger.d(TAG, "page end: " + pageName);
    }

    public static void onResume(Context context) {
        Logger.d(TAG, "resume: " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Logger.d(TAG, "pause: " + context.getClass().getSimpleName());
    }
}
