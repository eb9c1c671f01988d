/*
 * Binds a TopicCollectionViewHolder. The constructor reads a title LinearLayout and TextView, then
 * four numbered topic TextViews and four numbered topic LinearLayouts from the item view. unbind
 * nulls the same ten fields after clearing its holder reference.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class TopicHomeHolder$TopicCollectionViewHolder_ViewBinding implements Unbinder {
  private TopicHomeHolder.TopicCollectionViewHolder target;

  @UiThread
  public TopicHomeHolder$TopicCollectionViewHolder_ViewBinding(
      TopicHomeHolder.TopicCollectionViewHolder target, View source) {
    this.target = target;

    // ll_title and tv_title are fetched from source only, so the same ids in other item layouts do
    // not interfere.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The four TextViews and the four LinearLayouts share the suffixes one to four. All eight ids
    // are required, so a layout with fewer than four topic slots fails here instead of leaving
    // some fields null.
    target.tv_topic_one = Utils.findRequiredViewAsType(source, R.id.tv_topic_one, "field 'tv_topic_one'", TextView.class);
    target.tv_topic_two = Utils.findRequiredViewAsType(source, R.id.tv_topic_two, "field 'tv_topic_two'", TextView.class);
    target.tv_topic_three = Utils.findRequiredViewAsType(source, R.id.tv_topic_three, "field 'tv_topic_three'", TextView.class);
    target.tv_topic_four = Utils.findRequiredViewAsType(source, R.id.tv_topic_four, "field 'tv_topic_four'", TextView.class);
    target.ll_topic_one = Utils.findRequiredViewAsType(source, R.id.ll_topic_one, "field 'll_topic_one'", LinearLayout.class);
    target.ll_topic_two = Utils.findRequiredViewAsType(source, R.id.ll_topic_two, "field 'll_topic_two'", LinearLayout.class);
    target.ll_topic_three = Utils.findRequiredViewAsType(source, R.id.ll_topic_three, "field 'll_topic_three'", LinearLayout.class);
    target.ll_topic_four = Utils.findRequiredViewAsType(source, R.id.ll_topic_four, "field 'll_topic_four'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeHolder.TopicCollectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind throw at the check above
    // instead of repeating the clears.
    this.target = null;

    target.ll_title = null;
    target.tv_title = null;
    target.tv_topic_one = null;
    target.tv_topic_two = null;
    target.tv_topic_three = null;
    target.tv_topic_four = null;
    target.ll_topic_one = null;
    target.ll_topic_two = null;
    target.ll_topic_three = null;
    target.ll_topic_four = null;
  }
}
