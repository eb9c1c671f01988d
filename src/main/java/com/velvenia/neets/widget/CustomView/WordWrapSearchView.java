package com.velvenia.neets.widget.CustomView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search-history chips: a WordWrapView whose children are the remembered keywords.
 */
public class WordWrapSearchView extends WordWrapView {

    public WordWrapSearchView(Context context) {
        super(context);
    }

    public WordWrapSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
