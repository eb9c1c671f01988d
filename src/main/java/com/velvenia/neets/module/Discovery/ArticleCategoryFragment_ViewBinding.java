/*
 * Binds the top bar, back button, tab strip and pager from the fragment's root view onto its
 * fields. Unlike the activity binding, it attaches no click listener; the fragment hides the back
 * button in initView.
 */
package com.velvenia.neets.module.Discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvenia.neets.R;

public class ArticleCategoryFragment_ViewBinding implements Unbinder {
	private ArticleCategoryFragment target;

	@UiThread
	public ArticleCategoryFragment_ViewBinding(ArticleCategoryFragment target, View source) {
		this.target = target;

		// Each lookup throws if its id is missing or the view has another type, so the layout must
		// contain all four views.
		target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", ConstraintLayout.class);
		target.iamgeBack = Utils.findRequiredViewAsType(source, R.id.iamge_back, "field 'iamgeBack'", ImageView.class);
		target.stlTabs = Utils.findRequiredViewAsType(source, R.id.stl_tabs, "field 'stlTabs'", SlidingTabLayout.class);
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ArticleCategoryFragment target = this.target;
		// Calling unbind twice throws. The field resets below drop the references so the fragment
		// no longer holds its old views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTopBar = null;
		target.iamgeBack = null;
		target.stlTabs = null;
		target.viewpager = null;
	}
}
