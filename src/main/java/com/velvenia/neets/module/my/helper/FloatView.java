/*
 * A FrameLayout that holds one BurialTestWindow child, which is as wide as the parent, as tall as
 * its own content, and centred. Every constructor builds that child, and setText passes text on to
 * it.
 */
package com.velvenia.neets.module.my.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.velvenia.neets.widget.BurialTestWindow;

public class FloatView extends FrameLayout {
    public BurialTestWindow window;

    public FloatView(@NonNull Context context) {
        super(context);
        initWindow();
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWindow();
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWindow();
    }

    /**
     * Each constructor calls this right after super, so getContext() is already set. The public
     * window field is assigned before any caller can reach setText.
     */
    private void initWindow() {
        window = new BurialTestWindow(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(window, lp);
    }

    public void setText(String text) {
        window.setText(text);
    }
}
