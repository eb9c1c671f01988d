/*
 * Finds the back view, the title and the recycler under the given root and assigns them to an
 * AllWatchedActivity. Only the back view gets a click listener, which calls the no-argument
 * onViewClicked to close the screen. unbind clears the three fields, detaches that one listener
 * and throws IllegalStateException if called again.
 */
package com.velvenia.neets.module.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class AllWatchedActivity_ViewBinding implements Unbinder {
  private AllWatchedActivity target;

  private View imageBackView;

  @UiThread
  public AllWatchedActivity_ViewBinding(AllWatchedActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllWatchedActivity_ViewBinding(final AllWatchedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", LinearLayout.class);
    imageBackView = view;
    // The debouncing listener drops a rapid second tap, so finish is not asked for twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.allWatchedRecycler = Utils.findRequiredViewAsType(source, R.id.all_watched_recycler, "field 'allWatchedRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllWatchedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.imageBack = null;
    target.detailTitle = null;
    target.allWatchedRecycler = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
