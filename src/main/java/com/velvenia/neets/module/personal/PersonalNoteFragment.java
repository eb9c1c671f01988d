/*
 * Shows one user's posts as a paged, pull-to-refresh list. initView builds the recycler and
 * adapter and reads the user id, and lazyLoad shows a progress dialog and makes the first request
 * through the presenter. Refresh resets and load-more raises the shared pageIndex before each
 * request. The presenter answers through onPersonalNoteSuccess, which adds rows to items, or
 * through returnFail, which rolls a failed load-more back. Visibility changes and lifecycle calls
 * report page enter and exit to SendMessageService.
 */
package com.velvenia.neets.module.personal;

import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.TopicHomeAdapter;
import com.velvenia.neets.model.communitybean.TopicHomeBean;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.module.personal.contract.PersonalNoteContract;
import com.velvenia.neets.module.personal.model.PersonalNoteModel;
import com.velvenia.neets.module.personal.presenter.PersonalNotePresenter;
import com.velvenia.neets.util.JSONUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalNoteFragment extends BaseMvpFragment<PersonalNotePresenter,PersonalNoteModel> implements PersonalNoteContract.View {
    @BindView(R.id.lrecyclerview)
    LRecyclerView lRecyclerView;
    /**
     * Holds every note loaded so far across pages; it is cleared only when page 1 succeeds and is
     * passed whole to the adapter.
     */
    private List<Object> items = new ArrayList<>();
    private TopicHomeAdapter noteAdapter;
    private LRecyclerViewAdapter recyclerAdapter;
    /**
     * One-based page number; it is raised before load-more and lowered again by returnFail.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private String userId;

    public static PersonalNoteFragment newInstance(String userId) {
        PersonalNoteFragment fragment = new PersonalNoteFragment();
        Bundle args = new Bundle();
        args.putString("updateUserId", userId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_list;
    }
    public static final String  TAG=PersonalNoteFragment.class.getSimpleName();

    @Override
    public void initView(View view) {
        ButterKnife.bind(this,view);
        // Requires creation through newInstance; without arguments this line throws.
        userId = getArguments().getString("updateUserId");
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity(),
                VirtualLayoutManager.VERTICAL,false);
        lRecyclerView.setLayoutManager(virtualLayoutManager);//设置布局管理器
        ((SimpleItemAnimator)lRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//关闭局部刷新的动画效果
        noteAdapter = new TopicHomeAdapter(getActivity());
        recyclerAdapter = new LRecyclerViewAdapter(this.noteAdapter);
        lRecyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal,
                android.R.color.white);
        lRecyclerView.setFooterViewHint("拼命加载中","到底了,没有更多数据了","网络不给力啊，点击再试一次吧");
        lRecyclerView.setAdapter(recyclerAdapter);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadNoteList();
            }
        });

        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                loadNoteList();
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initInject() {
getFragmentComponent().inject(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The dialog is dismissed on either outcome, at the start of the success handler or in
        // returnFail.
        showProgressDialog();
        loadNoteList();
    }

    @Override
    public void onPersonalNoteSuccess(JsonObject noteListBean) {
        disssProgressDialog();
        // When this check returns true the handler stops after dismissing the dialog, leaving the
        // list and the refresh indicator unchanged.
        if (JSONUtils.JSONExtension(noteListBean.toString()))return;
        ///在第一页加载数据的时候，把头部标识移除
        if (pageIndex == 1) {
            items.clear();
            recyclerAdapter.removeHeaderView();//加载第一页时移除空布局
            recyclerAdapter.notifyDataSetChanged();
        }
        TopicHomeBean noteBean = JSON.parseObject(noteListBean.toString(),
                new TypeReference<TopicHomeBean>() {});
        for (int i = 0; i < noteBean.notes.size(); i++) {
            items.add(noteBean.notes.get(i));
        }
        // The adapter receives the full accumulated list each time.
        noteAdapter.addData(items);
        lRecyclerView.refreshComplete(pageSize);//刷新完成
        // For example, total 23 reaches 23 rows after pages of 10, 10 and 3, and load-more is then
        // stopped; the non-zero check keeps an empty result from being marked as the end.
        if (items.size() != 0 && items.size() == noteBean.total) {
            lRecyclerView.setNoMore(true, true);
        }
        recyclerAdapter.notifyDataSetChanged();
        // An empty result shows a header saying no posts have been made yet; the next page-1
        // success removes it.
        if (items.size() == 0) {
            View view = getLayoutInflater()
                    .inflate(R.layout.item_empty_view, (ViewGroup) (getActivity()).
                            findViewById(android.R.id.content), false);
            TextView textView = (TextView) view.findViewById(R.id.tv_instruction);
            textView.setText("还没有发过帖子~");
            recyclerAdapter.addHeaderView(view);

        }
    }

    @Override
    public void returnFail(String e) {
        // Undoing the increment makes the next load-more retry the same page.
        if (pageIndex > 1) {
            pageIndex--;
        }
        lRecyclerView.refreshComplete(pageSize);
        disssProgressDialog();
    }
    //加载笔记列表
    private void loadNoteList() {
        mPresenter.getPersonalNoteList(userId, pageIndex, pageSize);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Unlike the pager callback, this reports entry again on every resume of a visible
        // fragment.
        if (getUserVisibleHint()) {
            SendMessageService.EnterPager(PersonalNoteFragment.class.getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            SendMessageService.ExitPager();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SendMessageService.EnterPager(PersonalNoteFragment.class.getSimpleName());
        } else {
            SendMessageService.ExitPager();
        }
    }
}
