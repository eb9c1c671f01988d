/*
 * Connects DiscoveryFragment to its layout. The constructor finds six views in source and stores
 * them in the fragment's fields. Two of them, image_foot and edit_search, also get debounced click
 * listeners that both call target.onViewClicked(View). unbind undoes this once: it nulls the
 * fields and detaches both listeners, and a second call throws. The two clickable views are kept
 * in fields of their own so unbind can still reach them after the target reference is cleared.
 */
package com.velvenia.neets.module.Discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to mark that the bindings are
   * already cleared.
   */
  private DiscoveryFragment target;

  private View imageFootView;

  private View editSearchView;

  @UiThread
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. A
    // layout change that drops or retypes one of these ids therefore fails here, when the bindings
    // are made.
    target.discoveryRecycleView = Utils.findRequiredViewAsType(source, R.id.discovery_recycleView, "field 'discoveryRecycleView'", LRecyclerView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.top_bar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'top_bar'", RelativeLayout.class);
    // image_foot is both a field and a click target. It is found once as a plain View, then cast
    // for the field and kept as a View for unbind.
    view = Utils.findRequiredView(source, R.id.image_foot, "field 'imageFoot' and method 'onViewClicked'");
    target.imageFoot = Utils.castView(view, R.id.image_foot, "field 'imageFoot'", ImageView.class);
    imageFootView = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled. The
    // same handler serves both views, so onViewClicked has to tell them apart by the id of the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", LinearLayout.class);
    editSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoveryRecycleView = null;
    target.iv_search = null;
    target.tv_title = null;
    target.top_bar = null;
    target.imageFoot = null;
    target.editSearch = null;

    // Detaching the listeners drops the anonymous classes that captured target, so the views no
    // longer refer to the fragment.
    imageFootView.setOnClickListener(null);
    imageFootView = null;
    editSearchView.setOnClickListener(null);
    editSearchView = null;
  }
}
