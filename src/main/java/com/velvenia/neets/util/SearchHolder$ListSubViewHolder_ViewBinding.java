/*
 * Attaches five widgets of a SearchHolder.ListSubViewHolder item to the holder's fields and clears
 * them in unbind(), which may run only once.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class SearchHolder$ListSubViewHolder_ViewBinding implements Unbinder {
  private SearchHolder.ListSubViewHolder target;

  @UiThread
  public SearchHolder$ListSubViewHolder_ViewBinding(SearchHolder.ListSubViewHolder target,
      View source) {
    this.target = target;

    // This writes the holder's own RelativeLayout itemView field, not the final View itemView of
    // RecyclerView.ViewHolder, because field access resolves by the static type
    // SearchHolder.ListSubViewHolder.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", RelativeLayout.class);
    target.drama_pic = Utils.findRequiredViewAsType(source, R.id.drama_pic, "field 'drama_pic'", ImageView.class);
    // The holder field is called title while the layout id is tv_drama_title. The description
    // string uses the field name, so a missing view is reported as 'title'.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_drama_title, "field 'title'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvTotal'", TextView.class);
    target.tvcreate = Utils.findRequiredViewAsType(source, R.id.tv_creater, "field 'tvcreate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHolder.ListSubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.drama_pic = null;
    target.title = null;
    target.tvTotal = null;
    target.tvcreate = null;
  }
}
