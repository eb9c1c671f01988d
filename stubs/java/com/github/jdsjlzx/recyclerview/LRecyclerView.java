// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves: a
// RecyclerView with pull-to-refresh and load-more. Set an LRecyclerViewAdapter on it; its first row
// is the refresh header (pulled down at the top of the list, released past its height it calls the
// OnRefreshListener) and its last row the load-more footer (see LoadMoreRecyclerView).
// refreshComplete ends a refresh or a load-more; refresh()/forceToRefresh() start a refresh.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends LoadMoreRecyclerView {

    /** The pull moves the header by half the finger's travel. */
    private static final float DRAG_RATE = 2f;

    private final RefreshHeader refreshHeader;
    private boolean pullRefreshEnabled = true;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private float lastY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new RefreshHeader(context);
    }

    @Override
    void attachRows(LRecyclerViewAdapter adapter) {
        super.attachRows(adapter);
        adapter.setRefreshHeader(pullRefreshEnabled ? refreshHeader : null);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            refreshHeader.setState(RefreshHeader.STATE_NORMAL);
            refreshHeader.setVisibleHeight(0);
        }
        if (wrapAdapter != null) {
            attachRows(wrapAdapter);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /** Colours are resource ids: spinner, hint text, background. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        Context context = getContext();
        refreshHeader.setColors(ContextCompat.getColor(context, indicatorColor),
                ContextCompat.getColor(context, hintColor), ContextCompat.getColor(context, backgroundColor));
    }

    /** Every style is drawn as the platform's indeterminate spinner. */
    public void setRefreshProgressStyle(int style) {
    }

    @Override
    boolean isRefreshing() {
        return refreshing;
    }

    /** Scrolls to the top, shows the refreshing header and calls the OnRefreshListener. */
    public void forceToRefresh() {
        if (loadingData) {
            return;
        }
        refresh();
    }

    /** Starts a refresh: the header shows it (when pull-to-refresh is on) and onRefresh is called. */
    public void refresh() {
        scrollToPosition(0);
        startRefresh();
    }

    private void startRefresh() {
        refreshing = true;
        if (pullRefreshEnabled) {
            refreshHeader.setState(RefreshHeader.STATE_REFRESHING);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Ends a running refresh (the header closes; a reloaded list may page again, so no-more is
     * cleared) or a running load-more. pageSize is the app's page size.
     */
    @Override
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
            refreshHeader.setState(RefreshHeader.STATE_NORMAL);
            refreshHeader.setVisibleHeight(0);
            loadingData = false;
            noMore = false;
            loadingFooter.setState(LoadingFooter.STATE_NORMAL);
            return;
        }
        super.refreshComplete(pageSize);
    }

    private boolean headerAtTop() {
        return refreshHeader.getParent() == this && refreshHeader.getTop() >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || refreshing || loadingData || wrapAdapter == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                if (lastY == -1) {
                    lastY = e.getRawY();
                }
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (headerAtTop() && (deltaY > 0 || refreshHeader.getVisibleHeight() > 0)) {
                    int height = refreshHeader.getVisibleHeight() + (int) (deltaY / DRAG_RATE);
                    refreshHeader.setVisibleHeight(height);
                    refreshHeader.setState(height > refreshHeader.refreshHeight
                            ? RefreshHeader.STATE_RELEASE_TO_REFRESH : RefreshHeader.STATE_NORMAL);
                    if (refreshHeader.getVisibleHeight() > 0) {
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (headerAtTop() && refreshHeader.getVisibleHeight() > 0) {
                    if (refreshHeader.getState() == RefreshHeader.STATE_RELEASE_TO_REFRESH) {
                        startRefresh();
                    } else {
                        refreshHeader.setVisibleHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }
}
