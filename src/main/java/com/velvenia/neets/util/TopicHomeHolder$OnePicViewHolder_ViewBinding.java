/*
 * Binds a OnePicViewHolder to its item view. The constructor resolves twenty-one views by id:
 * name, date, title, content, abstract, reply and like TextViews; iv_vatar; image_one together
 * with iv_play, iv_layer, tv_duration and tv_gif; the settop label; the re_like, img_like,
 * linear_layout and layout_user views; the recycler_more_topic list; the layout_pic FrameLayout;
 * and iv_mark. unbind clears the same twenty-one fields once, throwing on a second call.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class TopicHomeHolder$OnePicViewHolder_ViewBinding implements Unbinder {
  private TopicHomeHolder.OnePicViewHolder target;

  @UiThread
  public TopicHomeHolder$OnePicViewHolder_ViewBinding(TopicHomeHolder.OnePicViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The field is named tv_data but reads the view with id tv_date. Renaming either side needs
    // this line and the matching clear below kept in step.
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_data'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_abstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tv_abstract'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.iv_vatar = Utils.findRequiredViewAsType(source, R.id.iv_vatar, "field 'iv_vatar'", ImageView.class);
    // Here image_one is bound as a plain ImageView, whereas the custom picture bindings cast the
    // same id to RoundedImageView. Each holder's cast must match its own layout.
    target.image_one = Utils.findRequiredViewAsType(source, R.id.image_one, "field 'image_one'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_layer = Utils.findRequiredViewAsType(source, R.id.iv_layer, "field 'iv_layer'", ImageView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_gif = Utils.findRequiredViewAsType(source, R.id.tv_gif, "field 'tv_gif'", TextView.class);
    target.setTop = Utils.findRequiredViewAsType(source, R.id.settop, "field 'setTop'", TextView.class);
    target.re_like = Utils.findRequiredViewAsType(source, R.id.re_like, "field 're_like'", RelativeLayout.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.layout_user = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layout_user'", LinearLayout.class);
    target.recycler_more_topic = Utils.findRequiredViewAsType(source, R.id.recycler_more_topic, "field 'recycler_more_topic'", RecyclerView.class);
    // layoutPic is cast to FrameLayout, so the layout_pic element in this item's layout must be a
    // FrameLayout or a subclass of it.
    target.layoutPic = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'layoutPic'", FrameLayout.class);
    target.iv_mark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'iv_mark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeHolder.OnePicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first turns a repeated unbind into an IllegalStateException instead
    // of a silent second pass.
    this.target = null;

    target.tv_name = null;
    // tv_data is cleared under its field name, even though its view id is tv_date.
    target.tv_data = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_abstract = null;
    target.tv_reply = null;
    target.tv_like = null;
    target.iv_vatar = null;
    target.image_one = null;
    target.iv_play = null;
    target.iv_layer = null;
    target.tv_duration = null;
    target.tv_gif = null;
    target.setTop = null;
    target.re_like = null;
    target.img_like = null;
    target.linearLayout = null;
    target.layout_user = null;
    target.recycler_more_topic = null;
    target.layoutPic = null;
    target.iv_mark = null;
  }
}
