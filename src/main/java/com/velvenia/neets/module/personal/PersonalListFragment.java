/*
 * Shows one user's personal lists as a paged, pull-to-refresh list, with an optional subscription
 * summary row at the top. initView builds the recycler and adapter and decides whether the list
 * belongs to the logged-in user, and lazyLoad makes the first request through the presenter.
 * Refresh and load-more change the shared pageIndex before each request, and the presenter answers
 * through onPersonalListSuccess or returnFail, which rolls a failed load-more back. Successful
 * pages build up in items, and the whole list is handed to the adapter each time. Visibility
 * changes and lifecycle calls report page enter and exit to SendMessageService.
 */
package com.velvenia.neets.module.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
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
import com.velvenia.neets.adapter.AdapterClickListener;
import com.velvenia.neets.adapter.AttentionTopicAdapter;
import com.velvenia.neets.model.Notice;
import com.velvenia.neets.model.QingDanBean;
import com.velvenia.neets.module.inventory.AllSubscribeActivity;
import com.velvenia.neets.module.inventory.NewDramaDetailActivity;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.module.personal.contract.PersonalListContract;
import com.velvenia.neets.module.personal.model.PersonalListModel;
import com.velvenia.neets.module.personal.presenter.PersonalListPresenter;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalListFragment extends BaseMvpFragment<PersonalListPresenter,PersonalListModel> implements PersonalListContract.View {
    @BindView(R.id.lrecyclerview)
    LRecyclerView lRecyclerView;
    private AttentionTopicAdapter topicAdapter;
    /**
     * Accumulates rows across pages: the subscription summary first when present, then list
     * entries in the order the pages arrive; it is cleared only when page 1 succeeds.
     */
    private List<Object> items = new ArrayList<>();
    private LRecyclerViewAdapter recyclerAdapter;
    /**
     * One-based page number; load-more raises it before the request and returnFail lowers it
     * again, so it names the last page requested successfully or in flight.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private String userId;
    private QingDanBean.SubscribeVoBean subscribeVo;
    public static final String TAG = PersonalListFragment.class.getSimpleName();
    /**
     * The user id travels in the arguments bundle under "updateUserId" and is read back in
     * initView, so it survives fragment recreation.
     */
    public static PersonalListFragment newInstance(String userId) {
        PersonalListFragment fragment = new PersonalListFragment();
        Bundle args = new Bundle();
        args.putString("updateUserId", userId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }
    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_list;
    }
    private User currentUser;
    /**
     * Set at the end of initView and reset by every onResume, so the first onResume after the view
     * is built skips the EnterPager call and later resumes make it.
     */
    private boolean initialized=false;
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this,rootView);
        // The fragment must be created through newInstance; without arguments this line throws.
        userId = getArguments().getString("updateUserId");
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity(),
                VirtualLayoutManager.VERTICAL,false);
        lRecyclerView.setLayoutManager(virtualLayoutManager);
        ((SimpleItemAnimator)lRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        topicAdapter = new AttentionTopicAdapter(getActivity());
        recyclerAdapter = new LRecyclerViewAdapter(this.topicAdapter);
        lRecyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal,
                android.R.color.white);
        lRecyclerView.setFooterViewHint("拼命加载中","到底了,没有更多数据了","网络不给力啊，点击再试一次吧");
        lRecyclerView.setAdapter(recyclerAdapter);
        currentUser = SPUtils.getObject(getActivity(), "user", User.class);
        // The adapter is marked as the owner's only when a stored user exists and its alias id
        // equals userId; a missing user or a null id on either side gives false.
        if(currentUser!=null){
            //防止空指针
        if (currentUser.getAliasId() != null && userId != null && TextUtils.equals(currentUser.getAliasId(), userId)) {
            topicAdapter.setOwn(true);
        }else{
            topicAdapter.setOwn(false);
        }
        }else{
            topicAdapter.setOwn(false);
        }
        topicAdapter.setAdapterClickListener(new AdapterClickListener() {
            @Override
            public void ClickItem(View v, Object data) {
                // The summary row opens the own-subscriptions screen for the logged-in owner, and
                // otherwise opens the other-user screen with the viewed user's id.
                if (data instanceof QingDanBean.SubscribeVoBean) {
                    QingDanBean.SubscribeVoBean subscribeVoBean = (QingDanBean.SubscribeVoBean) data;
                    //判断当前登录用户跟传过来的用户id是否一致
                if (currentUser != null&&currentUser.getAliasId()!=null&&userId!=null
                        && TextUtils.equals(currentUser.getAliasId(), userId)) {
                        Intent intenta = new Intent(getActivity(), AllSubscribeActivity.class);
                        startActivity(intenta);

                    }else {
                        Intent intenta=new Intent(getActivity(), AllOthersSubscribeActivity.class);
                        intenta.putExtra("updateUserId",userId);
                        startActivity(intenta);
                    }
                }else
                if (data instanceof QingDanBean.PageResultBean.ListBean) {
                    QingDanBean.PageResultBean.ListBean listBean = (QingDanBean.PageResultBean.ListBean) data;
                    Intent intent = new Intent();
                    intent.putExtra("ID",listBean.getId() );
                    // FLG is "0" only when the entry's inserting user is the logged-in user, and
                    // "1" otherwise, including when either id is missing.
                    if (currentUser != null&&currentUser.getAliasId()!=null&&listBean.getInsertUserId()!=null) {
                if (TextUtils.equals(currentUser.getAliasId(), listBean.getInsertUserId())){
                    intent.putExtra("FLG",String.valueOf(0));
                }else {
                    intent.putExtra("FLG",String.valueOf(1));
                }
                    }else {
                        intent.putExtra("FLG",String.valueOf(1));
                    }
                    intent.setClass(getActivity(), NewDramaDetailActivity.class);
                    startActivityForResult(intent,10);
                }
            }
        });
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the success handler clear items before adding the new
                // page.
                pageIndex = 1;
                loadPersonalList();
            }
        });

        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request; returnFail undoes this if the request fails.
                pageIndex++;
                loadPersonalList();
            }
        });
        initialized=true;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first fetch waits for the lazy load instead of running in initView.
        loadPersonalList();
    }

    //加载个人清单列表
    private void loadPersonalList() {
        mPresenter.getPersonalList(userId,pageIndex,pageSize);
    }

    @Override
    public void onPersonalListSuccess(JsonObject personalListBean) {
        Logger.d(TAG,personalListBean.toString());
        // When this check returns true the handler stops before any change, so the list and the
        // refresh indicator are left as they were.
        if (JSONUtils.JSONExtension(personalListBean.toString()))return;
        ///在第一页加载数据的时候，把头部标识移除
        if (pageIndex == 1) {
            items.clear();
            recyclerAdapter.removeHeaderView();//加载第一页时移除空布局
            recyclerAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new Notice(Notice.PERSONAL_QINDAN, personalListBean.toString()));
        }
        QingDanBean personalBean = JSON.parseObject(personalListBean.toString(),
                new TypeReference<QingDanBean>(){});
        // The summary row is added only on page 1 and only when at least one subscription is
        // counted; the field keeps it for the end-of-list check below.
        if (pageIndex == 1 && personalBean.getSubscribeVo() != null && personalBean.getSubscribeVo().getSubscribeNum() > 0) {
            subscribeVo = personalBean.getSubscribeVo();
            items.add(subscribeVo);
        }
        for (int i = 0; i < personalBean.getPageResult().getList().size(); i++) {
            items.add(personalBean.getPageResult().getList().get(i));
        }
        // The adapter receives the whole accumulated list, not only the new page.
        topicAdapter.addData(items);
        lRecyclerView.refreshComplete(pageSize);
        // With the summary row present, the total is one less than the row count; for example,
        // total 25 gives 10+10+5 entries plus the summary, 26 rows, after page 3.
        if (items.contains(subscribeVo)) {
            if (items.size() == personalBean.getPageResult().getTotal()+1) {
                lRecyclerView.setNoMore(true, true);
            }
        } else {
            // The non-zero check stops an empty result with total 0 from being marked as the end.
            if (items.size() != 0 && items.size() == personalBean.getPageResult().getTotal()) {
                lRecyclerView.setNoMore(true, true);
            }
        }


        recyclerAdapter.notifyDataSetChanged();
        // An empty result shows a header saying no dramas have been followed yet; the next page-1
        // success removes it.
        if (items.size() == 0) {
            View view = getLayoutInflater()
                    .inflate(R.layout.item_empty_view, (ViewGroup) (getActivity()).
                            findViewById(android.R.id.content), false);
            TextView textView = (TextView) view.findViewById(R.id.tv_instruction);
            textView.setText("还没有追过任何剧~");
            recyclerAdapter.addHeaderView(view);
        }
    }

    @Override
    public void returnFail(String e) {
        // Undoing the increment makes the next load-more ask for the same page again; page 1 is
        // never decremented.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Ends the refresh or load-more indicator even though no data arrived.
        lRecyclerView.refreshComplete(pageSize);
        disssProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returns to a visible fragment; the first resume after the view is built is
        // skipped through the initialized flag.
        if (getUserVisibleHint() && !initialized) {
            SendMessageService.EnterPager(PersonalListFragment.class.getSimpleName());
        }
    initialized=false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports exit only for a visible fragment, matching the enter calls.
        if (getUserVisibleHint()) {
            SendMessageService.ExitPager();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called by the pager when the tab becomes visible or hidden, so enter and exit follow tab
        // switches as well as the lifecycle.
        if (isVisibleToUser) {
            SendMessageService.EnterPager(PersonalListFragment.class.getSimpleName());
        } else {
            SendMessageService.ExitPager();
        }
    }
}
