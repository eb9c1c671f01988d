/*
 * Binds six view fields of UnitePhoneActivity by id and sends clicks on back, reset_phone and
 * unite_phone to its onViewClicked. The constructor resolves each id against the source view, and
 * ButterKnife throws if a required view is missing or has the wrong type. It records the three
 * clickable views so that unbind can later detach their listeners and null the activity's fields.
 */
package com.velvenia.neets.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class UnitePhoneActivity_ViewBinding implements Unbinder {
  private UnitePhoneActivity target;

  private View backView;

  private View resetPhoneView;

  private View unitePhoneView;

  /**
   * The default root is the activity's decor view, so the layout must already be inflated when
   * this runs.
   */
  @UiThread
  public UnitePhoneActivity_ViewBinding(UnitePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitePhoneActivity_ViewBinding(final UnitePhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Each of the three clickable views gets a debouncing listener, so rapid repeat taps reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_phone, "field 'resetPhone' and method 'onViewClicked'");
    target.resetPhone = Utils.castView(view, R.id.reset_phone, "field 'resetPhone'", TextView.class);
    resetPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unite_phone, "field 'unitePhone' and method 'onViewClicked'");
    target.unitePhone = Utils.castView(view, R.id.unite_phone, "field 'unitePhone'", TextView.class);
    unitePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitePhoneActivity target = this.target;
    // A null target means the bindings were already cleared, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvPhoneNumber = null;
    target.resetPhone = null;
    target.unitePhone = null;
    target.tvHint = null;
    target.title = null;

    // Detaching each listener releases the anonymous listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    resetPhoneView.setOnClickListener(null);
    resetPhoneView = null;
    unitePhoneView.setOnClickListener(null);
    unitePhoneView = null;
  }
}
