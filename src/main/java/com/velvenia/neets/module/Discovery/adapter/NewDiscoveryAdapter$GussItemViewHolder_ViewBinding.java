/*
 * Fills the recommendation row holder's nested list, close icon and change button from the
 * inflated row view. unbind nulls them so the holder stops referencing those views; it throws if
 * called a second time.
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

public class NewDiscoveryAdapter$GussItemViewHolder_ViewBinding implements Unbinder {
   private NewDiscoveryAdapter.GussItemViewHolder target;

   @UiThread
   public NewDiscoveryAdapter$GussItemViewHolder_ViewBinding(NewDiscoveryAdapter.GussItemViewHolder target, View view) {
      this.target = target;
      // Each lookup fails at construction if its id is absent or the view has another type, so the
      // three ids must stay in the row layout.
      target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.iamgeClose = Utils.findRequiredViewAsType(view, R.id.iamge_close, "field 'iamgeClose'", ImageView.class);
      target.tvChange = Utils.findRequiredViewAsType(view, R.id.tv_change, "field 'tvChange'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      NewDiscoveryAdapter.GussItemViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The reference is cleared before the fields, so any later unbind sees null and throws.
         this.target = null;
         target.recyclerView = null;
         target.iamgeClose = null;
         target.tvChange = null;
      }
   }
}
