/*
 * Shows a paged list of followers for the user in the "updateUserId" extra. The title is the
 * own-list one when that id equals the saved user's alias id. initView builds the recycler view
 * and its adapters, points refresh (page back to 1) and load-more (page forward) at loadFans, and
 * sends the first request behind a progress dialog. The presenter answers through
 * onFansListSuccess or returnFail, which share page, fansList and the recycler's loading state.
 * follow and cancleFollow send relationship requests through NetClient and then update the row and
 * both adapters on the UI thread.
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
import com.velvenia.neets.model.FansBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.personal.contract.MyFansContract;
import com.velvenia.neets.module.personal.model.MyFansModel;
import com.velvenia.neets.module.personal.presenter.MyFansPresenter;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseMvpActivity<MyFansPresenter, MyFansModel> implements View.OnClickListener, MyFansContract.View {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lrecyclerview)
    LRecyclerView lRecyclerView;
    /**
     * Collects rows across all loaded pages and is cleared only when page 1 is handled; its size
     * decides the end-of-list case and the empty-view case.
     */
    private List<Object> fansList = new ArrayList<>();
    private FollowAdapter followAdapter;
    private LRecyclerViewAdapter recyclerAdapter;
    /**
     * 1-based page sent with each request. A failed or rejected load-more lowers it by one, so the
     * next attempt asks for the same page again.
     */
    private int page = 1;
    private String userId;
    public static final String TAG = MyFansActivity.class.getSimpleName();
    private int pageSize = 10;
    /**
     * Read from SPUtils under the key "user"; it is null when nothing is saved, which selects the
     * other-user title.
     */
    private User currentUser;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_fans;
    }

    @Override
    public void initPresenter() {
        // Runs the base setup before connecting the presenter to this view and the injected model.
        super.initPresenter();
        mPresenter.setVM(MyFansActivity.this, mModel);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initComponent() {
        // Fills the @BindView fields through ButterKnife; initView uses rl_back, tv_title and
        // lRecyclerView directly.
        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil2.myStatusBar(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("updateUserId")) {
                userId = bundle.getString("updateUserId");
            }
        }
        currentUser = SPUtils.getObject(this, "user", User.class);
        // Shows the own-list title only when all four checks pass; a missing user, alias id or
        // extra gives the other-user title.
        if (currentUser != null && currentUser.getAliasId() != null && userId != null && TextUtils.equals(currentUser.getAliasId(), userId)) {
            tv_title.setText("我的粉丝");
        } else {
            tv_title.setText("他的粉丝");
        }
        VirtualLayoutManager manager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL, false);
        lRecyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) lRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        followAdapter = new FollowAdapter(MyFansActivity.this);
        recyclerAdapter = new LRecyclerViewAdapter(followAdapter);
        lRecyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal,R.color.userinfo_edit_tip_normal,android.R.color.white);
        lRecyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        lRecyclerView.setAdapter(recyclerAdapter);
        followAdapter.setAdapterClickListener(new AdapterClickListener() {
            @Override
            public void ClickItem(View view, Object obj) {
                // Only follower rows react to a tap; the adapter may deliver other objects, and
                // those are ignored.
                if (obj instanceof FansBean.ListBean) {
                    FansBean.ListBean listBean = (FansBean.ListBean) obj;
                    User user = SPUtils.getObject(mContext, "user", User.class);
                    // A follower whose id equals the viewer's alias id is the viewer, so the
                    // viewer's own profile opens instead of the other-user screen.
                    if (user != null && user.getAliasId() != null && listBean != null && TextUtils.equals(user.getAliasId(), listBean.getFollowerId())) {
                        IntentJump.goPersonalActivity(mContext);
                    } else {
                        IntentJump.goOthersInfoAcitviy(mContext, listBean.getFollowerId(), listBean.getFollowerAvatar(),listBean.getFollowerNickname());
                    }
                }
            }
        });
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadFans();
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadFans();
            }
        });
        rl_back.setOnClickListener(this);

        // The dialog shown here is dismissed by whichever callback answers the first request.
        showProgressDialog();
        loadFans();
        // RESULT_OK is set as soon as the screen is built, whatever the loads later return.
        setResult(RESULT_OK);
    }

    /**
     * 加载粉丝
     */
    private void loadFans() {
        // userId may be null when the extra was missing; it is passed on as it is.
        mPresenter.getFansList(userId, page, pageSize);
    }

    @Override
    public void onFansListSuccess(JsonObject result) {
        Logger.d(TAG, result.toString());
        disssProgressDialog();
        // When JSONExtension returns true, the response is dropped after the dialog is dismissed;
        // the loading state is completed and a load-more page number is rolled back.
        if (JSONUtils.JSONExtension(result.toString())) {
            if (page > 1) page--;
            lRecyclerView.refreshComplete(pageSize);
            return;
        }

        // 刷新需要清空以前数据
        if (this.page == 1) {
            // Also removes an empty-state header left from an earlier empty result, so a refresh
            // that now returns rows does not keep showing it.
            fansList.clear();
            recyclerAdapter.removeHeaderView();
            recyclerAdapter.notifyDataSetChanged();
        }
        // fastjson reads the Gson JsonObject again, as text, into a FansBean.
        FansBean mEntity = JSON.parseObject(result.toString(), new TypeReference<FansBean>() {
        });
        for (int i = 0; i < mEntity.getList().size(); i++) {
            fansList.add(mEntity.getList().get(i));
        }
        // Passes the whole accumulated list to the adapter, not only this page's rows.
        followAdapter.addData(fansList);
        // Runs on every successful path and ends either the pull-to-refresh or the load-more
        // indicator.
        lRecyclerView.refreshComplete(pageSize);
        // An empty accumulated list skips the end-of-list check and gets the empty-state header
        // further down instead.
        if (fansList.size() != 0) {
            // Paging stops when the accumulated count reaches the total or a page comes back short.
            // For example, with total 23 and page size 10, it stops after page 3, at 23 items.
            if (fansList.size() >= mEntity.getTotal() || mEntity.getList().size() < pageSize)
                lRecyclerView.setNoMore(true, true);

        }
        recyclerAdapter.notifyDataSetChanged();
        //判断数据是否为空时显示空图
        if (fansList.size() == 0) {
            // With no rows at all, the empty view is added as a header rather than as a row; this
            // is why handling page 1 removes headers first.
            View headerView = getLayoutInflater().inflate(R.layout.item_empty_view,
                    (ViewGroup) findViewById(android.R.id.content), false);
            TextView tv_instruction = (TextView) headerView.findViewById(R.id.tv_instruction);
            tv_instruction.setText("没有关注粉丝~");
            recyclerAdapter.addHeaderView(headerView);
        }
    }

    @Override
    public void returnFail(String error) {
        // Does the same as the rejected-response branch of onFansListSuccess: it dismisses the
        // dialog, undoes a load-more page and ends loading, leaving the shown rows unchanged.
        disssProgressDialog();
        if (page > 1) page--;
        lRecyclerView.refreshComplete(pageSize);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Follows the user id by sending a POST to RELATIONSHIP + id + "/follow"; bean and tvFollow
     * belong to the tapped row. Both callbacks switch to the UI thread with runOnUiThread before
     * touching views.
     */
    public void follow(String id, final FansBean.ListBean bean, final TextView tvFollow) {
        String url = ResourceConstants.RELATIONSHIP + id + "/follow";
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                MyFansActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyFansActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure, tvFollow is redrawn through
                                // FollowAdapter.setFollowTv with false, and the bean is left
                                // unchanged.
                                FollowAdapter.setFollowTv(false, tvFollow);
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(final String s) {
                MyFansActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("follow", s);
                        // On success, the row's bean gets relation type 3, and both the inner
                        // adapter and its LRecyclerViewAdapter wrapper are notified.
                        bean.setRelationTypeForMe(3);
                        followAdapter.notifyDataSetChanged();
                        recyclerAdapter.notifyDataSetChanged();
                        ToastUitl.showShort("关注成功");
                    }
                });
            }
        });
    }

    /**
     * 取消关注
     */
    public void cancleFollow(String id, final FansBean.ListBean bean, final TextView tvFollow) {
        // Mirrors follow. It sends a PUT to RELATIONSHIP + id + "/cancel-follow"; success sets the
        // bean's relation type to 2, and failure calls setFollowTv with true.
        String url = ResourceConstants.RELATIONSHIP + id + "/cancel-follow";
        Logger.d("url", url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.PUT, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                MyFansActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyFansActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FollowAdapter.setFollowTv(true, tvFollow);
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(final String s) {
                MyFansActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("follow", s);
                        bean.setRelationTypeForMe(2);
                        followAdapter.notifyDataSetChanged();
                        recyclerAdapter.notifyDataSetChanged();
                        ToastUitl.showShort("取消关注");
                    }
                });

            }
        });
    }
}
