/*
 * Looks up the back button, tab strip and pager in the activity's view tree, assigns them to the
 * activity's fields and sends back-button clicks to onViewClicked; unbind undoes all of this.
 */
package com.velvenia.neets.module.Discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvenia.neets.R;

public class ArticleCategoryActivity_ViewBinding implements Unbinder {
	private ArticleCategoryActivity target;

	private View sourceView;

	@UiThread
	public ArticleCategoryActivity_ViewBinding(ArticleCategoryActivity target) {
		// Uses the window's decor view as the lookup root, so the activity's content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ArticleCategoryActivity_ViewBinding(final ArticleCategoryActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent; the description string names the field and
		// method in that error message.
		view = Utils.findRequiredView(source, R.id.iamge_back, "field 'iamgeBack' and method 'onViewClicked'");
		target.iamgeBack = Utils.castView(view, R.id.iamge_back, "field 'iamgeBack'", ImageView.class);
		// Kept so that unbind can detach the click listener later.
		sourceView = view;
		// The debouncing listener ignores clicks that follow too closely, so a quick double tap
		// calls finish only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.stlTabs = Utils.findRequiredViewAsType(source, R.id.stl_tabs, "field 'stlTabs'", SlidingTabLayout.class);
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ArticleCategoryActivity target = this.target;
		// A second unbind throws because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iamgeBack = null;
		target.stlTabs = null;
		target.viewpager = null;

		sourceView.setOnClickListener(null);
		sourceView = null;
	}
}
