package com.velvenia.neets.widget.CustomView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ExpandTextView that starts folded to two lines (the cast list of a video's details); tapping
 * unfolds it.
 */
public class ExpandableTextView extends ExpandTextView {
    private static final int DEFAULT_COLLAPSED_LINES = 2;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setExpand(DEFAULT_COLLAPSED_LINES);
    }
}
