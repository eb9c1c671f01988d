/*
 * Binds InviteFriendActivity's views from the layout into its fields and routes clicks on the
 * reload button to onViewClicked; unbind clears those fields and the listener again. Every lookup
 * is required, so a layout missing any of these ids fails during binding rather than later. The
 * single-argument constructor searches the activity's decor view.
 */
package com.velvenia.neets.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  private View reloadButtonView;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'record'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topbar'", RelativeLayout.class);
    target.imageViewbg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageViewbg'", ImageView.class);
    // btn_reload is looked up once and used twice: it is cast to Button for the btnReload field
    // and given the click listener. The debouncing listener ignores rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onViewClicked'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    // The view is kept only so that unbind can remove the listener from the same view.
    reloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.netError = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'netError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.back = null;
    target.tvTitle = null;
    target.record = null;
    target.topbar = null;
    target.imageViewbg = null;
    target.btnReload = null;
    target.netError = null;

    // Clearing the listener stops the view from holding the listener, which in turn refers to the
    // activity.
    reloadButtonView.setOnClickListener(null);
    reloadButtonView = null;
  }
}
