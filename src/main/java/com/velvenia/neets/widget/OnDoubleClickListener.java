package com.velvenia.neets.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports two taps on the view within 300 ms as a double click. Touches are
 * not consumed, so the view still handles them itself.
 */
public class OnDoubleClickListener implements View.OnTouchListener {
    private static final long DOUBLE_TAP_TIMEOUT = 300;
    private final DoubleClickCallback callback;
    private long lastDownTime = 0;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = event.getEventTime();
            if (lastDownTime != 0 && now - lastDownTime <= DOUBLE_TAP_TIMEOUT) {
                // A third tap starts a new pair instead of counting as a second double click.
                lastDownTime = 0;
                if (callback != null) {
                    callback.onDoubleClick();
                }
            } else {
                lastDownTime = now;
            }
        }
        return false;
    }

    public interface DoubleClickCallback {
        void onDoubleClick();
    }
}
