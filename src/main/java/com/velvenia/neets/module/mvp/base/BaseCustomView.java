package com.velvenia.neets.module.mvp.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Compound view: it inflates getContentView into itself and hands the inflated view, with the
 * attributes it was declared with, to initView.
 */
public abstract class BaseCustomView extends LinearLayout {

    public BaseCustomView(Context context) {
        this(context, null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(getContentView(), this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, getStyleable());
        try {
            initView(view, typedArray);
        } finally {
            typedArray.recycle();
        }
    }

    protected abstract int getContentView();

    /** The subclass's styleable attributes, which initView's typed array holds; none unless overridden. */
    protected int[] getStyleable() {
        return new int[0];
    }

    protected abstract void initView(View view, TypedArray typedArray);
}
