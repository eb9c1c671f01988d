package com.velvenia.neets.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velvenia.neets.module.login.model.User;

/**
 * Every value lives in one SharedPreferences file. Objects are stored as Gson JSON under their key,
 * with the object's class name kept under key + CLASS_SUFFIX, so getObject can rebuild an object
 * even when the caller passes no class.
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";
    private static final String CLASS_SUFFIX = "#class";

    /**
     * Process-wide flag: MainFrameActivity checks for an update only once it is already true, and
     * logging out sets it back to false.
     */
    public static boolean ISPOPUP = false;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value with the setter matching its type. Other types are stored as their
     * toString(); null removes the key.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * The default's type picks the getter, e.g. get(ctx, "msgTypeNum", 0) returns an Integer.
     * A null default reads a string.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }
        return sp.getString(key, null);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * An unset key reads as true: one-shot flags (first launch, guides, the daily data-use toast)
     * are due until they have been cleared once.
     */
    public static boolean readBoolean(Context context, String key) {
        return sp(context).getBoolean(key, true);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * An unset key reads as "".
     */
    public static String readString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /**
     * Removes the key together with the class name an object stored under it keeps.
     */
    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).remove(key + CLASS_SUFFIX).apply();
    }

    /**
     * Stores the object as JSON. A null object removes the key.
     */
    public static void setObject(Context context, String key, Object object) {
        if (object == null) {
            remove(context, key);
            return;
        }
        sp(context).edit()
                .putString(key, GsonUtil.getInstance().toJson(object))
                .putString(key + CLASS_SUFFIX, object.getClass().getName())
                .apply();
    }

    /**
     * Returns null when nothing is stored or the JSON does not parse. With a null clazz the class
     * recorded by setObject is used.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        SharedPreferences sp = sp(context);
        String json = sp.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Class<?> type = clazz;
            if (type == null) {
                String className = sp.getString(key + CLASS_SUFFIX, null);
                if (className == null) {
                    return null;
                }
                type = Class.forName(className);
            }
            return (T) GsonUtil.getInstance().fromJson(json, type);
        } catch (Exception e) {
            Logger.e("SPUtils", "getObject " + key + ": " + e);
            return null;
        }
    }

    /**
     * True when a stored user is marked logged in.
     */
    public static boolean isLogin(Context context) {
        User user = getObject(context, "user", User.class);
        return user != null && user.isLogin();
    }

    /**
     * The stored user's aliasId, or "" with no user.
     */
    public static String UID(Context context) {
        User user = getObject(context, "user", User.class);
        return user != null && user.getAliasId() != null ? user.getAliasId() : "";
    }
}
