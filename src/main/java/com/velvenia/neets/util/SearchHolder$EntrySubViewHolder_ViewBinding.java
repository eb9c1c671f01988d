/*
 * Attaches the seven widgets of a SearchHolder.EntrySubViewHolder item layout to the holder's
 * public fields, and later detaches them. The constructor looks up each id inside source and
 * stores the typed view in the matching field. unbind() sets those same fields to null and works
 * only once per binding.
 */
package com.velvenia.neets.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SearchHolder$EntrySubViewHolder_ViewBinding implements Unbinder {
  private SearchHolder.EntrySubViewHolder target;

  @UiThread
  public SearchHolder$EntrySubViewHolder_ViewBinding(SearchHolder.EntrySubViewHolder target,
      View source) {
    this.target = target;

    // Because the assignment goes through the holder's static type, it fills the holder's own
    // RelativeLayout itemView field. That field hides the final itemView that
    // RecyclerView.ViewHolder takes from its constructor argument.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", RelativeLayout.class);
    target.videoimage = Utils.findRequiredViewAsType(source, R.id.videoLogoImageView, "field 'videoimage'", RoundedImageView.class);
    target.videoname = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'videoname'", TextView.class);
    target.videopubinfo = Utils.findRequiredViewAsType(source, R.id.pubInfoTextView, "field 'videopubinfo'", TextView.class);
    target.videosubscribeNum = Utils.findRequiredViewAsType(source, R.id.subscribeNumTextView, "field 'videosubscribeNum'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_hot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHolder.EntrySubViewHolder target = this.target;
    // this.target is set to null before the fields are cleared, so a second unbind() call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.videoimage = null;
    target.videoname = null;
    target.videopubinfo = null;
    target.videosubscribeNum = null;
    target.tv_type = null;
    target.ll_hot = null;
  }
}
