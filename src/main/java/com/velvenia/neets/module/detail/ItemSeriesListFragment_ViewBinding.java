/*
 * Binds the two required views of an ItemSeriesListFragment from its inflated layout and clears
 * them again. The constructor looks up each view by id and casts it to the field's type, and
 * unbind nulls both fields after dropping its own target reference.
 */
package com.velvenia.neets.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.widget.VerticalRecyclerView;

public class ItemSeriesListFragment_ViewBinding implements Unbinder {
    private ItemSeriesListFragment target;

    @UiThread
    public ItemSeriesListFragment_ViewBinding(ItemSeriesListFragment target, View source) {
        this.target = target;
        target.lrecyclerview = Utils.findRequiredViewAsType(source, R.id.lrecyclerview, "field 'lrecyclerview'",
                VerticalRecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_no_resource, "field 'nestedScrollView'",
                NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemSeriesListFragment target = this.target;
        // The target reference is cleared before the fields, so a second unbind finds it null and
        // throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lrecyclerview = null;
        target.nestedScrollView = null;
    }
}
