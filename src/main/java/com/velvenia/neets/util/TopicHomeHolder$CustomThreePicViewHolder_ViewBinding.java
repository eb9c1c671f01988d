/*
 * Binds a CustomThreePicViewHolder. The constructor resolves tv_title plus image_one through
 * image_three inside the given item view and stores them on the holder, and unbind nulls the same
 * four fields after marking itself cleared.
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

public class TopicHomeHolder$CustomThreePicViewHolder_ViewBinding implements Unbinder {
  private TopicHomeHolder.CustomThreePicViewHolder target;

  @UiThread
  public TopicHomeHolder$CustomThreePicViewHolder_ViewBinding(
      TopicHomeHolder.CustomThreePicViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view that is not the expected class, aborts the
    // constructor, and the fields assigned before that point stay set.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.image_one = Utils.findRequiredViewAsType(source, R.id.image_one, "field 'image_one'", RoundedImageView.class);
    target.image_two = Utils.findRequiredViewAsType(source, R.id.image_two, "field 'image_two'", RoundedImageView.class);
    target.image_three = Utils.findRequiredViewAsType(source, R.id.image_three, "field 'image_three'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the field be nulled first while the holder's fields are
    // still reachable for clearing.
    TopicHomeHolder.CustomThreePicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.image_one = null;
    target.image_two = null;
    target.image_three = null;
  }
}
