/*
 * Connects a series row holder to its inflated layout and later releases it. The constructor looks
 * up three required views by id and assigns them to the holder's fields. unbind() nulls those
 * fields and its own target reference.
 */
package com.velvenia.neets.module.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class ItemDetailSourceAdapter$SeriesViewHolder_ViewBinding implements Unbinder {
  private ItemDetailSourceAdapter.SeriesViewHolder target;

  @UiThread
  public ItemDetailSourceAdapter$SeriesViewHolder_ViewBinding(
      ItemDetailSourceAdapter.SeriesViewHolder target, View source) {
    this.target = target;

    target.forWord = Utils.findRequiredViewAsType(source, R.id.image_forward, "field 'forWord'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series_content, "field 'tvSeries'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetailSourceAdapter.SeriesViewHolder target = this.target;
    // A null target means unbind already finished, so a second call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forWord = null;
    target.recyclerView = null;
    target.tvSeries = null;
  }
}
