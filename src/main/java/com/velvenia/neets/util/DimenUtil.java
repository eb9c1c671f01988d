package com.velvenia.neets.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DimenUtil {

    /**
     * dp to px, rounded, e.g. 12 dp at density 3.0 gives 36.
     */
    public static int dip2px(Context context, float dpValue) {
        return DisplayUtils.dp2px(context, dpValue);
    }

    /**
     * Screen width in px.
     */
    public static int getScreeWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Screen width in dp, e.g. 1080 px at density 3.0 gives 360.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

    /**
     * Screen height in dp.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.heightPixels / metrics.density);
    }

    /**
     * Left edge in px of a list row inset by the 12 dp page margin.
     */
    public static int getleft(Activity activity) {
        return dip2px(activity, 12);
    }

    /**
     * Right edge in px of a list row inset by the 12 dp page margin, e.g. 1080 - 36 = 1044 at
     * density 3.0.
     */
    public static int getright(Activity activity) {
        return getScreeWidth(activity) - dip2px(activity, 12);
    }
}
