/*
 * Attaches eight widgets of a SearchHolder.EntryViewHolder layout, among them a
 * HorizontalRecyclerView and a FrameLayout, to the holder's fields, and clears them again in
 * unbind(). Each lookup searches only inside source, so ids that other holders' layouts also use,
 * such as ll_more and rl_bottom, do not clash.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.widget.HorizontalRecyclerView;

public class SearchHolder$EntryViewHolder_ViewBinding implements Unbinder {
  private SearchHolder.EntryViewHolder target;

  @UiThread
  public SearchHolder$EntryViewHolder_ViewBinding(SearchHolder.EntryViewHolder target,
      View source) {
    this.target = target;

    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view found there is not of the given class. The error names the field through this
    // description string, so a layout that drops or retypes this view fails when the holder is
    // bound.
    target.lrecyclerview_entry = Utils.findRequiredViewAsType(source, R.id.lrecyclerview_entry, "field 'lrecyclerview_entry'", HorizontalRecyclerView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.rl_second = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rl_second'", RelativeLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHolder.EntryViewHolder target = this.target;
    // A repeat unbind() throws, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.lrecyclerview_entry = null;
    target.ll_more = null;
    target.tv_title = null;
    target.rl_top = null;
    target.rl_second = null;
    target.rl_bottom = null;
    target.fl = null;
  }
}
