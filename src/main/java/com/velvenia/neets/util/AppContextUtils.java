/*
 * Lazily created singleton holding one Context; getContext returns null until initContext has been
 * called.
 */
package com.velvenia.neets.util;

import android.content.Context;

public class AppContextUtils {

    private Context context = null;
    private static AppContextUtils instance = null;

    public static AppContextUtils getinstance() {
        if (instance == null) {
            instance = new AppContextUtils();
        }
        return instance;
    }

    public void initContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
