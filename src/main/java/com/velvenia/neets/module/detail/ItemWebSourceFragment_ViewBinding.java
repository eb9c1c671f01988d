/*
 * Binds ItemWebSourceFragment's list and its empty-state scroll view from an inflated view tree.
 * The constructor finds each required view by id, checks its type and stores it in the fragment's
 * fields, and unbind clears those fields again. Call unbind only after construction, and only
 * once.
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

public class ItemWebSourceFragment_ViewBinding implements Unbinder {
  private ItemWebSourceFragment target;

  @UiThread
  public ItemWebSourceFragment_ViewBinding(ItemWebSourceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must keep both ids with these view types.
    target.lrecyclerview = Utils.findRequiredViewAsType(source, R.id.lrecyclerview, "field 'lrecyclerview'", LRecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_no_resource, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemWebSourceFragment target = this.target;
    // A second unbind throws because the target was already released the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrecyclerview = null;
    target.nestedScrollView = null;
  }
}
