/*
 * Shows a paged list of the accounts a given user follows. initView reads the target user id from
 * the launching intent, wraps FollowAdapter for pull-to-refresh and load-more, and starts the
 * first request through the presenter. The result comes back in onFollowListSuccess or returnFail.
 * pageNum is the shared page cursor: refresh resets it to 1, load-more raises it before the
 * request, and both callbacks step it back when a page yields nothing usable. follow and
 * cancleFollow send the relationship change straight through NetClient, then update the item bean
 * and redraw the list on the UI thread.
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
import com.velvenia.neets.adapter.AdapterClickListener;
import com.velvenia.neets.adapter.FollowAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.FollowBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.personal.contract.MyFollowContract;
import com.velvenia.neets.module.personal.model.MyFollowModel;
import com.velvenia.neets.module.personal.presenter.MyFollowPresenter;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends BaseMvpActivity<MyFollowPresenter, MyFollowModel>
        implements View.OnClickListener, MyFollowContract.View {

    public static final String TAG = MyFollowActivity.class.getSimpleName();
    @BindView(R.id.lrecyclerview)
    LRecyclerView lRecyclerView;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.tv_title)
    TextView tv_title;
    private FollowAdapter followAdapter;
    private LRecyclerViewAdapter loadMoreAdapter;
    /**
     * Accumulates the items of every page loaded so far. It is cleared only when page 1 comes
     * back, and the whole list is handed to the adapter each time.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * One-based page index sent with each request; it changes before the request and is read again
     * when the response arrives.
     */
    private int pageNum = 1;
    /**
     * Items asked for per request; also used to spot a short last page and passed to
     * refreshComplete.
     */
    private int pageSize = 10;
    /**
     * Stays null when the intent has no "updateUserId" extra, and is then passed on as null to the
     * presenter.
     */
    private String userId;
    private User currentUser;


    @Override
    protected int getContentView() {
        return R.layout.activity_my_follow;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Gives the presenter this activity as its view and mModel, which
        // MyFollowActivity_MembersInjector fills through
        // BaseMvpActivity_MembersInjector.injectMModel.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initInject() {
        // Runs MyFollowActivity_MembersInjector.injectMembers on this activity, which sets mModel.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initComponent() {
        // Fills lRecyclerView, rl_back and tv_title through MyFollowActivity_ViewBinding. initView
        // dereferences all three, so binding must come first.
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
        // The "my follows" title is used only when the stored user's alias id equals userId. Any
        // null falls to the "his follows" title; for example, stored alias "a1" with userId "a1"
        // gives 我的关注.
        if(currentUser != null && currentUser.getAliasId() != null && userId != null && TextUtils.equals(currentUser.getAliasId(), userId)){
            tv_title.setText("我的关注");
        }else {
            tv_title.setText("他的关注");
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL, false);
        lRecyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) lRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        followAdapter = new FollowAdapter(this);
        // The wrapper adds the header and load-more footer around followAdapter. The empty-state
        // header is attached to it, so changes are announced on the wrapper as well.
        loadMoreAdapter = new LRecyclerViewAdapter(followAdapter);
        lRecyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        // Footer texts for the loading, no-more-data and network-error states, in that order.
        lRecyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        lRecyclerView.setAdapter(loadMoreAdapter);
        followAdapter.setAdapterClickListener(new AdapterClickListener() {
            @Override
            public void ClickItem(View view, Object data) {
                // Only follow entries react to a tap; any other data object is ignored.
                if (data instanceof FollowBean.ListBean) {
                    FollowBean.ListBean clickBean = (FollowBean.ListBean) data;
                    //判断是否是本人，如果是本人，进入个人中心
                    User user = SPUtils.getObject(mContext, "user", User.class);
                    // A tap on the signed-in user's own entry opens the personal page. Any other
                    // entry opens that user's profile with the id, avatar and nickname taken from
                    // the bean.
                    if (user != null && user.getAliasId() != null && clickBean != null && TextUtils.equals(user.getAliasId(), clickBean.getFollowingId())) {
                        IntentJump.goPersonalActivity(mContext);
                    } else {
                        IntentJump.goOthersInfoAcitviy(mContext, clickBean.getFollowingId(), clickBean.getFollowingAvatar(), clickBean.getFollowingNickname());
                    }
                }
            }
        });
        //下拉刷新监听
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onFollowListSuccess clear the accumulated list before
                // adding the fresh page.
                pageNum = 1;
                loadFollowList();
            }
        });
        //上拉加载监听
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNum moves forward before the request is sent. returnFail moves it back, so
                // the next load-more asks for the same page again.
                pageNum++;
                loadFollowList();
            }
        });
        rl_back.setOnClickListener(this);
        //显示加载框
        showProgressDialog();
        loadFollowList();
        // The result is set when the screen opens, so the caller receives RESULT_OK whenever this
        // activity finishes.
        setResult(RESULT_OK);
    }

    /**
     * 获取关注
     */
    private void loadFollowList() {
        // Asynchronous; the outcome arrives in onFollowListSuccess or returnFail, which read
        // pageNum again.
        mPresenter.getFollowList(userId, pageNum, pageSize);
    }

    @Override
    public void onFollowListSuccess(JsonObject result) {
        Logger.d(TAG, result.toString());
        disssProgressDialog();
        // When JSONUtils.JSONExtension accepts the raw text, no page is added: pageNum steps back
        // but not below 1, and the spinner closes. For example, a load-more at page 3 returns the
        // cursor to 2, so the next pull asks for page 3 again.
        if (JSONUtils.JSONExtension(result.toString())) {
            if (pageNum > 1) {
                pageNum--;
            }
            lRecyclerView.refreshComplete(pageSize);
            return;
        }
        // Page 1 means a first load or a refresh. The old items and any empty-state header go
        // first, so headers don't stack and rows aren't duplicated.
        if (pageNum == 1) {
            dataList.clear();
            loadMoreAdapter.removeHeaderView();
            loadMoreAdapter.notifyDataSetChanged();
        }
        // Parsed with fastjson into FollowBean; the loop below dereferences getList() without a
        // null check.
        FollowBean followBean = JSON.parseObject(result.toString(), new TypeReference<FollowBean>() {
        });
        for (int i = 0; i < followBean.getList().size(); i++) {
            dataList.add(followBean.getList().get(i));
        }
        // addData receives the whole accumulated list, not just the new page.
        followAdapter.addData(dataList);
        //关闭加载更多进度条
        lRecyclerView.refreshComplete(pageSize);
        //数据已全部加载时不再加载更多
        if (dataList.size() != 0 && (dataList.size() >= followBean.getTotal() || followBean.getList().size() < pageSize)) {
            lRecyclerView.setNoMore(true, true);
        }
        loadMoreAdapter.notifyDataSetChanged();
        if (dataList.size() == 0) {
            // Inflated against the content view for its layout parameters, but not attached, since
            // the header belongs to the adapter wrapper.
            View header = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) findViewById(android.R.id.content), false);
            ((TextView) header.findViewById(R.id.tv_instruction)).setText("没有关注人~");
            loadMoreAdapter.addHeaderView(header);
        }
    }

    @Override
    public void returnFail(String errorMsg) {
        disssProgressDialog();
        if (pageNum > 1) {
            pageNum--;
        }
        lRecyclerView.refreshComplete(pageSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Sends a POST with no form fields to RELATIONSHIP + followingId + "/follow". On success,
     * relationTypeForMe becomes 1 and both adapters redraw. On failure, tvFollow is drawn in the
     * unfollowed state. Both paths touch views only inside runOnUiThread.
     */
    public void follow(String followingId, FollowBean.ListBean bean, TextView tvFollow) {
        String url;

        url = ResourceConstants.RELATIONSHIP + followingId + "/follow";

        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int errorCode) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FollowAdapter.setFollowTv(false, tvFollow);
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                //已关注
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("follow", response);
                        bean.setRelationTypeForMe(1);
                        followAdapter.notifyDataSetChanged();
                        loadMoreAdapter.notifyDataSetChanged();
                        ToastUitl.showShort("关注成功");
                    }
                });
            }
        });
    }

    /**
     * Sends a PUT with no form fields to RELATIONSHIP + followingId + "/cancel-follow". On
     * success, relationTypeForMe becomes 0 and both adapters redraw, again inside runOnUiThread.
     */
    public void cancleFollow(String followingId, FollowBean.ListBean bean, TextView tvFollow) {
        String url;
        url = ResourceConstants.RELATIONSHIP + followingId + "/cancel-follow";

        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.PUT, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int errorCode) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the button is drawn in the followed state.
                                FollowAdapter.setFollowTv(true, tvFollow);
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                //取消成功
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("follow", response);
                        bean.setRelationTypeForMe(0);
                        followAdapter.notifyDataSetChanged();
                        loadMoreAdapter.notifyDataSetChanged();
                        ToastUitl.showShort("取消关注");
                    }
                });
            }
        });
    }
}
