/*
 * Binds the back button and the recycler view of the subscriptions screen to the activity's
 * fields, and routes the back button's clicks to onViewClicked. The view found for img_back is
 * kept in a field so that unbind can remove its click listener. unbind clears both activity
 * fields.
 */
package com.velvenia.neets.module.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class AllOthersSubscribeActivity_ViewBinding implements Unbinder {
  private AllOthersSubscribeActivity target;

  private View view;

  @UiThread
  public AllOthersSubscribeActivity_ViewBinding(AllOthersSubscribeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllOthersSubscribeActivity_ViewBinding(final AllOthersSubscribeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no img_back; castView then checks that it is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", RelativeLayout.class);
    this.view = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow too quickly, so one burst
    // of taps calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOthersSubscribeActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.mRecyclerView = null;

    view.setOnClickListener(null);
    view = null;
  }
}
