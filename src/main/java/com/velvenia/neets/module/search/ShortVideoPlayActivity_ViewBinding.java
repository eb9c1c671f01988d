/*
 * Wires ShortVideoPlayActivity's bound view fields and its onViewClicked handler. The constructor
 * finds each required view by id in the source view, casts it to the field's type and stores it on
 * the target; the three buttons also get click listeners that forward to onViewClicked. Those
 * three views are kept so unbind can remove their listeners, and unbind clears every field it set.
 */
package com.velvenia.neets.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.velvenia.neets.widget.CustomView.X5WebView;

public class ShortVideoPlayActivity_ViewBinding implements Unbinder {
  private ShortVideoPlayActivity target;

  private View buttonLeftView;
  private View buttonFinishView;
  private View buttonReferView;

  @UiThread
  public ShortVideoPlayActivity_ViewBinding(ShortVideoPlayActivity target) {
    // Uses the window's decor view as the source, so the views are searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoPlayActivity_ViewBinding(final ShortVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method and is used in the error raised when the
    // view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.button_left, "field 'buttonLeft' and method 'onViewClicked'");
    target.buttonLeft = Utils.castView(view, R.id.button_left, "field 'buttonLeft'", LinearLayout.class);
    buttonLeftView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_finish, "field 'buttonFinish' and method 'onViewClicked'");
    target.buttonFinish = Utils.castView(view, R.id.button_finish, "field 'buttonFinish'", LinearLayout.class);
    buttonFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_refer, "field 'buttonRefer' and method 'onViewClicked'");
    target.buttonRefer = Utils.castView(view, R.id.button_refer, "field 'buttonRefer'", LinearLayout.class);
    buttonReferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.videoWebView = Utils.findRequiredViewAsType(source, R.id.video_webView, "field 'videoWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoPlayActivity target = this.target;
    // Unbinding is allowed only once; target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLeft = null;
    target.buttonFinish = null;
    target.title = null;
    target.tvUrl = null;
    target.buttonRefer = null;
    target.progressBar = null;
    target.videoWebView = null;

    // Listeners are removed from the kept views, so the views no longer hold references to the
    // activity.
    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
    buttonFinishView.setOnClickListener(null);
    buttonFinishView = null;
    buttonReferView.setOnClickListener(null);
    buttonReferView = null;
  }
}
