/*
 * Finds the activity's header views and edit field in a view tree, casts them into the activity's
 * fields, and sends clicks on the back and right header views to the activity's onViewClicked.
 * Both clickable views are kept here so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.velvenia.neets.module.my;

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

/**
 * Binds UserInfoEditActivity's header and its one text field (nickname or signature). unbind()
 * may run only once.
 */
public class UserInfoEditActivity_ViewBinding implements Unbinder {
  private UserInfoEditActivity target;

  private View backView;

  private View rightView;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.public_heder_left, "field 'publicHederLeft' and method 'onViewClicked'");
    target.publicHederLeft = Utils.castView(view, R.id.public_heder_left, "field 'publicHederLeft'", LinearLayout.class);
    backView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.publicHeaderTitle = Utils.findRequiredViewAsType(source, R.id.public_header_title, "field 'publicHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.public_header_right, "field 'publicHeaderRight' and method 'onViewClicked'");
    target.publicHeaderRight = Utils.castView(view, R.id.public_header_right, "field 'publicHeaderRight'", Button.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editUserInfo = Utils.findRequiredViewAsType(source, R.id.edit_user_info, "field 'editUserInfo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail on the check above.
    this.target = null;

    target.publicHederLeft = null;
    target.publicHeaderTitle = null;
    target.publicHeaderRight = null;
    target.editUserInfo = null;

    // The anonymous listeners reference the activity, so removing them releases it from these
    // views.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
