/*
 * Binds the two-slot recently watched row: a rounded cover, title, progress text, tag icon, and
 * continue and episode links for each slot, plus a blur overlay on the second slot and a no-more
 * label. The adapter fills slot 1 from the first list entry and shows or hides slot 2 depending on
 * whether a second entry exists. unbind nulls every field and may run only once.
 */
package com.velvenia.neets.module.Discovery.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NewDiscoveryAdapter$RecentlyViewHolder_ViewBinding implements Unbinder {
   private NewDiscoveryAdapter.RecentlyViewHolder target;

   @UiThread
   public NewDiscoveryAdapter$RecentlyViewHolder_ViewBinding(NewDiscoveryAdapter.RecentlyViewHolder target, View view) {
      this.target = target;
      // The covers are RoundedImageView from the roundedimageview library, so the layout must
      // declare that exact type under image1 and image2, or the lookup throws.
      target.image1 = Utils.findRequiredViewAsType(view, R.id.image1, "field 'image1'", RoundedImageView.class);
      target.image2 = Utils.findRequiredViewAsType(view, R.id.image2, "field 'image2'", RoundedImageView.class);
      target.tv1Title = Utils.findRequiredViewAsType(view, R.id.tv1_title, "field 'tv1Title'", TextView.class);
      target.tv1Series = Utils.findRequiredViewAsType(view, R.id.tv1_series, "field 'tv1Series'", TextView.class);
      target.tv2Title = Utils.findRequiredViewAsType(view, R.id.tv2_title, "field 'tv2Title'", TextView.class);
      target.tv2Series = Utils.findRequiredViewAsType(view, R.id.tv2_series, "field 'tv2Series'", TextView.class);
      target.imageTag1 = Utils.findRequiredViewAsType(view, R.id.imageTag1, "field 'imageTag1'", ImageView.class);
      target.imageTag2 = Utils.findRequiredViewAsType(view, R.id.imageTag2, "field 'imageTag2'", ImageView.class);
      // The field name and the id differ here: the layout id image2_blur fills the field
      // imageBlur2. Renaming either side requires updating this line.
      target.imageBlur2 = Utils.findRequiredViewAsType(view, R.id.image2_blur, "field 'imageBlur2'", ImageView.class);
      target.tvNoMore = Utils.findRequiredViewAsType(view, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
      // The continue and episode containers act as click targets; the adapter attaches a listener
      // to each of them on every bind.
      target.line1Continue = Utils.findRequiredViewAsType(view, R.id.line1_continue, "field 'line1Continue'", LinearLayout.class);
      target.line1Episode = Utils.findRequiredViewAsType(view, R.id.line1_episode, "field 'line1Episode'", LinearLayout.class);
      target.line2Continue = Utils.findRequiredViewAsType(view, R.id.line2_continue, "field 'line2Continue'", LinearLayout.class);
      target.line2Episode = Utils.findRequiredViewAsType(view, R.id.line2_episode, "field 'line2Episode'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      NewDiscoveryAdapter.RecentlyViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The target reference is dropped first, then all fourteen fields. A second call finds
         // target null and throws.
         this.target = null;
         target.image1 = null;
         target.image2 = null;
         target.tv1Title = null;
         target.tv1Series = null;
         target.tv2Title = null;
         target.tv2Series = null;
         target.imageTag1 = null;
         target.imageTag2 = null;
         target.imageBlur2 = null;
         target.tvNoMore = null;
         target.line1Continue = null;
         target.line1Episode = null;
         target.line2Continue = null;
         target.line2Episode = null;
      }
   }
}
