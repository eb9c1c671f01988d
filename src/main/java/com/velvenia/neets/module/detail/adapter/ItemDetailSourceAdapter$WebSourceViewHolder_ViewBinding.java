/*
 * Binds a web source row holder's name, link and more-button views, then nulls them in unbind().
 * It looks up the same ids as the source row binding because both holders inflate one shared
 * layout.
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

public class ItemDetailSourceAdapter$WebSourceViewHolder_ViewBinding implements Unbinder {
  private ItemDetailSourceAdapter.WebSourceViewHolder target;

  @UiThread
  public ItemDetailSourceAdapter$WebSourceViewHolder_ViewBinding(
      ItemDetailSourceAdapter.WebSourceViewHolder target, View source) {
    this.target = target;

    target.linkeName = Utils.findRequiredViewAsType(source, R.id.link_name, "field 'linkeName'", TextView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetailSourceAdapter.WebSourceViewHolder target = this.target;
    // A null target means unbind already ran; the exception stops a repeat call from clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkeName = null;
    target.link = null;
    target.more = null;
  }
}
