/*
 * Keeps one lazily created helper that builds a FloatView, shows it in a floating window through
 * FloatWindow, and updates its text. initView must run first. Until it does, handler is null and
 * setText drops the text. setText posts the change to the main looper of the context given to
 * initView, so that update runs on that thread. destoryView hands teardown to FloatWindow.destroy.
 */
package com.velvenia.neets.module.my.helper;

import android.content.Context;
import android.os.Handler;
import android.view.animation.BounceInterpolator;

import com.velvenia.neets.widget.floatWindow.FloatWindow;

public class FloatViewHelper {

    private static FloatViewHelper instance;
    private FloatView floatView;
    private Handler handler;

    /**
     * Creates the instance on the first call and returns the same one on later calls.
     */
    public static FloatViewHelper getInstence() {
        if (instance == null) {
            instance = new FloatViewHelper();
        }
        return instance;
    }

    public void initView(final Context context) {
        floatView = new FloatView(context);
        // The handler is bound to the main looper, which is what lets setText be called from a
        // background thread.
        handler = new Handler(context.getMainLooper());
        // Each size and position pairs a FloatWindow dimension constant with a fraction. For
        // example, height passes WIDTH with 0.6f and y passes HEIGHT with 0.5f. The window slides
        // with a 500 ms bounce.
        FloatWindow.with(context)
                .setView(floatView)
                .setWidth(FloatWindow.WIDTH, 0.5f)
                .setHeight(FloatWindow.WIDTH, 0.6f)
                .setX(FloatWindow.WIDTH, 1f)
                .setY(FloatWindow.HEIGHT, 0.5f)
                .setMoveType(FloatWindow.MOVE_SLIDE)
                .setFilter(true)
                .setMoveStyle(500L, new BounceInterpolator())
                .build();
        FloatWindow.get().show();
    }

    public void setText(final String text) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable checks floatView again when it runs, because the check in
                    // setText only covers handler.
                    if (floatView != null)
                        floatView.setText(text);
                }
            });
        }
    }

    public void destoryView() {
        FloatWindow.destroy();
    }

    public FloatView getView() {
        return floatView;
    }
}
