/*
 * Attaches the three widgets of a SearchHolder.ListViewHolder, a HorizontalRecyclerView and two
 * layouts, to the holder, and clears them in unbind().
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.widget.HorizontalRecyclerView;

public class SearchHolder$ListViewHolder_ViewBinding implements Unbinder {
  private SearchHolder.ListViewHolder target;

  @UiThread
  public SearchHolder$ListViewHolder_ViewBinding(SearchHolder.ListViewHolder target,
      View source) {
    this.target = target;

    target.lrecyclerview_list = Utils.findRequiredViewAsType(source, R.id.lrecyclerview_list, "field 'lrecyclerview_list'", HorizontalRecyclerView.class);
    // EntryViewHolder's layout also uses the ids ll_more and rl_bottom. Each lookup searches only
    // this source view, so the same id resolves to this row's own widget.
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHolder.ListViewHolder target = this.target;
    // A second unbind() throws, since this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrecyclerview_list = null;
    target.ll_more = null;
    target.rl_bottom = null;
  }
}
