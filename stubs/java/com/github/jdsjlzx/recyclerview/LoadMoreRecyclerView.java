// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves: the
// load-more part shared by LRecyclerView and LuRecyclerView (package-private base of both). When
// the list is scrolled to its end it shows the loading footer and calls the OnLoadMoreListener,
// unless loading is already under way, load-more is off or setNoMore(true) was called; it shows the
// empty view while the wrapped adapter is empty.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

abstract class LoadMoreRecyclerView extends RecyclerView {

    final LoadingFooter loadingFooter;
    LRecyclerViewAdapter wrapAdapter;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    /** A load-more call is running: set when onLoadMore is called, cleared by refreshComplete/setNoMore. */
    boolean loadingData;
    boolean noMore;
    private View emptyView;
    private RecyclerView.Adapter observedInner;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadingFooter = new LoadingFooter(context);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (observedInner != null) {
            observedInner.unregisterAdapterDataObserver(emptyObserver);
            observedInner = null;
        }
        wrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (wrapAdapter != null) {
            attachRows(wrapAdapter);
            observedInner = wrapAdapter.getInnerAdapter();
            observedInner.registerAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (wrapAdapter != null) {
            wrapAdapter.applySpanLookup(getLayoutManager());
        }
        updateEmptyView();
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        if (wrapAdapter != null) {
            wrapAdapter.applySpanLookup(layout);
        }
    }

    /** Gives the wrapper the rows this list adds around the inner rows. */
    void attachRows(LRecyclerViewAdapter adapter) {
        adapter.setLoadMoreFooter(loadMoreEnabled ? loadingFooter : null);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            loadingData = false;
            loadingFooter.setState(LoadingFooter.STATE_NORMAL);
        }
        if (wrapAdapter != null) {
            attachRows(wrapAdapter);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Not kept: the app's code never reports a network failure to the list, so the footer is never
     * in its error state here and there is no retry to call the listener for.
     */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
    }

    public void setNoMore(boolean noMore) {
        setNoMore(noMore, true);
    }

    /** isShowFooterWhenNoMore: whether the footer shows its no-more hint. */
    public void setNoMore(boolean noMore, boolean isShowFooterWhenNoMore) {
        this.noMore = noMore;
        loadingData = false;
        loadingFooter.setState(noMore && isShowFooterWhenNoMore
                ? LoadingFooter.STATE_NO_MORE : LoadingFooter.STATE_NORMAL);
    }

    /** Ends a running load-more; pageSize is the app's page size. */
    public void refreshComplete(int pageSize) {
        if (loadingData) {
            loadingData = false;
            if (!noMore) {
                loadingFooter.setState(LoadingFooter.STATE_NORMAL);
            }
        }
    }

    /** Colours are resource ids: spinner, hint text, background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        Context context = getContext();
        loadingFooter.setColors(ContextCompat.getColor(context, indicatorColor),
                ContextCompat.getColor(context, hintColor), ContextCompat.getColor(context, backgroundColor));
    }

    /** The footer's texts while loading, when there is no more, and on a network error. */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        loadingFooter.setHints(loading, noMore);
    }

    /** Every style is drawn as the platform's indeterminate spinner. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null || wrapAdapter == null) {
            return;
        }
        boolean empty = wrapAdapter.getInnerAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Whether a pull-to-refresh is running; LRecyclerView overrides it. */
    boolean isRefreshing() {
        return false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (loadMoreListener == null || !loadMoreEnabled || loadingData || noMore || isRefreshing()
                || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int itemCount = wrapAdapter.getItemCount();
        int visibleCount = layoutManager.getChildCount();
        // The end is reached when the row before the (empty, zero-high) footer shows; a list that
        // shows all its rows at once does not page.
        if (visibleCount > 0 && itemCount > visibleCount
                && lastVisiblePosition(layoutManager) >= itemCount - 2) {
            loadingData = true;
            loadingFooter.setState(LoadingFooter.STATE_LOADING);
            loadMoreListener.onLoadMore();
        }
    }

    private static int lastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = NO_POSITION;
            for (int position : last) {
                max = Math.max(max, position);
            }
            return max;
        }
        View child = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        return child == null ? NO_POSITION : layoutManager.getPosition(child);
    }
}
