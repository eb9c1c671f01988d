/*
 * Binds PersonalNoteFragment to its inflated layout. The constructor finds the lrecyclerview view
 * under source and stores it in the fragment's lRecyclerView, and unbind clears both that field
 * and the held target.
 */
package com.velvenia.neets.module.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class PersonalNoteFragment_ViewBinding implements Unbinder {
  private PersonalNoteFragment target;

  @UiThread
  public PersonalNoteFragment_ViewBinding(PersonalNoteFragment target, View source) {
    this.target = target;

    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecyclerview, "field 'lRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalNoteFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRecyclerView = null;
  }
}
