package com.velvenia.neets.util;

import com.google.gson.Gson;

/**
 * One shared Gson instance for the whole app.
 */
public class GsonUtil {
    private static Gson gson;

    /**
     * Created on first call without locking; Gson itself is thread-safe.
     */
    public static Gson getInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
