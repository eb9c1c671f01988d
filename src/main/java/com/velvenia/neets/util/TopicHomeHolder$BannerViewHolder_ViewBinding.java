/*
 * Fills a BannerViewHolder's viewPager field with the Banner found under R.id.viewPager in the
 * item view, and unbind reverses this by nulling that field.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.youth.banner.Banner;

public class TopicHomeHolder$BannerViewHolder_ViewBinding implements Unbinder {
  private TopicHomeHolder.BannerViewHolder target;

  @UiThread
  public TopicHomeHolder$BannerViewHolder_ViewBinding(TopicHomeHolder.BannerViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if source has no view with this id or if that view is not a Banner, so a
    // layout mismatch shows up when the holder is built.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeHolder.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
