/*
 * Lists, page by page, the topics one user follows, with the presenter calling back
 * onPersonalAttentionTopicSuccess or returnFail. initView reads the user id and installs
 * pull-to-refresh and load-more listeners; both set pageIndex and call loadTopicList, and lazyLoad
 * starts the first fetch. Success appends the page to topicList, stops paging once the count
 * reaches the server total, and shows an empty-state header when nothing is followed. Page entry
 * and exit are reported to SendMessageService while the fragment is visible.
 */
package com.velvenia.neets.module.personal;

import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.velvenia.neets.adapter.AdapterClickListener;
import com.velvenia.neets.adapter.AttentionTopicAdapter;
import com.velvenia.neets.model.SearchKeyWordAllBean;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.personal.contract.PersonalAttentionTopicContract;
import com.velvenia.neets.module.personal.model.PersonalAttentionTopicModel;
import com.velvenia.neets.module.personal.presenter.PersonalAttentionTopicPresenter;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class Personal_AttentionTopicFragment
        extends BaseMvpFragment<PersonalAttentionTopicPresenter, PersonalAttentionTopicModel>
        implements PersonalAttentionTopicContract.View {
    public static final String TAG = Personal_AttentionTopicFragment.class.getSimpleName();
    @BindView(R.id.lrecyclerview)
    LRecyclerView lRecyclerView;
    private LRecyclerViewAdapter recyclerAdapter;
    private AttentionTopicAdapter topicAdapter;
    private String userId;
    /**
     * Holds every topic loaded since the last page-1 request.
     */
    private List<Object> topicList = new ArrayList<>();
    /**
     * Holds the 1-based page for the next request. Refresh resets it to 1, load-more increments
     * it, and returnFail undoes a failed increment.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Only a fragment built here carries the updateUserId argument. Without it, getArguments()
     * returns null and initView throws.
     */
    public static Personal_AttentionTopicFragment newInstance(String updateUserId) {
        Personal_AttentionTopicFragment fragment = new Personal_AttentionTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("updateUserId", updateUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_list;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
        userId = getArguments().getString("updateUserId");
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity(),
                LinearLayout.VERTICAL, false);
        lRecyclerView.setLayoutManager(virtualLayoutManager);
        // The cast assumes the default animator is a SimpleItemAnimator. With change animations
        // off, notified items redraw in place instead of cross-fading.
        SimpleItemAnimator animator = (SimpleItemAnimator) lRecyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        topicAdapter = new AttentionTopicAdapter(getActivity());
        // The wrapper lets the list add header and footer views around the topic items, such as
        // the empty-state header.
        recyclerAdapter = new LRecyclerViewAdapter(topicAdapter);
        lRecyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        lRecyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        lRecyclerView.setAdapter(recyclerAdapter);
        topicAdapter.setAdapterClickListener(new AdapterClickListener() {
            @Override
            public void ClickItem(View v, Object data) {
                // Only SearchKeyWord items open topic details, keyed by their id; other item types
                // ignore clicks.
                if (data instanceof SearchKeyWord) {
                    SearchKeyWord searchInfo = (SearchKeyWord) data;
                    IntentJump.goTopicDetailsActivity(mContext, searchInfo.getId());
                }
            }
        });
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadTopicList();
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                loadTopicList();
            }
        });
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Both the success and the failure callback close this dialog.
        showProgressDialog();
        loadTopicList();
    }

    private void loadTopicList() {
        mPresenter.getPersonalAttentionTopicList(userId, pageIndex, pageSize);
    }

    @Override
    public void onPersonalAttentionTopicSuccess(JsonObject jsonObject) {
        Logger.d(TAG, jsonObject.toString());
        disssProgressDialog();
        // A response is processed only when JSONUtils.JSONExtension returns false; otherwise only
        // the dialog is closed.
        if (!JSONUtils.JSONExtension(jsonObject.toString())) {
            //刷新数据的时候初始化list集合
            if (pageIndex == 1) {
                // On refresh, this drops the old items and any empty-state header left from an
                // earlier empty result.
                topicList.clear();
                recyclerAdapter.removeHeaderView();
                recyclerAdapter.notifyDataSetChanged();
            }
            SearchKeyWordAllBean keyWordAllBean = JSON.parseObject(jsonObject.toString(), new TypeReference<SearchKeyWordAllBean>() {
            });
            for (int i = 0; i < keyWordAllBean.list.size(); i++) {
                topicList.add(keyWordAllBean.list.get(i));
            }
            topicAdapter.addData(topicList);
            lRecyclerView.refreshComplete(pageSize);
            recyclerAdapter.notifyDataSetChanged();

            if (topicList.size() != 0) {
                // With pageSize 10 and total 23, the sizes after pages 1 to 3 are 10, 20 and 23.
                // Only the third equals total, which switches the footer to no more data.
                if (topicList.size() == keyWordAllBean.total) {
                    lRecyclerView.setNoMore(true, true);
                }
            }
            //没有关注话题
            if (topicList.size() == 0) {
                // The view is inflated against the content root only for layout params, without
                // attaching it, and is then shown as a list header.
                View emptyView = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
                TextView tvInstruction = (TextView) emptyView.findViewById(R.id.tv_instruction);
                tvInstruction.setText("还没有关注的话题~");
                recyclerAdapter.addHeaderView(emptyView);
            }
        }
    }

    @Override
    public void returnFail(String errorInfo) {
        // Stepping back lets the next load-more ask for the same page: 3 falls back to 2, and the
        // retry requests 3 again. Page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        lRecyclerView.refreshComplete(pageSize);
        disssProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Entry is reported only while the fragment is shown to the user, matching the check in
        // onPause.
        if (getUserVisibleHint()) {
            SendMessageService.EnterPager(Personal_AttentionTopicFragment.class.getSimpleName());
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
        // This covers visibility changes that do not pass through onResume or onPause.
        if (isVisibleToUser) {
            SendMessageService.EnterPager(Personal_AttentionTopicFragment.class.getSimpleName());
        } else {
            SendMessageService.ExitPager();
        }
    }
}
