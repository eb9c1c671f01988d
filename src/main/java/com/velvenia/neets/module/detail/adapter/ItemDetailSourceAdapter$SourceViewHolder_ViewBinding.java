/*
 * Fills a source row holder's name, link and more-button fields from its layout by view id, and
 * clears them again in unbind(). The holder's ButterKnife.bind call reaches this class because its
 * name is the holder's nested class name plus _ViewBinding.
 */
package com.velvenia.neets.module.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class ItemDetailSourceAdapter$SourceViewHolder_ViewBinding implements Unbinder {
  private ItemDetailSourceAdapter.SourceViewHolder target;

  @UiThread
  public ItemDetailSourceAdapter$SourceViewHolder_ViewBinding(
      ItemDetailSourceAdapter.SourceViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here in the constructor
    // rather than leaving a null field.
    target.linkeName = Utils.findRequiredViewAsType(source, R.id.link_name, "field 'linkeName'", TextView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetailSourceAdapter.SourceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkeName = null;
    target.link = null;
    target.more = null;
  }
}
