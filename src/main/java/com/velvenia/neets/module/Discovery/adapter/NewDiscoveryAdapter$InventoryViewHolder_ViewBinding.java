/*
 * Attaches the five views of a list card to the holder by id: title, total line, horizontal list,
 * close icon and the more-link container. unbind releases them. The holder's fields stay null
 * until this constructor has run, so the adapter may only read them after binding.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class NewDiscoveryAdapter$InventoryViewHolder_ViewBinding implements Unbinder {
   private NewDiscoveryAdapter.InventoryViewHolder target;

   @UiThread
   public NewDiscoveryAdapter$InventoryViewHolder_ViewBinding(NewDiscoveryAdapter.InventoryViewHolder target, View view) {
      this.target = target;
      // The ids tv_title, recyclerView and iamge_close are also used by other holders. Each
      // binding searches only inside the view it is given, so the same id in another layout does
      // not clash.
      target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.iamgeClose = Utils.findRequiredViewAsType(view, R.id.iamge_close, "field 'iamgeClose'", ImageView.class);
      target.tvConentTotal = Utils.findRequiredViewAsType(view, R.id.tv_conent_total, "field 'tvConentTotal'", TextView.class);
      // The more-link container is bound as a LinearLayout; changing its type in the layout makes
      // this lookup throw.
      target.moreItem = Utils.findRequiredViewAsType(view, R.id.more_item, "field 'moreItem'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      NewDiscoveryAdapter.InventoryViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling target first means a repeated unbind takes the exception branch above.
         this.target = null;
         target.tvTitle = null;
         target.recyclerView = null;
         target.iamgeClose = null;
         target.tvConentTotal = null;
         target.moreItem = null;
      }
   }
}
