/*
 * Shows one video's sources in a single list fed by three requests, for series, aggregation and
 * paged web themes, all started in lazyLoad. Each result handler fills its part of
 * ItemDetailSourceAdapter. On an empty result, a handler clears its own has-flag and shows the
 * empty view only when the other two flags are already false. Only web themes page further,
 * through the load-more listener. Series watch toggles go through the presenter and come back as
 * referData calls. A ReferRecentlyEvent from EventBus reloads the series list one second later on
 * a Timer. EventBus registration begins in initView and ends, together with the timer, in
 * onDestroyView.
 */
package com.velvenia.neets.module.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.model.event.ReferRecentlyEvent;
import com.velvenia.neets.module.detail.adapter.ItemDetailSourceAdapter;
import com.velvenia.neets.module.detail.bean.AggregationBean;
import com.velvenia.neets.module.detail.bean.ItemSeriesBean;
import com.velvenia.neets.module.detail.bean.Order;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.module.detail.contract.SourceContract;
import com.velvenia.neets.module.detail.model.SourceModel;
import com.velvenia.neets.module.detail.presenter.SourcePresenter;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemWebSourceFragment extends BaseMvpFragment<SourcePresenter, SourceModel>
        implements ItemDetailSourceAdapter.onItemClickListener, SourceContract.View {

    @BindView(R.id.lrecyclerview)
    LRecyclerView lrecyclerview;
    @BindView(R.id.scrollView_no_resource)
    NestedScrollView nestedScrollView;
    private LRecyclerViewAdapter wrapperAdapter;
    private ItemDetailSourceAdapter sourceAdapter;

    /**
     * Sent with both the aggregation and the web source requests, but only load-more of web
     * sources advances it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set from isMore of the last web source page. Once false, load-more shows the no-more footer.
     */
    private boolean hasMore = true;
    /**
     * Themes from all loaded web source pages, flattened into one list. Page 1 replaces it and
     * later pages append.
     */
    private List<WebSourceBean.ListBean.ThemesBean> themes = new ArrayList<>();

    /**
     * The three flags start true, so the empty view appears only when the last of the three
     * requests comes back empty. A request that ends in returnFail leaves its flag true, so it
     * never shows the empty view.
     */
    private boolean hasAggregation = true; //是否有聚合
    private boolean hasWebSource = true; //是否有网络资源
    private boolean hasSeries = true; //是否有剧集
    /**
     * Series number of the first entry marked as recently watched in the latest series response.
     * It is passed to MoreVideoSeriesActivity.
     */
    private double recentlyNum = 0; //最近观看的视频集数
    /**
     * Holds the pending delayed series reload. It is replaced on each event and cancelled in
     * onDestroyView.
     */
    private Timer timer;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4"; //seriesUpdate
    private static final String ARG_PARAM5 = "param5"; //subType
    private String videoId;
    private String videoName;
    private String itemState;
    private String seriesUpdate;
    private String subType;


    public ItemWebSourceFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param videoId
     * @param videoName
     * @return A new instance of fragment ItemWebSourceFragment.
     */
    public static ItemWebSourceFragment newInstance(String videoId, String videoName, String itemState, String seriesUpdate, String subType) {
        ItemWebSourceFragment fragment = new ItemWebSourceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, videoId);
        args.putString(ARG_PARAM2, videoName);
        args.putString(ARG_PARAM3, itemState);
        args.putString(ARG_PARAM4, seriesUpdate);
        args.putString(ARG_PARAM5, subType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoId = getArguments().getString(ARG_PARAM1);
            videoName = getArguments().getString(ARG_PARAM2);
            itemState = getArguments().getString(ARG_PARAM3);
            seriesUpdate = getArguments().getString(ARG_PARAM4);
            subType = getArguments().getString(ARG_PARAM5);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_item_web_source;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initPresenter() {
        // Only wires the view and model. No request is sent until lazyLoad.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View view) {
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initRecyclerView();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The three requests are independent and may return in any order, which is why each
        // empty-result handler checks the other two flags.
        mPresenter.getItemSeriesList(videoId, Order.ASC);
        mPresenter.getAggregationList(videoId, "app",pageIndex, pageSize);
        mPresenter.getWebSource(videoId, pageIndex, pageSize);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lrecyclerview.setLayoutManager(layoutManager);
        lrecyclerview.setItemAnimator(new DefaultItemAnimator());
        sourceAdapter = new ItemDetailSourceAdapter(getActivity(), videoName);
        sourceAdapter.setOnItemClickListener(this);
        wrapperAdapter = new LRecyclerViewAdapter(sourceAdapter);
        lrecyclerview.setAdapter(wrapperAdapter);
        lrecyclerview.setPullRefreshEnabled(false);
        //modify list bottom color
        lrecyclerview.setFooterViewColor(R.color.category_select_color, R.color.category_select_color, android.R.color.white);
        lrecyclerview.setFooterViewHint("正在为您加载中...", "对不起，没有更多了...", "对不起，网络不给力...");
        lrecyclerview.setLoadingMoreProgressStyle(23);
        // Only web sources page. returnFail does not touch pageIndex, so a failed page stays
        // counted.
        lrecyclerview.setOnLoadMoreListener(() -> {
            if (hasMore) {
                pageIndex++;
                mPresenter.getWebSource(videoId, pageIndex, pageSize);
            } else {
                lrecyclerview.setNoMore(true);
            }
        });
    }

    /**
     * 本地资源
     *
     * @param url
     * @param seriesNum
     */
    @Override
    public void onItemClick(String url, String seriesNum) {
        // Starts playback through IntentJump with this fragment's videoId and videoName added to
        // the clicked url and series number.
        IntentJump.goVideoPlay(getActivity(), url, videoId, seriesNum, videoName);
    }

    /**
     * 视频详情
     *
     * @param url
     * @param id
     * @param linkName
     * @param seriesCount
     * @param domainName
     */
    @Override
    public void seriesMoreClickListener(String url, String id, String linkName, String seriesCount, String domainName) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), VideoAllSeriesChildActivity.class);
        intent.putExtra("SourceId", id);
        intent.putExtra("VideoName", videoName);
        intent.putExtra("SourceName", linkName);
        intent.putExtra("SeriesNum", seriesCount);
        // The url extra carries the url argument, and DomainName carries domainName.
        intent.putExtra("url", url);
        intent.putExtra("DomainName", domainName);
        startActivity(intent);
    }

    /**
     * 网络资源
     *
     * @param domainName
     * @param themeId
     */
    @Override
    public void webSourceMoreClickListener(String domainName, String themeId) {
        IntentJump.goSearchThemeActivity(mContext, videoName, videoId, videoName, themeId);
    }

    @Override
    public void changeSeriesState(ItemSeriesBean.SeriesBean.ListBean bean, int position) {
        // watchState 0 sends a request to mark the series watched, and any other value sends a
        // cancel. The position comes back to returnSetSeriesWatched or returnCancleSeriesWatched.
        if (bean.getWatchState() == 0) {
            mPresenter.setSeriesWatched(bean.getSeriesId(), position);
        } else {
            mPresenter.cancleSeriesWatched(bean.getSeriesId(), position);
        }
    }

    @Override
    public void intentListener(int total) {
        // Passes the total, the audit flag read from CacheManagerUtil and recentlyNum from the
        // latest series response.
        Intent intent = new Intent();
        intent.setClass(getActivity(), MoreVideoSeriesActivity.class);
        intent.putExtra("Total", total);
        intent.putExtra("VideoId", videoId);
        intent.putExtra("VideoName", videoName);
        intent.putExtra("isAudit",CacheManagerUtil.getinstance().isAudit(getActivity()));
        intent.putExtra("recentlyNum", recentlyNum);
        intent.putExtra("subType", subType);
        startActivityForResult(intent, 5);
    }

    @Override
    public void intentToSeriesSub(ItemSeriesBean.SeriesBean.ListBean bean, int position) {
        IntentJump.goSeriesListActivity(mContext, videoId, bean.getSeriesId(), subType);
    }


    /**
     * 统计进入页面
     */
    @Override
    public void onResume() {
        super.onResume();
        // Entry is reported here only for the visible page. Page switches are reported by
        // setUserVisibleHint.
        if(getUserVisibleHint()){
            SendMessageService.EnterPager(ItemWebSourceFragment.class.getSimpleName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering matches the registration in initView. Timer.cancel discards a pending
        // reload, so none is scheduled after the view is gone.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 统计退出页面
     */
    @Override
    public void onPause() {
        super.onPause();
        SendMessageService.ExitPager();
    }

    /**
     * fragment切换时候的处理
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SendMessageService.EnterPager(ItemWebSourceFragment.class.getSimpleName());
        } else {
            SendMessageService.ExitPager();
        }
    }

    @Override
    public void returnFail(String msg) {
        // Only shows the message. No has-flag, no pageIndex and no footer state changes.
        showToast(msg);
    }

    @Override
    public void returnAggregation(AggregationBean bean) {
        // An empty aggregation result clears hasAggregation and shows the empty view only if
        // series and web sources were already empty.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            hasAggregation = false;
            if (!hasWebSource && !hasSeries) {
                lrecyclerview.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Hands the list and the server total to the adapter.
        sourceAdapter.setSourceData(bean.getList(), bean.getTotal());
    }

    @Override
    public void returnWebSource(WebSourceBean bean) {
        // Ends the footer's loading state before checking the response, so an empty page does not
        // leave it spinning.
        lrecyclerview.refreshComplete(pageSize);
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            // Any empty response ends paging. The empty view additionally needs pageIndex 1 and
            // the other two flags false, so an empty later page only stops load-more.
            hasWebSource = false;
            hasMore = false;
            if (pageIndex == 1 && !hasAggregation && !hasSeries) {
                lrecyclerview.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
            }
            return;
        }
        hasMore = bean.isMore();
        List<WebSourceBean.ListBean> list = bean.getList();
        List<WebSourceBean.ListBean.ThemesBean> themesBeans = new ArrayList<>();
        // Each ListBean holds its own themes. For example, two entries with 3 and 2 themes give 5
        // themes for this page.
        for (WebSourceBean.ListBean listBean : list) {
            themesBeans.addAll(listBean.getThemes());
        }
        if (pageIndex == 1) {
            themes = themesBeans;
        } else {
            themes.addAll(themesBeans);
        }
        // The total passed to the adapter is getTotalThemes from the response, not the size of
        // themes.
        sourceAdapter.setThemesData(themes, bean.getTotalThemes());
    }

    @Override
    public void returnSeriesList(ItemSeriesBean bean) {
        if (bean == null || bean.getSeries() == null || bean.getSeries().getList() == null || bean.getSeries().getList().size() == 0) {
            hasSeries = false;
            if (!hasAggregation && !hasWebSource) {
                lrecyclerview.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // The series list is passed together with seriesUpdate from the arguments and the server
        // total.
        sourceAdapter.setSeriesList(bean.getSeries().getList(), seriesUpdate, bean.getSeries().getTotal());
        // Stops at the first entry marked as recently watched. If none is marked, recentlyNum
        // keeps its previous value, which starts at 0.
        for (int j = 0; j < bean.getSeries().getList().size(); j++) {
            ItemSeriesBean.SeriesBean.ListBean listBean = bean.getSeries().getList().get(j);
            if (listBean.isRecentlyWatch()) {
                recentlyNum = listBean.getSeriesNum();
                break;
            }
        }
    }

    @Override
    public void returnSetSeriesWatched(Result baseMsgBean, int postion) {
        showToast(baseMsgBean.getMessage());
        // Passes 1 after marking watched, and returnCancleSeriesWatched passes 0 after cancelling,
        // both for the position given in changeSeriesState.
        sourceAdapter.referData(1, postion);
    }

    @Override
    public void returnCancleSeriesWatched(Result baseMsgBean, int postion) {
        showToast(baseMsgBean.getMessage());
        sourceAdapter.referData(0, postion);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReferRecentlyEvent(ReferRecentlyEvent event) {
        // The series reload runs one second after the event, on the Timer's own background thread.
        // Each event replaces the previous Timer with a new one for that single task.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mPresenter.getItemSeriesList(videoId, Order.ASC);
            }
        };
        // Cancelling first means only the latest event's reload runs. For example, events at 0 ms
        // and 400 ms lead to a single reload at about 1400 ms.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask, 1000);
    }
}
