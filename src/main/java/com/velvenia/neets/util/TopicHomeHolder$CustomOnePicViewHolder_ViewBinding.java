/*
 * Binds a CustomOnePicViewHolder's title TextView and its single RoundedImageView from the item
 * view by id. unbind clears both fields and drops the holder reference.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TopicHomeHolder$CustomOnePicViewHolder_ViewBinding implements Unbinder {
  private TopicHomeHolder.CustomOnePicViewHolder target;

  @UiThread
  public TopicHomeHolder$CustomOnePicViewHolder_ViewBinding(
      TopicHomeHolder.CustomOnePicViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The cast target is RoundedImageView, so if image_one is a plain ImageView in this layout the
    // lookup fails instead of binding.
    target.image_one = Utils.findRequiredViewAsType(source, R.id.image_one, "field 'image_one'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeHolder.CustomOnePicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.image_one = null;
  }
}
