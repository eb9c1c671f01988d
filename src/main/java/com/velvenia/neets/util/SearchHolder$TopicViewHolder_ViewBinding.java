/*
 * Attaches eight widgets of a SearchHolder.TopicViewHolder, four TextViews and four LinearLayouts,
 * to the holder, and clears them in unbind(). For each widget class the ids carry the suffixes one
 * to four, and all eight views must be present in source.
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

public class SearchHolder$TopicViewHolder_ViewBinding implements Unbinder {
  private SearchHolder.TopicViewHolder target;

  @UiThread
  public SearchHolder$TopicViewHolder_ViewBinding(SearchHolder.TopicViewHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed id makes the constructor throw at that line. The fields assigned
    // before it stay set, and the fields after it stay unset.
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
    SearchHolder.TopicViewHolder target = this.target;
    // this.target is set to null before the views are cleared, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
