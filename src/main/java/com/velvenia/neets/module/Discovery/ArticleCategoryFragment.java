/*
 * Fragment version of the article category screen. It reuses the activity's layout, hides the back
 * button, tints the top bar and tab strip with the primary color, and loads categories in lazyLoad
 * rather than at creation. returnArticleCategory then builds one ArticleFragment tab per category
 * inside this fragment's child fragment manager. Failures are shown as a toast.
 */
package com.velvenia.neets.module.Discovery;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.adapter.ViewPagerAdapter;
import com.velvenia.neets.module.Discovery.contract.ArticleCategoryContract;
import com.velvenia.neets.module.Discovery.model.ArticleCategoryBean;
import com.velvenia.neets.module.Discovery.model.ArticleCategoryModel;
import com.velvenia.neets.module.Discovery.presenter.ArticleCategoryPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleCategoryFragment extends BaseMvpFragment<ArticleCategoryPresenter, ArticleCategoryModel> implements ArticleCategoryContract.View {
	@BindView(R.id.top_bar)
	ConstraintLayout mTopBar;
	@BindView(R.id.iamge_back)
	ImageView iamgeBack;
	@BindView(R.id.stl_tabs)
	SlidingTabLayout stlTabs;
	@BindView(R.id.viewpager)
	ViewPager viewpager;

	private List<String> titles = new ArrayList<>();
	private List<Fragment> fragments = new ArrayList<>();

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
		getFragmentComponent().inject(this);
	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();

		// Posting with zero delay defers the request to a later pass of the main thread's queue,
		// after lazyLoad returns; the tab strip only serves as a view to post on.
		stlTabs.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadArticleCategory();
			}
		}, 0);
	}

	@Override
	protected void initView(View view) {
		iamgeBack.setVisibility(View.GONE);

		stlTabs.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
		mTopBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
		// Converts the 30 dp top padding to pixels for the screen density, e.g. 90 px at density
		// 3.0.
		mTopBar.setPadding(0, DisplayUtils.dp2px(getContext(), 30.0F), 0, 0);
	}

	private void loadArticleCategory() {
		mPresenter.getArticleCategory(1, 30);
	}

	@Override
	public void returnArticleCategory(ArticleCategoryBean bean) {
		// A null or empty list leaves the pager empty. Entries are appended without clearing, so
		// each delivered response adds tabs.
		if (bean != null && bean.getList() != null && bean.getList().size() != 0) {
			for (ArticleCategoryBean.ListBean item : bean.getList()) {
				titles.add(item.getTitle());
				fragments.add(ArticleFragment.newInstance(item.getId(), item.getTitle()));
			}
			// The child fragment manager ties the nested pages to this fragment's lifecycle rather
			// than to the host activity's.
			ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), titles, fragments);

			viewpager.setAdapter(viewPagerAdapter);
			viewpager.setOffscreenPageLimit(titles.size());
			stlTabs.setViewPager(viewpager);
			// Always opens on the first category, unlike the activity, which reads a position
			// extra.
			viewpager.setCurrentItem(0);
		}
	}

	@Override
	public void returnFail(String msg) {
		showToast(msg);
	}
}
