/*
 * Binds the views of SearchThemeActivity's layout to its fields and wires its clicks, then undoes
 * that on unbind. The constructor looks up each id in the given root view and fails if a required
 * view is missing or has the wrong type. Taps on the right button and on the back image both go to
 * the activity's onViewClicked through a debouncing listener. Both clickable views are kept in
 * fields so unbind can detach their listeners; unbind may run only once.
 */
package com.velvenia.neets.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class SearchThemeActivity_ViewBinding implements Unbinder {
  private SearchThemeActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View viewRightBtn;

  private View viewImgBack;

  @UiThread
  public SearchThemeActivity_ViewBinding(SearchThemeActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchThemeActivity_ViewBinding(final SearchThemeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'mRightBtn' and method 'onViewClicked'");
    target.mRightBtn = Utils.castView(view, R.id.rightBtn, "field 'mRightBtn'", TextView.class);
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    // The back image is looked up only to attach the click listener; the activity gets no field
    // for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchThemeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightBtn = null;
    target.mLine = null;
    target.mName = null;
    target.mRecyclerView = null;

    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
