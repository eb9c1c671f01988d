/*
 * Vertical LRecyclerView that, on a mostly vertical move, asks each ancestor up to the first
 * ViewPager not to intercept touches, so the pager does not take the scroll. If the list's end was
 * already visible when the finger went down, upward travel becomes a pull amount for
 * pullUpListener. Passing 300 calls resetEmpty and goToNextPage once. ACTION_DOWN records the
 * start point and end state that later moves depend on, and ACTION_UP always calls resetEmpty.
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

/**
 * 自定义LRecyclerView
 * 解决与ViewPager的滑动冲突
 * 垂直翻页功能
 */

public class CustomLRecyclerView extends LRecyclerView{
    /**
     * Start point of the current gesture, set on ACTION_DOWN; move deltas are measured from it.
     */
    private float downX,downY;
    private pullUpListener pullListener;
    private boolean atBottom = false;//是否滑到底部

    public CustomLRecyclerView(Context context) {
        super(context);
    }

    public CustomLRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLRecyclerView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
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
                // Only moves with more vertical than horizontal travel claim the gesture; ties are
                // left to the parents.
                if (Math.abs(dy) > Math.abs(dx)) {
                    ViewParent parent = this;
                    // The walk stops only at a ViewPager ancestor, so the view is meant to be
                    // placed inside one.
                    while (true) {
                        parent = parent.getParent();
                        if (parent instanceof ViewPager) {
                            break;
                        }
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // Pull is half the upward travel: a 640px drag up gives dy -640 and weight
                    // 320, past 300. A downward drag gives a negative weight, which is still
                    // passed to pullUp.
                    if (atBottom){
                        //滑到最底部
                        int weight = (int) (-dy / 2);
                        if (pullListener!=null){
                            pullListener.pullUp(weight);
                        }
                        // Past 300 this runs once per gesture.
                        if (weight>300 && pullListener!=null){
                            // Clearing atBottom first stops further pulls and repeat page changes
                            // until the next ACTION_DOWN samples the end again.
                            atBottom = false;
                            pullListener.resetEmpty();
                            pullListener.goToNextPage();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = currentX;
                downY = currentY;
                //接收点击时,获取是否滑到底部
                atBottom = isLastItemVisible();
                break;
            case MotionEvent.ACTION_UP:
                if (pullListener!=null){
                    pullListener.resetEmpty();
                }
                break;
        }
        // Every event still reaches the superclass, so normal scrolling continues alongside the
        // pull.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断是否滚动到底部
     */
    private boolean isLastItemVisible() {
        // With no adapter the list counts as at its end. Otherwise, for 10 items count is 8, so
        // the last visible position must be 8 or 9, and that item's bottom must lie within this
        // view's height. The cast needs a LinearLayoutManager.
        final Adapter adapter = getAdapter();

        if (null == adapter ) {
            return true;
        }

        int lastVisiblePosition;
        int bottom;
        int count = adapter.getItemCount() - 2;
        lastVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (lastVisiblePosition >= count) {
            // The child index is the last visible position minus the first, capped at the last
            // attached child.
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
    public void setPullUpListener(pullUpListener listener){
        this.pullListener = listener;
    }
    public interface pullUpListener{
        void pullUp(int pull);
        void goToNextPage();
        void resetEmpty();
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
