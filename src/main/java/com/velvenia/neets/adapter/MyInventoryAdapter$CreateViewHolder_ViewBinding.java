/*
 * Fills the four view fields of a MyInventoryAdapter.CreateViewHolder from its row view, then
 * clears them again. The constructor looks up each view by resource id in the source view. unbind
 * nulls the same fields and can run only once per binding.
 */
package com.velvenia.neets.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class MyInventoryAdapter$CreateViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  private MyInventoryAdapter.CreateViewHolder target;

  @UiThread
  public MyInventoryAdapter$CreateViewHolder_ViewBinding(MyInventoryAdapter.CreateViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is used in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe_null, "field 'tvDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInventoryAdapter.CreateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call throws above instead of touching the holder
    // again.
    this.target = null;

    target.tvTitle = null;
    target.total = null;
    target.recyclerView = null;
    target.tvDescribe = null;
  }
}
