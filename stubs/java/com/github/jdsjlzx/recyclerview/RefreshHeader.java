// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves: the
// pull-to-refresh row that LRecyclerView puts first in its LRecyclerViewAdapter. Its height follows
// the pull; while refreshing it shows a spinner. Package-private helper of the stand-in.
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

class RefreshHeader extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;

    private final ProgressBar progressBar;
    private final TextView hintView;
    /** Height of the row while refreshing; a pull beyond it starts a refresh on release. */
    final int refreshHeight;
    private int state = -1;

    RefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        refreshHeight = dp(52);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        int size = dp(20);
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
            case STATE_RELEASE_TO_REFRESH:
                progressBar.setVisibility(View.GONE);
                hintView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                progressBar.setVisibility(View.VISIBLE);
                hintView.setText("正在刷新...");
                setVisibleHeight(refreshHeight);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                hintView.setText("下拉刷新");
                break;
        }
    }

    int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : Math.max(lp.height, 0);
    }

    void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        height = Math.max(height, 0);
        if (lp != null && lp.height != height) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }
}
