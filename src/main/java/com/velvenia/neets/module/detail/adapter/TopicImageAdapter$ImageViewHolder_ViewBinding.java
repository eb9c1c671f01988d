/*
 * Butterknife binding for TopicImageAdapter.ImageViewHolder. The constructor finds
 * R.id.topic_iamge in the source view, requires it to be a RoundedImageView and stores it in
 * holder.topicIamge. unbind clears that field and the holder reference.
 */
package com.velvenia.neets.module.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TopicImageAdapter$ImageViewHolder_ViewBinding implements Unbinder{
  private TopicImageAdapter.ImageViewHolder holder;

  @UiThread
  public TopicImageAdapter$ImageViewHolder_ViewBinding(TopicImageAdapter.ImageViewHolder holder,
      View source) {
    this.holder = holder;

    holder.topicIamge
        = Utils.findRequiredViewAsType(source, R.id.topic_iamge, "field 'topicIamge'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicImageAdapter.ImageViewHolder holder = this.holder;
    // A second unbind throws, since the holder reference was already nulled.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.topicIamge = null;
  }
}
