/*
 * Connects ReportActivity's views to its fields and sends taps on six views to its single
 * onViewClicked handler. It passes the tapped view so the handler can switch on its id. The
 * constructor binds the four reason images and the report button both as fields and as click
 * sources; the close view is only a click source, with no field. Every clicked view is kept in a
 * private field so unbind can remove its listener. unbind may run only once.
 */
package com.velvenia.neets.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View viewIamgeOne;

  private View viewIamgeTwo;

  private View viewIamgeThree;

  private View viewIamgeFour;

  private View viewBtnReport;

  private View viewClose;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before this
   * runs.
   */
  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports both in its
    // exception.
    view = Utils.findRequiredView(source, R.id.iamge_one, "field 'iamgeOne' and method 'onViewClicked'");
    target.iamgeOne = Utils.castView(view, R.id.iamge_one, "field 'iamgeOne'", ImageView.class);
    viewIamgeOne = view;
    // Debounced: rapid repeated taps collapse into one onViewClicked call. This matters for the
    // report button, since each accepted tap can start a new submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iamge_two, "field 'iamgeTwo' and method 'onViewClicked'");
    target.iamgeTwo = Utils.castView(view, R.id.iamge_two, "field 'iamgeTwo'", ImageView.class);
    viewIamgeTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iamge_three, "field 'iamgeThree' and method 'onViewClicked'");
    target.iamgeThree = Utils.castView(view, R.id.iamge_three, "field 'iamgeThree'", ImageView.class);
    viewIamgeThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iamge_four, "field 'iamgeFour' and method 'onViewClicked'");
    target.iamgeFour = Utils.castView(view, R.id.iamge_four, "field 'iamgeFour'", ImageView.class);
    viewIamgeFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
    viewBtnReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Close has no field on the activity, so only the view is kept here, and unbind nulls no
    // activity field for it.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // Reading and clearing target first makes a second unbind call throw, instead of reaching the
    // listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iamgeOne = null;
    target.iamgeTwo = null;
    target.iamgeThree = null;
    target.iamgeFour = null;
    target.btnReport = null;

    viewIamgeOne.setOnClickListener(null);
    viewIamgeOne = null;
    viewIamgeTwo.setOnClickListener(null);
    viewIamgeTwo = null;
    viewIamgeThree.setOnClickListener(null);
    viewIamgeThree = null;
    viewIamgeFour.setOnClickListener(null);
    viewIamgeFour = null;
    viewBtnReport.setOnClickListener(null);
    viewBtnReport = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
