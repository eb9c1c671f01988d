/*
 * CoordinatorLayout whose only change is to catch and drop any exception thrown while restoring
 * saved state; saving is passed to the superclass unchanged.
 */
package com.velvenia.neets.module.detail.widget;

import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

public class VideoDetailCoordinatorLayout extends CoordinatorLayout {
    public VideoDetailCoordinatorLayout(Context context) {
        super(context);
    }

    public VideoDetailCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoDetailCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    /**
     * A restore that throws is abandoned quietly instead of reaching the caller.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
        }
    }
}
