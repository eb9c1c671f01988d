/*
 * Keeps the layout resource from the constructor and applies it only in onCreate, then pins the
 * window to the bottom edge at full width, so the layout's views exist only after show() has run
 * onCreate.
 */
package com.velvenia.neets.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A bottom sheet showing the given layout across the full width; the caller finds its views after
 * show().
 */
public class MyDialog extends Dialog {
    private final int layoutRes;

    public MyDialog(Context context, int theme, int layoutRes) {
        super(context, theme);
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The width change takes effect only when written back through setAttributes; height
            // is left as the window attributes already have it.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }
}
