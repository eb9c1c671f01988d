/*
 * Connects MainVideoFragment to its layout. Two views go into fields, and the publish_topic view
 * gets only a debounced click that calls target.onViewClicked() with no argument. unbind clears
 * both fields, detaches that listener, and throws if it has already run.
 */
package com.velvenia.neets.module.Discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.velvenia.neets.R;

public class MainVideoFragment_ViewBinding implements Unbinder {
  private MainVideoFragment target;

  private View publishTopicView;

  @UiThread
  public MainVideoFragment_ViewBinding(final MainVideoFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LuRecyclerView.class);
    target.mSwiprefresh = Utils.findRequiredViewAsType(source, R.id.swiprefresh, "field 'mSwiprefresh'", SwipeRefreshLayout.class);
    // publish_topic has no field in the fragment, so this view is kept only here, to remove its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.publish_topic, "method 'onViewClicked'");
    publishTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwiprefresh = null;

    // Removing the listener drops the anonymous class that captured target.
    publishTopicView.setOnClickListener(null);
    publishTopicView = null;
  }
}
