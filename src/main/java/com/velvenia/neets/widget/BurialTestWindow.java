package com.velvenia.neets.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvenia.neets.util.DisplayUtils;

/**
 * The statistics test panel of the floating window: white text on a translucent black card that
 * scrolls when the text is long.
 */
public class BurialTestWindow extends FrameLayout {
    private final TextView textView;
    private final ScrollView scrollView;

    public BurialTestWindow(Context context) {
        this(context, null);
    }

    public BurialTestWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#B3000000"));
        int padding = DisplayUtils.dp2px(context, 8);
        scrollView = new ScrollView(context);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setPadding(padding, padding, padding, padding);
        scrollView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the text and scrolls back to its start.
     */
    public void setText(String text) {
        textView.setText(text);
        scrollView.scrollTo(0, 0);
    }
}
