package com.velvenia.neets.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colours and immersive (draw-behind) modes. Below Lollipop the bar colour cannot be
 * set and only the translucent flag is used.
 */
public class StatusBarUtil {

    /**
     * Content draws behind a fully transparent status bar; the layout itself keeps room for it
     * where it needs to.
     */
    public static void translucentBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * As translucentBar, with the bar tinted black at alpha (0 to 255) for screens whose
     * collapsing header runs under it. 0 leaves it fully transparent.
     */
    public static void setTranslucentForCoordinatorLayout(Activity activity, int alpha) {
        translucentBar(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        }
    }

    /**
     * Draws content behind the status bar and colours it with the colour value: the home pages pass
     * their toolbar's fading colour while the header collapses; the tabs pass
     * android.R.color.transparent, whose value has alpha 1 of 255, so the bar stays see-through.
     */
    public static void setStatusBarTranslucent(Activity activity, int color) {
        translucentBar(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Sets the bar to the colour value (not a resource id).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Hides the status bar, e.g. for a full-screen picture viewer.
     */
    public static void fullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The colour with its alpha set to fraction (0 to 1) of full, e.g. (0xFF2196F3, 0.5f) gives
     * 0x7F2196F3. Fractions outside 0..1 are clamped.
     */
    public static int changeAlpha(int color, float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        int alpha = (int) (Color.alpha(color) * f);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
