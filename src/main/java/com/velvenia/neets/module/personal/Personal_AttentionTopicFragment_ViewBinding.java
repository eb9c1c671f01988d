/*
 * Connects Personal_AttentionTopicFragment to its layout by assigning the required lrecyclerview
 * view to lRecyclerView, which initView then configures. unbind releases that view and the
 * fragment reference, so the binding holds neither afterward.
 */
package com.velvenia.neets.module.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class Personal_AttentionTopicFragment_ViewBinding implements Unbinder {
  private Personal_AttentionTopicFragment target;

  @UiThread
  public Personal_AttentionTopicFragment_ViewBinding(Personal_AttentionTopicFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an LRecyclerView,
    // naming the field in its message.
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecyclerview, "field 'lRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Personal_AttentionTopicFragment target = this.target;
    // A binding can be cleared only once, because the target is nulled first and a repeat call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRecyclerView = null;
  }
}
