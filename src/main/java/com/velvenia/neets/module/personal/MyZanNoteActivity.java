/*
 * Shows a paged list of posts that a user has liked, with the same page-cursor flow as the follow
 * list. initView reads the user id from the intent, wraps TopicHomeAdapter for refresh and
 * load-more, and asks the presenter for the first page. onZanNoteListSuccess adds the parsed
 * posts, or shows an empty-state header. returnFail steps the cursor back so a retry repeats the
 * same page.
 */
package com.velvenia.neets.module.personal;

import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.TopicHomeAdapter;
import com.velvenia.neets.model.communitybean.TopicHomeBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.personal.contract.MyZanNoteContract;
import com.velvenia.neets.module.personal.model.MyZanNoteModel;
import com.velvenia.neets.module.personal.presenter.MyZanPresenter;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil2;

import java.util.ArrayList;
import java.util.List;

public class MyZanNoteActivity extends BaseMvpActivity<MyZanPresenter, MyZanNoteModel>
        implements View.OnClickListener, MyZanNoteContract.View {

    public static final String TAG = MyFollowActivity.class.getSimpleName();
    @BindView(R.id.lrecyclerview)
    LRecyclerView lRecyclerView;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.tv_title)
    TextView tv_title;


    private TopicHomeAdapter topicAdapter;
    private LRecyclerViewAdapter loadMoreAdapter;
    /**
     * Holds all posts loaded so far; cleared only when page 1 arrives and handed whole to the
     * adapter.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * One-based page index shared by refresh (reset to 1), load-more (raised first) and returnFail
     * (stepped back).
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Null when the intent lacks "updateUserId"; passed on unchanged to the presenter.
     */
    private String userId;
    private User currentUser;


    @Override
    protected int getContentView() {
        return R.layout.activity_my_zan_note;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initComponent() {
        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil2.myStatusBar(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("updateUserId")) {
            userId = bundle.getString("updateUserId");
        }
        currentUser = SPUtils.getObject(this, "user", User.class);
        if(currentUser != null && currentUser.getAliasId() != null && userId != null && TextUtils.equals(currentUser.getAliasId(), userId)){
            tv_title.setText("点赞的帖子");
        }else {
            tv_title.setText("点赞的帖子");
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL, false);
        lRecyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) lRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        topicAdapter = new TopicHomeAdapter(this);
        // The wrapper carries the header and footer, so the empty-state header is added to it and
        // changes are announced on it.
        loadMoreAdapter = new LRecyclerViewAdapter(topicAdapter);
        lRecyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        lRecyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        lRecyclerView.setAdapter(loadMoreAdapter);
        //下拉刷新监听
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the success handler clear the old posts first.
                pageNum = 1;
                loadZanNoteList();
            }
        });
        //上拉加载监听
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNum moves forward before the request, and returnFail moves it back.
                pageNum++;
                loadZanNoteList();
            }
        });
        rl_back.setOnClickListener(this);
        //显示加载框
        showProgressDialog();
        loadZanNoteList();
        // Set when the screen opens, so the caller gets RESULT_OK whenever it finishes.
        setResult(RESULT_OK);
    }

    /**
     * 获取点赞的帖子
     */
    private void loadZanNoteList() {
        // Asynchronous; results return through onZanNoteListSuccess or returnFail.
        mPresenter.getZanNoteList(userId, pageNum, pageSize);
    }

    @Override
    public void onZanNoteListSuccess(JsonObject result) {
        Logger.d(TAG, result.toString());
        disssProgressDialog();
        // When JSONUtils.JSONExtension accepts the text, the method returns before any list or
        // cursor change.
        if (JSONUtils.JSONExtension(result.toString())) return;
        // Page 1 drops the old posts and any empty header before the new page is added.
        if (pageNum == 1) {
            dataList.clear();
            loadMoreAdapter.removeHeaderView();
            loadMoreAdapter.notifyDataSetChanged();
        }
        // fastjson fills TopicHomeBean; its list field is read directly, without a null check.
        TopicHomeBean topicHomeBean = JSON.parseObject(result.toString(), new TypeReference<TopicHomeBean>() {
        });
        for (int i = 0; i < topicHomeBean.list.size(); i++) {
            dataList.add(topicHomeBean.list.get(i));
        }
        topicAdapter.addData(dataList);
        //关闭加载更多进度条
        lRecyclerView.refreshComplete(pageSize);
        //数据已全部加载时不再加载更多
        if (dataList.size() != 0 && dataList.size() == topicHomeBean.total) {
            lRecyclerView.setNoMore(true, true);
        }
        loadMoreAdapter.notifyDataSetChanged();
        if (dataList.size() == 0) {
            // Inflated with the content view as parent for layout parameters only; the adapter
            // wrapper shows it.
            View header = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) findViewById(android.R.id.content), false);
            ((TextView) header.findViewById(R.id.tv_instruction)).setText("没有赞的帖子~");
            loadMoreAdapter.addHeaderView(header);
        }
    }

    @Override
    public void returnFail(String errorMsg) {
        if (pageNum > 1) {
            pageNum--;
        }
        lRecyclerView.refreshComplete(pageSize);
        disssProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

}
