/*
 * Binds MoreVideoSeriesActivity's views and click handling. The constructors look up each required
 * view by id and store it in the activity's fields. They also attach click listeners to the back
 * button and newTab, and both listeners call onViewClicked. The two view references kept here let
 * unbind detach those listeners after the activity's fields are cleared, which can happen once per
 * binding.
 */
package com.velvenia.neets.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvenia.neets.R;

public class MoreVideoSeriesActivity_ViewBinding implements Unbinder {
  private MoreVideoSeriesActivity target;

  private View imageBackView;

  private View newTabView;

  /**
   * Searches from the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public MoreVideoSeriesActivity_ViewBinding(MoreVideoSeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreVideoSeriesActivity_ViewBinding(final MoreVideoSeriesActivity target, View source) {
    this.target = target;

    View view;
    // The view is found first and cast separately because the same view also receives a click
    // listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", LinearLayout.class);
    imageBackView = view;
    // Both clickable views route into onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.navigationTab = Utils.findRequiredViewAsType(source, R.id.navigation_tab, "field 'navigationTab'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.new_tab, "field 'newTab' and method 'onViewClicked'");
    target.newTab = Utils.castView(view, R.id.new_tab, "field 'newTab'", TextView.class);
    newTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Any missing id or wrong view type throws here, so the layout must provide all six views.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_new_tab, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVideoSeriesActivity target = this.target;
    // Calling unbind twice throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.detailTitle = null;
    target.navigationTab = null;
    target.viewpager = null;
    target.newTab = null;
    target.relativeLayout = null;

    // Removing the listeners stops these views from calling back into an activity whose fields are
    // already null.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    newTabView.setOnClickListener(null);
    newTabView = null;
  }
}
