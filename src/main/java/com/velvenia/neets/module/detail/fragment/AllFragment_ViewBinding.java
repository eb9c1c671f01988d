/*
 * Connects AllFragment's view fields to views in an inflated layout, and later disconnects them.
 * The constructor looks up each id under the given source view, casts it where a class is given,
 * and writes it straight into the fragment's fields. unbind clears those same fields and drops the
 * target, so each binding can be unbound once.
 */
package com.velvenia.neets.module.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class AllFragment_ViewBinding implements Unbinder {
  private AllFragment target;

  @UiThread
  public AllFragment_ViewBinding(AllFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view is of another class,
    // and names the field in its message. A layout that lacks any of these eight views therefore
    // fails at binding time.
    target.allContainerLayout = Utils.findRequiredViewAsType(source, R.id.allContainerLayout, "field 'allContainerLayout'", LinearLayout.class);
    target.seriesLayout = Utils.findRequiredViewAsType(source, R.id.seriesLayout, "field 'seriesLayout'", LinearLayout.class);
    target.linkLayout = Utils.findRequiredViewAsType(source, R.id.linkLayout, "field 'linkLayout'", LinearLayout.class);
    target.grabLayout = Utils.findRequiredViewAsType(source, R.id.grabLayout, "field 'grabLayout'", LinearLayout.class);
    target.lineView1 = Utils.findRequiredView(source, R.id.lineView1, "field 'lineView1'");
    target.lineView2 = Utils.findRequiredView(source, R.id.lineView2, "field 'lineView2'");
    target.allScrollView = Utils.findRequiredViewAsType(source, R.id.allScrollView, "field 'allScrollView'", ScrollView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodataLayout, "field 'nodataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFragment target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allContainerLayout = null;
    target.seriesLayout = null;
    target.linkLayout = null;
    target.grabLayout = null;
    target.lineView1 = null;
    target.lineView2 = null;
    target.allScrollView = null;
    target.nodataLayout = null;
  }
}
