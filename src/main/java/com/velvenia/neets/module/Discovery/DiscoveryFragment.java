/*
 * Builds the discovery home screen as one list made of several sections: recently watched,
 * subscriptions, recommended videos, articles and a paged inventory. Separate presenter requests
 * fill these sections, and the account-only ones are sent only when logged in. initView applies
 * the theme, registers on EventBus and wires pull-to-refresh and load-more. lazyLoad and refresh
 * send the requests, and each answer reaches NewDiscoveryAdapter through a return callback. Only
 * the inventory is paged: pageNo and isLoadingMore are shared by the load-more listener,
 * returnInventoryList and returnFail. EventBus events trigger targeted reloads. A collect tap
 * stores clickedPosition so that the add or delete result can update that one row.
 */
package com.velvenia.neets.module.Discovery;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.NewDiscoveryAdapter;
import com.velvenia.neets.model.DiscoveryDramaBean;
import com.velvenia.neets.model.event.CollectionDramaEvent;
import com.velvenia.neets.model.event.DeleteRecentlyVideoEvent;
import com.velvenia.neets.model.event.LoginOutEvent;
import com.velvenia.neets.model.event.LoginSuccessEvent;
import com.velvenia.neets.model.event.MarkWatchedEvent;
import com.velvenia.neets.model.event.ReferDrama;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.module.Discovery.contract.DiscoveryContract;
import com.velvenia.neets.module.Discovery.model.ArticleBean;
import com.velvenia.neets.module.Discovery.model.DiscoveryModel;
import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.Discovery.presenter.DiscoveryPresenter;
import com.velvenia.neets.module.detail.bean.RecommendItem;
import com.velvenia.neets.module.inventory.model.ResultBean;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.NetWorkSpeedUtils;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil;
import com.velvenia.neets.util.UMengUtils;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 发现
 */
