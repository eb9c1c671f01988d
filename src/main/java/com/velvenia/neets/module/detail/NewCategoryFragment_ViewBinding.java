/*
 * Binds the category fragment's layout views to the fields of a NewCategoryFragment and connects
 * two clicks to its onViewClicked handler, using ButterKnife's lookup helpers. The constructor
 * finds every view under the given root and stores it on the fragment. The search button and the
 * navigation bar also get debounced click listeners, and those two views are kept here. unbind
 * must run once, after the constructor, and undoes both steps so the fragment's view fields and
 * the listeners stop referring to the layout.
 */
package com.velvenia.neets.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.velvenia.neets.module.detail.widget.CustomCategoryView;

public class NewCategoryFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private NewCategoryFragment target;

  /**
   * Kept only so unbind can remove the click listener it put on the search button.
   */
  private View searchBtnView;

  private View navigationBarView;

  @UiThread
  public NewCategoryFragment_ViewBinding(final NewCategoryFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.categoryView = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'categoryView'", CustomCategoryView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.category_main_view, "field 'mainView'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", ImageView.class);
    searchBtnView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled; both clickable views call the same onViewClicked, so the fragment must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar' and method 'onViewClicked'");
    target.navigationBar = Utils.castView(view, R.id.navigation_bar, "field 'navigationBar'", Toolbar.class);
    navigationBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swiprefresh = Utils.findRequiredViewAsType(source, R.id.swiprefresh, "field 'swiprefresh'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyView'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCategoryFragment target = this.target;
    // Clearing this.target before touching the fields makes a second call fail here instead of
    // nulling everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.categoryView = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.recyclerView = null;
    target.mainView = null;
    target.searchBtn = null;
    target.tvCategory = null;
    target.navigationBar = null;
    target.swiprefresh = null;
    target.emptyView = null;
    target.tv_title = null;

    // Removing the listeners drops the anonymous objects that hold the fragment, so these views no
    // longer keep it reachable.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    navigationBarView.setOnClickListener(null);
    navigationBarView = null;
  }
}
