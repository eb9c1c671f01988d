package com.velvenia.neets.widget.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view on the X5 SDK, with JavaScript and DOM storage on. It reports the scroll
 * direction and reaching the end of the page to an OnScrollChangeListener.
 */
public class X5WebView extends WebView {
    private OnScrollChangeListener scrollListener;

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) {
            return;
        }
        View page = getView();
        float contentHeight = page instanceof android.webkit.WebView
                ? ((android.webkit.WebView) page).getContentHeight() * ((android.webkit.WebView) page).getScale()
                : 0;
        if (contentHeight > 0 && contentHeight - (page.getHeight() + t) <= 1) {
            scrollListener.onPageEnd(l, t, oldl, oldt);
        } else if (t == 0) {
            scrollListener.onPageTop(l, t, oldl, oldt);
        } else if (t > oldt) {
            scrollListener.onScrollDown();
        } else if (t < oldt) {
            scrollListener.onScrollUp();
        }
        scrollListener.onScrollChanged();
    }

    public interface OnScrollChangeListener {
        /**
         * Reached the bottom of the page.
         */
        void onPageEnd(int l, int t, int oldl, int oldt);

        /**
         * Back at the top of the page.
         */
        void onPageTop(int l, int t, int oldl, int oldt);

        /**
         * The page moved up (the reader scrolls down through it).
         */
        void onScrollDown();

        void onScrollUp();

        /**
         * Any scroll, after the calls above.
         */
        void onScrollChanged();
    }
}
