package com.velvenia.neets.util;

import android.content.Context;

public class DisplayUtils {

    /**
     * dp to px, rounded, e.g. 36 dp at density 2.0 gives 72.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px to dp, rounded, e.g. 72 px at density 2.0 gives 36.
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
