package com.velvenia.neets.module.Discovery.ui;

import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.model.event.LoginSuccessEvent;
import com.velvenia.neets.model.event.ReferRecentlyEvent;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.module.Discovery.adapter.HomePageAdapter;
import com.velvenia.neets.module.Discovery.contract.NewDiscoveryContract;
import com.velvenia.neets.module.Discovery.helper.AnimHelper;
import com.velvenia.neets.module.Discovery.helper.HotWordHelper;
import com.velvenia.neets.module.Discovery.model.HotWordBean;
import com.velvenia.neets.module.Discovery.model.MultDiscoveryInfo;
import com.velvenia.neets.module.Discovery.model.NewDiscoveryModel;
import com.velvenia.neets.module.Discovery.presenter.NewDiscoveryPresenter;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.detail.bean.RecommendItem;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.ClickUtil;
import com.velvenia.neets.util.DateUtil;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.NetWorkSpeedUtils;
import com.velvenia.neets.util.NetWorkUtils;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil;
import com.velvenia.neets.util.TimeUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：最近追看、我的订阅、你可能感兴趣的剧，以及分页加载的信息流（排行、清单、话题）
 */
public class HomePageFragment extends BaseMvpFragment<NewDiscoveryPresenter, NewDiscoveryModel> implements NewDiscoveryContract.View, NetWorkSpeedUtils.netSpeedListener {

    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.linear_search)
    LinearLayout linearSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.net_word_speed)
    TextView netWordSpeed;
    @BindView(R.id.image_netWork)
    ImageView imageNetWork;
    @BindView(R.id.test_net_speed)
    LinearLayout testSpeed;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.swiprefresh)
    SwipeRefreshLayout swipeRefresh;

    HomePageAdapter adapter;
    NetWorkSpeedUtils netSpeedUtils;

    /**
     * Rows shown by the adapter: the three user sections that have content, then the feed.
     */
    private final List<MultDiscoveryInfo> rows = new ArrayList<>();
    private MultDiscoveryInfo recentlyRow;
    private MultDiscoveryInfo subscribeRow;
    private MultDiscoveryInfo guessRow;
    private final List<MultDiscoveryInfo> feedRows = new ArrayList<>();

    int page = 1;
    int pageSize = 6;//每次请求的条目数
    /**
     * Set when a feed page comes back empty; pull-to-refresh clears it.
     */
    private boolean noMore;
    private int clickedPosition;//点击的订阅推荐位置
    private int scrollOffset = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_page;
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
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initNetWorkSpeed();
        initRecyclerView();
        //根据位移改变透明度
        appBar.addOnOffsetChangedListener((appLayout, verticalOffset) -> {
            int color = getResources().getColor(R.color.colorPrimary);
            int range = appLayout.getTotalScrollRange();
            float scale = range == 0 ? 0 : Math.abs(verticalOffset * 1.0f) / range;
            toolbar.setBackgroundColor(StatusBarUtil.changeAlpha(color, scale));
            ViewGroup.LayoutParams para = toolbar.getLayoutParams();
            para.height = DimenUtil.dip2px(mContext, (72 + 12 * scale));
            toolbar.setLayoutParams(para);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(linearSearch.getLayoutParams());
            params.setMargins(
                    DimenUtil.dip2px(mContext, 12),
                    DimenUtil.dip2px(mContext, 12 + 20 * scale),
                    DimenUtil.dip2px(mContext, 12),
                    DimenUtil.dip2px(mContext, 20 - 12 * scale));
            linearSearch.setLayoutParams(params);
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new HomePageAdapter(rows);
        adapter.setItemSubscribeListener((listBean, position) -> {
            if (ClickUtil.clickEable(500)) {
                if (CacheManagerUtil.getinstance().isLogin()) {
                    clickedPosition = position;
                    // null and 1: not followed; 0: followed.
                    Integer opState = listBean.getOpState();
                    if (opState != null && opState == 0) {
                        mPresenter.cancleSubscribe(listBean.getId());
                    } else {
                        mPresenter.subscribe(listBean.getId());
                    }
                } else {
                    IntentJump.goLoginActivity(getActivity());
                }
            }
        });
        adapter.setFeedBackListener((moduleId, moduleType) -> {
            // The adapter has already taken the row out of its list.
            syncRowsFromAdapter();
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("moduleId", moduleId);
            objectMap.put("moduleType", moduleType);
            objectMap.put("reason", 0);
            mPresenter.feedBack(GsonUtil.getInstance().toJson(objectMap));
        });
        adapter.setChangeItemLsitener(index -> mPresenter.getRecommendVideo(index, 3));
        recyclerView.setAdapter(adapter);

        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(true);
            new Handler().postDelayed(() -> {
                noMore = false;
                page = 1;
                loadUserSections();
                mPresenter.getInfo(page, pageSize);
            }, 1200);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int itemCount = adapter.getItemCount();
                if (lastVisibleItemPosition + 2 >= itemCount && dy > 0 && !noMore && TimeUtil.getInterval()) {
                    page++;
                    mPresenter.getInfo(page, pageSize);
                }
                scrollOffset += dy;
                MainFrameActivity activity = (MainFrameActivity) getActivity();
                if (activity != null) {
                    activity.changeIcon(scrollOffset);
                }
            }
        });
    }

    /**
     * Hot words are skipped in audit mode; the sections of the user need a login.
     */
    private void loadUserSections() {
        if (!CacheManagerUtil.getinstance().isAudit(getActivity())) {
            mPresenter.getHotWord();
        }
        if (CacheManagerUtil.getinstance().isLogin()) {
            mPresenter.getRecentlyWatched();
            mPresenter.getSubscribe();
            mPresenter.getRecommendVideo(1, 3);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadUserSections();
        mPresenter.getInfo(page, pageSize);
    }

    /**
     * Rebuilds the adapter rows from the sections: recently watched, subscriptions and guesses
     * when they have content, then the feed.
     */
    private void showRows() {
        rows.clear();
        if (recentlyRow != null && recentlyRow.recentlyList != null && recentlyRow.recentlyList.size() > 0) {
            rows.add(recentlyRow);
        }
        if (subscribeRow != null && subscribeRow.subsceibelist != null && subscribeRow.subsceibelist.size() > 0) {
            rows.add(subscribeRow);
        }
        if (guessRow != null && guessRow.guesslist != null && guessRow.guesslist.size() > 0) {
            rows.add(guessRow);
        }
        rows.addAll(feedRows);
        adapter.notifyDataSetChanged();
    }

    /**
     * Forgets the sections whose row the adapter has removed (the close buttons of the rows).
     */
    private void syncRowsFromAdapter() {
        if (guessRow != null && !rows.contains(guessRow)) {
            guessRow = null;
        }
        feedRows.retainAll(rows);
    }

    @Override
    public void returnRecentlyWatched(MultDiscoveryInfo recentlyWatched) {
        recentlyRow = recentlyWatched;
        showRows();
    }

    @Override
    public void returnSubscribe(MultDiscoveryInfo mulInfo) {
        subscribeRow = mulInfo;
        showRows();
    }

    @Override
    public void returnRecommendVideo(MultDiscoveryInfo mulInfo) {
        guessRow = mulInfo;
        showRows();
    }

    @Override
    public void returnInfo(List<MultDiscoveryInfo> list) {
        swipeRefresh.setRefreshing(false);
        if (page == 1) {
            feedRows.clear();
        }
        if (list == null || list.isEmpty()) {
            noMore = true;
        } else {
            feedRows.addAll(list);
        }
        showRows();
    }

    @Override
    public void returnMultDiscoveryInfo(List<MultDiscoveryInfo> multDiscoveryInfos) {
        returnInfo(multDiscoveryInfos);
    }

    @Override
    public void returnFail(String message) {
        swipeRefresh.setRefreshing(false);
        CustomToastView.showToast(getActivity(), message);
    }

    @Override
    public void returnHotWord(HotWordBean hotWordBean) {
        tvHint.setHint(HotWordHelper.subString(hotWordBean));
    }

    /**
     * Answer to a "not interested" feedback; the row is already gone.
     */
    @Override
    public void returnResult(Result result) {
    }

    @Override
    public void returnSubscribeResult(Result result) {
        CustomToastView.showToast(getActivity(), result.getMessage());
        updateGuessState(0);
    }

    @Override
    public void returnCancleSubscribeResult(Result result) {
        CustomToastView.showToast(getActivity(), result.getMessage());
        updateGuessState(null);
    }

    /**
     * Sets the follow state of the clicked guess and reloads the subscriptions through the event.
     */
    private void updateGuessState(Integer opState) {
        if (guessRow == null || guessRow.guesslist == null || clickedPosition >= guessRow.guesslist.size()) {
            return;
        }
        RecommendItem.ListBean listBean = guessRow.guesslist.get(clickedPosition);
        listBean.setOpState(opState);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new SubscribeEvent(listBean.getId(), ""));
    }

    @OnClick({R.id.linear_search, R.id.test_net_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_search:
                BuriedPointEventUtils.searchClickEvent("首页");
                IntentJump.goSearchVideo(getActivity());
                break;
            case R.id.test_net_speed:
                BuriedPointEventUtils.netToolClickEvent();
                if (!NetWorkUtils.isNetConnected(getActivity())) {
                    CustomToastView.showToast(getActivity(), "网络不可用,请检查网络!");
                    imageNetWork.setImageResource(R.mipmap.icon_stuck);
                    netWordSpeed.setText("播放卡顿");
                } else {
                    // On mobile data the data-use toast shows once a day.
                    boolean showDataToast = SPUtils.readBoolean(getActivity(), DateUtil.getDate());
                    if (NetWorkUtils.isMobileConnected(getActivity()) && showDataToast) {
                        SPUtils.saveBoolean(getActivity(), DateUtil.getDate(), false);
                        CustomToastView.showToast(getActivity(), "频繁测速将消耗流量喵~~");
                    }
                    imageNetWork.setImageResource(R.mipmap.icon_testspeed);
                    startSpeedTest();
                }
                break;
        }
    }

    /**
     * Tests the network speed as soon as the page opens, when there is a network.
     */
    public void initNetWorkSpeed() {
        netSpeedUtils = new NetWorkSpeedUtils(getActivity());
        netSpeedUtils.setNetSpeedListener(this);
        if (!NetWorkUtils.isNetConnected(getActivity())) {
            CustomToastView.showToast(getActivity(), "网络不可用,请检查网络!");
            imageNetWork.setImageResource(R.mipmap.icon_stuck);
            netWordSpeed.setText("播放卡顿");
        } else {
            startSpeedTest();
        }
    }

    private void startSpeedTest() {
        netSpeedUtils.startShowNetSpeed();
        AnimHelper.getHelper(getActivity()).startAnim();
        AnimHelper.getHelper(getActivity()).setCallBackListener(netWork -> netWordSpeed.setText(netWork));
        // Taps stay disabled until newSpeed has the result.
        testSpeed.setClickable(false);
        netWordSpeed.setText("网络测速中");
    }

    @Override
    public void newSpeed(String speed) {
        testSpeed.setClickable(true);
        AnimHelper.getHelper(getActivity()).stopAnim();
        netWordSpeed.setText(speed);
        if (speed.equals("可播高清")) {
            imageNetWork.setImageResource(R.mipmap.icon_hd);
        } else if (speed.equals("可播标清")) {
            imageNetWork.setImageResource(R.mipmap.icon_sd);
        } else {
            imageNetWork.setImageResource(R.mipmap.icon_stuck);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeEvent(SubscribeEvent event) {
        if (CacheManagerUtil.getinstance().isLogin()) {
            mPresenter.getSubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent event) {
        if (event.isLoginSuccess()) {
            mPresenter.getRecentlyWatched();
            mPresenter.getSubscribe();
            mPresenter.getRecommendVideo(1, 3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReferRecentlyEvent(ReferRecentlyEvent event) {
        if (CacheManagerUtil.getinstance().isLogin()) {
            mPresenter.getRecentlyWatched();
        }
    }

    /**
     * Page enter/exit events closer than 1500 ms to the previous one are dropped.
     */
    private long lastPagerEventTime = 0;

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && System.currentTimeMillis() - lastPagerEventTime > 1500) {
            SendMessageService.EnterPager(HomePageFragment.class.getSimpleName());
            lastPagerEventTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden() && System.currentTimeMillis() - lastPagerEventTime > 1500) {
            SendMessageService.ExitPager();
            lastPagerEventTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (System.currentTimeMillis() - lastPagerEventTime > 1500) {
            if (hidden) {
                SendMessageService.ExitPager();
            } else {
                SendMessageService.EnterPager(HomePageFragment.class.getSimpleName());
            }
            lastPagerEventTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
