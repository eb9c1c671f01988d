package com.obvaro.sdk;

import android.graphics.Rect;
import android.view.View;

/**
 * Visibility checks for impression reporting.
 */
public class DisplayUtil {

    /**
     * True when the view is attached, shown, and at least half of its area is on screen.
     */
    public static boolean isWellShown(View view) {
        if (view == null || !view.isShown() || view.getWindowToken() == null
                || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return false;
        }
        long visibleArea = (long) visible.width() * visible.height();
        long area = (long) view.getWidth() * view.getHeight();
        return visibleArea * 2 >= area;
    }
}
