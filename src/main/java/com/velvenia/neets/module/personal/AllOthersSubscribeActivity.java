/*
 * Shows a paged list of the subscriptions of the user whose id comes in the "updateUserId" intent
 * extra. initComponent reads that id, initPresenter connects the presenter to this view and the
 * injected model, and initData asks for the current page, which starts at 1. Pull-to-refresh sets
 * page back to 1 and load-more increments it, and both then make the same presenter call. Results
 * return through returnSubscribeList, which replaces the adapter rows on page 1 and appends them
 * otherwise; returnFail only shows a toast.
 */
package com.velvenia.neets.module.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.OthersAllSubscribeAdapter;
import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.personal.contract.OtherSubscribeContract;
import com.velvenia.neets.module.personal.model.OtherSubscribeModel;
import com.velvenia.neets.module.personal.presenter.OtherSubscribePresenter;

public class AllOthersSubscribeActivity extends BaseMvpActivity<OtherSubscribePresenter, OtherSubscribeModel> implements OtherSubscribeContract.View {

    @BindView(R.id.img_back)
    RelativeLayout imgBack;
    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;
    /**
     * Wraps the row adapter so LRecyclerView can show its refresh header and load-more footer
     * around the rows.
     */
    private LRecyclerViewAdapter recyclerAdapter;
    private OthersAllSubscribeAdapter adapter;
    private String userId;
    /**
     * The 1-based page is shared by refresh, load-more and returnSubscribeList, where it decides
     * between replacing and appending rows.
     */
    private int page = 1;
    private int pageSize = 10;
    @Override
    protected int getContentView() {
        return R.layout.activity_all_subscribe_others;
    }

    @Override
    protected void initComponent() {
        // Stays null when the extra is absent, and is then passed to the presenter unchanged.
        userId = getIntent().getStringExtra("updateUserId");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initData() {
        mPresenter.getOtherSubscribe(userId, page, pageSize);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new OthersAllSubscribeAdapter(this);
        recyclerAdapter=new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(recyclerAdapter);
        mRecyclerView.setFooterViewHint("正在为您加载中...", "到底了,没有更多数据了", "对不起，网络不给力...");
        mRecyclerView.setLoadingMoreProgressStyle(23);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getOtherSubscribe(userId, page, pageSize);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so returnSubscribeList sees page > 1 and appends
                // the new rows.
                page++;
                mPresenter.getOtherSubscribe(userId, page, pageSize);
            }
        });

    }
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void returnFail(String error) {
        showToast(error);
    }

    @Override
    public void returnSubscribeList(SubscribeItemBean bean) {
        // Ends the loading state first, so the indicator also stops for a null or empty result.
        mRecyclerView.refreshComplete(pageSize);
        // A null bean, a null list or an empty list marks the end of the data. For example, if
        // page 2 returns zero rows, the footer switches to its no-more hint and the rows already
        // shown stay.
        if(bean==null||bean.getList()==null||bean.getList().size()==0){
            mRecyclerView.setNoMore(true);
            return;
        }
        if(page==1){
            adapter.refresh(bean.getList());
        }else{
            adapter.add(bean.getList());
        }
    }
}
