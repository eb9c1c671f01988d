/*
 * Binds AdvertisementActivity's views from its layout into the activity's fields, and wires the ad
 * image and the time text to the activity's onViewClicked through debounced click listeners. The
 * one-argument constructor uses the window's decor view as the lookup root. unbind nulls every
 * bound field, detaches both click listeners and clears the target, after which a second unbind
 * throws.
 */
package com.velvenia.neets.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class AdvertisementActivity_ViewBinding implements Unbinder {
  private AdvertisementActivity target;

  private View adImageClickView;
  private View tvTimeClickView;

  @UiThread
  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    // The decor view covers the whole window, so the activity's content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent or the view has
    // another type, naming the field in the message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    View view;
    // The raw View is kept in adImageClickView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.ad_image, "field 'adImage' and method 'onViewClicked'");
    target.adImage = Utils.castView(view, R.id.ad_image, "field 'adImage'", ImageView.class);
    adImageClickView = view;
    // DebouncingOnClickListener drops further clicks, across all such listeners, until the main
    // thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same method; the activity tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining layouts and texts are bound without listeners.
    target.companyAdLayout = Utils.findRequiredViewAsType(source, R.id.companyAdLayout, "field 'companyAdLayout'", RelativeLayout.class);
    target.thirdAdLayout = Utils.findRequiredViewAsType(source, R.id.thirdAdLayout, "field 'thirdAdLayout'", RelativeLayout.class);
    target.thirdAdContainerLayout = Utils.findRequiredViewAsType(source, R.id.thirdAdContainerLayout, "field 'thirdAdContainerLayout'", RelativeLayout.class);
    target.thirdSkipTextView = Utils.findRequiredViewAsType(source, R.id.thirdSkipTextView, "field 'thirdSkipTextView'", TextView.class);
    target.csjAdLayout = Utils.findRequiredViewAsType(source, R.id.csjAdLayout, "field 'csjAdLayout'", RelativeLayout.class);
    target.csjContainerLayout = Utils.findRequiredViewAsType(source, R.id.csjContainerLayout, "field 'csjContainerLayout'", RelativeLayout.class);
    target.gdtAdLayout = Utils.findRequiredViewAsType(source, R.id.gdtAdLayout, "field 'gdtAdLayout'", RelativeLayout.class);
    target.gdtContainerLayout = Utils.findRequiredViewAsType(source, R.id.gdtContainerLayout, "field 'gdtContainerLayout'", RelativeLayout.class);
    target.gdtSkipTextView = Utils.findRequiredViewAsType(source, R.id.gdtSkipTextView, "field 'gdtSkipTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.adImage = null;
    target.tvTime = null;
    target.companyAdLayout = null;
    target.thirdAdLayout = null;
    target.thirdAdContainerLayout = null;
    target.thirdSkipTextView = null;
    target.csjAdLayout = null;
    target.csjContainerLayout = null;
    target.gdtAdLayout = null;
    target.gdtContainerLayout = null;
    target.gdtSkipTextView = null;

    // Removing the listeners drops the references that the views hold to the activity through
    // them.
    adImageClickView.setOnClickListener(null);
    adImageClickView = null;
    tvTimeClickView.setOnClickListener(null);
    tvTimeClickView = null;
  }
}
