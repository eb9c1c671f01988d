/*
 * Attaches twenty-three widgets of a SearchHolder.MoreViewHolder row to the holder's public
 * fields, and clears all of them in unbind(). The fields fall into a user header, a picture area
 * with three image slots, a title and content block, and a footer of reply and like views. The
 * header and footer use the same ids and field names as the binding for
 * SearchHolder.OneViewHolder. Each lookup runs inside source and checks the view's class before
 * assigning it.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class SearchHolder$MoreViewHolder_ViewBinding implements Unbinder {
  private SearchHolder.MoreViewHolder target;

  @UiThread
  public SearchHolder$MoreViewHolder_ViewBinding(SearchHolder.MoreViewHolder target,
      View source) {
    this.target = target;

    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.avaterTag = Utils.findRequiredViewAsType(source, R.id.userTag, "field 'avaterTag'", ImageView.class);
    target.iv_vatar = Utils.findRequiredViewAsType(source, R.id.iv_vatar, "field 'iv_vatar'", ImageView.class);
    // The fields from here to tv_gif_three cover the three image slots. The ImageViews with ids
    // img_note, img_note2 and img_note3 are stored in img_note, img1 and img2, alongside
    // tv_gif_one, tv_gif_two and tv_gif_three.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'linearLayout'", LinearLayout.class);
    target.tv_gif_one = Utils.findRequiredViewAsType(source, R.id.tv_gif_one, "field 'tv_gif_one'", TextView.class);
    target.img_note = Utils.findRequiredViewAsType(source, R.id.img_note, "field 'img_note'", ImageView.class);
    target.tv_gif_two = Utils.findRequiredViewAsType(source, R.id.tv_gif_two, "field 'tv_gif_two'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_note2, "field 'img1'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_note3, "field 'img2'", ImageView.class);
    // layoutImg3 is declared as a plain View, so findRequiredView skips the class check and
    // accepts any widget type under img_layout3. Only a missing id throws.
    target.layoutImg3 = Utils.findRequiredView(source, R.id.img_layout3, "field 'layoutImg3'");
    target.tv_gif_three = Utils.findRequiredViewAsType(source, R.id.tv_gif_three, "field 'tv_gif_three'", TextView.class);
    // title and content come from the ids tv_title and tv_content. EntryViewHolder's layout also
    // uses tv_title, but each lookup stays within source, so the two do not clash.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.topicsView = Utils.findRequiredViewAsType(source, R.id.topicsView, "field 'topicsView'", RecyclerView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // The field is called like, although the id is re_like. The description string uses the field
    // name, so errors report 'like'.
    target.like = Utils.findRequiredView(source, R.id.re_like, "field 'like'");
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.layout_user = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layout_user'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHolder.MoreViewHolder target = this.target;
    // this.target is read and set to null first, so a second unbind() throws before it touches the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head = null;
    target.tv_name = null;
    target.tv_date = null;
    target.avaterTag = null;
    target.iv_vatar = null;
    target.linearLayout = null;
    target.tv_gif_one = null;
    target.img_note = null;
    target.tv_gif_two = null;
    target.img1 = null;
    target.tvNum = null;
    target.img2 = null;
    target.layoutImg3 = null;
    target.tv_gif_three = null;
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
