/*
 * Finds the five views of a SeriesAdapter.mViewHolder in its row layout by id and clears them
 * again on unbind. Each lookup is required, so the constructor fails if a view is missing or has
 * the wrong type. unbind may run only once, because a second call finds the target already cleared
 * and throws IllegalStateException.
 */
package com.velvenia.neets.module.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class SeriesAdapter$mViewHolder_ViewBinding implements Unbinder
{
  private SeriesAdapter.mViewHolder target;

  /**
   * The quoted field names appear in the error message when a lookup fails.
   */
  @UiThread public SeriesAdapter$mViewHolder_ViewBinding(SeriesAdapter.mViewHolder target,
      View source) {
    this.target = target;

    target.tvDomainName = Utils.findRequiredViewAsType(source, R.id.tv_domain_name, "field 'tvDomainName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.iamgeForward = Utils.findRequiredViewAsType(source, R.id.iamge_forward, "field 'iamgeForward'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.imageTag = Utils.findRequiredViewAsType(source, R.id.image_tag, "field 'imageTag'", ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    SeriesAdapter.mViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDomainName = null;
    target.tvTag = null;
    target.iamgeForward = null;
    target.tvNum = null;
    target.imageTag = null;
  }
}
