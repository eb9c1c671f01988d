/*
 * Connects an ArticleViewHolder to its item view. The constructor looks up a RecyclerView and a
 * LinearLayout by id and stores them in the holder's public fields. unbind later clears those
 * fields and this object's own reference to the holder.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class TopicHomeHolder$ArticleViewHolder_ViewBinding implements Unbinder {
  private TopicHomeHolder.ArticleViewHolder target;

  @UiThread
  public TopicHomeHolder$ArticleViewHolder_ViewBinding(TopicHomeHolder.ArticleViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeHolder.ArticleViewHolder target = this.target;
    // A second unbind call finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnMore = null;
  }
}
