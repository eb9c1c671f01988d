/*
 * Binds a VideoMoreViewHolder's title LinearLayout, title TextView and an LRecyclerView from the
 * item view, and unbind nulls those three fields once.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class TopicHomeHolder$VideoMoreViewHolder_ViewBinding implements Unbinder {
  private TopicHomeHolder.VideoMoreViewHolder target;

  @UiThread
  public TopicHomeHolder$VideoMoreViewHolder_ViewBinding(
      TopicHomeHolder.VideoMoreViewHolder target, View source) {
    this.target = target;

    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This list uses the id lRecyclerView and is cast to LRecyclerView, unlike the RecyclerView
    // fields bound from mRecyclerView and recyclerView in the other holders.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeHolder.VideoMoreViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.tv_title = null;
    target.recyclerView = null;
  }
}
