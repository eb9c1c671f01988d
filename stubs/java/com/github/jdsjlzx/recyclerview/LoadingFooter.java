// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves: the
// load-more footer row (a spinner and a hint) that LRecyclerView/LuRecyclerView put last in their
// LRecyclerViewAdapter. Package-private helper of the stand-in.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the load-more footer row, a spinner and a hint, with only three states: normal, loading
 * and no-more. The library's footer also has a network-error state for a failed load, but this
 * stub has none.
 */
class LoadingFooter extends LinearLayout {

    /** Normal: nothing shown (zero height). */
    static final int STATE_NORMAL = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_NO_MORE = 2;

    private final ProgressBar progressBar;
    private final TextView hintView;
    private final int padding;
    private String loadingHint = "正在加载中...";
    private String noMoreHint = "已经全部为你呈现了";
    private int state = -1;

    LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        padding = dp(12);
        int size = dp(18);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = dp(8);
        addView(progressBar, progressParams);
        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintView.setTextColor(0xFF999999);
        addView(hintView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_NORMAL);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    void setHints(String loading, String noMore) {
        if (loading != null) {
            loadingHint = loading;
        }
        if (noMore != null) {
            noMoreHint = noMore;
        }
        int current = state;
        state = -1;
        setState(current);
    }

    void setColors(int indicatorColor, int hintColor, int backgroundColor) {
        progressBar.getIndeterminateDrawable().mutate().setColorFilter(indicatorColor, PorterDuff.Mode.SRC_IN);
        hintView.setTextColor(hintColor);
        setBackgroundColor(backgroundColor);
    }

    int getState() {
        return state;
    }

    void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        switch (newState) {
            case STATE_LOADING:
                setPadding(0, padding, 0, padding);
                progressBar.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(loadingHint);
                break;
            case STATE_NO_MORE:
                setPadding(0, padding, 0, padding);
                progressBar.setVisibility(View.GONE);
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(noMoreHint);
                break;
            default:
                setPadding(0, 0, 0, 0);
                progressBar.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                break;
        }
    }
}
