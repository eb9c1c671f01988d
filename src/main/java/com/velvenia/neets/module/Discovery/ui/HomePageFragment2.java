/*
 * Shows a home feed: a collapsing app bar whose toolbar colour, height and search-box margins
 * follow the scroll offset, over a paged list in a pull-to-refresh layout. The list has one header
 * holding an ad slot, a subscription row and a recently-watched block. Paging state (page, total
 * count and the two sort rules from the server) lives in fields and goes back with every request
 * through the presenter, which answers through onGetBannerAndList or returnFail. Ids of reported
 * items are kept in shared preferences and filtered out of every page before it reaches the
 * adapter. Page enter and exit reports are throttled to at most one per 1.5 seconds.
 */
package com.velvenia.neets.module.Discovery.ui;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.reflect.TypeToken;
import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.model.event.DeleteRecentlyVideoEvent;
import com.velvenia.neets.model.event.LoginSuccessEvent;
import com.velvenia.neets.model.event.ReferRecentlyEvent;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.module.Discovery.adapter.HomePage2Adapter;
import com.velvenia.neets.module.Discovery.adapter.SubscribeAdapter;
import com.velvenia.neets.module.Discovery.contract.HomePageContract2;
import com.velvenia.neets.module.Discovery.model.BannerAndListBean;
import com.velvenia.neets.module.Discovery.model.HomePageModel2;
import com.velvenia.neets.module.Discovery.model.MultDiscoveryInfo;
import com.velvenia.neets.module.Discovery.model.RecentlyWatchedBean;
import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.Discovery.presenter.HomePagePresenter2;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.CenterChoicePopwindw;
import com.velvenia.neets.widget.PopWindow.homePagePopView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页重构逻辑
 * 推荐关注
 * 删除  不喜欢 投诉
 *
 */
