/*
 * Looks up the activity's four views under a root view and stores them in its fields. It sends
 * clicks on the two header views to onViewClicked, which branches on the view id. unbind clears
 * the fields and listeners, and it can run only once.
 */
package com.velvenia.neets.module.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class DramaShareResonActivity_ViewBinding implements Unbinder {
  private DramaShareResonActivity target;

  private View publicHederLeftView;

  private View publicHeaderRightView;

  @UiThread
  public DramaShareResonActivity_ViewBinding(DramaShareResonActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DramaShareResonActivity_ViewBinding(final DramaShareResonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.public_heder_left, "field 'publicHederLeft' and method 'onViewClicked'");
    target.publicHederLeft = Utils.castView(view, R.id.public_heder_left, "field 'publicHederLeft'", LinearLayout.class);
    publicHederLeftView = view;
    // The debouncing listener drops a second click until the next frame, so a quick double tap on
    // the right button sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_header_right, "field 'publicHeaderRight' and method 'onViewClicked'");
    target.publicHeaderRight = Utils.castView(view, R.id.public_header_right, "field 'publicHeaderRight'", Button.class);
    publicHeaderRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editReson = Utils.findRequiredViewAsType(source, R.id.edit_reson, "field 'editReson'", EditText.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DramaShareResonActivity target = this.target;
    // A second call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicHederLeft = null;
    target.publicHeaderRight = null;
    target.editReson = null;
    target.tvDescribe = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    publicHederLeftView.setOnClickListener(null);
    publicHederLeftView = null;
    publicHeaderRightView.setOnClickListener(null);
    publicHeaderRightView = null;
  }
}
