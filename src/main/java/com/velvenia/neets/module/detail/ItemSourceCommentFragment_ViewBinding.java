/*
 * Binds the list and the empty-state scroll view of an ItemSourceCommentFragment from its inflated
 * layout and clears them again. The constructor looks up each view by id and casts it to the
 * field's type, and unbind nulls both fields after dropping its own target reference.
 */
package com.velvenia.neets.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class ItemSourceCommentFragment_ViewBinding implements Unbinder {
    private ItemSourceCommentFragment target;

    @UiThread
    public ItemSourceCommentFragment_ViewBinding(ItemSourceCommentFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
                LRecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_no_resource, "field 'nestedScrollView'",
                NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemSourceCommentFragment target = this.target;
        // Because the target reference is nulled first, a second unbind throws rather than
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.nestedScrollView = null;
    }
}
