/*
 * Binds a CustomFourPicViewHolder. The constructor fetches a title TextView and four
 * RoundedImageViews from the item view by id, and unbind clears exactly those five fields once,
 * throwing if it is called again.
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

public class TopicHomeHolder$CustomFourPicViewHolder_ViewBinding implements Unbinder {
  private TopicHomeHolder.CustomFourPicViewHolder target;

  @UiThread
  public TopicHomeHolder$CustomFourPicViewHolder_ViewBinding(
      TopicHomeHolder.CustomFourPicViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.image_one = Utils.findRequiredViewAsType(source, R.id.image_one, "field 'image_one'", RoundedImageView.class);
    target.image_two = Utils.findRequiredViewAsType(source, R.id.image_two, "field 'image_two'", RoundedImageView.class);
    target.image_three = Utils.findRequiredViewAsType(source, R.id.image_three, "field 'image_three'", RoundedImageView.class);
    // Unlike the five-picture binding there is no image_five lookup, so this layout need not
    // contain that id. Every id that is looked up must exist, or construction fails.
    target.image_four = Utils.findRequiredViewAsType(source, R.id.image_four, "field 'image_four'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeHolder.CustomFourPicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.tv_title = null;
    target.image_one = null;
    target.image_two = null;
    target.image_three = null;
    target.image_four = null;
  }
}
