/*
 * Binds the views of an AllSubscribeActivity to its fields, wires two click handlers, and undoes
 * both in unbind. The constructor looks up each required view under the given root, casts it to
 * the field's type and stores it on the target. The back view and the to-top view both forward
 * clicks to the same onViewClicked(View), so that method must tell them apart by the view it
 * receives. The two clickable views are kept here only so unbind can detach their listeners.
 */
package com.velvenia.neets.module.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class AllSubscribeActivity_ViewBinding implements Unbinder {
  private AllSubscribeActivity target;

  /**
   * Kept so unbind can remove the back view's click listener after the target field is cleared.
   */
  private View imageBackView;

  private View btnToTopView;

  @UiThread
  public AllSubscribeActivity_ViewBinding(AllSubscribeActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSubscribeActivity_ViewBinding(final AllSubscribeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", LinearLayout.class);
    imageBackView = view;
    // Clicks pass through a debouncing listener, so a rapid second tap is dropped rather than
    // delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.allSubscribeRecycler = Utils.findRequiredViewAsType(source, R.id.all_subscribe_recycler, "field 'allSubscribeRecycler'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_top, "field 'btnToTop' and method 'onViewClicked'");
    target.btnToTop = Utils.castView(view, R.id.btn_to_top, "field 'btnToTop'", ImageView.class);
    btnToTopView = view;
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
    AllSubscribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the check above instead
    // of touching released views.
    this.target = null;

    target.imageBack = null;
    target.detailTitle = null;
    target.allSubscribeRecycler = null;
    target.btnToTop = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
    btnToTopView.setOnClickListener(null);
    btnToTopView = null;
  }
}
