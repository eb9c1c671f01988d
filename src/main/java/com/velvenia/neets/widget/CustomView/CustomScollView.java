/*
 * A ScrollView that calls one listener whenever a scroll change leaves it at the bottom of its
 * content, and another listener on every scroll change.
 */
package com.velvenia.neets.widget.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Each instance holds its own listeners, so a setter only affects the instance it is called on.
 */
public class CustomScollView extends ScrollView {


    //底部滚动
    public OnScollToBottomListener onScollToBottomListener;

    // 滚动变化
    public OnScollChangeListener onScollChangedListener;

    public CustomScollView(Context context) {
        super(context);
    }

    public CustomScollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // The visible bottom (height plus scroll offset) has reached the scroll range: with height
        // 800 and range 2000, any y of 1200 or more counts, so the listener can fire on several
        // changes in a row.
        if (getHeight() + y >= computeVerticalScrollRange()) {
            if (onScollToBottomListener != null) {
                onScollToBottomListener.scrollBottom();
            }
        }

        if (onScollChangedListener != null) {
            onScollChangedListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    /**
     * The listener fields are also public, so both this setter and direct assignment replace the
     * single listener.
     */
    public void setOnScollChangedListener(OnScollChangeListener listener) {
        onScollChangedListener = listener;
    }

    public void setOnScollToBottomListener(OnScollToBottomListener listener) {
        onScollToBottomListener = listener;
    }


    public interface OnScollToBottomListener {
        void scrollBottom();
    }

    public interface OnScollChangeListener {
        void onScrollChanged(CustomScollView v, int l, int t, int oldl, int oldt);
    }
}