public class DiscoveryFragment extends BaseMvpFragment<DiscoveryPresenter, DiscoveryModel> implements NewDiscoveryAdapter.onClickListener, DiscoveryContract.View {
    @BindView(R.id.discovery_recycleView)
    LRecyclerView discoveryRecycleView;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.top_bar)
    RelativeLayout top_bar;
    @BindView(R.id.image_foot)
    ImageView imageFoot;
    @BindView(R.id.edit_search)
    LinearLayout editSearch;
    private NewDiscoveryAdapter discoveryAdapter;
    private LRecyclerViewAdapter wrapperAdapter; //RecyclerAdapter的一个类，用来实现HeaderView
    /**
     * Public and static, so every instance shares it and other classes can read it. initView
     * resets it each time the view is built.
     */
    public static String extInfo;
    /**
     * Inventory page counter. It is also passed to getRecommendVideo, so a login after several
     * load-mores sends the current, larger value.
     */
    private int pageNo = 1;
    /**
     * True only between a load-more request and its answer. All requests report errors through the
     * same returnFail, and this flag tells a failed load-more apart from the others.
     */
    private boolean isLoadingMore;
    private int pageSize = 10;
    /**
     * Adapter position of the last collect tap. updateInventoryState reads it when the add or
     * delete result arrives.
     */
    private int clickedPosition = 0;
    /**
     * Loaded in initView from the app_icon_flag preference, defaulting to 0. A value of 1 switches
     * the status bar, top bar, icons, title and refresh header to the alternate colours.
     */
    private int christmasTheme = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_index_discovery;
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View view) {
        christmasTheme = (int) SPUtils.get(getActivity(), "app_icon_flag", 0);
        if (christmasTheme == 1) {//圣诞节搜索框布局修改
            StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.status_bar_christmas));
            StatusBarUtil.setStatusBarTranslucent(getActivity(), android.R.color.transparent);
            top_bar.setBackgroundResource(R.mipmap.top_bg);
            iv_search.setBackgroundResource(R.mipmap.icon_search_red);
            imageFoot.setBackgroundResource(R.mipmap.icon_history_white);
            tv_title.setTextColor(getResources().getColor(R.color.status_bar_christmas));
            tv_title.setHintTextColor(getResources().getColor(R.color.status_bar_christmas));
        }
        extInfo = "";
        // EventBus throws if the same subscriber registers twice, and initView can run again while
        // the fragment lives. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        discoveryRecycleView.setLayoutManager(layoutManager);
        discoveryRecycleView.setItemAnimator(new DefaultItemAnimator());
        discoveryAdapter = new NewDiscoveryAdapter(getActivity());
        discoveryAdapter.setOnClickListener(this);
        wrapperAdapter = new LRecyclerViewAdapter(discoveryAdapter);
        discoveryRecycleView.setAdapter(wrapperAdapter);
        discoveryRecycleView.setFooterViewColor(R.color.recycleview_footer_textcolor, R.color.recycleview_footer_textcolor, android.R.color.white);
        if (christmasTheme == 1) {
            discoveryRecycleView.setHeaderViewColor(R.color.status_bar_christmas, R.color.umeng_white,R.color.status_bar_christmas );
        } else {
            discoveryRecycleView.setHeaderViewColor(R.color.category_select_color, R.color.umeng_white, R.color.category_select_color);
        }
        discoveryRecycleView.setFooterViewHint("正在为您加载中...", "我也是有底线的(—v—)", "对不起，网络不给力...");
        discoveryRecycleView.setLoadingMoreProgressStyle(23);
        discoveryRecycleView.setNestedScrollingEnabled(false);
        // 下拉刷新
        discoveryRecycleView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so that returnInventoryList replaces the inventory instead of
                // appending to it.
                pageNo = 1;
                // Account sections are requested only when logged in; articles and the inventory
                // are always requested.
                if (CacheManagerUtil.getinstance().isLogin()) {
                    mPresenter.getRecentlyWatched();
                    mPresenter.getSubscribe();
                    mPresenter.getRecommendVideo(pageNo, pageSize);
                }
                mPresenter.getArticle();
                mPresenter.getInventoryList(pageNo, pageSize);
            }
        });
        // 加载更多
        discoveryRecycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The flag is set before pageNo rises, for example from 2 to 3. If that request
                // fails, returnFail sees the flag and brings pageNo back to 2.
                isLoadingMore = true;
                pageNo++;
                mPresenter.getInventoryList(pageNo, pageSize);
            }
        });
        //显示网速
        NetWorkSpeedUtils netWorkSpeedUtils = new NetWorkSpeedUtils(getActivity());
        netWorkSpeedUtils.startShowNetSpeed();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Same split as refresh. On the first load pageNo is still 1.
        if (CacheManagerUtil.getinstance().isLogin()) {
            //最近观看
            mPresenter.getRecentlyWatched();
            //订阅
            mPresenter.getSubscribe();
            mPresenter.getRecommendVideo(pageNo, pageSize);
        }
        mPresenter.getArticle();
        //片单推荐
        mPresenter.getInventoryList(pageNo, pageSize);
    }

    /**
     * 登陆成功刷新数据（最近观看、订阅）
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent event) {
        // Only the account sections are reloaded after login; articles and the inventory are left
        // as they are.
        if (event.isLoginSuccess()) {
            //最近观看
            mPresenter.getRecentlyWatched();
            //订阅
            mPresenter.getSubscribe();
            //推荐专辑
            mPresenter.getRecommendVideo(pageNo, pageSize);
        }
    }

    /**
     * 退出登陆恢复初始状态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOut(LoginOutEvent event) {
        if (event.isLoginOut()) {
            // Only adapter item 0 is told to redraw; the data of the other sections is not cleared
            // here.
            discoveryAdapter.notifyItemChanged(0);
        }
    }

    /**
     * 订阅电影刷新
     *
     * @param subscribeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeEvent(SubscribeEvent subscribeEvent) {
        // Every SubscribeEvent reloads subscriptions, whatever the event holds.
        mPresenter.getSubscribe();
    }

    /**
     * 标记已看刷新
     *
     * @param markWatchedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MarkWatchedEvent(MarkWatchedEvent markWatchedEvent) {
        if (markWatchedEvent.isWhatched()) {
            mPresenter.getSubscribe();
        }
    }

    /**
     * 首页推荐清单点击接口
     */
    public void dramaEvent(int favorited, String name, String itemId, int sort) {
        // If a put throws, the trace is printed and the event is still sent with the fields added
        // so far.
        JSONObject sendJson = null;
        try {
            sendJson = new JSONObject();
            sendJson.put("favorited", favorited);//0未收藏     1收藏
            sendJson.put("name", name);//剧集名称
            sendJson.put("itemId", itemId);//剧集id
            sendJson.put("sort", sort);//位置
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent("首页", "DiscoveryFragment", "recommList", "count", "首页推荐清单", sendJson);
    }

    /**
     * 首页推荐清单收藏接口
     */
    public void CollectEvent() {

        JSONObject sendJson = null;
        try {
            sendJson = new JSONObject();
            sendJson.put("src", "首页");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent only on the add path of inventoryCollect, right after the request, before its
        // result is known.
        SendMessageService.sendEvent("首页", "DiscoveryFragment", "rlFavorite", "count", "推荐清单收藏", sendJson);
    }


    /**
     * 库存 收藏(刷新 收藏状态)
     *
     * @param collectionDramaEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CollectionDramaEvent(CollectionDramaEvent collectionDramaEvent) {
        if (collectionDramaEvent.isCollection()) {
            // Reloads from page 1, so pages gathered by load-more are replaced by the first page.
            pageNo = 1;
            mPresenter.getInventoryList(pageNo, pageSize);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UMengUtils.onPageStart("DiscoveryFragment");
        // onResume and onPause also run while the fragment is hidden. These checks, together with
        // onHiddenChanged, give each visible period exactly one EnterPager and one ExitPager.
        if (!isHidden()) {
            SendMessageService.EnterPager("DiscoveryFragment");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtils.onPageEnd("DiscoveryFragment");

        if (!isHidden()) {
            SendMessageService.ExitPager();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers tab switches made through hide and show while the fragment stays resumed, where
        // onResume and onPause do not fire.
        if (hidden) {
            //界面隐藏了
            SendMessageService.ExitPager();
        } else {
            //界面可见了
            SendMessageService.EnterPager("DiscoveryFragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReferDrama(ReferDrama event) {
        //如果新建了包含此剧集的清单，刷新
        pageNo = 1;
        mPresenter.getInventoryList(pageNo, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeleteRecentlyVideoEvent(DeleteRecentlyVideoEvent videoEvent) {
        // Only type 1 reloads recently watched; other types are ignored.
        if (videoEvent.getType() == 1) {
            //重新获取最近观看数据
            mPresenter.getRecentlyWatched();
        }
    }

    @Override
    public void returnFail(String error) {
        // Ends either the refresh header or the load-more footer, whichever request failed.
        discoveryRecycleView.refreshComplete(pageSize);
        // Rolls back only after a failed load-more. A failed getArticle while pageNo is 3 and no
        // load-more is pending leaves pageNo at 3.
        if (isLoadingMore && pageNo > 1) {
            isLoadingMore = false;
            pageNo--;
        }
        CustomToastView.showToast(mContext, error);
    }

    @Override
    public void returnRecentlyWatched(SubScribeBean subScribeBean) {
        // A null response keeps what the section already shows. An empty list clears it.
        if (subScribeBean == null || subScribeBean.getList() == null) {
            return;
        }
        discoveryAdapter.addRecentlyList(subScribeBean.getList());
    }

    @Override
    public void returnSubscribe(SubScribeBean subScribeBean) {
        // The total goes along with the list. An empty list is still forwarded here, while
        // returnRecommendVideo drops an empty list.
        if (subScribeBean == null || subScribeBean.getList() == null) {
            return;
        }
        discoveryAdapter.addSubscribelist(subScribeBean.getList(), subScribeBean.getTotal());
    }

    @Override
    public void returnRecommendVideo(RecommendItem recommendVideoBean) {
        if (recommendVideoBean == null || recommendVideoBean.getList() == null || recommendVideoBean.getList().size() == 0) {
            return;
        }
        discoveryAdapter.setRecommendList(recommendVideoBean.getList());
    }

    @Override
    public void returnInventoryList(DiscoveryDramaBean discoveryDramaBean) {
        // isLoadingMore is cleared on any inventory answer, including an empty one. An empty later
        // page returns without lowering pageNo, so the next load-more asks for the page after it.
        discoveryRecycleView.refreshComplete(pageSize);
        isLoadingMore = false;
        if (discoveryDramaBean == null || discoveryDramaBean.getList() == null || discoveryDramaBean.getList().size() == 0) {
            return;
        }
        // Page 1 replaces the inventory, whether it comes from the first load, a refresh or an
        // event reload. Other pages are appended.
        if (pageNo == 1) { //刷新

            discoveryAdapter.referInventory(discoveryDramaBean.getList());
        } else {
            discoveryAdapter.addInventory(discoveryDramaBean.getList());
        }
    }

    @Override
    public void returnAddResult(ResultBean resultBean) {
        CustomToastView.showToast(mContext, resultBean.getMessage());
        // Skips the row update when the inventory list is empty.
        if (discoveryAdapter.getInventory().size() > 0) {
            updateInventoryState(1);
        }
    }

    @Override
    public void returnDeleteResult(ResultBean resultBean) {
        CustomToastView.showToast(mContext, resultBean.getMessage());
        if (discoveryAdapter.getInventory().size() > 0) {
            updateInventoryState(0);
        }
    }

    /**
     * Turns the adapter position into an inventory index by subtracting the rows above it: 4 when
     * logged in with recommended videos, otherwise 3. For example, clickedPosition 5 with
     * recommendations gives index 1. State 1 marks the list collected and 0 uncollected, matching
     * the checks in inventoryCollect.
     */
    private void updateInventoryState(int state) {
        int position;
        if (CacheManagerUtil.getinstance().isLogin()) {
            if (discoveryAdapter.getRecomentList().size() > 0) {
                position = clickedPosition - 4;
            } else {
                position = clickedPosition - 3;
            }
        } else {
            position = clickedPosition - 3;
        }

        discoveryAdapter.getInventory().get(position).setState(state);
        // Redraws the tapped adapter row itself, not the computed index.
        discoveryAdapter.notifyItemChanged(clickedPosition);
    }

    @Override
    public void returnGetArticle(ArticleBean articleBean) {
        if (articleBean == null || articleBean.getList() == null || articleBean.getList().size() == 0) {
            return;
        }
        discoveryAdapter.setArticleList(articleBean.getList());
    }

    @OnClick({R.id.edit_search, R.id.image_foot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_search: //搜索跳转
                IntentJump.goSearchVideo(getActivity());
                SPUtils.saveString(getActivity(), "FromPage", "首页");
                break;
            case R.id.image_foot: //观看足迹

                // Watch history needs an account; logged-out users are sent to login.
                if (CacheManagerUtil.getinstance().isLogin()) {
                    IntentJump.goFootPrint(getActivity());
                } else {
                    IntentJump.goNewLoginActivity(getActivity());
                }

                break;
        }
    }

    @Override
    public void inventoryCollect(DiscoveryDramaBean.ListBean listBean, int position) {
        // Stored before the login check, so a tap that redirects to login still updates it.
        clickedPosition = position;
        if (CacheManagerUtil.getinstance().isLogin()) {
            // State 0 adds and state 1 deletes; any other value does nothing.
            if (listBean.getState() == 0) {
                mPresenter.addInventory(listBean.getId());
                CollectEvent();
            } else if (listBean.getState() == 1) {
                mPresenter.deleteInventory(listBean.getId());
            }
        } else {
            IntentJump.goNewLoginActivity(getActivity());
        }
    }

    @Override
    public void inventoryTitleClick(DiscoveryDramaBean.ListBean listBean, int position) {
        IntentJump.goInventoryDetail(getActivity(), listBean.getId(), "1");
    }


    @Override
    public void videoItemClick(DiscoveryDramaBean.ListBean.SeriesVosBean seriesVosBean, int favorited, int sort) {
        IntentJump.goVideoDetailActivity(getActivity(), seriesVosBean.getVideoId(), seriesVosBean.getVideoName());
        // One is added to sort before reporting, so sort 0 is sent as 1.
        dramaEvent(favorited, seriesVosBean.getVideoName(), seriesVosBean.getVideoId(), sort + 1);
    }

    @Override
    public void videoMoreClick(String id, int position) {
        IntentJump.goInventoryDetail(getActivity(), id, "1");
    }

}
