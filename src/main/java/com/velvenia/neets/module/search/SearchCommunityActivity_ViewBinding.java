/*
 * Connects SearchCommunityActivity's fields and its click handler to views found under a root
 * view, which is the window's decor view by default. The constructor looks up each required view
 * by id, casts it to the field's type, and sends clicks on the cancel button, the delete button
 * and the clear-history view to onViewClicked through debouncing listeners. unbind undoes this
 * once: it nulls the fields and removes the three listeners.
 */
package com.velvenia.neets.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.velvenia.neets.widget.CustomView.WordWrapSearchView;

public class SearchCommunityActivity_ViewBinding implements Unbinder {
  private SearchCommunityActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View cancelBtnView;

  private View imageDeleteView;

  private View clearHistoryView;

  @UiThread
  public SearchCommunityActivity_ViewBinding(SearchCommunityActivity target) {
    // With no root given, the views are looked up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCommunityActivity_ViewBinding(final SearchCommunityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent, so a layout
    // lacking one of these views fails here.
    view = Utils.findRequiredView(source, R.id.public_cancelBtn, "field 'publicCancelBtn' and method 'onViewClicked'");
    target.publicCancelBtn = Utils.castView(view, R.id.public_cancelBtn, "field 'publicCancelBtn'", TextView.class);
    cancelBtnView = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publicSearchEditText = Utils.findRequiredViewAsType(source, R.id.public_searchEditText, "field 'publicSearchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.public_image_delete, "field 'publicImageDelete' and method 'onViewClicked'");
    target.publicImageDelete = Utils.castView(view, R.id.public_image_delete, "field 'publicImageDelete'", ImageButton.class);
    imageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyWordWrapView = Utils.findRequiredViewAsType(source, R.id.historyWordWrapView, "field 'historyWordWrapView'", WordWrapSearchView.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.historyLayout, "field 'historyLayout'", LinearLayout.class);
    target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recyclerView, "field 'hotRecyclerView'", RecyclerView.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.hotLayout, "field 'hotLayout'", LinearLayout.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
    // The clear-history view has no field; it is looked up only so that its clicks reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iamge_clear, "method 'onViewClicked'");
    clearHistoryView = view;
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
    SearchCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw IllegalStateException instead of
    // unbinding twice.
    this.target = null;

    target.publicCancelBtn = null;
    target.publicSearchEditText = null;
    target.publicImageDelete = null;
    target.historyWordWrapView = null;
    target.historyLayout = null;
    target.hotRecyclerView = null;
    target.hotLayout = null;
    target.recommendRecyclerView = null;

    // Removing the listeners drops their references to the activity.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    imageDeleteView.setOnClickListener(null);
    imageDeleteView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
