/*
 * Screen that fetches article categories through its presenter and shows each category as a tab
 * backed by an ArticleFragment. initInject injects the dependencies, initPresenter ties the
 * presenter to this view and the injected model, and initComponent issues the request. Results
 * come back through the ArticleCategoryContract.View callbacks. titles and fragments are parallel
 * lists that the pager adapter reads by index, so entry i of each must describe the same category.
 */
package com.velvenia.neets.module.Discovery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.adapter.ViewPagerAdapter;
import com.velvenia.neets.module.Discovery.contract.ArticleCategoryContract;
import com.velvenia.neets.module.Discovery.model.ArticleCategoryBean;
import com.velvenia.neets.module.Discovery.model.ArticleCategoryModel;
import com.velvenia.neets.module.Discovery.presenter.ArticleCategoryPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class ArticleCategoryActivity extends BaseMvpActivity<ArticleCategoryPresenter, ArticleCategoryModel> implements ArticleCategoryContract.View {
	@BindView(R.id.iamge_back)
	ImageView iamgeBack;
	@BindView(R.id.stl_tabs)
	SlidingTabLayout stlTabs;
	@BindView(R.id.viewpager)
	ViewPager viewpager;

	private List<String> titles = new ArrayList<>();
	private List<Fragment> fragments = new ArrayList<>();

	private int initialPosition;

	@Override
	protected int getContentView() {
		return R.layout.activity_article_category;
	}

	@Override
	public void initPresenter() {
		mPresenter.setVM(this, mModel);
	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	protected void initComponent() {
		// The extra is optional; without it initialPosition stays 0 and the first tab is selected.
		if (getIntent().hasExtra("position")) {
			initialPosition = getIntent().getIntExtra("position", 0);
		}
		mPresenter.getArticleCategory(1, 30);
	}

	@Override
	public void initView(Bundle savedInstanceState) {

	}

	@Override
	public void returnFail(String msg) {

	}

	@Override
	public void returnArticleCategory(ArticleCategoryBean bean) {
		// A null or empty list leaves the pager with no adapter. The lists are appended to, not
		// cleared, so every response that gets delivered adds its entries.
		if (bean != null && bean.getList() != null && bean.getList().size() != 0) {
			for (ArticleCategoryBean.ListBean item : bean.getList()) {
				titles.add(item.getTitle());
				fragments.add(ArticleFragment.newInstance(item.getId(), item.getTitle()));
			}
			ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments);

			viewpager.setAdapter(viewPagerAdapter);
			// Keeps every category page alive instead of ViewPager's default of one page on each
			// side; for example, 5 categories give a limit of 5.
			viewpager.setOffscreenPageLimit(titles.size());
			stlTabs.setViewPager(viewpager);
			// Runs after the tab strip is linked so the tab highlight follows it; ViewPager clamps
			// a position past the last tab to the last one.
			viewpager.setCurrentItem(initialPosition);
		}
	}

	@OnClick(R.id.iamge_back)
	public void onViewClicked() {
		finish();
	}
}
