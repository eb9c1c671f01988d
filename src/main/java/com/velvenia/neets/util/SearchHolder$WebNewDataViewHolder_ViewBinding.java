/*
 * Attaches an LRecyclerView and two RelativeLayouts of a SearchHolder.WebNewDataViewHolder to the
 * holder, and clears them in unbind(), which throws on a second call.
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

public class SearchHolder$WebNewDataViewHolder_ViewBinding implements Unbinder {
  private SearchHolder.WebNewDataViewHolder target;

  @UiThread
  public SearchHolder$WebNewDataViewHolder_ViewBinding(SearchHolder.WebNewDataViewHolder target,
      View source) {
    this.target = target;

    // SearchHolder.WebDataViewHolder and ShortViewHolder also bind the id recyclerView. Lookup is
    // limited to source, so only this layout's view is found, and it must be an LRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHolder.WebNewDataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rl_top = null;
    target.rl_bottom = null;
  }
}
