/*
 * Binds the fragment's view fields to views found by id in the given root and routes clicks on the
 * search box and the speed widget to onViewClicked. The constructor must run before the fragment
 * touches any bound field, and unbind reverses every assignment. A missing id or a view of the
 * wrong type makes the required-view lookups throw, naming the field in the message. Clicks pass
 * through DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.velvenia.neets.module.Discovery.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class NewDiscoveryFragment_ViewBinding implements Unbinder {
  private NewDiscoveryFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View linearSearchView;

  private View testSpeedView;

  @UiThread
  public NewDiscoveryFragment_ViewBinding(final NewDiscoveryFragment target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    View view;
    // The description names both the field and the click method, so a lookup failure reports
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.linear_search, "field 'linearSearch' and method 'onViewClicked'");
    target.linearSearch = Utils.castView(view, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
    linearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.netWordSpeed = Utils.findRequiredViewAsType(source, R.id.net_word_speed, "field 'netWordSpeed'", TextView.class);
    target.imageNetWork = Utils.findRequiredViewAsType(source, R.id.image_netWork, "field 'imageNetWork'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.test_net_speed, "field 'testSpeed' and method 'onViewClicked'");
    target.testSpeed = Utils.castView(view, R.id.test_net_speed, "field 'testSpeed'", LinearLayout.class);
    testSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swiprefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * A second call throws IllegalStateException. Clearing the fields stops the fragment from
   * holding views after unbind, and removing the listeners drops their captured reference to the
   * fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewDiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.linearSearch = null;
    target.recyclerView = null;
    target.netWordSpeed = null;
    target.imageNetWork = null;
    target.testSpeed = null;
    target.toolbar = null;
    target.appBar = null;
    target.swipeRefresh = null;

    linearSearchView.setOnClickListener(null);
    linearSearchView = null;
    testSpeedView.setOnClickListener(null);
    testSpeedView = null;
  }
}
