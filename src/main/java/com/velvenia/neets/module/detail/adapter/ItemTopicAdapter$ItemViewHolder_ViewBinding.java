/*
 * Connects each view field of ItemTopicAdapter.ItemViewHolder to its child in the inflated row,
 * and unbind later clears those fields. The constructor looks up every id inside source and casts
 * it with Utils.findRequiredViewAsType, which fails when the view is absent or of another type;
 * the quoted field name identifies the field in that failure. unbind may run only once, because it
 * drops the held target before clearing the fields.
 */
package com.velvenia.neets.module.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemTopicAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private ItemTopicAdapter.ItemViewHolder target;

  @UiThread
  public ItemTopicAdapter$ItemViewHolder_ViewBinding(ItemTopicAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each id here must match the @BindView id on the same field of ItemViewHolder, so renaming or
    // re-pointing one side means changing the other.
    target.imaeUser = Utils.findRequiredViewAsType(source, R.id.iv_vatar, "field 'imaeUser'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUserName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTopicName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imageRecyclerview = Utils.findRequiredViewAsType(source, R.id.image_recyclerview, "field 'imageRecyclerview'", RecyclerView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tvItemName'", TextView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'likeCount'", TextView.class);
    target.likeIame = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'likeIame'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvNum'", TextView.class);
    target.imageNum = Utils.findRequiredViewAsType(source, R.id.img_reply, "field 'imageNum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemTopicAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder with no references to the row's views.
    target.imaeUser = null;
    target.tvUserName = null;
    target.tvDate = null;
    target.tvTopicName = null;
    target.tvContent = null;
    target.imageRecyclerview = null;
    target.tvItemName = null;
    target.likeCount = null;
    target.likeIame = null;
    target.tvNum = null;
    target.imageNum = null;
  }
}
