/*
 * Binds a VideoHorizontalViewHolder. The constructor looks up title and content TextViews, the
 * ll_title and ll_layout LinearLayouts, a HorizontalScrollView, another LinearLayout ll_hs, and
 * the iv_bg and iv_layer ImageViews. unbind nulls those eight fields once.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class TopicHomeHolder$VideoHorizontalViewHolder_ViewBinding implements Unbinder {
  private TopicHomeHolder.VideoHorizontalViewHolder target;

  @UiThread
  public TopicHomeHolder$VideoHorizontalViewHolder_ViewBinding(
      TopicHomeHolder.VideoHorizontalViewHolder target, View source) {
    this.target = target;

    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    // The holder field is hs but the view id is horizontal_scrollview, and the quoted name refers
    // to the field.
    target.hs = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'hs'", HorizontalScrollView.class);
    target.ll_hs = Utils.findRequiredViewAsType(source, R.id.ll_hs, "field 'll_hs'", LinearLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // This iv_layer is looked up inside this item view only, so it is a different view from the
    // iv_layer of a OnePicViewHolder.
    target.iv_layer = Utils.findRequiredViewAsType(source, R.id.iv_layer, "field 'iv_layer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeHolder.VideoHorizontalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.tv_title = null;
    target.tv_content = null;
    target.ll_layout = null;
    target.hs = null;
    target.ll_hs = null;
    target.iv_bg = null;
    target.iv_layer = null;
  }
}
