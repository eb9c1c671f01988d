/*
 * Binds RecommentFragment's recycler view and empty-state layout from an inflated view, and clears
 * them on unbind. The constructor has to run before the fragment uses either field. unbind can run
 * only once, because it sets the target to null and a second call throws.
 */
package com.velvenia.neets.module.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class RecommentFragment_ViewBinding implements Unbinder {
  private RecommentFragment target;

  @UiThread
  public RecommentFragment_ViewBinding(RecommentFragment target, View source) {
    this.target = target;

    // The view with id seriesRecyclerView goes into the field named recyclerview. The lookup
    // throws if that view is missing or is not an LRecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.seriesRecyclerView, "field 'recyclerview'", LRecyclerView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodataLayout, "field 'nodataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.nodataLayout = null;
  }
}
