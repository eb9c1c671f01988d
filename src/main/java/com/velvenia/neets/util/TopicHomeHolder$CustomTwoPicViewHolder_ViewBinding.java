/*
 * Binds a CustomTwoPicViewHolder by fetching tv_title, image_one and image_two from the item view
 * by id into the holder's public fields. unbind may run once and sets them back to null.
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

public class TopicHomeHolder$CustomTwoPicViewHolder_ViewBinding implements Unbinder {
  private TopicHomeHolder.CustomTwoPicViewHolder target;

  @UiThread
  public TopicHomeHolder$CustomTwoPicViewHolder_ViewBinding(
      TopicHomeHolder.CustomTwoPicViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.image_one = Utils.findRequiredViewAsType(source, R.id.image_one, "field 'image_one'", RoundedImageView.class);
    target.image_two = Utils.findRequiredViewAsType(source, R.id.image_two, "field 'image_two'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeHolder.CustomTwoPicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above, and after this line
    // the binding keeps no reference to the holder.
    this.target = null;

    target.tv_title = null;
    target.image_one = null;
    target.image_two = null;
  }
}