public class HomePageFragment2 extends BaseMvpFragment<HomePagePresenter2, HomePageModel2> implements HomePageContract2.View {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.net_word_speed)
    TextView netWordSpeed;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.image_netWork)
    ImageView imageNetWork;
    @BindView(R.id.test_net_speed)
    LinearLayout testSpeed;
    @BindView(R.id.linear_search)
    LinearLayout linearSearch;
    @BindView(R.id.swiprefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Load-more list; its footer shows the loading, no-more and error hints set in
     * setupRecyclerView.
     */
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;

    /**
     * 订阅Layout
     */
    private View subscribeLayout;
    /**
     * 推荐标签
     */
    private TextView referTag;
    /**
     * 最近订阅列表
     */
    private RecyclerView subscribeRecyclerView;
    /**
     * 最近追看列表
     */
    private View recentlyWatchedLayout;
    /**
     * 最近追看封面1 2
     */
    private RoundedImageView recentCover1;
    private RoundedImageView recentCover2;
    /**
     * 标题1 2
     */
    private TextView recentTitle1;
    private TextView recentTitle2;
    /**
     * 剧集1 2
     */
    private TextView recentSeries1;
    private TextView recentSeries2;
    /**
     * 继续看1 2
     */
    private LinearLayout recentContinue1Layout;
    private LinearLayout recentContinue2Layout;
    /**
     * 剧集1 2
     */
    private LinearLayout recentEpisode1Layout;
    private LinearLayout recentEpisode2Layout;
    /**
     * 封面Layout1 2
     */
    private View recentLayout1;
    private View recentLayout2;
    /**
     * 没有数据
     */
    private View noMoreView;
    /**
     * ad广告容器Layout
     */
    private FrameLayout adContainer;
    /**
     * ad广告
     */
    private NativeExpressAD nativeAd;
    private NativeExpressADView nativeAdView;
    /**
     * scroll的Y值
     */
    private int scrollY = 0;
    /**
     * 订阅数据
     */
    private SubscribeAdapter subscribeAdapter;
    /**
     * 页面上一次发送打点的时间
     */
    private long lastPageEventTime = 0;

    /**
     * Sent unchanged with every request by loadBannerAndList.
     */
    private String bannerKey;
    private String listKey;
    /**
     * 1-based page index: reset to 1 on pull-to-refresh, raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * True only while a load-more request is in flight, so returnFail knows whether to roll back
     * page.
     */
    private boolean isLoadingMore;
    /**
     * Last app-bar offset handled, used to skip repeated callbacks that report the same offset.
     */
    private int lastOffset;
    private int pageSize = 10;
    /**
     * This and the two rule strings are filled only from a page-1 response and passed back
     * unchanged with every later request.
     */
    private int totalCount = 0;
    /**
     * Server's isMore flag; onLoadMore asks for another page only while it is true.
     */
    private boolean hasMore;
    private String bucketSortRule = "";
    private String indexStartRule = "";
    private HomePage2Adapter homeAdapter;
    private List<MultDiscoveryInfo> discoveryItems = new ArrayList<>();
    @Override
    protected int getContentView() {
        return R.layout.fragment_home_page2;
    }

    @Override
    public void initPresenter() {
        // The register guard keeps EventBus from throwing on a second registration if
        // initPresenter runs again; onDestroy unregisters.
        mPresenter.setVM(this, mModel);
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initInject() {
        // The mModel handed to the presenter in initPresenter is filled by this injection.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The progress dialog shown here is dismissed in onGetBannerAndList or returnFail;
        // postDelayed with 0 defers the request to a later main-thread message.
        showProgressDialog();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBannerAndList();
                if (!CacheManagerUtil.getinstance().isLogin()) {
                    //未登录隐藏最近追看和最近订阅布局
                    recentlyWatchedLayout.setVisibility(View.GONE);
                    subscribeLayout.setVisibility(View.GONE);
                }
            }
        }, 0);
    }

    private boolean isNeedReload = false;

    @Override
    protected void initView(View view) {
        tvHint.setText("请输入搜索内容");
        setupRecyclerView();
        // The collapse fraction drives the toolbar: 0 when fully expanded, 1 when fully collapsed.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Each layout reports the offset again; the toolbar is set only when it has moved (back
            // to 0 too), so that setting it does not start another layout for the same offset.
            if (verticalOffset == lastOffset) {
                return;
            }
            lastOffset = verticalOffset;
            // Changes are posted rather than applied inside the callback, and dropped if the
            // fragment is no longer attached (getContext() is null).
            appBar.post(() -> {
                if (getContext() == null) {
                    return;
                }

                int fullColor = getResources().getColor(R.color.colorPrimary);



                // verticalOffset is 0 or negative; e.g. -60 with a total scroll range of 120 gives
                // offset 0.5.
                float offset = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();

                int midColor = StatusBarUtil.changeAlpha(fullColor, offset);

                toolbar.setBackgroundColor(midColor);

                ViewGroup.LayoutParams params = toolbar.getLayoutParams();

                // Height goes from 72dp expanded to 84dp collapsed; at offset 0.5 it is 78dp.
                params.height = DimenUtil.dip2px(mContext, 72 + offset * 12);

                toolbar.setLayoutParams(params);



                // New params copied from the current ones replace them. The top margin moves from
                // 12dp to 32dp and the bottom margin from 20dp to 8dp as offset goes 0→1 (22dp and
                // 14dp at 0.5). The side margins stay 12dp.
                RelativeLayout.LayoutParams searchLayoutParams = new RelativeLayout.LayoutParams(linearSearch.getLayoutParams());
                searchLayoutParams.setMargins(DimenUtil.dip2px(mContext, 12),
                        DimenUtil.dip2px(mContext, 12 + offset * 20),
                        DimenUtil.dip2px(mContext, 12),
                        DimenUtil.dip2px(mContext, 20 - offset * 12));

                linearSearch.setLayoutParams(searchLayoutParams);

            });
        });
    }

    /**
     * Wraps HomePage2Adapter in a LuRecyclerViewAdapter so a header can be added, then wires the
     * more-button, refresh, load-more and scroll listeners.
     */
    private void setupRecyclerView() {
        recyclerView.setFooterViewColor(R.color.recycleview_footer_textcolor,R.color.recycleview_footer_textcolor, android.R.color.white);
        recyclerView.setFooterViewHint("正在为您加载中...","我也是有底线的(—v—)","对不起，网络不给力...");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        homeAdapter = new HomePage2Adapter(getContext(),mRxManager);
        LuRecyclerViewAdapter adapter = new LuRecyclerViewAdapter(homeAdapter);
        recyclerView.setAdapter(adapter);
        addSubscribeHeader(adapter);
        // The adapter reports the tapped item as Object and it is cast to ListBean, so only
        // ListBean items may reach clickMore.
        homeAdapter.setClickListener(new HomePage2Adapter.ClickListener() {
            @Override
            public void clickMore(Object o,View view, int position) {
                forwardMoreClick((BannerAndListBean.ListBean) o,view,position);
            }
            public void forwardMoreClick(BannerAndListBean.ListBean listBean,View view, int position){
                showMoreMenu(listBean,view,position);
            }

        });
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefresh.setOnRefreshListener(() -> {
            // Refresh restarts at page 1 and clears the load-more flag so a failure does not lower
            // page; setNoMore(false) re-enables the footer's load-more.
            page = 1;
            isLoadingMore = false;
            loadBannerAndList();
            recyclerView.setNoMore(false);
            if (!CacheManagerUtil.getinstance().isLogin()) {
                //未登录隐藏最近追看和最近订阅布局
                recentlyWatchedLayout.setVisibility(View.GONE);
                subscribeLayout.setVisibility(View.GONE);
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When hasMore is false no request is made and the footer switches to its no-more
                // hint.
                if (hasMore) {
                    isLoadingMore = true;
                    page++;
                    loadBannerAndList();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollY adds up dy, so it tracks the distance from the top for scrolls that pass
                // through here; goToTop resets it. The host must be MainFrameActivity or the cast
                // throws.
                scrollY += dy;

                MainFrameActivity mainFrameActivity = (MainFrameActivity) getActivity();
                if (mainFrameActivity != null) {
                    mainFrameActivity.changeIcon(scrollY);
                }
            }
        });
    }
    /**
     * Inflates the one list header, keeps its child views in fields and adds it to the wrapping
     * adapter so it scrolls with the feed. attachToRoot is false because the adapter, not the
     * inflater, attaches it.
     */
    private void addSubscribeHeader(LuRecyclerViewAdapter adapter) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_fragment_home, recyclerView,false);
        adContainer = header.findViewById(R.id.layout_ad);

        subscribeLayout = header.findViewById(R.id.layout_subscribe);

        referTag = subscribeLayout.findViewById(R.id.refer_tag);

        subscribeLayout.findViewById(R.id.intent_layout).setOnClickListener(v -> {

            // Logs the tap with the label rightOfTitle before opening the full subscription list.
            BuriedPointEventUtils.myRssModuleClickEvent("rightOfTitle");

            IntentJump.goAllSubscribeActiviry(mContext);
           });

        subscribeRecyclerView = subscribeLayout.findViewById(R.id.recyclerView);

        subscribeRecyclerView.setHasFixedSize(true);

        // The horizontal row does not take part in the outer list's nested scrolling.
        subscribeRecyclerView.setNestedScrollingEnabled(false);

        subscribeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));

        subscribeAdapter = new SubscribeAdapter(getContext(),0);

        subscribeRecyclerView.setAdapter(subscribeAdapter);

        subscribeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //最近追看View控件
        recentlyWatchedLayout = header.findViewById(R.id.layout_recently_watch);
        recentCover1 = recentlyWatchedLayout.findViewById(R.id.image1);
        recentTitle1 = recentlyWatchedLayout.findViewById(R.id.tv1_title);
        recentSeries1 = recentlyWatchedLayout.findViewById(R.id.tv1_series);
        recentContinue1Layout = recentlyWatchedLayout.findViewById(R.id.line1_continue);
        recentEpisode1Layout = recentlyWatchedLayout.findViewById(R.id.line1_episode);;
        recentCover2 = recentlyWatchedLayout.findViewById(R.id.image2);
        recentTitle2 = recentlyWatchedLayout.findViewById(R.id.tv2_title);
        recentSeries2 = recentlyWatchedLayout.findViewById(R.id.tv2_series);
        recentContinue2Layout = recentlyWatchedLayout.findViewById(R.id.line2_continue);
        recentEpisode2Layout = recentlyWatchedLayout.findViewById(R.id.line2_episode);;
        recentLayout1 = recentlyWatchedLayout.findViewById(R.id.layout1);
        recentLayout2 = recentlyWatchedLayout.findViewById(R.id.layout2);
        noMoreView = recentlyWatchedLayout.findViewById(R.id.tv_no_more);
        //默认是隐藏的.
        recentlyWatchedLayout.setVisibility(View.GONE);
        subscribeLayout.setVisibility(View.GONE);
        adapter.addHeaderView(header);
    }
    /**
     * First load, refresh and load-more all go through here, so every request carries the same
     * keys, page size and rules.
     */
    private void  loadBannerAndList(){
            //获取到当前筛选标识
           mPresenter.getBannerAndList(bannerKey,listKey,page,pageSize,totalCount,bucketSortRule,indexStartRule);
    }
    /**
     * 展示更多菜单.喜欢 不喜欢 举报
     * @param listBean
     * @param view
     * @param position
     */
    private homePagePopView homePopView;
    /**
     * A new popup is built on each call, replacing the previous homePopView. Only index 2 (report)
     * leads to a server call; like and dislike just show a toast.
     */
    private void showMoreMenu(BannerAndListBean.ListBean listBean, View view, int position) {
        String[] top = new String[]{"喜欢", "不喜欢", "举报"};

        homePopView = new homePagePopView(getContext(), Arrays.asList(top));

        homePopView.setOnItemClickListener(index -> {
            if (index == 0) {
                ToastUitl.showShort("谢谢 mun~~");
            }
            if (index == 1) {
                ToastUitl.showShort("谢谢反馈~");
            }
            if (index == 2) {
                showReasonPopup(listBean,position);
            }
        });
        homePopView.show(view);
    }
    /**
     * 投诉理由弹窗
     */
    private CenterChoicePopwindw feedbackPopView;
    private int reasonFlags;
    private  String reasonText="";
    /**
     * reasonText is cleared on each call. In the listener each chosen reason appends its text with
     * a trailing comma in a fixed order and adds a value to reasonFlags: 1 discomfort, 2
     * political, 4 abuse, 8 advertising, 16 porn, 32 other. E.g. discomfort plus other gives 33
     * and both texts.
     */
    private void showReasonPopup(BannerAndListBean.ListBean listBean, int position) {
       reasonText="";
        feedbackPopView = new CenterChoicePopwindw(getContext());
        feedbackPopView.setBottonChoiceClickListener(new CenterChoicePopwindw.BottonChoiceClickListener() {
            @Override
            public void BottonChoiceClick(boolean discomfort, boolean abuse, boolean pron,
                                          boolean political, boolean advertising, boolean other) {
                if (discomfort) {
                    reasonText = "引起不适,";
                    reasonFlags = 1;
                }
                if (political) {
                    reasonText += "政治反动,";
                    reasonFlags = reasonFlags + 2;
                }
                if (abuse) {
                    reasonText += "语言恶意攻击,";
                    reasonFlags = reasonFlags + 4;
                }
                if (advertising) {
                    reasonText += "广告传销,";
                    reasonFlags = reasonFlags + 8;
                }
                if (pron) {
                    reasonText += "淫秽色情,";
                    reasonFlags = reasonFlags + 16;
                }
                if (other) {
                    reasonText += "其他,";
                    reasonFlags = reasonFlags + 32;
                }
                submitFeedBack(listBean,position);
            }
        });
    }
    /**
     * position goes to the presenter so onFeedBack can remove the same row.
     */
    private void  submitFeedBack(BannerAndListBean.ListBean listBean,int position){
        mPresenter.homepageFeedBack(position,listBean.getId(),reasonText);
    }
    /**
     * 过滤掉投诉过的视频
     * @param listBeans
     */
    private List<BannerAndListBean.ListBean> filterDislikedItems(List<BannerAndListBean.ListBean> listBeans){
        // Reads the stored record once per page and keeps, in order, items whose id is not a key
        // in it; e.g. ids [a,b,c] with b reported gives [a,c].
        HashMap<String,String> feedback = getFeedBackRecords();
        List<BannerAndListBean.ListBean> arrayList = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            BannerAndListBean.ListBean bean = listBeans.get(i);
            if (!feedback.containsKey(bean.getId())){
                arrayList.add(bean);
            }
        }
        return  arrayList;
    }
    private HashMap<String,String> getFeedBackRecords(){
        // Records are stored under home_feed as JSON mapping id to an empty string; when parsing
        // yields null, an empty map is used so callers never get null.
        String feedJson = SPUtils.readString(getContext(),"home_feed");
        HashMap<String,String> map  = GsonUtil.getInstance().fromJson(feedJson, new TypeToken<HashMap<String, String>>() {
        }.getType());
        if (map==null){
            map = new HashMap<>();
        }
        return map;
    }
    /**
     * 跳转回顶部.
     */
    public void goToTop() {
        // The list jumps to the first row without animation, then the app bar expands with
        // animation.
        scrollY = 0;
        MainFrameActivity mainFrameActivity = (MainFrameActivity) getActivity();
        if (mainFrameActivity != null) {
            mainFrameActivity.changeIcon(scrollY);
        }
        recyclerView.scrollToPosition(0);
        appBar.setExpanded(true, true);
    }
    @OnClick({R.id.linear_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_search:
                //点击搜索
                BuriedPointEventUtils.searchClickEvent("首页");
                IntentJump.goSearchVideo(getActivity());
                break;
        }
    }
    @Override
    public void onGetBannerAndList(BannerAndListBean bannerAndListBean) {
             // Loading UI is reset before the null check, so even a null response ends the spinner
             // and footer. On page 1 the adapter content is replaced and all paging state is
             // captured; a page-1 response without a list leaves the old items and state. On later
             // pages an empty or missing list, or isMore false, turns on the no-more footer.
             disssProgressDialog();
             isLoadingMore = false;
             recyclerView.refreshComplete(pageSize);
             swipeRefresh.setRefreshing(false);
             if (bannerAndListBean==null) return;
             BannerAndListBean.ColItemListBean colItemListBean = bannerAndListBean.getColItemList();
             if (page==1){
                    if (colItemListBean!=null&&colItemListBean.getList()!=null){
                        homeAdapter.refresh(filterDislikedItems(colItemListBean.getList()));
                        totalCount = colItemListBean.getTotal();
                        hasMore = colItemListBean.isMore();
                        bucketSortRule = colItemListBean.getBucketSortRule();
                        indexStartRule = colItemListBean.getIndexStartRule();
                    }
             }else {
                if (colItemListBean==null||colItemListBean.getList()==null||colItemListBean.getList().size()==0){
                    recyclerView.setNoMore(true);
                }else {
                    // Filtering runs after paging, so a page can add fewer than pageSize rows.
                    homeAdapter.add(filterDislikedItems(colItemListBean.getList()));
                    hasMore = colItemListBean.isMore();
                    if (!hasMore){
                        recyclerView.setNoMore(true);
                    }
                }
             }
             //加载广告
            loadAd();

    }

    @Override
    public void onGetRecentlyWatched(RecentlyWatchedBean recentlyWatchedBean) {

    }

    @Override
    public void onGetSubscribe(SubScribeBean subScribeBean) {

    }

    @Override
    public void onFeedBack(String id,int position) {
        ToastUitl.showShort("谢谢反馈，neets和你一起维护健康网络环境");
        // The reported id joins the stored record, so later pages and refreshes filter it out, and
        // the row at position is removed.
        HashMap<String,String> feedback = getFeedBackRecords();
        feedback.put(id,"");
        SPUtils.saveString(getContext(),"home_feed",GsonUtil.getInstance().toJson(feedback));
        homeAdapter.getList().remove(position);
        homeAdapter.notifyItemRemoved(position);
        homeAdapter.notifyDataSetChanged();
        // Footer no-more state is reapplied from hasMore after the removal.
        recyclerView.setNoMore(!hasMore);
    }

    @Override
    public void returnFail(String msg) {
        disssProgressDialog();
        // A failed load-more lowers page again, so the next onLoadMore retries the same page; a
        // failed first load or refresh leaves page at 1.
        if (isLoadingMore) {
            isLoadingMore = false;
            page--;
        }
        recyclerView.refreshComplete(pageSize);
        swipeRefresh.setRefreshing(false);
        ToastUitl.showShort(msg);
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // Each call builds a new full-width, auto-height NativeExpressAD and requests one ad.
        nativeAd = new NativeExpressAD(getContext(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "YOUR_GDT_APP_ID",
                "YOUR_GDT_POS_ID",
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onNoAD(AdError adError) {

                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // The previous ad view is destroyed before being replaced, so one ad view
                        // at most stays alive; list.get(0) needs at least one ad in the list.
                        if (nativeAdView != null) {
                            nativeAdView.destroy();
                        }

                        nativeAdView = list.get(0);

                        nativeAdView.getBoundData().getAdPatternType();

                        nativeAdView.render();

                        // adContainer comes from the header built in setupRecyclerView; it is made
                        // visible and emptied before the new ad view is added.
                        if (adContainer != null) {

                            if (adContainer.getVisibility() != View.VISIBLE) {
                                adContainer.setVisibility(View.VISIBLE);
                            }

                            if (adContainer.getChildCount() > 0) {
                                adContainer.removeAllViews();
                            }

                            adContainer.addView(nativeAdView);
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                    }

                });
        nativeAd.loadAD(1);
    }

    /**
     * 订阅成功后重新获取订阅
     *
     * @param subscribeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeEvent(SubscribeEvent subscribeEvent) {
        // Asks the presenter to reload subscriptions; its answer arrives in onGetSubscribe.
        mPresenter.getSubscribe();
    }

    /**
     * 登录状态变化, 登出时隐藏最近追看和最近订阅
     *
     * @param loginSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent loginSuccessEvent) {
        // Only a logout changes the UI; a successful login is ignored here.
        if (!loginSuccessEvent.isLoginSuccess()) {
            //登出
            recentlyWatchedLayout.setVisibility(View.GONE);
            subscribeLayout.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * 订阅推荐更多事件
     *
     * @param referRecentlyEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReferRecentlyEvent(ReferRecentlyEvent referRecentlyEvent) {
        if (CacheManagerUtil.getinstance().isLogin()) {

        }
    }

    /**
     * 最新追看删除一个视频
     *
     * @param deleteRecentlyVideoEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeleteRecentlyVideoEvent(DeleteRecentlyVideoEvent deleteRecentlyVideoEvent) {
        if (CacheManagerUtil.getinstance().isLogin()) {
            deleteRecentlyVideoEvent.getType();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, since onHiddenChanged reports those transitions.
        if (isHidden()) {
            return;
        }
        // Reports within 1500ms of the last enter or exit are dropped, e.g. a pause 1s after a
        // resume sends no exit.
        if (System.currentTimeMillis() - lastPageEventTime > 1500) {
            // Reports the page under NewDiscoveryFragment's simple name.
            SendMessageService.EnterPager(NewDiscoveryFragment.class.getSimpleName());
            lastPageEventTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isHidden()) {
            return;
        }
        if (System.currentTimeMillis() - lastPageEventTime > 1500) {
            SendMessageService.ExitPager();
            lastPageEventTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery and destroys the current ad view.
        EventBus.getDefault().unregister(this);
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shares the 1500ms throttle with onResume and onPause, so hiding right after a resume
        // sends no exit.
        if (System.currentTimeMillis() - lastPageEventTime > 1500) {
            if (hidden) {
                SendMessageService.ExitPager();
            } else {
                SendMessageService.EnterPager(NewDiscoveryFragment.class.getSimpleName());
            }
            lastPageEventTime = System.currentTimeMillis();
        }
    }
}
