package com.velvenia.neets.widget.CustomView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that folds to a few lines (with an ellipsis) and unfolds when tapped; another tap
 * folds it again.
 */
public class ExpandTextView extends TextView {
    private int collapsedLines;
    private boolean expanded = true;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Folds the text to at most collapsedLines lines; 0 or less shows all lines and turns
     * folding off.
     */
    public void setExpand(int collapsedLines) {
        this.collapsedLines = collapsedLines;
        if (collapsedLines > 0) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setExpanded(!expanded);
                }
            });
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
        setExpanded(collapsedLines <= 0);
    }

    public boolean isExpanded() {
        return expanded;
    }

    protected void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(collapsedLines);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
