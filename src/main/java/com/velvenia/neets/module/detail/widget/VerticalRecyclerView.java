/*
 * Vertical LRecyclerView inside a ViewPager whose adapter must be an LRecyclerViewAdapter wrapping
 * a SeriesAdapter. A mostly vertical move asks each ancestor up to the first ViewPager not to
 * intercept. If the list's end was visible at ACTION_DOWN, upward travel becomes a drag weight on
 * the SeriesAdapter, and past 300 goToIntent then resetEmptyView run. Each ACTION_UP also resets
 * the empty view, so the adapter cast happens on every lift.
 */
package com.velvenia.neets.module.detail.widget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.module.detail.adapter.SeriesAdapter;

/**
 * 竖向的RecyclerView
 * 设置与ViewPager的滑动事件
 */

public class VerticalRecyclerView extends LRecyclerView{
    /**
     * Set from isLastItemVisible on ACTION_DOWN and cleared when a pull triggers.
     */
    private boolean atEnd = false;
    private float downX,downY;
    public VerticalRecyclerView(Context context) {
        super(context);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();
        float dx,dy;
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:
                dx = currentX - downX;
                dy = currentY - downY;
                // Only mostly vertical moves claim the gesture; ties are left to the parents.
                if (Math.abs(dy) > Math.abs(dx)) {
                    ViewParent parent = this;
                    // Ends only at a ViewPager ancestor, so the view is meant to sit inside one.
                    while (true) {
                        parent = parent.getParent();
                        if (parent instanceof ViewPager) {
                            break;
                        }
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // The inner adapter is reached through the LRecyclerViewAdapter wrapper; any
                    // other adapter type fails this cast.
                    if (atEnd){
                        //标识已经滑到末尾
                        SeriesAdapter adapter = (SeriesAdapter) ((LRecyclerViewAdapter)getAdapter()).getInnerAdapter();
                        // Half of the upward travel: a 700px drag up gives pull 350, past the 300
                        // threshold. This fires once per drag.
                        int pull = (int) (-dy / 2);
                        adapter.setDragViewWeight(pull);
                        if (pull>300){
                            atEnd = false;
                            adapter.goToIntent();
                            adapter.resetEmptyView(this);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = currentX;
                downY = currentY;
                //接收点击时,获取是否滑到底部
                atEnd = isLastItemVisible();
                break;
            case MotionEvent.ACTION_UP:
                // Runs on every lift, even when no pull happened, and needs the same wrapped
                // SeriesAdapter.
                SeriesAdapter adapter = (SeriesAdapter) ((LRecyclerViewAdapter)getAdapter()).getInnerAdapter();
                adapter.resetEmptyView(this);
                break;
        }
        return super.dispatchTouchEvent(event);
    }
    /**
     * 判断是否滚动到底部
     */
    private boolean isLastItemVisible() {
        final Adapter adapter = getAdapter();

        if (null == adapter ) {
            return true;
        }

        int lastVisiblePosition;
        int bottom;
        // For 12 adapter positions count is 10, so the last visible position must be 10 or 11, and
        // that item's bottom must lie within this view's height.
        int count = adapter.getItemCount() - 2;
        lastVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (lastVisiblePosition >= count) {
            // The child index is last visible minus first visible, capped at the last attached
            // child.
            final View lastVisibleChildView = getChildAt(Math.min(lastVisiblePosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition(), getChildCount() - 1));
            if (lastVisibleChildView != null) {
                bottom = lastVisibleChildView.getBottom();
                int recyclerViewBottom = getBottom() - getTop();
                if (bottom <= recyclerViewBottom)
                    return true;
            }
        }
        return false;
    }

    /**
     * Exceptions from restoring saved state are caught and dropped, so they do not reach the
     * caller.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
        }
    }
}
