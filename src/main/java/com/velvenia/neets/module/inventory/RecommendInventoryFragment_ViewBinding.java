/*
 * Binds the fragment's single LRecyclerView field by id from the given source view, and clears it
 * again in unbind. A missing id or wrong type throws during binding, and a second unbind throws.
 */
package com.velvenia.neets.module.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class RecommendInventoryFragment_ViewBinding implements Unbinder {
  private RecommendInventoryFragment target;

  @UiThread
  public RecommendInventoryFragment_ViewBinding(RecommendInventoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.new_recommend_lrecycler, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendInventoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
