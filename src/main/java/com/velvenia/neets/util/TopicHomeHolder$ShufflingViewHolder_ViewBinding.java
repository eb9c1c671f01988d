/*
 * Binds a ShufflingViewHolder's RecyclerView, tv_groom TextView and ll_title LinearLayout from the
 * item view by id, and unbind clears those three fields once.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class TopicHomeHolder$ShufflingViewHolder_ViewBinding implements Unbinder {
  private TopicHomeHolder.ShufflingViewHolder target;

  @UiThread
  public TopicHomeHolder$ShufflingViewHolder_ViewBinding(
      TopicHomeHolder.ShufflingViewHolder target, View source) {
    this.target = target;

    // The RecyclerView is looked up under mRecyclerView, so this item layout must use that id
    // rather than recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_groom = Utils.findRequiredViewAsType(source, R.id.tv_groom, "field 'tv_groom'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeHolder.ShufflingViewHolder target = this.target;
    // A null target means unbind already ran, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_groom = null;
    target.ll_title = null;
  }
}
