/*
 * Attaches a RecyclerView and a TextView of a SearchHolder.WebDataViewHolder to the holder, and
 * clears them in unbind(), which may run only once.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class SearchHolder$WebDataViewHolder_ViewBinding implements Unbinder {
  private SearchHolder.WebDataViewHolder target;

  @UiThread
  public SearchHolder$WebDataViewHolder_ViewBinding(SearchHolder.WebDataViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view with id number is stored in the field tvNumber. The description string reports that
    // field name if the view is missing or is not a TextView.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHolder.WebDataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNumber = null;
  }
}
