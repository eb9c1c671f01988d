// Stand-in for the PictureSelector 2.x media picker (com.luck.picture.lib), which no registry serves: screen size.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
