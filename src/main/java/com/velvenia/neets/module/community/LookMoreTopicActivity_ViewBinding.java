/*
 * Binds LookMoreTopicActivity's back layout, title and recycler view to its fields, searching from
 * a root view. No click listeners are set here. unbind clears the three fields, and a second call
 * throws IllegalStateException.
 */
package com.velvenia.neets.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class LookMoreTopicActivity_ViewBinding implements Unbinder {
  private LookMoreTopicActivity target;

  @UiThread
  public LookMoreTopicActivity_ViewBinding(LookMoreTopicActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookMoreTopicActivity_ViewBinding(LookMoreTopicActivity target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRecylcerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecylcerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookMoreTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes any later unbind fail the null check above.
    this.target = null;

    target.rl_back = null;
    target.tv_title = null;
    target.mRecylcerview = null;
  }
}
