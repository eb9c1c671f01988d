/*
 * Reports whether a call comes within intervalMillis of the previous one, and every call, quick or
 * not, resets the reference time.
 */
package com.velvenia.neets.menu;

public class QuickClickChecker {
    private long lastClickTime  = 0;
    private int intervalMillis;

    public QuickClickChecker(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public boolean isQuick(){
        boolean result = System.currentTimeMillis() - lastClickTime <= intervalMillis;
        lastClickTime  = System.currentTimeMillis();

        return result;
    }
}
