/*
 * Binds a TopicDetailsActivity's view fields to the views in its layout and releases them again.
 * The constructor looks up each id under the source view, casts it to the field's type and assigns
 * it. unbind nulls every field it set, so the activity no longer holds those views, and it can run
 * only once.
 */
package com.velvenia.neets.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvenia.neets.R;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
    private TopicDetailsActivity target;

    @UiThread
    public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
        // With no explicit source the window's decor view is searched, so the activity's layout
        // must already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup finds the id under source and casts it; the quoted text names the
        // field in the error raised when the view is missing or of the wrong type.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.tv_title_tool = Utils.findRequiredViewAsType(source, R.id.tv_title_tool, "field 'tv_title_tool'", TextView.class);
        target.tv_follow_tool = Utils.findRequiredViewAsType(source, R.id.tv_follow_tool, "field 'tv_follow_tool'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.likedImgs = Utils.findRequiredViewAsType(source, R.id.liked_imgs, "field 'likedImgs'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicDetailsActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.tv_title_tool = null;
        target.tv_follow_tool = null;
        target.tv_desc = null;
        target.likedImgs = null;
    }
}
