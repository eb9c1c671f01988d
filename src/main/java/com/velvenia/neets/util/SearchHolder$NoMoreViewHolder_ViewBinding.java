/*
 * Attaches the two widgets of a SearchHolder.NoMoreViewHolder, a RelativeLayout and a TextView, to
 * the holder, and clears them in unbind(). Both views are required, so a layout without rl_nodata
 * or tv_nodata makes the constructor throw IllegalStateException.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class SearchHolder$NoMoreViewHolder_ViewBinding implements Unbinder {
  private SearchHolder.NoMoreViewHolder target;

  @UiThread
  public SearchHolder$NoMoreViewHolder_ViewBinding(SearchHolder.NoMoreViewHolder target,
      View source) {
    this.target = target;

    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHolder.NoMoreViewHolder target = this.target;
    // Throws on a second unbind(), because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_nodata = null;
    target.tv_nodata = null;
  }
}
