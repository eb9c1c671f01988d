/*
 * Shows a paged list of the users who liked a note, identified by the "noteId" intent extra.
 * initComponent attaches this view and the model to the presenter, and initView sets up the list
 * and requests the first page. Pull-to-refresh resets to page 1 and load-more advances the page;
 * both call loadLikedUsers, which asks the presenter for page currentPage of size pageSize. The
 * presenter answers through returnLikedUsrs on success or returnFail on error.
 */
package com.velvenia.neets.module.community;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.LikedUsersAdapter;
import com.velvenia.neets.model.LikedUsersBean;
import com.velvenia.neets.module.community.contract.LikedUsersContract;
import com.velvenia.neets.module.community.model.LikedUsersModel;
import com.velvenia.neets.module.community.presenter.LikedUsersPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.util.ToastUitl;

import java.util.List;

public class LikedUsersActivity extends BaseMvpActivity<LikedUsersPresenter, LikedUsersModel> implements LikedUsersContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    /**
     * One-based page number; page 1 replaces the list contents and higher pages append.
     */
    private int currentPage = 1;
    /**
     * Sent to the presenter as the page size and also passed to refreshComplete.
     */
    private int pageSize = 20;
    private String noteId;
    private LikedUsersAdapter likedUsersAdapter;
    private LRecyclerViewAdapter recyclerViewAdapter;


    @Override
    protected int getContentView() {
        return R.layout.activity_liked_users;
    }

    @Override
    protected void initComponent() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("点赞的用户");
        recyclerView.setLayoutManager(new VirtualLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        likedUsersAdapter = new LikedUsersAdapter(this);
        recyclerViewAdapter = new LRecyclerViewAdapter(likedUsersAdapter);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadLikedUsers();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // currentPage advances before the request is sent, and returnFail steps it back.
                currentPage++;
                loadLikedUsers();
            }
        });
        // Read before the first load; a missing extra leaves noteId null, and it is passed on
        // unchanged.
        noteId = getIntent().getStringExtra("noteId");
        loadLikedUsers();
    }

    private void loadLikedUsers() {
        mPresenter.getLikedUsrs(noteId, currentPage, pageSize);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.img_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Title clicks reach this method through the binding but do nothing.
            case R.id.tv_title:
                break;
        }
    }

    @Override
    public void returnLikedUsrs(LikedUsersBean lists) {
        List<LikedUsersBean.ListBean> list = lists.getList();
        // A null or empty page ends paging; items already shown stay in place.
        if (list == null || list.size() == 0) {
            recyclerView.setNoMore(true);
        } else {
            // Page 1 replaces the items and later pages append. For example, a refresh shows 20
            // users, and the next load-more requests page 2 and appends up to 20 more, for 40.
            if (currentPage == 1) {
                likedUsersAdapter.refresh(list);
            } else {
                likedUsersAdapter.add(list);
            }
            // The wrapping adapter is the one attached to the view, so it is the one notified.
            recyclerViewAdapter.notifyDataSetChanged();
        }
        // Called on both branches so the refresh or load-more indicator always stops.
        recyclerView.refreshComplete(pageSize);

    }

    @Override
    public void returnFail(String msg) {
        ToastUitl.showShort(msg);
        // Reverses the increment made in onLoadMore so the failed page is requested again. For
        // example, if page 3 fails the page drops back to 2, and the next load-more asks for 3
        // again. Page 1 is never decremented.
        if (currentPage > 1) {
            currentPage--;
        }
        recyclerView.refreshComplete(pageSize);
    }
}
