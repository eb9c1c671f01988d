/*
 * Fills the four view fields of VideoMoreViewHolder from the item view by id, and clears them
 * again on unbind. Each lookup requires the id to exist with the stated type, and the quoted field
 * name is used in the error when it does not. unbind may run only once.
 */
package com.velvenia.neets.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CommunityVideoMoreAdapter$VideoMoreViewHolder_ViewBinding implements Unbinder {
  private CommunityVideoMoreAdapter.VideoMoreViewHolder target;

  @UiThread
  public CommunityVideoMoreAdapter$VideoMoreViewHolder_ViewBinding(
      CommunityVideoMoreAdapter.VideoMoreViewHolder target, View source) {
    this.target = target;

    target.iv_video_image = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'iv_video_image'", RoundedImageView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityVideoMoreAdapter.VideoMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind hits the check above
    // and throws.
    this.target = null;

    target.iv_video_image = null;
    target.tv_duration = null;
    target.tv_title = null;
    target.frame_layout = null;
  }
}
