// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves: a
// RecyclerView with load-more only (no pull-to-refresh row; the app pairs it with a
// SwipeRefreshLayout). Set an LuRecyclerViewAdapter on it; see LoadMoreRecyclerView.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class LuRecyclerView extends LoadMoreRecyclerView {

    public LuRecyclerView(Context context) {
        this(context, null);
    }

    public LuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
