/*
 * Wires the views of a VideosModuleActivity to its fields and later clears them, implementing
 * ButterKnife's Unbinder. The one-argument constructor looks views up under the activity window's
 * decor view. The two-argument one accepts any root view, keeps the activity and fills each field
 * from a required lookup by id. unbind() may run once per binding: it drops the kept activity,
 * then nulls every field the constructor set.
 */
package com.velvenia.neets.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class VideosModuleActivity_ViewBinding implements Unbinder {
  private VideosModuleActivity target;

  @UiThread
  public VideosModuleActivity_ViewBinding(VideosModuleActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must already be inflated
    // into the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideosModuleActivity_ViewBinding(VideosModuleActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent or the view is
    // not of the given class, and names the field in its message. A layout missing any of these
    // eight ids therefore fails here rather than leaving a null field.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ImageView.class);
    target.shareNum = Utils.findRequiredViewAsType(source, R.id.share_num, "field 'shareNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosModuleActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later call trip the check above.
    this.target = null;

    // Nulls the same eight fields the constructor assigned, so the activity no longer holds these
    // views.
    target.coordinatorLayout = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.pic = null;
    target.shadow = null;
    target.shareNum = null;
    target.recyclerView = null;
  }
}
