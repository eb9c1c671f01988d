/*
 * Looks up the fragment's recycler view by resource id inside the given source view and assigns it
 * to the fragment's field. unbind nulls that field once; a second call throws
 * IllegalStateException because the stored target is cleared first.
 */
package com.velvenia.neets.module.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class PersonalListFragment_ViewBinding implements Unbinder {
  private PersonalListFragment target;

  @UiThread
  public PersonalListFragment_ViewBinding(PersonalListFragment target, View source) {
    this.target = target;

    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecyclerview, "field 'lRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalListFragment target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRecyclerView = null;
  }
}
