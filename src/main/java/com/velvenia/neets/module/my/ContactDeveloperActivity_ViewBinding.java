/*
 * Binds ContactDeveloperActivity's three text views and its back-image click handler from the
 * layout, then clears them again on unbind. The single-argument constructor searches the window's
 * decor view, so the content view must already be set when it runs.
 */
package com.velvenia.neets.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class ContactDeveloperActivity_ViewBinding implements Unbinder {
  private ContactDeveloperActivity target;

  private View imgBackView;

  @UiThread
  public ContactDeveloperActivity_ViewBinding(ContactDeveloperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactDeveloperActivity_ViewBinding(final ContactDeveloperActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // The back image is stored in imgBackView only so that unbind can detach its listener. The
    // debouncing listener forwards each click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    ContactDeveloperActivity target = this.target;
    // The first unbind sets target to null, so a second call throws and each binding is released
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.line = null;
    target.content = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
