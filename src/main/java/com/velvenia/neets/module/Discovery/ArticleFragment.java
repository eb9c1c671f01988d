/*
 * Shows one category's articles as a vertical list that grows by one page each time the user
 * scrolls to its end. newInstance packs the category id and title into the fragment arguments, and
 * onCreate reads them back. initView builds the list and its load-more listener, and lazyLoad asks
 * the presenter for the current page. The presenter answers through returnArticleList or
 * returnFail. These callbacks share pageNo with the listener, which raises it before each
 * load-more request; a failed request lowers it again.
 */
package com.velvenia.neets.module.Discovery;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.module.Discovery.adapter.AricleListAdapter;
import com.velvenia.neets.module.Discovery.contract.ArticleFragmentContract;
import com.velvenia.neets.module.Discovery.model.ArticleFragmentBean;
import com.velvenia.neets.module.Discovery.model.ArticleFragmentModel;
import com.velvenia.neets.module.Discovery.presenter.ArticleFragmentPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.widget.CustomView.CustomToastView;

public class ArticleFragment extends BaseMvpFragment<ArticleFragmentPresenter, ArticleFragmentModel> implements ArticleFragmentContract.View {
    /**
     * Argument keys: param1 carries the category id and param2 the title. newInstance and onCreate
     * must use the same key for each value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private int categoryId;
    private String categoryTitle;
    /**
     * Page counter starting at 1. Page 1 replaces the adapter contents and later pages are
     * appended. pageSize is also handed to refreshComplete.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    private AricleListAdapter articleAdapter;

    public ArticleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ArticleFragment.
     */
    public static ArticleFragment newInstance(int categoryId, String categoryTitle) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, categoryId);
        args.putString(ARG_PARAM2, categoryTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, categoryId stays 0 and categoryTitle stays null, and both still go
        // into every request and into the adapter.
        if (getArguments() != null) {
            categoryId = getArguments().getInt(ARG_PARAM1);
            categoryTitle = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The title is read in onCreate, so it must have run before the adapter is built here.
        articleAdapter = new AricleListAdapter(getActivity(), categoryTitle);
        // The wrapper supplies the footer that load-more drives; the item data stays in
        // articleAdapter.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(articleAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setFooterViewColor(R.color.recycleview_footer_textcolor, R.color.recycleview_footer_textcolor, android.R.color.white);
        recyclerView.setFooterViewHint("正在为您加载中...", "我也是有底线的(—v—)", "对不起，网络不给力...");
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setNestedScrollingEnabled(false);
        // Pull-to-refresh is off, so nothing here ever resets pageNo to 1 once it has grown.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is raised before the request, for example from 1 to 2, and returnFail
                // takes it back down if the request fails.
                pageNo++;
                mPresenter.getArticleList(categoryId, pageNo, pageSize);
            }
        });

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

        mPresenter.getArticleList(categoryId, pageNo, pageSize);
    }

    @Override
    public void returnFail(String error) {
        // Ends the footer's loading state whether or not the request succeeded.
        recyclerView.refreshComplete(pageSize);
        // Lets the next scroll retry the same page: if page 3 fails, pageNo goes back to 2. It
        // never drops below 1.
        if (pageNo > 1) {
            pageNo--;
        }
        CustomToastView.showToast(getActivity(), error);
    }

    @Override
    public void returnArticleList(ArticleFragmentBean ArticleFragmentBean) {
        recyclerView.refreshComplete(pageSize);
        // A missing or empty page marks the list as finished, so the footer stops offering
        // load-more. pageNo is not lowered here and stays at the empty page's number.
        if (ArticleFragmentBean == null || ArticleFragmentBean.getList() == null || ArticleFragmentBean.getList().size() == 0) {
            //没有更多文章
            recyclerView.setNoMore(true);
            return;
        }
        if (pageNo == 1) {
            articleAdapter.refresh(ArticleFragmentBean.getList());
        }else {
            articleAdapter.add((ArticleFragmentBean.getList()));
        }
    }
}
