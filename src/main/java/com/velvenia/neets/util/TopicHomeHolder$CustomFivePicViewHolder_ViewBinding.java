/*
 * Binds a CustomFivePicViewHolder to its item view. The constructor takes the title TextView and
 * five RoundedImageViews by id and writes them into the holder, and unbind nulls the same six
 * fields. Between the two calls this object keeps the holder in target, and a null target marks it
 * as already unbound.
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

public class TopicHomeHolder$CustomFivePicViewHolder_ViewBinding implements Unbinder {
  private TopicHomeHolder.CustomFivePicViewHolder target;

  @UiThread
  public TopicHomeHolder$CustomFivePicViewHolder_ViewBinding(
      TopicHomeHolder.CustomFivePicViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only inside source. Ids shared with other holder layouts, such as
    // tv_title and image_one, therefore never pick up another item's views.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.image_one = Utils.findRequiredViewAsType(source, R.id.image_one, "field 'image_one'", RoundedImageView.class);
    target.image_two = Utils.findRequiredViewAsType(source, R.id.image_two, "field 'image_two'", RoundedImageView.class);
    target.image_three = Utils.findRequiredViewAsType(source, R.id.image_three, "field 'image_three'", RoundedImageView.class);
    target.image_four = Utils.findRequiredViewAsType(source, R.id.image_four, "field 'image_four'", RoundedImageView.class);
    target.image_five = Utils.findRequiredViewAsType(source, R.id.image_five, "field 'image_five'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeHolder.CustomFivePicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.image_one = null;
    target.image_two = null;
    target.image_three = null;
    target.image_four = null;
    target.image_five = null;
  }
}
