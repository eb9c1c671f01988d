/*
 * Connects the fragment's recyclerView field to the view with id mRecyclerView inside the given
 * source view and clears it on unbind. The binding holds the fragment only until unbind, so a
 * second unbind is an error.
 */
package com.velvenia.neets.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class CommunityMXRFragment_ViewBinding implements Unbinder {
  private CommunityMXRFragment target;

  @UiThread
  public CommunityMXRFragment_ViewBinding(CommunityMXRFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an LRecyclerView, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityMXRFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind hits the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
