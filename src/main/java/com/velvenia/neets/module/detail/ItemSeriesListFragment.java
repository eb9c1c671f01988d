/*
 * Shows a video's episode strip and its paged list of playable sources, and opens the screens that
 * play or list them. Results arrive through the SeriesPresenter callbacks that ItemPresenter calls
 * after the requests made in onCreateView. The episode callback fills the header strip. The
 * aggregation callback appends source pages. The recommendation callback adds related titles.
 * Loaded and empty flags let whichever callback arrives last decide whether to show the
 * no-resource view. The host must be a NewVideoDetailActivity that implements stateChangeListener.
 * Child screens report back through onActivityResult, keyed by request codes 1, 5 and 10.
 */
package com.velvenia.neets.module.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.http.HttpRequestCallback;
import com.velvenia.neets.model.VideoSourceBean;
import com.velvenia.neets.model.event.ReferRecentlyEvent;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.model.event.VideoDetailReferDataEvent;
import com.velvenia.neets.model.result.VideoSriesResult;
import com.velvenia.neets.module.detail.adapter.SeriesAdapter;
import com.velvenia.neets.module.detail.adapter.SeriesListAdapter;
import com.velvenia.neets.module.detail.bean.ItemDataBase;
import com.velvenia.neets.module.detail.bean.ItemSeriesBean;
import com.velvenia.neets.module.detail.bean.Order;
import com.velvenia.neets.module.detail.bean.RecommendItem;
import com.velvenia.neets.module.detail.presenter.ItemPresenter;
import com.velvenia.neets.module.detail.widget.BeforePlayerDialogFragment;
import com.velvenia.neets.module.detail.widget.HorizontalRecyclerView;
import com.velvenia.neets.module.detail.widget.VerticalRecyclerView;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements the adapter and presenter callback interfaces, so the adapters and ItemPresenter
 * report clicks and results straight to this fragment.
 */
