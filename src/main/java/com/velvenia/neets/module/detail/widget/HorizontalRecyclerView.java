/*
 * Horizontal RecyclerView placed in a ViewPager. On a mostly horizontal move it asks ancestors up
 * to the first ViewPager not to intercept, so the list scrolls instead of the pager turning. If
 * the last item was fully shown when the finger went down, leftward travel is fed to the adapter
 * as a drag weight, and past a threshold the adapter's goToIntent and resetEmptyView run once.
 * Only SeriesListAdapter, SearchEntryAdapter and SearchListAdapter get these calls; with any other
 * adapter the view only claims the gesture. ACTION_UP resets the empty view for the same three
 * types.
 */
package com.velvenia.neets.module.detail.widget;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.velvenia.neets.adapter.SearchEntryAdapter;
import com.velvenia.neets.adapter.SearchListAdapter;
import com.velvenia.neets.module.detail.adapter.SeriesListAdapter;

/**
 * 横向的RecyclerView
 * 设置与ViewPager的滑动事件
 */

public class HorizontalRecyclerView extends RecyclerView{
    /**
     * Sampled on each ACTION_DOWN and cleared when a pull triggers; moves only read it.
     */
    private boolean atEnd = false;
    /**
     * Gesture start point; dx and dy on each move are measured from it.
     */
    private float downX,downY;
    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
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
                // Only mostly horizontal moves claim the gesture; vertical ones are left for the
                // parents.
                if (Math.abs(dx) > Math.abs(dy)) {
                    ViewParent parent = this;
                    // The walk ends only at a ViewPager ancestor, so the view is meant to be
                    // placed inside one.
                    while (true) {
                        parent = parent.getParent();
                        if (parent instanceof ViewPager) {
                            break;
                        }
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (atEnd){
                        //标识已经滑到末尾
                        if (getAdapter() instanceof SeriesListAdapter){
                            SeriesListAdapter adapter = (SeriesListAdapter) getAdapter();
                            // Half the leftward travel, truncated: a 401px drag left gives pull
                            // 200. That passes this adapter's 150 but not the 200 of the search
                            // adapters, which first fire at 402px (pull 201).
                            int pull = (int) (-dx / 2);
                            adapter.setDragViewWeight(pull);
                            // Once past the threshold, this runs once per gesture; the next
                            // down event checks the end again.
                            if (pull>150){
                                atEnd = false;
                                // Here goToIntent runs before resetEmptyView; the search adapters
                                // run them in the opposite order.
                                adapter.goToIntent();
                                adapter.resetEmptyView(this);
                            }
                        }else if (getAdapter() instanceof SearchEntryAdapter){
                            SearchEntryAdapter adapter = (SearchEntryAdapter) getAdapter();
                            int pull = (int) (-dx / 2);
                            adapter.setDragViewWeight(pull);
                            // The search adapters need a pull above 200 and reset their empty view
                            // before goToIntent.
                            if (pull>200){
                                atEnd = false;
                                adapter.resetEmptyView(this);
                                adapter.goToIntent();
                            }
                        }else if (getAdapter() instanceof SearchListAdapter){
                            SearchListAdapter adapter = (SearchListAdapter) getAdapter();
                            int pull = (int) (-dx / 2);
                            adapter.setDragViewWeight(pull);
                            if (pull>200){
                                atEnd = false;
                                adapter.resetEmptyView(this);
                                adapter.goToIntent();
                            }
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
                // Every lift calls resetEmptyView for the known adapter types, so a drag that ends
                // below the threshold is still reset.
                if (getAdapter() instanceof SeriesListAdapter){
                    SeriesListAdapter adapter = (SeriesListAdapter) getAdapter();
                    adapter.resetEmptyView(this);
                }else if (getAdapter() instanceof SearchEntryAdapter){
                    SearchEntryAdapter adapter = (SearchEntryAdapter) getAdapter();
                    adapter.resetEmptyView(this);
                }else if (getAdapter() instanceof SearchListAdapter){
                    SearchListAdapter adapter = (SearchListAdapter) getAdapter();
                    adapter.resetEmptyView(this);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
    /**
     * 判断是否滚动到底部
     */
    private boolean isLastItemVisible() {
        // With no adapter this returns true, yet no adapter-type branch then matches, so a move
        // only claims the gesture.
        final RecyclerView.Adapter adapter = getAdapter();
        if (null == adapter ) {
            return true;
        }
        int lastVisiblePosition;
        int right;
        // The last visible position must be one of the final two. This needs a
        // LinearLayoutManager, and the end test compares the child's right edge with this view's
        // width.
        int count = adapter.getItemCount() - 2;
        lastVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (lastVisiblePosition >= count) {
            // The child index is last visible minus first visible, capped at the last attached
            // child: first 5 and last 8 give child 3.
            final View lastVisibleChildView = getChildAt(Math.min(lastVisiblePosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition(), getChildCount() - 1));
            if (lastVisibleChildView != null) {
                right = lastVisibleChildView.getRight();
                int recyclerViewWidth = getRight() - getLeft();
                if (right <= recyclerViewWidth)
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
