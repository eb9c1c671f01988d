/*
 * Binds the four views of one discovery module card (title, description, grid list and close icon)
 * by resource id onto the matching fields of the holder, and clears those fields again in unbind.
 * The constructor has to run before the adapter touches any of these fields. unbind works only
 * once.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class NewDiscoveryAdapter$CustomViewHolder_ViewBinding implements Unbinder {
   /**
    * Kept only so unbind can reach the same holder. It is set to null on the first unbind, and
    * that null is what marks the binding as cleared.
    */
   private NewDiscoveryAdapter.CustomViewHolder target;

   @UiThread
   public NewDiscoveryAdapter$CustomViewHolder_ViewBinding(NewDiscoveryAdapter.CustomViewHolder target, View view) {
      this.target = target;
      // findRequiredViewAsType throws if the id is missing from the inflated layout or if the view
      // has a different type. Removing one of these ids from the layout therefore fails when the
      // holder is built, not when it is bound.
      target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvDescribe = Utils.findRequiredViewAsType(view, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
      target.recomentList = Utils.findRequiredViewAsType(view, R.id.recoment_list, "field 'recomentList'", RecyclerView.class);
      target.iamgeClose = Utils.findRequiredViewAsType(view, R.id.iamge_close, "field 'iamgeClose'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      NewDiscoveryAdapter.CustomViewHolder target = this.target;
      if(target == null) {
         // A second unbind call lands here and throws instead of nulling the fields again.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvTitle = null;
         target.tvDescribe = null;
         target.recomentList = null;
         target.iamgeClose = null;
      }
   }
}
