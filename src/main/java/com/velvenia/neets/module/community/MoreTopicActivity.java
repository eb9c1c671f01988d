/*
 * Shows paged topic search results for the "key" intent extra. initView sets up an LRecyclerView
 * with an inline adapter that draws each topic's image, participant count and name. Refresh resets
 * to page 1 and load-more advances the page; both go through loadTopics to
 * presenter.searchTopic(searchKey, currentPage, pageSize). returnSearchTopic gives each item a
 * random fallback image index, replaces or appends the items, and decides from the total whether
 * more pages remain. returnFail steps the page back.
 */
package com.velvenia.neets.module.community;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.module.community.contract.MoreTopicContract;
import com.velvenia.neets.module.community.model.MoreTopicModel;
import com.velvenia.neets.module.community.presenter.MoreTopicPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.ToastUitl;

import java.util.List;
import java.util.Random;

public class MoreTopicActivity extends BaseMvpActivity<MoreTopicPresenter, MoreTopicModel> implements MoreTopicContract.View {


    private String searchKey;

    private BaseRvAdapter<BaseRvHolder, SearchTopicBean.ListBean> topicAdapter;
    /**
     * Eight fallback images, indexed by each item's imageRes. returnSearchTopic sets that index
     * between 0 and 7, so it stays in range.
     */
    private int[] imageResources = new int[]{R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five,
            R.mipmap.six, R.mipmap.seven, R.mipmap.nice};

    private int currentPage = 1;
    /**
     * Used both as the requested page size and in refreshComplete.
     */
    private int pageSize = 10;

    @BindView(R.id.lrecyclerview)
    LRecyclerView lrecyclerview;
    private LRecyclerViewAdapter recyclerViewAdapter;


    @Override
    public void initPresenter() {
        // Attaches this view and the injected model to the presenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_more_topic;
    }

    @Override
    protected void initComponent() {
        // Applies the status bar styling from StatusBarUtil2 to this activity.
        StatusBarUtil2.myStatusBar(this);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, OrientationHelper.VERTICAL, false);
        lrecyclerview.setLayoutManager(layoutManager);
        lrecyclerview.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        lrecyclerview.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");

        topicAdapter = new BaseRvAdapter<BaseRvHolder, SearchTopicBean.ListBean>(this) {
            @NonNull
            @Override
            public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each row is inflated from search_item without attaching it to the parent.
                return new BaseRvHolder(mInflater.inflate(R.layout.search_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
                final SearchTopicBean.ListBean item = mList.get(position);
                ImageView imgTopic = holder.getImageViewById(R.id.rd_img);
                String url = item.getImageUrl();
                Glide.with(mContext)
                        .load(url)
                        .apply(RequestOptions.errorOf(imageResources[item.getImageRes()]))
                        .into(imgTopic);
                String joinCount = item.getJoinCount();
                TextView tvJoin = holder.getTextViewById(R.id.tv_content);
                // Three label cases: a present joinCount such as "15" gives "15人参与"
                // (participants); a null count with a nonzero id gives "0人参与"; a null count with
                // id 0 gives "创建新话题" (create new topic).
                if (joinCount != null) {
                    tvJoin.setText(joinCount + "人参与");
                } else {
                    if (item.getId() != 0) {
                        tvJoin.setText("0人参与");
                    } else {
                        tvJoin.setText("创建新话题");
                    }
                }
                holder.setText(R.id.tv_title, item.getTopicName());
                holder.getViewById(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The final item captured at bind time supplies the topic id to open.
                        IntentJump.goTopicDetailsActivity(MoreTopicActivity.this, item.getId());
                    }
                });
            }
        };
        recyclerViewAdapter = new LRecyclerViewAdapter(topicAdapter);
        lrecyclerview.setAdapter(recyclerViewAdapter);
        lrecyclerview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadTopics();
            }
        });
        lrecyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // currentPage advances before the request is sent, and returnFail steps it back
                // when the load fails.
                currentPage++;
                loadTopics();
            }
        });
        // Read before the first load; a missing extra leaves searchKey null, and it is passed on
        // unchanged.
        searchKey = getIntent().getStringExtra("key");
        loadTopics();
    }

    private void loadTopics() {
        mPresenter.searchTopic(searchKey, currentPage, pageSize);
    }


    @Override
    public void returnSearchTopic(SearchTopicBean lists) {
        // Stops the refresh or load-more indicator before any branch runs.
        lrecyclerview.refreshComplete(pageSize);
        List<SearchTopicBean.ListBean> list = lists == null ? null : lists.getList();
        // A null response or an empty list ends paging and leaves the items already shown.
        if (lists == null || lists.getList() == null || lists.getList().size() == 0) {
            lrecyclerview.setNoMore(true);
        } else {
            for (SearchTopicBean.ListBean bean : list) {
                // nextInt(8) yields 0 to 7, matching the eight entries of imageResources.
                int random = new Random().nextInt(8);
                bean.setImageRes(random);
            }
            // Page 1 replaces the items and later pages append.
            if (currentPage == 1) {
                topicAdapter.refresh(list);
            } else {
                topicAdapter.add(list);
            }
            // Paging ends once the loaded count reaches the reported total. For example, with a
            // total of 25 and a page size of 10, pages 1 and 2 leave 10 and 20 items, so more
            // remain, and page 3 brings 25, which ends paging.
            if (topicAdapter.getList().size() >= lists.getTotal()) {
                lrecyclerview.setNoMore(true);
            } else {
                lrecyclerview.setNoMore(false);
            }
        }
    }

    @Override
    public void returnFail(String msg) {
        lrecyclerview.refreshComplete(pageSize);
        // Reverses the increment made in onLoadMore so the same page is retried; page 1 is never
        // decremented.
        if (currentPage > 1) {
            currentPage--;
        }
        ToastUitl.showShort(msg);
    }


    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
