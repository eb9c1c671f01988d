/*
 * Binds a PostageStampViewHolder. The constructor finds a RecyclerView, a title LinearLayout, two
 * TextViews, a RelativeLayout, a RoundedImageView and two plain Views in the item view and stores
 * them on the holder. unbind nulls all eight after marking itself cleared.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TopicHomeHolder$PostageStampViewHolder_ViewBinding implements Unbinder {
  private TopicHomeHolder.PostageStampViewHolder target;

  @UiThread
  public TopicHomeHolder$PostageStampViewHolder_ViewBinding(
      TopicHomeHolder.PostageStampViewHolder target, View source) {
    this.target = target;

    // The field is recyclerView, but the id looked up is mRecyclerView. This is the same id the
    // shuffling holder uses, not the recyclerView id of the article holder.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.tv_groom = Utils.findRequiredViewAsType(source, R.id.tv_groom, "field 'tv_groom'", TextView.class);
    target.tv_elated_five = Utils.findRequiredViewAsType(source, R.id.tv_elated_five, "field 'tv_elated_five'", TextView.class);
    target.rl_relative_layout = Utils.findRequiredViewAsType(source, R.id.rl_relative_layout, "field 'rl_relative_layout'", RelativeLayout.class);
    target.my_elated = Utils.findRequiredViewAsType(source, R.id.my_elated, "field 'my_elated'", RoundedImageView.class);
    // view_line and view_line2 use findRequiredView without a cast because the holder declares
    // them as View, so any view type under those ids is accepted.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeHolder.PostageStampViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_title = null;
    target.tv_groom = null;
    target.tv_elated_five = null;
    target.rl_relative_layout = null;
    target.my_elated = null;
    target.view_line = null;
    target.view_line2 = null;
  }
}
