/*
 * Shows a filterable, paged drama list. The category rows fetched by the presenter fill
 * CustomCategoryView and set each filter to its first choice. Every filter change or
 * pull-to-refresh restarts at page 1, and scrolling near the end asks for the next page. Search
 * results return through returnSearchResult or returnFail, which clear the loading flag and run
 * any first-page request that arrived meanwhile. Follow and drama-list actions use the same
 * presenter, and the follow result is written onto the tapped row. One info-flow ad from one of
 * three sources is slotted between rows by insertAds, which runs when rows arrive and when the ad
 * arrives.
 */
package com.velvenia.neets.module.detail;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.AdPlatformConstant;
import com.velvenia.neets.model.adplatform.CsjAdParam;
import com.velvenia.neets.model.adplatform.GdtAdParam;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.module.detail.adapter.NewCategoryAdapter;
import com.velvenia.neets.module.detail.bean.CategoryBean;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.detail.bean.SearchBean;
import com.velvenia.neets.module.detail.contract.CategoryContract;
import com.velvenia.neets.module.detail.model.CategorySearchModel;
import com.velvenia.neets.module.detail.presenter.CategorySearchPresenter;
import com.velvenia.neets.module.detail.widget.CustomCategoryView;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.my.advertisement.chuanshanjia.config.TTAdManagerHolder;
import com.velvenia.neets.module.my.advertisement.neets.model.NativeAdModel;
import com.velvenia.neets.module.my.advertisement.presenter.CategoryAdPresenter;
import com.velvenia.neets.module.my.advertisement.result.AdMapModel;
import com.velvenia.neets.module.my.advertisement.result.AdResult;
import com.velvenia.neets.module.my.advertisement.result.SelfRunAdModel;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.ClickUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.velvenia.neets.widget.PopWindow.PopupWindowView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 分类：按类型、题材、地区、年代筛选剧并排序，列表中可追剧、加入剧单，穿插信息流广告
 */
