package com.velvenia.neets.util;

public class ExampleUtil {

    /**
     * True for null and for text that is empty or only whitespace.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