public class ItemSeriesListFragment extends Fragment implements SeriesAdapter.itemClickListener, SeriesAdapter.pageChangeListener,
        SeriesListAdapter.ItemClickListener, ItemPresenter.SeriesPresenter {
    /**
     * Backs the horizontal episode strip. It is passed to SeriesListAdapter and later changed in
     * place by referList, onActivityResult and changeItemState, each followed by a notify on that
     * adapter.
     */
    List<ItemSeriesBean.SeriesBean.ListBean> seriesList = new ArrayList<>();
    @BindView(R.id.lrecyclerview)
    VerticalRecyclerView lrecyclerview;
    Unbinder unbinder;
    @BindView(R.id.scrollView_no_resource)
    NestedScrollView nestedScrollView;
    SeriesAdapter seriesAdapter;
    View seriesHeaderView;
    HorizontalRecyclerView horizontalSeriesList;
    LRecyclerViewAdapter lRecyclerAdapter;
    TextView seriesCountText;
    private SeriesListAdapter seriesListAdapter;
    private Realm realm;
    /**
     * May hold a half episode. For example, 12.5 is shown as "12.5" in the header, while 12.0 is
     * shown as "12".
     */
    private double updatedEpisode;
    private String coverImage;
    private String videoName;
    /**
     * Kept as a String because newInstance stores the int with String.valueOf, so it can be put
     * straight into the header text.
     */
    private String episodesCount;
    private String videoId; // 视频ID
    private String subType; // 视频子类型
    private int markFlg;
    private boolean isAudit;//是否屏蔽内容

    /**
     * The three empty flags start true, so each means "empty" only when its matching loaded flag
     * below is also set.
     */
    private boolean isListEmpty = true;//该影片无视频资源
    private boolean aggregationEmpty = true;//该影片无合集列表
    private boolean recommendEmpty = true;//该影片无相关推荐
    /**
     * Callbacks can return in any order. The no-resource view is shown only by the callback that
     * finds all three loaded flags set and all three empty flags still true.
     */
    private boolean seriesLoaded = false;
    private boolean aggregationLoaded = false;
    private boolean recommendLoaded = false;
    private stateChangeListener listener;

    /**
     * page starts at 1 and grows by one on each load-more. A failed or empty page still counts,
     * and it is reset only by the double-click handler.
     */
    private int page = 1;
    /**
     * Passed to refreshComplete to end the footer's loading state. It is not sent to the server.
     */
    private int pageSize = 10;
    private boolean hasNextPage = false;
    /**
     * Index of the episode last opened through ItemClick. onActivityResult uses it for request
     * code 1 to update that entry.
     */
    private int selectedPosition = 0;

    /**
     * The argument keys written here must match the keys read in onCreate. For example,
     * episodesCount 24 is stored as the string "24".
     */
    public static ItemSeriesListFragment newInstance(String videoId, String videoName, double updatedEpisode, String coverImage, boolean isAudit, int episodesCount, String subType, int markFlg) {
        ItemSeriesListFragment fragment = new ItemSeriesListFragment();
        Bundle args = new Bundle();
        args.putString("param1", videoId);
        args.putString("param2", videoName);
        args.putDouble("param3", updatedEpisode);
        args.putString("param4", coverImage);
        args.putBoolean("param5", isAudit);
        args.putString("subType", subType);
        args.putString("episodesCount", String.valueOf(episodesCount));
        args.putInt("markFlg", markFlg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoId = getArguments().getString("param1");
            videoName = getArguments().getString("param2");
            updatedEpisode = getArguments().getDouble("param3");
            coverImage = getArguments().getString("param4");
            isAudit = getArguments().getBoolean("param5");
            episodesCount = getArguments().getString("episodesCount");
            subType = getArguments().getString("subType");
            // Falls back to 0 when the argument is absent; it is later forwarded unchanged to the
            // player.
            markFlg = getArguments().getInt("markFlg", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_series_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // setsPresenter must come first so this fragment is the callback target when the episode
        // and aggregation results return.
        ItemPresenter.getInstance().setsPresenter(this).loadSeriesData(getActivity(), videoId, Order.ASC, page, isAudit);//加载合集列表
        ItemPresenter.getInstance().getRecomentList(getActivity(), videoId);//加载相关推荐

        // Opened per view and closed in onDestroyView. videoAggregationPresenter checks isClosed
        // so late responses are dropped.
        realm = Realm.getDefaultInstance();

        // Inflated without a parent and not attached. It joins the list only after
        // videoSeriesPresenter receives a non-empty episode list.
        seriesHeaderView = getActivity().getLayoutInflater().inflate(R.layout.item_series_fragment, null, false);
        seriesCountText = (TextView) seriesHeaderView.findViewById(R.id.tv_series_content);
        horizontalSeriesList = (HorizontalRecyclerView) seriesHeaderView.findViewById(R.id.recyclerView);

        LinearLayout imageForward = (LinearLayout) seriesHeaderView.findViewById(R.id.image_forward);
        // totalCount and recentlySeriesNum are read when the user taps, so they carry the latest
        // callback values. The result returns as request code 5.
        imageForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MoreVideoSeriesActivity.class);
                intent.putExtra("Total", totalCount);
                intent.putExtra("VideoId", videoId);
                intent.putExtra("VideoName", videoName);
                intent.putExtra("isAudit", isAudit);
                intent.putExtra("recentlyNum", recentlySeriesNum);
                intent.putExtra("subType", subType);
                startActivityForResult(intent, 5);
            }
        });


        // Children get MATCH_PARENT width, so header and rows span the list instead of wrapping
        // their content.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(OrientationHelper.VERTICAL);
        lrecyclerview.setLayoutManager(manager);

        lrecyclerview.setItemAnimator(new DefaultItemAnimator());
        seriesAdapter = new SeriesAdapter(getActivity());
        seriesAdapter.setItemClickListener(this);
        seriesAdapter.setPageChangeListener(this);

        lRecyclerAdapter = new LRecyclerViewAdapter(seriesAdapter);
        lrecyclerview.setAdapter(lRecyclerAdapter);

        lrecyclerview.setPullRefreshEnabled(false);
        lrecyclerview.setFooterViewColor(R.color.category_select_color, R.color.category_select_color, android.R.color.white);
        lrecyclerview.setFooterViewHint("正在为您加载中...", "对不起，没有更多了...", "对不起，网络不给力...");
        lrecyclerview.setLoadingMoreProgressStyle(23);
        lrecyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Fetches the next source page only when the last page reported more pages and
                // audit mode is off. Otherwise refreshComplete stops the footer spinner without a
                // request.
                if (hasNextPage && !isAudit) {
                    page++;
                    ItemPresenter.getInstance().getVideoAggregation(getActivity(), videoId, page);
                } else {
                    lrecyclerview.refreshComplete(pageSize);
                }
            }
        });

        // A direct cast: any other host activity fails here with a ClassCastException.
        NewVideoDetailActivity activity = (NewVideoDetailActivity) getActivity();

        activity.setReferSeriesListener(new NewVideoDetailActivity.referSeriesListListener() {
            @Override
            public void referSeriesList() {//刷新合集数据
                referList(getActivity(), videoId, Order.ASC);
            }
        });

        activity.setDoubleClickListener(new NewVideoDetailActivity.doubleClickListener() {

            @Override
            public void doubleClick() {
                // Resets paging and clears both header and rows before reloading, so the header is
                // re-added exactly once by videoSeriesPresenter. The loaded and empty flags are
                // not reset.
                page = 1;
                lRecyclerAdapter.removeHeaderView();
                seriesAdapter.clearList();
                // Clears an earlier end-of-list state, so load-more can fire again for the fresh
                // first page.
                lrecyclerview.setNoMore(false);
                ItemPresenter.getInstance().loadSeriesData(getActivity(), videoId, Order.ASC, page, isAudit);
                lrecyclerview.scrollToPosition(0);
            }
        });

        // The first onResume after view creation skips EnterPager, because setUserVisibleHint
        // already reports visibility.
        skipNextEnter = true;

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is the only receiver of pageChange, recentlyChanged and seriesIsNone, so
        // attaching to any other context fails at once.
        if (context instanceof stateChangeListener) {
            listener = (stateChangeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Total episode count from the last episode result. It is sent as "Total" to
     * MoreVideoSeriesActivity.
     */
    int totalCount = 0;

    @Override
    public void videoSeriesPresenter(ItemSeriesBean bean) {

        // A null activity means the fragment is detached, so the result is ignored and no view is
        // touched.
        if (getActivity() != null) {
            totalCount = bean.getSeries().getTotal();
            seriesLoaded = true;
            if (bean != null && bean.getSeries().getList().size() > 0) {
                seriesList.clear();
                seriesList.addAll(bean.getSeries().getList());
                isListEmpty = false;
                // With no update count, only the total is shown. Otherwise String.valueOf gives a
                // dotted form: 12.5 becomes "12.5" with afterPoint "5", shown as 12.5; 12.0 gives
                // afterPoint "0", shown as "12".
                if (updatedEpisode == 0) {
                    seriesCountText.setText("共" + episodesCount + "集");
                } else {
                    String updated = String.valueOf(updatedEpisode);
                    String afterPoint = updated.substring(updated.indexOf(".") + 1, updated.length());
                    String startPoint = updated.substring(0, updated.indexOf("."));
                    if (afterPoint.contains("5")) {
                        seriesCountText.setText("更新到第" + updatedEpisode + "集/共" + episodesCount + "集");
                    } else {
                        seriesCountText.setText("更新到第" + startPoint + "集/共" + episodesCount + "集");
                    }
                }

                // The strip's layout manager and adapter are rebuilt on each non-empty result, and
                // the adapter is given the server's total.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                horizontalSeriesList.setLayoutManager(linearLayoutManager);
                seriesListAdapter = new SeriesListAdapter(getActivity(), seriesList, bean.getSeries().getTotal());

                seriesListAdapter.setItemCLickListener(this);
                horizontalSeriesList.setAdapter(seriesListAdapter);
                horizontalSeriesList.setItemAnimator(new DefaultItemAnimator());
                horizontalSeriesList.setHasFixedSize(true);
                horizontalSeriesList.setNestedScrollingEnabled(false);
                lRecyclerAdapter.addHeaderView(seriesHeaderView);
                lRecyclerAdapter.notifyDataSetChanged();

                // Scrolls the strip to the first entry flagged as recently watched and remembers
                // its number for the "more episodes" screen. Later flagged entries are not looked
                // at.
                for (int i = 0; i < seriesList.size(); i++) {
                    ItemSeriesBean.SeriesBean.ListBean listBean = seriesList.get(i);
                    if (listBean.isRecentlyWatch()) {
                        horizontalSeriesList.scrollToPosition(i);
                        recentlySeriesNum = listBean.getSeriesNum();
                        return;
                    }
                }
            } else if (aggregationLoaded && aggregationEmpty) {
                if (listener != null) {
                    listener.seriesIsNone(true);
                }
                if (recommendLoaded && recommendEmpty) {
                    lrecyclerview.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Collects every source shown across all loaded pages, so request code 10 in onActivityResult
     * can reprocess the whole list at once.
     */
    ArrayList<VideoSourceBean> sourceBeans = new ArrayList<>();

    @Override
    public void videoAggregationPresenter(VideoSriesResult result) {
        if (getActivity() != null && realm != null && !realm.isClosed()) {
            aggregationLoaded = true;
            if (lrecyclerview != null) {
                // Ends the footer's loading state for both first and later pages before the result
                // is checked.
                lrecyclerview.refreshComplete(pageSize);
            }
            // hasNextPage is updated only on a non-empty page. An empty page keeps the previous
            // value.
            if (result != null && result.getList().size() > 0) {//合集列表不为空
                hasNextPage = result.isHasNextPage();
                aggregationEmpty = false;
                // When a stored ItemDataBase row exists for this video, the page goes through its
                // pramalist before it is stored and shown. Otherwise the raw server list is used.
                ItemDataBase dataBase = realm.where(ItemDataBase.class).equalTo("id", videoId).findFirst();
                if (dataBase != null) {
                    ArrayList<VideoSourceBean> pramalist = dataBase.pramalist(dataBase, result.getList());
                    sourceBeans.addAll(pramalist);
                    seriesAdapter.setDataList(pramalist, hasNextPage);
                } else {
                    sourceBeans.addAll(result.getList());
                    seriesAdapter.setDataList(result.getList(), hasNextPage);
                }
                lRecyclerAdapter.notifyDataSetChanged();
            } else {
                // An empty first page means there are no sources at all, so the empty checks run.
                // An empty later page marks the end of the list in the footer.
                if (page == 1) {
                    if (seriesLoaded && isListEmpty) { //分集列表为空
                        if (recommendLoaded && recommendEmpty) { //相关推荐也为空
                            lrecyclerview.setVisibility(View.GONE);
                            nestedScrollView.setVisibility(View.VISIBLE);
                        }
                        if (listener != null) {
                            listener.seriesIsNone(true);
                        }
                    }
                } else {
                    lrecyclerview.setNoMore(true);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view bindings, the Realm instance and the EventBus registration are all released
        // here. They are all set up again in onCreateView.
        unbinder.unbind();
        realm.close();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the chosen episode as request code 1 and records its position for the result. In audit
     * mode taps are ignored. Any exception is swallowed.
     */
    @Override
    public void ItemClick(ItemSeriesBean.SeriesBean.ListBean seriesBean, int position) {
        try {
            if (!isAudit) {
                Intent intent = new Intent();
                intent.putExtra("videoSeriesId", seriesBean.getSeriesId());//合集资源id
                intent.putExtra("videoId", seriesBean.getItemId());//影片id
                intent.putExtra("subType", subType);
                intent.setClass(getActivity(), NewVideoSeriesSubActivity.class);
                startActivityForResult(intent, 1);

                selectedPosition = position;
                dramaEvent("分集列表", seriesBean.getSeriesNum(), seriesBean.getItemTitle(), seriesBean.getItemId(), seriesBean.getSeriesTitle());
            }

        } catch (Exception e) {
        }

    }

    /**
     * The JSONObject exists before any put, so if a put throws (for example a NaN sort value), the
     * partly filled object is still sent.
     */
    public void dramaEvent(String tab, double sort, String name, String itemId, String videoSrc) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("tab", tab);
            jsonObject.put("sort", sort);
            jsonObject.put("name", name);
            jsonObject.put("itemId", itemId);
            jsonObject.put("videoSrc", videoSrc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent("条目详情", "NewVideoDetailActivity", "Entry", "count", "条目资源点击", jsonObject);
    }

    /**
     * Series number of the recently watched episode. It is set by videoSeriesPresenter, referList
     * and request code 1, and sent as "recentlyNum".
     */
    private double recentlySeriesNum = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Missing extras leave state at 0 and markChanged at false, so an empty result resets the
        // episode's watch state to 0.
        int state = 0;
        boolean markChanged = false;
        if (data != null && data.hasExtra("State")) {
            state = data.getIntExtra("State", 0);
        }
        if (data != null && data.hasExtra("WatchState")) {
            markChanged = data.getBooleanExtra("WatchState", false);
        }
        // For request code 1 with result 2, the returned state is applied to the episode at
        // selectedPosition. If the watch mark changed, every entry loses its recent flag and only
        // that episode gets it.
        if (requestCode == 1 && resultCode == 2) {
            if (seriesList != null && seriesList.size() > 0) {
                seriesList.get(selectedPosition).setWatchState(state);//设置观看状态
                seriesListAdapter.notifyItemChanged(selectedPosition);
                if (markChanged) {
                    if (seriesList != null && seriesList.size() > 0) {//更新最近观看合集
                        for (ItemSeriesBean.SeriesBean.ListBean listBean : seriesList) {
                            listBean.setRecentlyWatch(false);
                        }
                        ItemSeriesBean.SeriesBean.ListBean bean = seriesList.get(selectedPosition);
                        recentlySeriesNum = bean.getSeriesNum();
                        bean.setRecentlyWatch(true);
                        seriesListAdapter.notifyDataSetChanged();
                    }
                    if (listener != null) {
                        listener.recentlyChanged();
                    }
                }
            }
        } else if (requestCode == 5 && resultCode == 2) {
            referList(getActivity(), videoId, Order.ASC);
            if (listener != null) {
                listener.recentlyChanged();
            }
        } else if (requestCode == 10) {
            ItemDataBase dataBase = realm.where(ItemDataBase.class).equalTo("id", videoId).findFirst();
            if (dataBase != null) {
                ArrayList<VideoSourceBean> list = dataBase.pramalist(dataBase, sourceBeans);
                sourceBeans.clear();
                sourceBeans.addAll(list);
                seriesAdapter.referData(sourceBeans);
            }
            lRecyclerAdapter.notifyDataSetChanged();
        }
        // Any returning child screen allows dragIntent to open the more-episodes screen again.
        canDrag = true;
    }

    @Override
    public void itemChangeState(ItemSeriesBean.SeriesBean.ListBean listBean, int position) {
        // Sends the toggle request to the presenter. The outcome returns through changeItemState
        // with the same position.
        ItemPresenter.getInstance().setItemState(getActivity(), listBean.getSeriesId(), listBean.getWatchState(), position);
    }

    /**
     * Stops repeated drag events from opening several MoreVideoSeriesActivity screens before one
     * has returned.
     */
    private boolean canDrag = true;

    @Override
    public void dragIntent() {
        if (canDrag) {
            canDrag = false;
            Intent intent = new Intent();
            intent.setClass(getActivity(), MoreVideoSeriesActivity.class);
            intent.putExtra("Total", totalCount);
            intent.putExtra("VideoId", videoId);
            intent.putExtra("VideoName", videoName);
            intent.putExtra("isAudit", isAudit);
            intent.putExtra("recentlyNum", recentlySeriesNum);
            intent.putExtra("subType", subType);
            startActivityForResult(intent, 5);
        }
    }

    @Override
    public void changeItemState(int state, int position) {
        // A previous state of 0 marks the episode watched (1) with a toast. Any other state marks
        // it unwatched (0). A SubscribeEvent is posted first in both cases.
        EventBus.getDefault().post(new SubscribeEvent("video",""));
        if (state == 0) {
            if (seriesList != null && seriesList.size() > 0) {
                ItemSeriesBean.SeriesBean.ListBean bean = seriesList.get(position);
                bean.setWatchState(1);
                seriesList.set(position, bean);
                CustomToastView.showToast(getActivity(), "已看该集");
            }
        } else {
            if (seriesList != null && seriesList.size() > 0) {
                ItemSeriesBean.SeriesBean.ListBean bean = seriesList.get(position);
                bean.setWatchState(0);
                seriesList.set(position, bean);
            }
        }
        seriesListAdapter.notifyItemChanged(position);
    }

    @Override
    public void recommendList(RecommendItem item) {
        // Non-empty recommendations go to seriesAdapter. An empty result hides the list only when
        // the episode and aggregation results are both loaded and empty.
        if (getActivity() != null) {
            recommendLoaded = true;
            if (item != null && item.getList().size() > 0) {
                recommendEmpty = false;
                seriesAdapter.setRecommendList(item.getList());
            } else {
                if (aggregationLoaded && aggregationEmpty) {
                    if (seriesLoaded && isListEmpty) {
                        if (listener != null) {
                            listener.seriesIsNone(true);
                        }
                        lrecyclerview.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void itemClick(VideoSourceBean videoSourceBean, int position) {
        // Every tap is first saved through the presenter with the Realm instance. A source with
        // getColUrls() of 0 goes to the built-in player through the tip dialog. Other sources open
        // their episode list.
        ItemPresenter.getInstance().savedata(realm, videoSourceBean, videoName, videoId);
        if (videoSourceBean.getColUrls() == 0) {
            //如果Series为0，跳转至内置播放器
            ItemPresenter.getInstance().markprint(getActivity(), videoSourceBean, coverImage);
            showTipDialog(videoSourceBean);
            // The analytics position is 1-based, so the first row is reported as 1.
            ItemPresenter.getInstance().SrcClickEvent("合集列表", position + 1, videoName, videoId, videoSourceBean.getDomainName());
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), VideoAllSeriesChildActivity.class);
            intent.putExtra("SourceId", videoSourceBean.getId());//资源id
            intent.putExtra("VideoName", videoName);//影片名
            intent.putExtra("SourceName", videoSourceBean.getVideoSource());//资源名
            // The episode count is passed as a String extra, so the receiver must read it with
            // getStringExtra.
            intent.putExtra("SeriesNum", String.valueOf(videoSourceBean.getColUrls()));//该资源分集总数
            intent.putExtra("Image", coverImage);//影片图片
            intent.putExtra("DomainName", videoSourceBean.getDomainName());//域名
            startActivityForResult(intent, 10);
            ItemPresenter.getInstance().SrcClickEvent("合集列表", position + 1, videoName, videoId, videoSourceBean.getDomainName());
        }
    }

    /**
     * Fetches the episode list again in the given order and refills seriesList in place. Error and
     * onFiled do nothing, so a failed request leaves the strip as it was.
     */
    public void referList(final Context context, String videoId, String order) {
        HttpRequest.Instance(context).Url(ResourceConstants.ITEM_SERIES_LIST + videoId)
                .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(context))
                .addParam("order", order)
                .HttpGet(new HttpRequestCallback() {
                    @Override
                    public void Error(String errMessage) {
                    }

                    @Override
                    public void onSuccess(String result, int status) {
                        try {
                            // The list is cleared before parsing, so an empty server list leaves
                            // the strip empty after the notify below.
                            seriesList.clear();
                            TypeReference<ItemSeriesBean> typeReference = new TypeReference<ItemSeriesBean>() {
                            };
                            ItemSeriesBean itemSeriesBean = JSON.parseObject(result, typeReference);
                            if (itemSeriesBean != null && itemSeriesBean.getSeries().getList().size() > 0) {
                                seriesList.addAll(itemSeriesBean.getSeries().getList());
                            }
                            // The adapter is null if videoSeriesPresenter never received a
                            // non-empty list, so there is nothing to notify.
                            if (seriesListAdapter != null) {
                                seriesListAdapter.notifyDataSetChanged();
                            }
                            // As in videoSeriesPresenter, the strip scrolls to the first recently
                            // watched entry and its number is recorded.
                            for (int i = 0; i < seriesList.size(); i++) {
                                ItemSeriesBean.SeriesBean.ListBean listBean = seriesList.get(i);
                                if (listBean.isRecentlyWatch()) {
                                    horizontalSeriesList.scrollToPosition(i);
                                    recentlySeriesNum = listBean.getSeriesNum();
                                    return;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFiled(int errorCode) {
                    }
                });
    }

    @Override
    public void pageChange() {
        // The host hears about a page change only when no further source page is expected.
        if (listener != null && (!hasNextPage)) {
            listener.pageChange();
        }
    }

    /**
     * Callbacks the host activity must implement. onAttach enforces this.
     */
    public interface stateChangeListener {
        void pageChange();

        void recentlyChanged();

        void seriesIsNone(boolean isNone);
    }

    /**
     * Only non-empty source strings are put in the dialog's arguments. Confirming the dialog calls
     * gotoPlayer. Exceptions while showing it are swallowed.
     */
    public void showTipDialog(VideoSourceBean videoSourceBean) {
        try {
            BeforePlayerDialogFragment dialog = new BeforePlayerDialogFragment();
            Bundle bundle = new Bundle();
            if (videoSourceBean != null) {
                String domainName = videoSourceBean.getDomainName();
                String seriesName = videoSourceBean.getVideoSeriesName();
                String url = videoSourceBean.getUrl();

                if (!TextUtils.isEmpty(domainName)) {
                    bundle.putString("domainName", domainName);
                }
                if (!TextUtils.isEmpty(seriesName)) {
                    bundle.putString("series", seriesName);
                }
                if (!TextUtils.isEmpty(url)) {
                    bundle.putString("url", url);
                }
            }
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), "BeforePlayerDialogFragment");
            dialog.setGotoPlayerCallBack(new BeforePlayerDialogFragment.GotoPlayerCallBack() {
                @Override
                public void gotoPlayerCallBack() {
                    gotoPlayer(videoSourceBean);
                }
            });
        } catch (Exception e){
        }
    }

    /**
     * Uses request code 10, so returning from the player refreshes the sources in
     * onActivityResult. It then posts ReferRecentlyEvent so other subscribers refresh recent
     * viewing.
     */
    public void gotoPlayer(VideoSourceBean videoSourceBean) {
        Intent intent = new Intent();
        intent.setClass(getContext(), VideoPlayActivity.class);
        intent.putExtra("URL", videoSourceBean.getUrl()); //资源URL
        intent.putExtra("videoId", videoId);//影片id
        intent.putExtra("videoName", videoName);//影片名
        intent.putExtra("urlType", "1"); //资源类型
        intent.putExtra("resourceId", videoSourceBean.getId());
        intent.putExtra("seriesNum", videoSourceBean.getVideoSeriesName()); //资源分集
        intent.putExtra("DomainName", videoSourceBean.getDomainName());//资源来源
        intent.putExtra("itemType", subType); //影片类型
        intent.putExtra("fromDetail", 1);
        intent.putExtra("markFlg", markFlg);
        startActivityForResult(intent, 10);
        EventBus.getDefault().post(new ReferRecentlyEvent(true));
    }
    /**
     * Set in onCreateView and cleared by the next onResume.
     */
    boolean skipNextEnter;

    @Override
    public void onResume() {
        super.onResume();
        // Reports entering the page only when this fragment is visible and the resume is not the
        // first one after its view was built.
        if(getUserVisibleHint() && !skipNextEnter ){
            SendMessageService.EnterPager(ItemSeriesListFragment.class.getSimpleName());
        }
        skipNextEnter = false;
    }
    @Override
    public void onPause() {
        super.onPause();
        SendMessageService.ExitPager();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            SendMessageService.EnterPager( ItemSeriesListFragment.class.getSimpleName());
        }else {
           SendMessageService.ExitPager();
        }
    }
    /**
     * Delivered on the main thread while registered, that is between onCreateView and
     * onDestroyView. It forwards the event's total to the source adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoDetailReferDataEvent(VideoDetailReferDataEvent event){
        seriesAdapter.setData(event.getTotal());
    }
}
