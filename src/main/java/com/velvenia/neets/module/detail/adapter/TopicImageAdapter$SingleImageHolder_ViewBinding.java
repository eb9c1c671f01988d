/*
 * Butterknife binding for TopicImageAdapter.SingleImageHolder. The constructor finds
 * R.id.topic_single_image, requires it to be a RoundedImageView and stores it in
 * holder.singleImage. unbind clears both the field and the holder reference.
 */
package com.velvenia.neets.module.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TopicImageAdapter$SingleImageHolder_ViewBinding implements Unbinder{
  private TopicImageAdapter.SingleImageHolder holder;

  @UiThread
  public TopicImageAdapter$SingleImageHolder_ViewBinding(TopicImageAdapter.SingleImageHolder holder,
      View source) {
    this.holder = holder;

    holder.singleImage
        = Utils.findRequiredViewAsType(source, R.id.topic_single_image, "field 'singleImage'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicImageAdapter.SingleImageHolder holder = this.holder;
    // Calling unbind twice throws IllegalStateException, because the first call nulls the holder.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.singleImage = null;
  }
}
