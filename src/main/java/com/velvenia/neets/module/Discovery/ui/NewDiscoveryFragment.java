/*
 * Runs the discovery home screen: a collapsing app bar whose toolbar and search box resize as it
 * scrolls, a paged RecyclerView fed by the presenter, a network speed-test widget, and page
 * enter/exit analytics. initView registers with EventBus, starts a speed test and wires the list
 * listeners, and lazyLoad issues the first presenter requests. The presenter answers through the
 * return* callbacks. The page counter and clickedPosition are shared between the scroll, refresh
 * and subscribe listeners and those callbacks. EventBus events about subscriptions, login and
 * recently watched trigger targeted reloads.
 */
package com.velvenia.neets.module.Discovery.ui;

import android.content.Context;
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
import com.velvenia.neets.module.Discovery.adapter.NewDiscoveryAdapter;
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
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.NetWorkSpeedUtils;
import com.velvenia.neets.util.NetWorkUtils;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil;
import com.velvenia.neets.util.TimeUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements netSpeedListener so that NetWorkSpeedUtils delivers its result to newSpeed.
 */
public class NewDiscoveryFragment extends BaseMvpFragment<NewDiscoveryPresenter, NewDiscoveryModel> implements NewDiscoveryContract.View, NetWorkSpeedUtils.netSpeedListener {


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
    @BindView(R.id.swiprefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    NewDiscoveryAdapter adapter;
    NetWorkSpeedUtils netSpeedUtils;

    /**
     * One-based page of the main info list. Refresh resets it to 1 and a near-bottom scroll
     * increments it; lazyLoad and refresh also pass it to getRecommendVideo.
     */
    int page = 1;
    int pageSize = 6;//每次请求的条目数
    /**
     * Index into the adapter's guess list, recorded on a subscribe click and read back by
     * returnSubscribeResult and returnCancleSubscribeResult to find the item to update.
     */
    private int clickedPosition;//点击的订阅推荐位置

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_discovery;
    }

