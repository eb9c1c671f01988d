/*
 * Looks up the subscription header's label, its tappable header area and its horizontal list in
 * the inflated row, and stores them on the holder. unbind clears the three fields and refuses a
 * second call.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class NewDiscoveryAdapter$SubscribeViewHolder_ViewBinding implements Unbinder {
   private NewDiscoveryAdapter.SubscribeViewHolder target;

   @UiThread
   public NewDiscoveryAdapter$SubscribeViewHolder_ViewBinding(NewDiscoveryAdapter.SubscribeViewHolder target, View view) {
      this.target = target;
      // A required lookup throws when the id is missing or the view has the wrong type, so layout
      // edits show up as soon as the holder is created.
      target.referTag = Utils.findRequiredViewAsType(view, R.id.refer_tag, "field 'referTag'", TextView.class);
      target.intentLayout = Utils.findRequiredViewAsType(view, R.id.intent_layout, "field 'intentLayout'", LinearLayout.class);
      target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      NewDiscoveryAdapter.SubscribeViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.referTag = null;
         target.intentLayout = null;
         // After this point the holder's views are null, and any bind that still uses this holder
         // would fail when it touches them.
         target.recyclerView = null;
      }
   }
}
