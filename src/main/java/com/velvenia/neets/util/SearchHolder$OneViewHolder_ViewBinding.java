/*
 * Attaches nineteen widgets of a SearchHolder.OneViewHolder row to its public fields, and clears
 * them in unbind(). Apart from the five fields layoutImage, layoutPlay, img, tvGif and time, the
 * bound ids and field names match those of SearchHolder.MoreViewHolder. So both rows use the same
 * id names for the user header and for the reply and like footer. Each lookup stays within source
 * and checks the view's type before assigning it.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class SearchHolder$OneViewHolder_ViewBinding implements Unbinder {
  private SearchHolder.OneViewHolder target;

  @UiThread
  public SearchHolder$OneViewHolder_ViewBinding(SearchHolder.OneViewHolder target, View source) {
    this.target = target;

    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The field avaterTag comes from the id userTag. The description string uses the field name,
    // so a missing view is reported as 'avaterTag'.
    target.avaterTag = Utils.findRequiredViewAsType(source, R.id.userTag, "field 'avaterTag'", ImageView.class);
    target.iv_vatar = Utils.findRequiredViewAsType(source, R.id.iv_vatar, "field 'iv_vatar'", ImageView.class);
    // layoutImage and layoutPlay are plain View fields, so findRequiredView checks only that the
    // id exists in source, not its widget class.
    target.layoutImage = Utils.findRequiredView(source, R.id.layout_image, "field 'layoutImage'");
    target.layoutPlay = Utils.findRequiredView(source, R.id.layout_play, "field 'layoutPlay'");
    target.img = Utils.findRequiredViewAsType(source, R.id.image_one, "field 'img'", ImageView.class);
    target.tvGif = Utils.findRequiredViewAsType(source, R.id.tv_gif, "field 'tvGif'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    // topicsView must be a RecyclerView, or a subclass of one, under the id topicsView. Otherwise
    // the cast check in findRequiredViewAsType throws IllegalStateException.
    target.topicsView = Utils.findRequiredViewAsType(source, R.id.topicsView, "field 'topicsView'", RecyclerView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.like = Utils.findRequiredView(source, R.id.re_like, "field 'like'");
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.layout_user = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layout_user'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHolder.OneViewHolder target = this.target;
    // The first call sets this.target to null, so any later unbind() throws IllegalStateException
    // here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head = null;
    target.tv_name = null;
    target.tv_date = null;
    target.avaterTag = null;
    target.iv_vatar = null;
    target.layoutImage = null;
    target.layoutPlay = null;
    target.img = null;
    target.tvGif = null;
    target.time = null;
    target.title = null;
    target.content = null;
    target.topicsView = null;
    target.tv_reply = null;
    target.tv_like = null;
    target.view_line = null;
    target.like = null;
    target.img_like = null;
    target.layout_user = null;
  }
}