public class NewCategoryFragment extends BaseMvpFragment<CategorySearchPresenter, CategorySearchModel> implements CategoryContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.category_view)
    CustomCategoryView categoryView;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.category_main_view)
    CoordinatorLayout mainView;
    @BindView(R.id.searchBtn)
    ImageView searchBtn;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    /**
     * Visible only while the filter rows are scrolled away; it carries tvCategory, and tapping it
     * brings the filters back.
     */
    @BindView(R.id.navigation_bar)
    Toolbar navigationBar;
    @BindView(R.id.swiprefresh)
    SwipeRefreshLayout swiprefresh;
    /**
     * Shown when page 1 comes back with no rows, hidden otherwise.
     */
    @BindView(R.id.empty_layout)
    LinearLayout emptyView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Holds content rows (SearchBean.ListBean) and ad items in one list; insertAds tells them
     * apart by type.
     */
    private NewCategoryAdapter adapter;

    /**
     * The chosen value and label of each filter, by the filter's param, in the order of the rows.
     */
    private final Map<String, String> filterValues = new LinkedHashMap<>();
    /**
     * Labels for tvCategory. Keys keep the row order set in returnCategory, because putting an
     * existing key into a LinkedHashMap keeps its place; a param first seen in a click goes to the
     * end.
     */
    private final Map<String, String> filterNames = new LinkedHashMap<>();

    /**
     * The page of the last search sent. Scrolling raises it before the search, and returnFail
     * lowers it again.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * False once a page says there is no more or comes back empty. This stops scroll paging and
     * keeps ads off the end of the list.
     */
    private boolean hasMore = true;
    /**
     * True from search() until returnSearchResult or returnFail. While it is set, scrolling sends
     * nothing and a first-page request is deferred through reloadPending.
     */
    private boolean loading;
    /**
     * A first page was asked for while a search was in flight; it is sent once that one returns.
     */
    private boolean reloadPending;

    /**
     * The row whose follow button was tapped last; its result updates it.
     */
    private SearchBean.ListBean subscribeItem;

    /**
     * A new sheet is made for each collect tap; inventoryPage is the last page of the user's drama
     * lists asked for it, starting at 1.
     */
    private PopupWindowView inventoryPopWindow;
    private int inventoryPage = 1;

    /**
     * The info-flow ad of the category list (self-run NativeAdModel, TTFeedAd or
     * NativeExpressADView), first shown after displayIndex rows and then every everyCountDisplay
     * rows.
     */
    private Object listAd;
    /**
     * Content rows before the first ad, never below 0.
     */
    private int adDisplayIndex;
    /**
     * Content rows between ads; 0 or less means the ad is placed only once.
     */
    private int adEveryCount;
    /**
     * The number of content rows after which the next ad goes.
     */
    private int nextAdIndex;

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_category;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initPresenter() {
        // Joins the presenter to this view and the injected model, so its results come back
        // through the CategoryContract.View methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View view) {
        // The title is the category tab's name; the collapsed bar and the empty view start hidden.
        tv_title.setText(R.string.main_tab_category);
        navigationBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // The bar with the chosen filters shows once the filter rows have scrolled away.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The bar counts as collapsed when it has scrolled its whole range, e.g. range 300 and
            // offset -300; a range of 0 never counts as collapsed.
            int range = appBarLayout.getTotalScrollRange();
            boolean collapsed = range > 0 && Math.abs(verticalOffset) >= range;
            navigationBar.setVisibility(collapsed ? View.VISIBLE : View.GONE);
            // Pull-to-refresh only with the filters fully shown.
            swiprefresh.setEnabled(verticalOffset == 0);
        });

        // A chosen option replaces the filter's value (null is stored as "") and its label, then
        // the list starts over from page 1.
        categoryView.setCategoryClickListener((value, param, name) -> {
            filterValues.put(param, value == null ? "" : value);
            filterNames.put(param, name);
            showFilterNames();
            loadFirstPage();
        });

        adapter = new NewCategoryAdapter(getActivity());
        adapter.setItemSubscribeListener((listBean, position) -> {
            // Taps refused by ClickUtil.clickEable(500) are dropped, and signed-out users go to
            // login instead.
            if (!ClickUtil.clickEable(500)) {
                return;
            }
            if (!CacheManagerUtil.getinstance().isLogin()) {
                IntentJump.goLoginActivity(getActivity());
                return;
            }
            // Remembered so that onSubscribeChanged updates this row; a later tap replaces it.
            subscribeItem = listBean;
            // opState 0: followed.
            Integer opState = listBean.getOpState();
            // A null opState, or any value other than 0, counts as not followed and sends a
            // subscribe.
            if (opState != null && opState == 0) {
                mPresenter.cancleSubscribe(listBean.getId());
            } else {
                mPresenter.subscribe(listBean.getId());
            }
        });
        adapter.setCollectListener((listBean, position) -> {
            if (!CacheManagerUtil.getinstance().isLogin()) {
                IntentJump.goLoginActivity(getActivity());
                return;
            }
            // Needs a signed-in user, then opens the drama-list sheet for this video.
            showInventoryPopWindow(listBean.getId());
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Asks for the next page once scrolling down brings the last visible item within
                // two of the end: with 12 items, position 10 triggers it. The loading check keeps
                // one search in flight at a time.
                int last = layoutManager.findLastVisibleItemPosition();
                if (dy > 0 && hasMore && !loading && last + 2 >= adapter.getItemCount()) {
                    page++;
                    search();
                }
            }
        });

        swiprefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swiprefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // Pull-to-refresh goes through loadFirstPage, so a refresh during a search waits for that
        // search to return.
        swiprefresh.setOnRefreshListener(this::loadFirstPage);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The categories and the ad info are both requested here; the first search waits for
        // returnCategory.
        mPresenter.getCategory();
        getCategoryAdInfo();
    }

    private void loadFirstPage() {
        // A search is in flight: its result will be dropped, and page 1 is asked for when it
        // returns.
        if (loading) {
            reloadPending = true;
            return;
        }
        // Resetting hasMore lets scroll paging run again after a list that had ended.
        page = 1;
        hasMore = true;
        search();
    }

    /**
     * Searches with the chosen filters. The filter params are the names the search takes:
     * filmType, country, era, order (the sort), profile (the genre); no keyword here.
     */
    private void search() {
        // Set before the request so that scroll paging and loadFirstPage hold off until a callback
        // clears it.
        loading = true;
        mPresenter.searchCategory(value("filmType"), value("country"), value("era"), value("order"),
                "", value("profile"), page, pageSize);
    }

    private String value(String param) {
        // A filter absent from the map, such as a row with no options, is sent as an empty value.
        String value = filterValues.get(param);
        return value == null ? "" : value;
    }

    /**
     * Shows the chosen filters in the collapsed bar, e.g. "电视剧 · 悬疑 · 热度".
     */
    private void showFilterNames() {
        StringBuilder builder = new StringBuilder();
        for (String name : filterNames.values()) {
            // Unset filters (an empty label or "不限") are left out; if none remain, the bar shows
            // category_all_filters.
            if (TextUtils.isEmpty(name) || name.equals("不限")) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(" · ");
            }
            builder.append(name);
        }
        tvCategory.setText(builder.length() > 0 ? builder.toString() : getString(R.string.category_all_filters));
    }

    /**
     * Every filter starts at its first choice ("不限", or the first sort order).
     */
    @Override
    public void returnCategory(List<CategoryBean> categoryBeen) {
        // A null list leaves the filters and the list as they were, and no search starts.
        if (categoryBeen == null) {
            return;
        }
        categoryView.setCategoryList(categoryBeen);
        // Cleared first so that params from an earlier category list do not stay in the search.
        filterValues.clear();
        filterNames.clear();
        for (CategoryBean categoryBean : categoryBeen) {
            List<CategoryBean.ListsBean> lists = categoryBean.getLists();
            // Rows without a param or with no options get no entry, so value() sends them as "".
            if (categoryBean.getParam() != null && lists != null && lists.size() > 0) {
                filterValues.put(categoryBean.getParam(), lists.get(0).getValue() == null ? "" : lists.get(0).getValue());
                filterNames.put(categoryBean.getParam(), lists.get(0).getName());
            }
        }
        showFilterNames();
        // The fragment's first search starts here, once every filter has a value.
        loadFirstPage();
    }

    @Override
    public void returnSearchResult(SearchBean searchBean) {
        // Cleared on every result so that paging can continue.
        loading = false;
        // A first page was requested meanwhile, so this result is dropped unseen and the refresh
        // spinner stays until that page returns.
        if (reloadPending) {
            reloadPending = false;
            loadFirstPage();
            return;
        }
        swiprefresh.setRefreshing(false);
        List<SearchBean.ListBean> list = searchBean == null ? null : searchBean.getList();
        // More pages only if the server says so and this page had rows, so an empty page ends
        // paging even when isMore is true.
        hasMore = searchBean != null && searchBean.isMore() && list != null && list.size() > 0;
        adapter.setMore(hasMore);
        if (page == 1) {
            adapter.refresh(list == null ? new ArrayList<SearchBean.ListBean>() : list);
            // A new first page restarts ad placement at the first slot.
            nextAdIndex = adDisplayIndex;
            emptyView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (list != null && list.size() > 0) {
            adapter.add(list);
        } else {
            // No new rows arrived, but the list is still redrawn after setMore.
            adapter.notifyDataSetChanged();
        }
        // Places the ad in the rows that just arrived, if an ad has loaded.
        insertAds();
    }

    @Override
    public void returnSubscribeResult(Result result) {
        // A follow leaves the row in state 0, the followed state the follow button checks.
        onSubscribeChanged(result, 0);
    }

    @Override
    public void returnCancleSubscribeResult(Result result) {
        // A cancel sets the row's state to null, which the follow button reads as not followed.
        onSubscribeChanged(result, null);
    }

    /**
     * The subscription of subscribeItem changed: opState is its new state (0 subscribed, null none).
     */
    private void onSubscribeChanged(Result result, Integer opState) {
        CustomToastView.showToast(getActivity(), result.getMessage());
        if (subscribeItem != null) {
            subscribeItem.setOpState(opState);
            adapter.notifyDataSetChanged();
            // Tells other screens, through EventBus, which video's follow state changed; the
            // second argument is left empty.
            EventBus.getDefault().post(new SubscribeEvent(subscribeItem.getId(), ""));
        }
    }

    @Override
    public void returnItemDramaList(InventoryListBean inventoryListBean) {
        // A page that arrives after the sheet closed, or a null page, is ignored; inventoryPage is
        // the page last asked for.
        if (inventoryPopWindow != null && inventoryPopWindow.isShowing() && inventoryListBean != null) {
            inventoryPopWindow.setData(inventoryListBean, inventoryPage);
        }
    }

    @Override
    public void returnFail(String message) {
        // Same deferred-reload handling as in returnSearchResult.
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            loadFirstPage();
            return;
        }
        swiprefresh.setRefreshing(false);
        // Undoes the scroll's page++ so the next scroll asks for the same page: a failed page 3
        // leaves page at 2, and the next scroll requests 3 again.
        if (page > 1) {
            page--;
        }
        CustomToastView.showToast(getActivity(), message);
    }

    /**
     * The sheet of the user's drama lists; choosing one goes on to the recommendation reason.
     */
    private void showInventoryPopWindow(String videoId) {
        // Each tap builds a new sheet that starts from page 1 of the user's lists.
        inventoryPage = 1;
        inventoryPopWindow = new PopupWindowView(getActivity(), videoId);
        inventoryPopWindow.setReferListener(() -> {
            // The sheet asks for more lists; the page number goes up before the request.
            inventoryPage++;
            mPresenter.getItemDramaList(inventoryPage, pageSize);
        });
        inventoryPopWindow.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);
        mPresenter.getItemDramaList(inventoryPage, pageSize);
    }

    /**
     * Result of the detail screen opened from a row (request 40, result 50): its "opState" says
     * what was done there: "0" marked watched, "1" followed, "2" unfollowed.
     */
    public void setResultData(Intent data) {
        if (data == null || !data.hasExtra("opState")) {
            return;
        }
        String state = data.getStringExtra("opState");
        // The detail screen's codes are mapped to the list's: followed ("1") becomes 0, the state
        // the follow button checks, and marked watched ("0") becomes 1.
        if ("0".equals(state)) {
            adapter.setOpstate(1);
        } else if ("1".equals(state)) {
            adapter.setOpstate(0);
        } else if ("2".equals(state)) {
            // The row's state before following is not known here, so the list is reloaded.
            loadFirstPage();
        }
    }

    @OnClick({R.id.searchBtn, R.id.navigation_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchBtn:
                // Logs a search tap with the category page's label before opening search.
                BuriedPointEventUtils.searchClickEvent("分类");
                IntentJump.goSearchVideo(getActivity());
                break;
            case R.id.navigation_bar:
                // Back to the filters.
                recyclerView.scrollToPosition(0);
                appBar.setExpanded(true, true);
                break;
        }
    }

    /**
     * 获取分类列表广告信息：only the info-flow ad (key "5") is used. Source 1 is a self-run ad,
     * 4 a CSJ feed ad and 6 a GDT express ad.
     */
    private void getCategoryAdInfo() {
        // The answer is a JSON string; nothing is shown when it is empty or the fragment has left
        // its activity.
        CategoryAdPresenter.getCategoryAdInfo(getActivity(), AdPlatformConstant.adtype_category, adInfo -> {
            if (TextUtils.isEmpty(adInfo) || getActivity() == null) {
                return;
            }
            AdResult adResult = JSON.parseObject(adInfo, new TypeReference<AdResult>() {
            });
            // Needs a non-empty ad type list and an ad map; only the info-flow entry of the map is
            // read.
            if (adResult == null || adResult.getAdTypeList() == null || adResult.getAdTypeList().isEmpty()
                    || adResult.getAdMap() == null) {
                return;
            }
            HashMap<String, AdMapModel> adMap = adResult.getAdMap();
            AdMapModel adMapModel = adMap.get(AdPlatformConstant.adresulttype_info_flow);
            if (adMapModel == null || adMapModel.getAdSource() == null) {
                return;
            }
            // A missing display index means 0 and a negative one is raised to 0, so -2 puts the ad
            // before the first row. A missing every-count means 0, which places one ad only.
            adDisplayIndex = adMapModel.getDisplayIndex() == null ? 0 : Math.max(0, adMapModel.getDisplayIndex());
            adEveryCount = adMapModel.getEveryCountDisplay() == null ? 0 : adMapModel.getEveryCountDisplay();
            // Reset here as well, because a first page that returned before the ad info set
            // nextAdIndex from the old adDisplayIndex.
            nextAdIndex = adDisplayIndex;
            int adSource = adMapModel.getAdSource();
            String thirdPartyAd = adMapModel.getThirdPartyAd();
            if (adSource == AdPlatformConstant.adplatform_neet) {
                SelfRunAdModel selfRunAd = adMapModel.getSelfRunAd();
                // A self-run ad needs at least one image URL; its fields are copied into a
                // NativeAdModel, which insertAds passes to addNativeAD.
                if (selfRunAd != null && selfRunAd.getAdResUrlList() != null && selfRunAd.getAdResUrlList().size() > 0) {
                    NativeAdModel model = new NativeAdModel();
                    model.setAdDetailId(selfRunAd.getAdDetailId().intValue());
                    model.setTitle(selfRunAd.getInfoStreamAdTitle());
                    model.setDesc(selfRunAd.getInfoStreamAdContent());
                    model.setImageList(selfRunAd.getAdResUrlList());
                    model.setAdLinkUrl(selfRunAd.getAdLinkUrl());
                    showListAd(model);
                }
            } else if (adSource == AdPlatformConstant.adplatform_chuanshanjia && !TextUtils.isEmpty(thirdPartyAd)) {
                CsjAdParam param = JSON.parseObject(thirdPartyAd, new TypeReference<CsjAdParam>() {
                });
                if (param != null && !TextUtils.isEmpty(param.getSlotId())) {
                    loadCsjFeedAd(param.getSlotId());
                }
            } else if (adSource == AdPlatformConstant.adplatform_guangdiantong && !TextUtils.isEmpty(thirdPartyAd)) {
                GdtAdParam param = JSON.parseObject(thirdPartyAd, new TypeReference<GdtAdParam>() {
                });
                if (param != null && !TextUtils.isEmpty(param.getMediaId()) && !TextUtils.isEmpty(param.getSlotId())) {
                    loadGdtExpressAd(param.getMediaId(), param.getSlotId());
                }
            }
        });
    }

    private void loadCsjFeedAd(String codeId) {
        // Requests one feed ad with deep links allowed and a 640×320 image; an error leaves the
        // list without an ad.
        TTAdNative ttAdNative = TTAdManagerHolder.getInstance(getActivity()).createAdNative(getActivity());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads != null && ads.size() > 0 && ads.get(0) != null) {
                    showListAd(ads.get(0));
                }
            }
        });
    }

    private void loadGdtExpressAd(String mediaId, String slotId) {
        // Requests a full-width, auto-height express ad. Only onADLoaded acts, because every other
        // callback is empty, so a missing ad simply means none is shown.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(getActivity(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                mediaId, slotId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    showListAd(list.get(0));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView view) {
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView view) {
            }
        });
        // Asks for one ad.
        nativeExpressAD.loadAD(1);
    }

    private void showListAd(Object ad) {
        // An ad that loads after the fragment left its activity is dropped.
        if (getActivity() == null) {
            return;
        }
        listAd = ad;
        // Places the ad into the rows already loaded; later pages place it through
        // returnSearchResult.
        insertAds();
    }

    /**
     * Puts the list ad after displayIndex content rows and then after every everyCountDisplay
     * rows, as far as rows are loaded. A GDT express ad is one view and goes in once.
     */
    private void insertAds() {
        if (listAd == null || adapter == null) {
            return;
        }
        // Works on the adapter's own list, so the indexes include ads already placed.
        List<Object> items = adapter.getmData();
        boolean inserted = false;
        while (true) {
            int contentCount = 0;
            int insertAt = -1;
            // Finds the index just after nextAdIndex content rows, with ad items left out of the
            // count; i may reach items.size() so that a slot after the last row can be found.
            for (int i = 0; i <= items.size(); i++) {
                if (contentCount == nextAdIndex) {
                    insertAt = i;
                    break;
                }
                if (i < items.size() && items.get(i) instanceof SearchBean.ListBean) {
                    contentCount++;
                }
            }
            // Only between loaded rows: an ad is not put at the end of a list that has more.
            if (insertAt < 0 || (insertAt >= items.size() && hasMore) || items.isEmpty()) {
                break;
            }
            if (listAd instanceof NativeExpressADView) {
                // A GDT view can sit in one place only, so it goes in only if it is neither
                // attached nor already listed.
                if (((NativeExpressADView) listAd).getParent() != null || items.contains(listAd)) {
                    break;
                }
                adapter.addAdItemAtPosition(insertAt, (NativeExpressADView) listAd);
            } else if (listAd instanceof TTFeedAd) {
                adapter.addTTADFeed(insertAt, (TTFeedAd) listAd);
            } else {
                adapter.addNativeAD(insertAt, (NativeAdModel) listAd);
            }
            inserted = true;
            // Single-placement ads push nextAdIndex out of reach until a new first page resets it.
            if (adEveryCount <= 0 || listAd instanceof NativeExpressADView) {
                nextAdIndex = Integer.MAX_VALUE;
                break;
            }
            nextAdIndex += adEveryCount;
        }
        if (inserted) {
            // One redraw covers all ads placed in this pass.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Page enter/exit events closer than 1500 ms to the previous one are dropped.
     */
    private long lastPagerEventTime = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Enter is sent only when the fragment is visible and the last enter or exit is more than
        // 1500 ms old. onPause and onHiddenChanged share this timestamp, so an exit within 1500 ms
        // of an enter is dropped as well.
        if (!isHidden() && System.currentTimeMillis() - lastPagerEventTime > 1500) {
            SendMessageService.EnterPager(NewCategoryFragment.class.getSimpleName());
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
            // Hiding counts as leaving the page and showing as entering it, under the same 1500 ms
            // gap.
            if (hidden) {
                SendMessageService.ExitPager();
            } else {
                SendMessageService.EnterPager(NewCategoryFragment.class.getSimpleName());
            }
            lastPagerEventTime = System.currentTimeMillis();
        }
    }
}