    @Override
    protected void initView(View view) {

        // EventBus throws if the same subscriber registers twice, so the guard keeps a repeated
        // initView on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initNetWorkSpeed();
        initRecyclerView();
        //根据位移改变透明度
        appBar.addOnOffsetChangedListener((appLayout, verticalOffset) -> {
            int color = getResources().getColor(R.color.colorPrimary);
            // scale runs from 0 when fully expanded to 1 when fully collapsed. For example, an
            // offset of -60 with a range of 120 gives 0.5: toolbar alpha 0.5, height 72 + 6 =
            // 78dp, search margins top 12 + 10 = 22dp and bottom 20 - 6 = 14dp.
            float scale = Math.abs(verticalOffset * 1.0f) / appLayout.getTotalScrollRange();
            int alphaColor = StatusBarUtil.changeAlpha(color, scale);
            toolbar.setBackgroundColor(alphaColor);
            ViewGroup.LayoutParams para = toolbar.getLayoutParams();
            para.height = DimenUtil.dip2px(mContext, (72 + 12 * scale));
            toolbar.setLayoutParams(para);

            // Copying the current params keeps the search box's width and height, while all four
            // margins are recomputed on each offset change.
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

        adapter = new NewDiscoveryAdapter(getActivity());
        adapter.setItemSubscribeListener((detailsBean, position) -> {
            // Clicks are throttled through ClickUtil.clickEable(500) before any request is sent.
            // Users who are not logged in are sent to login instead.
            if (ClickUtil.clickEable(500)) {
                if (CacheManagerUtil.getinstance().isLogin()) {
                    clickedPosition = position;
                    // A null state or 1 means "subscribe" and 0 means "cancel". This matches the
                    // result callbacks, which set 0 after a subscribe and null after a cancel. Any
                    // other value sends nothing.
                    Integer opState = detailsBean.getOpState();
                    if (opState == null) {
                        mPresenter.subscribe(detailsBean.getId());
                    } else if (opState == 0) {
                        mPresenter.cancleSubscribe(detailsBean.getId());
                    } else if (opState == 1) {
                        mPresenter.subscribe(detailsBean.getId());
                    }
                } else {
                    IntentJump.goLoginActivity(getActivity());
                }
            }
        });
        // Builds JSON such as {"moduleId":…, "moduleType":…, "reason":0}. The reason sent from
        // this listener is always 0.
        adapter.setFeedBackListener((moduleId, moduleType) -> {
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("moduleId", moduleId);
            objectMap.put("moduleType", moduleType);
            objectMap.put("reason", 0);
            mPresenter.feedBack(GsonUtil.getInstance().toJson(objectMap));
        });
        recyclerView.setAdapter(adapter);
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // The spinner shows at once, and the reload runs on a Handler 1200 ms later. The reload
        // resets noMore and page to 1. Logged-in users also reload the hot word (unless audit),
        // recently watched, subscriptions and three recommendations. The info list reloads for
        // everyone.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(true);
            new Handler().postDelayed(() -> {
                adapter.setNoMore(false);
                page = 1;
                if (CacheManagerUtil.getinstance().isLogin()) {
                    if (!CacheManagerUtil.getinstance().isAudit(getActivity()))
                        mPresenter.getHotWord();
                    mPresenter.getRecentlyWatched();
                    mPresenter.getSubscribe();
                    mPresenter.getRecommendVideo(page, 3);
                }
                mPresenter.getInfo(page, pageSize);
            }, 1200);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int itemCount = adapter.getItemCount();
                // Prefetches when the last visible row is within two of the end. For example, with
                // 10 items and the last visible at 8, 8 + 2 >= 10 loads the next page. Only
                // downward scrolls that pass TimeUtil.getInterval() trigger it, so one scroll
                // gesture does not fire a request per event.
                if (lastVisibleItemPosition + 2 >= itemCount) {
                    if (dy > 0 && TimeUtil.getInterval()) {
                        page++;
                        mPresenter.getInfo(page, pageSize);
                    }
                }
                // scrollOffset is the running sum of vertical deltas in pixels. The host activity
                // uses it to switch its icon. The cast assumes the fragment sits in a
                // MainFrameActivity; any other host would throw ClassCastException.
                scrollOffset += dy;
                Logger.e("NewDiscoveryFragment", scrollOffset + "");
                MainFrameActivity activity = (MainFrameActivity) getActivity();
                if (activity != null) {
                    activity.changeIcon(scrollOffset);
                }
            }
        });
        // The lambda's page parameter shadows the field, so the adapter picks the recommendation
        // page without touching the info list's page counter.
        adapter.setChangeItemLsitener(page -> mPresenter.getRecommendVideo(page, 3));
    }

    /**
     * Vertical scroll distance accumulated since the last goToTop. It is reset only there.
     */
    private int scrollOffset = 0;

    /**
     * Clears the offset and tells the activity before jumping, so its icon matches the top
     * position. It then expands the app bar with animation, which returns the toolbar to scale 0.
     */
    public void goToTop() {
        scrollOffset = 0;
        MainFrameActivity activity = (MainFrameActivity) getActivity();
        if (activity != null) {
            activity.changeIcon(scrollOffset);
        }
        recyclerView.scrollToPosition(0);
        appBar.setExpanded(true, true);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * First data load. The hot word is fetched for everyone unless in audit mode, the logged-in
     * sections only after login, and both the info list and the multi-section info use the current
     * page and pageSize.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (!CacheManagerUtil.getinstance().isAudit(getActivity()))
            mPresenter.getHotWord();
        if (CacheManagerUtil.getinstance().isLogin()) {
            if (!CacheManagerUtil.getinstance().isAudit(getActivity()))
                mPresenter.getRecentlyWatched();
            mPresenter.getRecentlyWatched();
            mPresenter.getSubscribe();
            mPresenter.getRecommendVideo(page, 3);
        }
        mPresenter.getInfo(page, pageSize);
        mPresenter.getMultInfo(page, pageSize);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void returnRecentlyWatched(MultDiscoveryInfo recentlyWatched) {
    }

    @Override
    public void returnSubscribe(MultDiscoveryInfo mulInfo) {
    }

    @Override
    public void returnRecommendVideo(MultDiscoveryInfo mulInfo) {
    }

    /**
     * Failures end any pull-to-refresh spinner before the message is shown.
     */
    @Override
    public void returnFail(String message) {
        swipeRefresh.setRefreshing(false);
        CustomToastView.showToast(getActivity(), message);
    }

    @Override
    public void returnHotWord(HotWordBean hotWordBean) {
        tvHint.setHint(HotWordHelper.subString(hotWordBean));
    }

    @Override
    public void returnInfo(List<MultDiscoveryInfo> list) {
    }

    @Override
    public void returnResult(Result result) {

    }

    @Override
    public void returnMultDiscoveryInfo(List<MultDiscoveryInfo> multDiscoveryInfos) {
    }

    /**
     * On a successful subscribe, the clicked item gets state 0 so that its next click cancels. The
     * bounds check skips the update if the guess list shrank since the click. The posted
     * SubscribeEvent also reaches this fragment's own handler, which reloads subscriptions.
     */
    @Override
    public void returnSubscribeResult(Result result) {
        CustomToastView.showToast(getActivity(), result.getMessage());
        List<RecommendItem.ListBean> guessList = adapter.getGuessList();
        if (guessList.size() > 0 && clickedPosition < guessList.size()) {
            //更新RecommendItem状态
            RecommendItem.ListBean listBean = guessList.get(clickedPosition);
            listBean.setOpState(0);
            adapter.notifyDataSetChanged();

            EventBus.getDefault().post(new SubscribeEvent(listBean.getId(), ""));
        }
    }

    /**
     * Setting the state to null makes the next click on this item subscribe again. The event is
     * posted so other subscribers, including this fragment, refresh their subscription data.
     */
    @Override
    public void returnCancleSubscribeResult(Result result) {
        CustomToastView.showToast(getActivity(), result.getMessage());
        List<RecommendItem.ListBean> guessList = adapter.getGuessList();
        if (guessList.size() > 0 && clickedPosition < guessList.size()) {
            //更新RecommendItem状态
            RecommendItem.ListBean listBean = guessList.get(clickedPosition);
            listBean.setOpState(null);
            adapter.notifyDataSetChanged();

            EventBus.getDefault().post(new SubscribeEvent(listBean.getId(), ""));
        }
    }

    /**
     * Both bound views route here. The search box logs an analytics event and opens search. The
     * speed widget either shows the offline "stuck" state or starts a test.
     */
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
                    // The flag is stored under today's date. On mobile data, when it reads true,
                    // it is cleared and a data-usage warning toast is shown. Otherwise the same
                    // test runs without the toast.
                    boolean isClickAble = SPUtils.readBoolean(getActivity(), DateUtil.getDate());
                    if (NetWorkUtils.isMobileConnected(getActivity()) && isClickAble) {
                        SPUtils.saveBoolean(getActivity(), DateUtil.getDate(), false);
                        //开始测速
                        netSpeedUtils.startShowNetSpeed();
                        imageNetWork.setImageResource(R.mipmap.icon_testspeed);
                        AnimHelper.getHelper(getActivity()).startAnim();
                        AnimHelper.getHelper(getActivity()).setCallBackListener(netWork -> netWordSpeed.setText(netWork));
                        // The widget stays unclickable until newSpeed re-enables it, so tests
                        // cannot overlap.
                        testSpeed.setClickable(false);
                        netWordSpeed.setText("网络测速中");
                        CustomToastView.showToast(getActivity(), "频繁测速将消耗流量喵~~");
                    } else {
                        //开始测速
                        netSpeedUtils.startShowNetSpeed();
                        imageNetWork.setImageResource(R.mipmap.icon_testspeed);
                        AnimHelper.getHelper(getActivity()).startAnim();
                        AnimHelper.getHelper(getActivity()).setCallBackListener(netWork -> netWordSpeed.setText(netWork));
                        testSpeed.setClickable(false);
                        netWordSpeed.setText("网络测速中");
                    }
                }
                break;
        }
    }

    /**
     * Sets the listener before starting the test so the result reaches newSpeed. It is called from
     * initView, so each view creation runs a test automatically. When offline, no test starts and
     * the widget stays clickable.
     */
    public void initNetWorkSpeed() {
        netSpeedUtils = new NetWorkSpeedUtils(getActivity());
        netSpeedUtils.setNetSpeedListener(this);
        if (!NetWorkUtils.isNetConnected(getActivity())) {
            CustomToastView.showToast(getActivity(), "网络不可用,请检查网络!");
            imageNetWork.setImageResource(R.mipmap.icon_stuck);
            netWordSpeed.setText("播放卡顿");
        } else {
            //开始测速
            netSpeedUtils.startShowNetSpeed();
            AnimHelper.getHelper(getActivity()).startAnim();
            AnimHelper.getHelper(getActivity()).setCallBackListener(netWork -> netWordSpeed.setText(netWork));
            testSpeed.setClickable(false);
            netWordSpeed.setText("网络测速中");
        }
    }

    /**
     * Re-enables the widget and stops the animation. The label then picks the icon: "可播高清" (HD
     * playable) shows HD, "可播标清" (SD playable) shows SD, and any other text shows the stuck icon.
     */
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
        // Runs for every SubscribeEvent, including the ones this fragment posts after its own
        // subscribe results.
        mPresenter.getSubscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent event) {
        // Loads the sections that need a login. It passes page 1 directly, leaving the page field
        // unchanged.
        if (event.isLoginSuccess()) {
            mPresenter.getRecentlyWatched();
            mPresenter.getSubscribe();
            mPresenter.getRecommendVideo(1, 3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReferRecentlyEvent(ReferRecentlyEvent event) {
        // Recently watched is reloaded only for a logged-in user; otherwise the event is ignored.
        if (CacheManagerUtil.getinstance().isLogin()) {
            mPresenter.getRecentlyWatched();
        }
    }

    /**
     * Time of the last EnterPager/ExitPager report. Any report within 1500 ms of the previous one
     * is dropped, so resume/pause and hidden-change callbacks firing together yield one event. For
     * example, an exit at 0 ms and an enter at 800 ms sends only the exit.
     */
    private long lastPagerEventTime = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments are skipped here because onHiddenChanged reports their visibility
        // instead.
        if (!isHidden() && System.currentTimeMillis() - lastPagerEventTime > 1500) {
            SendMessageService.EnterPager(NewDiscoveryFragment.class.getSimpleName());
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching the fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The direction of the change decides the report: hiding sends ExitPager and showing sends
        // EnterPager. Both share the same 1500 ms window as the resume and pause reports.
        if (System.currentTimeMillis() - lastPagerEventTime > 1500) {
            if (hidden) {
                SendMessageService.ExitPager();
            } else {
                SendMessageService.EnterPager(NewDiscoveryFragment.class.getSimpleName());
            }
            lastPagerEventTime = System.currentTimeMillis();
        }
    }
}
