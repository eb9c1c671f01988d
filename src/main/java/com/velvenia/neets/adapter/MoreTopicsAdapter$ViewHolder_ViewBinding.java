/*
 * Binds the add-topic text and the delete icon of a MoreTopicsAdapter.ViewHolder by view id, and
 * findRequiredViewAsType fails if either view is missing or of another type. unbind nulls both
 * fields and the stored target, so calling it a second time throws IllegalStateException.
 */
package com.velvenia.neets.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class MoreTopicsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreTopicsAdapter.ViewHolder target;

  @UiThread
  public MoreTopicsAdapter$ViewHolder_ViewBinding(MoreTopicsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mAddTopic = Utils.findRequiredViewAsType(source, R.id.tv_add_topic, "field 'mAddTopic'", TextView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreTopicsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddTopic = null;
    target.iv_del = null;
  }
}
