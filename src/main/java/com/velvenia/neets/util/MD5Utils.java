package com.velvenia.neets.util;

public class MD5Utils {

    /**
     * Lower-case hex MD5 of the text, e.g. "abc" gives "900150983cd24fb0d6963f7d28e17f72".
     */
    public static String MD5(String text) {
        return DeviceUtils.MD5(text);
    }
}
