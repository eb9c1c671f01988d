/*
 * Attaches an LRecyclerView and a RelativeLayout of a SearchHolder.ShortViewHolder to the holder,
 * and clears them in unbind().
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class SearchHolder$ShortViewHolder_ViewBinding implements Unbinder {
  private SearchHolder.ShortViewHolder target;

  @UiThread
  public SearchHolder$ShortViewHolder_ViewBinding(SearchHolder.ShortViewHolder target,
      View source) {
    this.target = target;

    // SearchHolder.WebDataViewHolder binds the same id, recyclerView, as a RecyclerView. Here the
    // view under that id must be an LRecyclerView, or the type check throws IllegalStateException.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHolder.ShortViewHolder target = this.target;
    // A repeat unbind() throws, as this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rl_bottom = null;
  }
}
