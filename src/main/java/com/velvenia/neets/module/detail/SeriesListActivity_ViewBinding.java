/*
 * Binds and releases the four views of SeriesListActivity. The constructor looks each view up by
 * id under a root view and writes it into the activity's field. unbind nulls those fields and
 * drops the activity, so it can run only once.
 */
package com.velvenia.neets.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class SeriesListActivity_ViewBinding implements Unbinder {
    private SeriesListActivity activity;

    @UiThread
    public SeriesListActivity_ViewBinding(SeriesListActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeriesListActivity_ViewBinding(SeriesListActivity target, View source) {
        this.activity = target;
        // The quoted field text is used in the error raised when a view is missing or has the
        // wrong type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.lrecyclerview, "field 'recyclerview'", LRecyclerView.class);
        target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodataLayout, "field 'nodataLayout'", LinearLayout.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mBack'", RelativeLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeriesListActivity target = this.activity;
        // A second unbind throws, because the first one has already nulled the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.recyclerview = null;
        target.nodataLayout = null;
        target.mBack = null;
        target.mTitle = null;
    }
}
