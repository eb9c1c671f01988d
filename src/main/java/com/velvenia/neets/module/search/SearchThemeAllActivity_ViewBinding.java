/*
 * Binds the six annotated views of SearchThemeAllActivity by looking up each id in a root view and
 * casting it to the field's type, failing if any view is missing or has another type. The activity
 * sets up its own click handling, so unbind only nulls the fields and rejects a second call.
 */
package com.velvenia.neets.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class SearchThemeAllActivity_ViewBinding implements Unbinder {
  private SearchThemeAllActivity target;

  @UiThread
  public SearchThemeAllActivity_ViewBinding(SearchThemeAllActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchThemeAllActivity_ViewBinding(SearchThemeAllActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mBack'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mNullTitle = Utils.findRequiredViewAsType(source, R.id.null_title, "field 'mNullTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchThemeAllActivity target = this.target;
    // A cleared target means this binding was already undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mRecyclerView = null;
    target.mTotal = null;
    target.mEmptyView = null;
    target.mNullTitle = null;
  }
}
