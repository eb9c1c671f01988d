/*
 * Connects views from HomePageFragment's layout to its fields using Butter Knife, and releases
 * them in unbind. Each required view is found by id in source and cast to its field type, and a
 * missing or mistyped view throws at bind time. Both the search row and the speed-test row forward
 * debounced clicks to the same onViewClicked method, which must tell them apart by the view passed
 * in. Their views are kept in two fields so unbind can remove both listeners once the fragment's
 * references are cleared.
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

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Holds the search row so unbind can remove its listener.
   */
  private View linearSearchView;

  /**
   * Holds the speed-test row for the same listener cleanup.
   */
  private View testSpeedView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_search, "field 'linearSearch' and method 'onViewClicked'");
    target.linearSearch = Utils.castView(view, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
    linearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A plain RecyclerView is expected here, unlike the LuRecyclerView in the other home fragment
    // binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.netWordSpeed = Utils.findRequiredViewAsType(source, R.id.net_word_speed, "field 'netWordSpeed'", TextView.class);
    target.imageNetWork = Utils.findRequiredViewAsType(source, R.id.image_netWork, "field 'imageNetWork'", ImageView.class);
    // Reuses the view variable; testSpeed is both a field and a click source in this fragment.
    view = Utils.findRequiredView(source, R.id.test_net_speed, "field 'testSpeed' and method 'onViewClicked'");
    target.testSpeed = Utils.castView(view, R.id.test_net_speed, "field 'testSpeed'", LinearLayout.class);
    testSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swiprefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // Nulling target after the check means a repeat call throws IllegalStateException.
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

    // Both listeners are removed so no click can reach a fragment whose views are unbound.
    linearSearchView.setOnClickListener(null);
    linearSearchView = null;
    testSpeedView.setOnClickListener(null);
    testSpeedView = null;
  }
}
