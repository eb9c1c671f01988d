/*
 * Looks up the views of an OthersHomePageActivity by resource id, stores them in the activity's
 * fields, and clears those fields again on unbind. The two-argument constructor searches a given
 * root view. The one-argument form uses the activity window's decor view as that root. Unbind can
 * succeed only once, and after it the binder keeps no reference to the activity.
 */
package com.velvenia.neets.module.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCRelativeLayout;
import com.velvenia.neets.R;
import com.velvenia.neets.widget.CustomView.CircleImageView;

public class OthersHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind call, which lets a second call detect
   * that the bindings are already gone.
   */
  private OthersHomePageActivity target;

  @UiThread
  public OthersHomePageActivity_ViewBinding(OthersHomePageActivity target) {
    // The decor view is the window's top-level view, so the whole content layout is searched. The
    // activity's layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OthersHomePageActivity_ViewBinding(OthersHomePageActivity target, View source) {
    this.target = target;

    // Every lookup here is required. If the id is absent from source, or the view there has
    // another class, ButterKnife's Utils throws and the quoted field description appears in the
    // message. A layout change that drops or retypes one of these ids therefore fails at bind
    // time.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.layout_uv = Utils.findRequiredViewAsType(source, R.id.layout_uv, "field 'layout_uv'", RCRelativeLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.tv_follow_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tv_follow_count'", TextView.class);
    target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
    target.tv_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tv_zan_count'", TextView.class);
    target.iv_mark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'iv_mark'", ImageView.class);
    target.iv_mark_tool = Utils.findRequiredViewAsType(source, R.id.iv_mark_tool, "field 'iv_mark_tool'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_nickname_tool = Utils.findRequiredViewAsType(source, R.id.tv_nickname_tool, "field 'tv_nickname_tool'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_vatar = Utils.findRequiredViewAsType(source, R.id.iv_vatar, "field 'iv_vatar'", CircleImageView.class);
    target.iv_vatar_tool = Utils.findRequiredViewAsType(source, R.id.iv_vatar_tool, "field 'iv_vatar_tool'", CircleImageView.class);
    target.ll_follow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
    target.ll_fans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'll_fans'", LinearLayout.class);
    target.ll_zan_note = Utils.findRequiredViewAsType(source, R.id.ll_zan_note, "field 'll_zan_note'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.iv_follow_icon = Utils.findRequiredViewAsType(source, R.id.iv_follow_icon, "field 'iv_follow_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first while the fields below are still nulled
    // through it.
    OthersHomePageActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 24 fields assigned in the constructor is set back to null here, so the activity
    // stops referencing its views.
    target.iv_back = null;
    target.iv_edit = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.layout_uv = null;
    target.toolbarLayout = null;
    target.tv_follow_count = null;
    target.tv_fans_count = null;
    target.tv_zan_count = null;
    target.iv_mark = null;
    target.iv_mark_tool = null;
    target.tv_nickname = null;
    target.tv_nickname_tool = null;
    target.tv_content = null;
    target.iv_vatar = null;
    target.iv_vatar_tool = null;
    target.ll_follow = null;
    target.ll_fans = null;
    target.ll_zan_note = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tv_message = null;
    target.tv_follow = null;
    target.iv_follow_icon = null;
  }
}
