/*
 * ButterKnife binding for MyInventoryFragment: the constructor finds the recycler and the swipe
 * layout in the inflated view and assigns them to the fragment's bound fields, and unbind sets
 * both back to null. The fields must be set before initView uses them.
 */
package com.velvenia.neets.module.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class MyInventoryFragment_ViewBinding implements Unbinder {
  private MyInventoryFragment target;

  @UiThread
  public MyInventoryFragment_ViewBinding(MyInventoryFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the view or the view has the wrong type; the message names
    // the field that could not be bound.
    target.myInventoryRecycler = Utils.findRequiredViewAsType(source, R.id.my_inventory_recycler, "field 'myInventoryRecycler'", RecyclerView.class);
    target.inventorySwiprefresh = Utils.findRequiredViewAsType(source, R.id.inventory_swiprefresh, "field 'inventorySwiprefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInventoryFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myInventoryRecycler = null;
    target.inventorySwiprefresh = null;
  }
}
