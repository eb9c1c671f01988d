/*
 * Binds five views from a NewComprehensiveVideoFragment layout into the fragment's fields when it
 * is constructed with the fragment and its root view. unbind clears those fields again and may run
 * once per binding.
 */
package com.velvenia.neets.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class NewComprehensiveVideoFragment_ViewBinding implements Unbinder {
  private NewComprehensiveVideoFragment target;

  @UiThread
  public NewComprehensiveVideoFragment_ViewBinding(NewComprehensiveVideoFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, naming the quoted field in the
    // message. A layout that lacks any of these ids therefore fails here instead of leaving a null
    // field.
    target.rl_num = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rl_num'", RelativeLayout.class);
    target.Totalitem = Utils.findRequiredViewAsType(source, R.id.tv_total_item, "field 'Totalitem'", TextView.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecyclerview, "field 'mLRecyclerView'", LRecyclerView.class);
    target.publicView = Utils.findRequiredView(source, R.id.include_item, "field 'publicView'");
    target.nullmessage = Utils.findRequiredViewAsType(source, R.id.null_title, "field 'nullmessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewComprehensiveVideoFragment target = this.target;
    // Because target is cleared right after this check, a second unbind call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_num = null;
    target.Totalitem = null;
    target.mLRecyclerView = null;
    target.publicView = null;
    target.nullmessage = null;
  }
}
