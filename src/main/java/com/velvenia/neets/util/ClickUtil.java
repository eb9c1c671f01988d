/*
 * Throttles and detects clicks through one shared last-click timestamp, so calls to either method
 * affect the other.
 */
package com.velvenia.neets.util;

public class ClickUtil {
    private static long lastClickTime = 0;

    public static boolean clickEable(int delyTime) {
        long currentTime = System.currentTimeMillis();
        // With delyTime 500, a call 300 ms after the last accepted one is refused and leaves the
        // timestamp unchanged.
        if (currentTime - lastClickTime > delyTime) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public static boolean doubleClick(int delyTime) {
        // A call between 100 ms and delyTime after the stored time counts as a double click and
        // leaves the timestamp as it was.
        if (100 < System.currentTimeMillis() - lastClickTime
                && System.currentTimeMillis() - lastClickTime < delyTime) {
            return true;
        }

        lastClickTime = System.currentTimeMillis();
        return false;
    }
}
