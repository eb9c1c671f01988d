/*
 * Binds a MorePicViewHolder to its item view. The constructor resolves sixteen views by id and
 * stores each in the holder: the name, date, title, content, abstract, reply and like TextViews,
 * the iv_vatar, img_like and iv_mark images, the settop TextView, three LinearLayout or
 * RelativeLayout containers and two RecyclerViews. unbind nulls the same sixteen fields once. A
 * field added to the holder needs a matching lookup here and a matching clear below.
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

public class TopicHomeHolder$MorePicViewHolder_ViewBinding implements Unbinder {
  private TopicHomeHolder.MorePicViewHolder target;

  @UiThread
  public TopicHomeHolder$MorePicViewHolder_ViewBinding(TopicHomeHolder.MorePicViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_abstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tv_abstract'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.iv_vatar = Utils.findRequiredViewAsType(source, R.id.iv_vatar, "field 'iv_vatar'", ImageView.class);
    // The view id is settop while the holder field is setTop. The quoted string names the field
    // and appears only in the failure message.
    target.setTop = Utils.findRequiredViewAsType(source, R.id.settop, "field 'setTop'", TextView.class);
    // The two RecyclerViews come from distinct ids, recyclerView here and recycler_more_topic
    // below, so they are separate views even though both have the same type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.re_like = Utils.findRequiredViewAsType(source, R.id.re_like, "field 're_like'", RelativeLayout.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.layout_user = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layout_user'", LinearLayout.class);
    target.recycler_more_topic = Utils.findRequiredViewAsType(source, R.id.recycler_more_topic, "field 'recycler_more_topic'", RecyclerView.class);
    target.iv_mark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'iv_mark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeHolder.MorePicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of nulling an already
    // cleared holder again.
    this.target = null;

    target.tv_name = null;
    target.tv_date = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_abstract = null;
    target.tv_reply = null;
    target.tv_like = null;
    target.iv_vatar = null;
    target.setTop = null;
    target.recyclerView = null;
    target.re_like = null;
    target.img_like = null;
    target.linearLayout = null;
    target.layout_user = null;
    target.recycler_more_topic = null;
    target.iv_mark = null;
  }
}
