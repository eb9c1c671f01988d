/*
 * Shows the combined search results tab, built piece by piece from local broadcasts and then
 * extended by paged note loading. Each broadcast carries one JSON payload: matched videos, web
 * sources, dramas, short videos, topics or notes. The payload is wrapped in a row bean and
 * appended to the shared items list, which is handed to ComprehensiveAdapter behind an
 * LRecyclerViewAdapter. Scrolling to the end fetches the next page of notes and, in parallel, an
 * ad configuration; one ad from the chosen source is then inserted at adInsertPosition. A
 * CLEAR_DATA broadcast has to come before a new search's payloads, and the NOTE_DATA payload is
 * the one that decides the empty view and requests the first ad.
 */
package com.velvenia.neets.module.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.BurialPointStatistics.StatisticsPresenter;
import com.velvenia.neets.Interface.CallBack;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.ComprehensiveAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.ComprehensiveBean;
import com.velvenia.neets.model.ShortVideoBean;
import com.velvenia.neets.model.Video;
import com.velvenia.neets.model.adplatform.CsjAdParam;
import com.velvenia.neets.model.adplatform.GdtAdParam;
import com.velvenia.neets.model.communitybean.SearchNoteBean;
import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.model.event.LikeEvent;
import com.velvenia.neets.model.event.LoginSuccessEvent;
import com.velvenia.neets.model.event.ReferRecentlyEvent;
import com.velvenia.neets.model.result.HotListBean;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.model.result.VideoResult;
import com.velvenia.neets.model.result.VideoSriesResult;
import com.velvenia.neets.module.detail.VideoPlayActivity;
import com.velvenia.neets.module.detail.WebSourceChildActivity;
import com.velvenia.neets.module.detail.WebSourceMoreActivity;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.module.detail.widget.BeforePlayerDialogFragment;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.mvp.base.BaseFragment;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.my.advertisement.chuanshanjia.config.TTAdManagerHolder;
import com.velvenia.neets.module.my.advertisement.neets.model.NativeAdModel;
import com.velvenia.neets.module.my.advertisement.presenter.SearchCompreAdPresenter;
import com.velvenia.neets.module.my.advertisement.result.AdMapModel;
import com.velvenia.neets.module.my.advertisement.result.AdResult;
import com.velvenia.neets.module.my.advertisement.result.SelfRunAdModel;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.util.VersionUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment assumes its host is SearchResultActivity, because initView casts getActivity() to
 * it to register the double-tap scroll-to-top hook. Attaching it to any other activity fails at
 * that cast.
 */
public class NewComprehensiveVideoFragment extends BaseFragment implements CallBack {

    @BindView(R.id.lrecyclerview)
    LRecyclerView mLRecyclerView;
    /**
     * Replaced by each ITEM_DATA_CHANGE payload's list; the same list object is then stored in the
     * entry bean that is shown as a row.
     */
    private ArrayList<Video> videos = new ArrayList<>();
    /**
     * Single ordered list of mixed row objects: an EntryBean for videos, ListBean for dramas,
     * AllWebBean, ShortBean, TopicBean, and one SearchNoteBean.ListBean per note. Every add method
     * appends to it and passes the whole list to adapter.addData. Only CLEAR_DATA empties it.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Page of notes requested by loadNotes. The first page arrives through the NOTE_DATA
     * broadcast, so the first load-more asks for page 2. CLEAR_DATA resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Used both as the note page size sent to the server and as the count passed to
     * refreshComplete to end the footer's loading state.
     */
    private int pageSize = 10;
    private BroadReceiver broadReceiver;
    private IntentFilter intentFilter;
    private String keyWord;
    private Unbinder unbinder;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private ComprehensiveAdapter comprehensiveAdapter;
    /**
     * Created by addVideos even when the video total is "0". addWebSources writes the web total
     * into it, so an ITEM_DATA_CHANGE broadcast needs to arrive before WEB_DATA_CHANGE.
     */
    private ComprehensiveBean.EntryBean entry;
    @BindView(R.id.tv_total_item)
    TextView Totalitem;

    @BindView(R.id.include_item)
    View publicView;

    @BindView(R.id.null_title)
    TextView nullmessage;

    /**
     * Written in the like click handler right after the request is sent, and read later in the
     * response callback to tell the adapter which row to update.
     */
    private int likePosition;
    private String videoName;
    private NativeExpressAD nativeExpressAD;
    private List<NativeExpressADView> nativeAdViews;
    @BindView(R.id.rl_num)
    RelativeLayout rl_num ;

    /**
     * Filled only by the self-run ad branch with the positive detail id, then reported as the ad
     * id in the entry statistic.
     */
    private String adDetailId;//广告ID

    /**
     * Together with adSlotId this forms the "code#slot" id reported on render and on click;
     * adClickEvent sends nothing while either is empty.
     */
    private String adTypeCode;//广告code

    private String adSlotId;//广告SlotId

    /**
     * Static, so the last chosen ad source (1, 4 or 6) is shared by every instance of this
     * fragment; loadCsjFeedAd builds its reported ad id from it.
     */
    public static int adtype;

    private TTAdNative ttAdNative;

    private WebSourceBean webSourceBean;

    // 广点通广告默认插入位置
    private int gdtAdPosition =-1;
    // 请求广点通广告的数量
    private int defaultAdIndex = 3;
    // 加载数据的时候默认加载的数据条数
    private int defaultLoadCount =10;

    // 广告插入位置的下标
    private int adInsertPosition = 3 ;

    // 加载更多的次数
    private int loadMoreTimes = 0;

    /**
     * Stores the search key and video name as arguments; initView reads them back into keyWord and
     * videoName, so they survive fragment re-creation.
     */
    public static NewComprehensiveVideoFragment newInstance(String key,String videoName) {
        NewComprehensiveVideoFragment fragment = new NewComprehensiveVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, key);
        args.putString(ARG_PARAM2, videoName);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_comprehensive_video;
    }

    /**
     * Binds the views, reads the arguments, sets up the list and its click handlers, and registers
     * for EventBus and local broadcasts. onDestroyView undoes these registrations.
     */
    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            keyWord = getArguments().getString(ARG_PARAM1);
            videoName = getArguments().getString(ARG_PARAM2);
        }
        // The guard prevents a second registration when initView runs again for a recreated view
        // while the instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity(), VirtualLayoutManager.VERTICAL, false);
        mLRecyclerView.setLayoutManager(virtualLayoutManager);
        ((SimpleItemAnimator)mLRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mLRecyclerView.setFooterViewColor(R.color.color_69, R.color.color_69, R.color.line2);//设置底部加载颜色
        mLRecyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");//设置底部加载文字提示
        comprehensiveAdapter = new ComprehensiveAdapter(getActivity());
        // Wraps the content adapter so the list can show its loading footer; data changes are
        // therefore announced through lRecyclerViewAdapter rather than the inner adapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(comprehensiveAdapter);

        //禁用下拉刷新功能
        mLRecyclerView.setPullRefreshEnabled(false);

        mLRecyclerView.setAdapter(lRecyclerViewAdapter);

        comprehensiveAdapter.setOnItemClickTopicListener(new ComprehensiveAdapter.OnItemClickTopicListener() {
            @Override
            public void onItemClickTopic(SearchTopicBean.ListBean obj, int postion) {
                // A topic click at position 5 opens the full topic list for the current keyword;
                // any other position opens that topic's detail page by id.
                if (postion == 5) {
                    IntentJump.goMoreTopicActivity(getActivity(),keyWord);
                } else {
                    IntentJump.goTopicDetailsActivity(getActivity(),obj.getId());
                }
            }
        });

        comprehensiveAdapter.setOnItemClickListener(new ComprehensiveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, int postion) {
                // Only note rows respond here. A note with type 2 and a non-empty video URL opens
                // the video note screen; every other note, including type 2 without a URL, opens
                // the plain note screen.
                if (obj instanceof SearchNoteBean.ListBean) {
                    SearchNoteBean.ListBean listBean = (SearchNoteBean.ListBean) obj;
                    if ( listBean.getNoteType()==2&& listBean.getNoteVideo()!=null&&!TextUtils.isEmpty(listBean.getNoteVideo().getVideoUrl())){
                        IntentJump.goVideoNoteActivity(getActivity(),listBean.getId(),postion);
                    }else{
                        IntentJump.goNoteActivity(getActivity(),listBean.getId(),postion);
                    }
                }
            }
        });

        comprehensiveAdapter.setClickLikeListener(new ComprehensiveAdapter.ClickLikeListener() {
            @Override
            public void clickLike(boolean isLike, Object obj, int position) {

                if (obj instanceof SearchNoteBean.ListBean) {
                    SearchNoteBean.ListBean listBean = (SearchNoteBean.ListBean) obj;
                    // Without a login the like is not sent: the login screen is opened for request
                    // code 1001 and the row's like state stays as it was.
                    if (!CacheManagerUtil.getinstance().isLogin()) {
                        startActivityForResult(new Intent(getActivity(), NewLoginActivity.class), 1001);
                        return;
                    }
                    // The numeric id is turned into a string by concatenation; the same string is
                    // used in the request URL and to find the row when the response arrives.
                    String noteId = listBean.getId() + "";
                    if (isLike) {
                        likeNote(noteId);
                    } else {
                        cancelLikeNote(noteId);
                    }

                    // Set after the request has been started, but before its asynchronous response
                    // can run, so the callback sees this position.
                    likePosition = position;
                }
            }
        });

        // A "more" click opens the full list for one source; the source name given by the adapter
        // travels as SourceName together with the current keyword.
        comprehensiveAdapter.setMoreClickListener(new ComprehensiveAdapter.moreClickListener() {
            @Override
            public void moreClick(String type) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebSourceMoreActivity.class);
                intent.putExtra("Key", keyWord);
                intent.putExtra("SourceName", type);
                startActivity(intent);
            }
        });

        comprehensiveAdapter.setContentClickListener(new ComprehensiveAdapter.contentCLickListener() {
            @Override
            public void contentClick(WebSourceBean.ListBean.ThemesBean themesBean,int theomePostion) {
                // Computes 1-based positions for the click statistic, with 0 meaning not found.
                // For example, a domain matching list entry 2 gives 3. The theme loop scans every
                // domain's themes, so if the theme id occurs more than once, the last match wins.
                if(webSourceBean!=null) {
                    int selectComprehensiveDomain = 0;
                    int selectComprehensiveTheome = 0;
                    List<WebSourceBean.ListBean> list = webSourceBean.getList() ;
                    if (list!=null){
                        for (int i = 0; i < list.size(); i++) {
                            WebSourceBean.ListBean listBean = list.get(i) ;
                            if(listBean.getName().equals(themesBean.getDomainName())){
                                selectComprehensiveDomain = i+1 ;
                            }
                            List<WebSourceBean.ListBean.ThemesBean> items =  listBean.getThemes() ;
                            if (items!=null){
                                for (int j = 0; j < items.size(); j++) {
                                    WebSourceBean.ListBean.ThemesBean obj = items.get(j);
                                    if (obj.getThemeId().equals(themesBean.getThemeId())){
                                        selectComprehensiveTheome = j + 1 ;
                                    }
                                }
                            }
                        }
                    }
                    BuriedPointEventUtils.searchSumGlobalClick(keyWord, themesBean.getDomainName(), themesBean.getAuxiliaryInfo(), themesBean.getSeriesCount(), selectComprehensiveDomain, selectComprehensiveTheome);
                }
                // A theme with exactly one series skips the child list and goes straight to the
                // pre-play dialog for series 0. If that series list is null or empty, nothing
                // happens. Any other count opens WebSourceChildActivity.
                if (themesBean.getSeriesCount()==1) {
                    List<WebSourceBean.ListBean.ThemesBean.SeriesBean> seriseBean = themesBean.getSeries();
                    if (seriseBean != null) {
                        if (seriseBean.size() > 0) {
                            WebSourceBean.ListBean.ThemesBean.SeriesBean s = seriseBean.get(0);
                            showTipDialog(s);
                        }
                    }
                }else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebSourceChildActivity.class);
                    intent.putExtra("VideoName", themesBean.getThemeName());
                    intent.putExtra("Source", themesBean.getDomainName());
                    intent.putExtra("ThemeId", themesBean.getThemeId());
                    intent.putExtra("Tag", "");
                    intent.putExtra("ThemeCount", themesBean.getSeriesCount());
                    startActivity(intent);
                }
            }
        });

        // Pull-to-refresh is disabled in the UI. This handler requests no data: it only ends the
        // refresh state and redraws the current rows.
        mLRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mLRecyclerView.refreshComplete(pageSize);
                lRecyclerViewAdapter.notifyDataSetChanged();
            }
        });

        mLRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves the ad slot further down on each page so that ads are spread out. Starting
                // from 4 after the first notes: 4+(10+0)=14, then 14+(10+1)=25, then 25+(10+2)=37.
                adInsertPosition += (defaultLoadCount + loadMoreTimes) ;
                loadMoreTimes++ ;
                pageNo++;
                // The next note page and the ad configuration are requested at the same time. Both
                // callbacks read adInsertPosition only when they arrive, so the updated value is
                // the one they use.
                loadNotes();

                getSearchComprehensiveAdInfo();
            }
        });

        // Exceptions during registration are swallowed, so a failure here leaves the tab without
        // any broadcast data and gives no sign of it.
        try {
            intentFilter = new IntentFilter();
            intentFilter.addAction("com.velvenia.neets.CLEAR_DATA");
            intentFilter.addAction("com.velvenia.neets.ITEM_DATA_CHANGE");
            intentFilter.addAction("com.velvenia.neets.WEB_DATA_CHANGE");
            intentFilter.addAction("com.velvenia.neets.DRAMA_DATA");//短剧
            intentFilter.addAction("com.velvenia.neets.shortvideo");//短视频
            intentFilter.addAction("com.velvenia.neets.TOPIC_DATA");//话题
            intentFilter.addAction("com.velvenia.neets.NOTE_DATA");//论坛
            broadReceiver = new BroadReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadReceiver, intentFilter);

        } catch (Exception e) {
        }

        ((SearchResultActivity) getActivity()).setOnDoubleClickAll(new SearchResultActivity.onDoubleClickAll() {
            @Override
            public void onDoubleClick() {
                mLRecyclerView.smoothScrollToPosition(0);
            }
        });
        // Makes the first onResume after the view is created skip its page-enter statistic;
        // onResume clears the flag.
        pendingFirstResume=true;
    }
    private boolean pendingFirstResume=false;

    /**
     * Parses the payload with fastjson. A new entry bean is created on every call, but it becomes
     * a row only when the total is not the string "0"; an empty or null result adds nothing.
     */
    private void addVideos(String result) {
        if (StringUtil.isNotEmpty(result)) {
            VideoResult videoResult = JSON.parseObject(result, new TypeReference<VideoResult>() {
            });
            if (videoResult != null) {
                videos = videoResult.getList();
                entry = new ComprehensiveBean.EntryBean();
                if (!TextUtils.equals(videoResult.getTotal(), "0")) {
                    entry.setTotal(videoResult.getTotal());
                    entry.setVideos(videos);
                    items.add(entry);
                    comprehensiveAdapter.addData(items);
                    lRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Wraps the whole drama list in one row bean, so all dramas appear as a single row.
     */
    private void addHotList(ArrayList<HotListBean> arraylist) {
        ComprehensiveBean.ListBean listBean = new ComprehensiveBean.ListBean();
        listBean.setHotListBeans(arraylist);
        items.add(listBean);
        comprehensiveAdapter.addData(items);
        lRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * An empty or null payload only sets the entry's web total to "0". A parsed payload with no
     * sources sets the entry's web total and redraws without adding a row. Otherwise the bean is
     * kept for click statistics and the count banner is updated, e.g. 12 themes shows
     * "为你搜索到12条结果"; 0 themes hides the banner.
     */
    private void addWebSources(String result) {
        if (StringUtil.isNotEmpty(result)) {
            WebSourceBean allWeb = JSON.parseObject(result, new TypeReference<WebSourceBean>() {
            }) ;
            if (allWeb.getList() == null || allWeb.getList().size() == 0) {
                entry.setTotalWeb(String.valueOf(allWeb.getTotal()));
                lRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                ComprehensiveBean.AllWebBean allWebBean = new ComprehensiveBean.AllWebBean();
                allWebBean.setWebSourceBean(allWeb);
                webSourceBean = allWeb;
                if (allWebBean.getWebSourceBean().getTotalThemes()==0){
                    rl_num.setVisibility(View.GONE);
                }else{
                    Totalitem.setText("为你搜索到"+allWebBean.getWebSourceBean().getTotalThemes()+"条结果");
                    rl_num.setVisibility(View.VISIBLE);
                }

                items.add(allWebBean);
                comprehensiveAdapter.addData(items);
                lRecyclerViewAdapter.notifyDataSetChanged();

            }
        } else {
            entry.setTotalWeb(String.valueOf(0));
        }
    }

    /**
     * Short videos, like topics below, are wrapped into one row bean per payload rather than one
     * row per item.
     */
    private void addShortVideos(List<ShortVideoBean.ListBean> data) {
        ComprehensiveBean.ShortBean shortBean = new ComprehensiveBean.ShortBean();
        shortBean.setListBeans(data);
        items.add(shortBean);
        comprehensiveAdapter.addData(items);
        lRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addTopics(List<SearchTopicBean.ListBean> list) {
        ComprehensiveBean.TopicBean topicBean = new ComprehensiveBean.TopicBean();
        topicBean.setListBeans(list);
        items.add(topicBean);
        comprehensiveAdapter.addData(items);
        lRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the first page of notes from the broadcast: each note becomes its own row, then the
     * footer stops loading. The ad slot is reset to index 4 before the ad configuration is
     * fetched.
     */
    private void addNotes(List<SearchNoteBean.ListBean> data) {
        for (int i = 0; i < data.size(); i++) {
            SearchNoteBean.ListBean listBean = data.get(i);
            items.add(listBean);
        }
        comprehensiveAdapter.addData(items);
        mLRecyclerView.refreshComplete(pageSize);
        lRecyclerViewAdapter.notifyDataSetChanged();
        adInsertPosition = 4 ;
        getSearchComprehensiveAdInfo();
    }

    /**
     * Requests one page of notes for the current keyword and pageNo. Rows are appended in the
     * callback, and the footer is set to "no more" when the server says so or when
     * JSONUtils.JSONExtension flags the response.
     */
    private void loadNotes() {
        HttpTask httpTask = new HttpTask(getActivity());
        httpTask.addParam("keyWord", keyWord);
        httpTask.addParam("pageNo", pageNo);
        httpTask.addParam("pageSize", pageSize);
        httpTask.execute(ResourceConstants.SEARCH_NOTE, "GET_COMMUNITY", new HttpTaskCallBack() {

            @Override
            public void callBack(HttpResult result) {
                // A code of -1 marks a failed request: the footer leaves its loading state and, if
                // the fragment is still attached, a generic error toast is shown. pageNo keeps its
                // incremented value.
                if (result.code != -1) {
                    if (JSONUtils.JSONExtension(result.result)) {
                        mLRecyclerView.setNoMore(true);
                    } else if (StringUtil.isNotEmpty(result.result)) {
                        SearchNoteBean data = new Gson().fromJson(result.result, new TypeToken<SearchNoteBean>() {
                        }.getType());
                        // Notes are appended to items before the attachment check, so a response
                        // arriving after detach still grows the list without telling the adapter.
                        for (int i = 0; i < data.getList().size(); i++) {
                            SearchNoteBean.ListBean listBean = data.getList().get(i);
                            items.add(listBean);
                        }
                        if (getActivity() == null) {
                            return;
                        }
                        comprehensiveAdapter.addData(items);
                        if (mLRecyclerView != null) {
                            mLRecyclerView.refreshComplete(pageSize);
                        }
                        lRecyclerViewAdapter.notifyDataSetChanged();
                        // When the server reports no further pages, the footer switches to its end
                        // hint ("到底了...") and stops triggering load-more.
                        if (!data.isMore()) {
                            mLRecyclerView.setNoMore(true, true);
                        }
                    }
                } else {
                    if (mLRecyclerView != null) {
                        mLRecyclerView.refreshComplete(pageSize);
                    }
                    if (isAdded()) {
                        ToastUitl.showShort(getResources().getString(R.string.common_interface_exception));
                    }
                }
            }
        });
    }

    /**
     * Posts a like for the note. The response is handled on the UI thread, and only a message
     * equal to "操作成功" updates the row at likePosition. Network failures and any other reply leave
     * the row unchanged.
     */
    private void likeNote(final String noteId) {
        String url = ResourceConstants.NOTELIKECARD + "/" + noteId;

        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onResponse(final String response) {
                // The response can arrive after the fragment has left its activity, so a missing
                // activity ends the handling before any UI work.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            if (JSONUtils.JSONExtension(response)) {
                            } else {
                                JSONObject responseJson = new JSONObject(response);
                                // Checking isNull first keeps getString from throwing when
                                // "message" is absent or null; such replies fall through to the
                                // extension check.
                                if (!responseJson.isNull("message") && responseJson.getString("message").equals("操作成功")) {
                                    comprehensiveAdapter.clickLike(noteId, likePosition);
                                } else if (!responseJson.isNull("extension")) {
                                    if (responseJson.getJSONObject("extension").getString("message").equals("已经点过赞")) {
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as likeNote, but it uses DELETE on the same URL and asks the adapter to clear the
     * like instead of setting it.
     */
    private void cancelLikeNote(final String noteId) {
        String url = ResourceConstants.NOTELIKECARD + "/" + noteId;
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onResponse(final String response) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            if (JSONUtils.JSONExtension(response)) {
                            } else {
                                JSONObject responseJson = new JSONObject(response);
                                if (!responseJson.isNull("message") && responseJson.getString("message").equals("操作成功")) {
                                    comprehensiveAdapter.cancelLike(noteId, likePosition);
                                } else if (!responseJson.isNull("extension")) {
                                    if (responseJson.getJSONObject("extension").getString("message").equals("已经点过赞")) {
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                });
            }
        });
    }

    /**
     * Has an empty body; the fragment performs no action for CallBack data.
     */
    @Override
    public void CallBackData(String type, String message) {

    }

    /**
     * Inner receiver that changes the fragment's fields directly. LocalBroadcastManager delivers
     * on the main thread, so those changes do not race with UI callbacks.
     */
    public class BroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle;
            try {
                bundle = intent.getExtras();
                // Resets the tab for a new search: the rows are cleared, paging and the load-more
                // counter restart, the footer can load again, and the adapter header is shown. The
                // ad slot is not reset here; it is set again when notes arrive.
                if (intent.getAction() != null && intent.getAction().equals("com.velvenia.neets.CLEAR_DATA")) {
                    items.clear();
                    pageNo = 1;
                    loadMoreTimes = 0;
                    lRecyclerViewAdapter.notifyDataSetChanged();
                    mLRecyclerView.setNoMore(false,false);
                    comprehensiveAdapter.setIsShowHead(true);
                } else if (intent.getAction() != null && intent.getAction().equals("com.velvenia.neets.ITEM_DATA_CHANGE")) {
                    // Every payload broadcast also carries the keyword, and it overwrites keyWord;
                    // later note pages, clicks and the player use whatever arrived last.
                    keyWord = bundle.getString("Key");
                    String itemData = bundle.getString("ItemData");
                    if (comprehensiveAdapter != null) {
                        comprehensiveAdapter.setKeyWord(keyWord);
                    }
                    addVideos(itemData);
                } else if (intent.getAction() != null && intent.getAction().equals("com.velvenia.neets.WEB_DATA_CHANGE")) {
                    // Hands the web payload, which may be null, to addWebSources; a null or empty
                    // value there only zeroes the web total.
                    keyWord = bundle.getString("Key");
                    String webData = bundle.getString("WebData");
                    addWebSources(webData);
                } else if (intent.getAction() != null && intent.getAction().equals("com.velvenia.neets.DRAMA_DATA")) {//短剧
                    keyWord = bundle.getString("Key");
                    String dramaData = bundle.getString("DramaData");
                    if (StringUtil.isNotEmpty(dramaData)) {
                        // Drama rows are added only when the parsed total is non-zero and the list
                        // is non-empty; otherwise the payload is dropped.
                        VideoSriesResult dramaResult = JSON.parseObject(dramaData, new TypeReference<VideoSriesResult<HotListBean>>() {
                        });
                        int total = dramaResult.getTotal();
                        if (!(TextUtils.equals(String.valueOf(total), "0") || TextUtils.equals(String.valueOf(total), ""))) {
                            ArrayList<HotListBean> hotListBeans = dramaResult.getList();
                            if (hotListBeans != null && hotListBeans.size() > 0) {
                                addHotList(hotListBeans);
                            }
                        }
                    }
                } else if (intent.getAction() != null && intent.getAction().equals("com.velvenia.neets.shortvideo")) {//短视频
                    keyWord = bundle.getString("Key");
                    String shortVideoData = bundle.getString("shortVideoData");//短视频数据
                    if (StringUtil.isNotEmpty(shortVideoData)) {
                        ShortVideoBean shortVideoBean = JSON.parseObject(shortVideoData, new TypeReference<ShortVideoBean>() {
                        });
                        String total = shortVideoBean.getTotal();
                        // A total of "0" or "" skips short videos. A null total passes this test
                        // and then depends only on the list being non-empty.
                        if (!(TextUtils.equals(total, "0") || TextUtils.equals(total, ""))) {
                            List<ShortVideoBean.ListBean> list = shortVideoBean.getList();
                            if (list != null && list.size() > 0) {
                                addShortVideos(list);
                            }
                        }
                    }
                }else if (intent.getAction() != null && intent.getAction().equals("com.velvenia.neets.TOPIC_DATA")) {//话题
                    keyWord = bundle.getString("Key");
                    String topicData = bundle.getString("TopicData");
                    if (StringUtil.isNotEmpty(topicData)) {
                        SearchTopicBean topicBean =   JSON.parseObject(topicData, new TypeReference<SearchTopicBean>() {
                        });
                        int total = topicBean.getTotal();
                        // Topics use an int total, where both 0 and -1 mean nothing to show.
                        if (!(total==0 || total == -1)){
                            List<SearchTopicBean.ListBean> list = topicBean.getList();
                            if (list!= null && list.size() > 0){
                                addTopics(list);
                            }
                        }
                    }
                }else if (intent.getAction() !=null && intent.getAction().equals("com.velvenia.neets.NOTE_DATA")){//论坛
                    // The notes payload is the last step of a search. It adds note rows and
                    // requests the first ad. Its empty check reads the whole items list, so it
                    // relies on the other payloads having arrived before it.
                    keyWord = bundle.getString("Key");
                    String noteData = bundle.getString("NoteData");
                    if (StringUtil.isNotEmpty(noteData)) {
                        SearchNoteBean data = new Gson().fromJson(noteData, new TypeToken<SearchNoteBean>() {}.getType());
                        int total = data.getTotal();
                        if (!(total == 0 || total == -1)) {
                            List<SearchNoteBean.ListBean> list = data.getList();
                            if (list!= null && list.size() > 0) {
                                // With notes present, addNotes places the ad at index 4. With no
                                // notes, or a total of 0 or -1, the ad goes at index 3 instead. An
                                // empty payload requests no ad at all.
                                addNotes(list);
                            } else {
                                adInsertPosition = 3 ;
                                getSearchComprehensiveAdInfo();
                            }

                        }else{
                            adInsertPosition = 3 ;
                            getSearchComprehensiveAdInfo();
                        }
                    }

                    // With no rows of any kind, the list is hidden and the empty view shows the
                    // "no results, try another keyword" text.
                    if (items.size() > 0) {
                        mLRecyclerView.setVisibility(View.VISIBLE);
                        publicView.setVisibility(View.GONE);
                    } else {
                        mLRecyclerView.setVisibility(View.GONE);
                        publicView.setVisibility(View.VISIBLE);
                        nullmessage.setText("没有找到你搜索的内容，换个关键词试试");
                    }

                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化广点通渠道广告
     */

    public void initGdtExpressAD(String appId,String slotId){
        // Creates a native express ad at full width and automatic height. defaultAdIndex (3) ads
        // are requested, but onADLoaded inserts only one of them.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT) ;
        nativeExpressAD = new NativeExpressAD(getActivity(), adSize, appId,slotId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onADLoaded(List<NativeExpressADView> nativeExpressADViews) {
                // Only a non-empty result is used. With 3 views returned, nextInt(3) picks index
                // 0, 1 or 2, and that single view is inserted at the current adInsertPosition.
                if (nativeExpressADViews!=null&&nativeExpressADViews.size()>0){
                    nativeAdViews = nativeExpressADViews;
                    int position = adInsertPosition ;
                    int size = nativeExpressADViews.size() ;
                    gdtAdPosition = position ;
                    for (int i = 0; i < 1; i++) {
                        Random random  = new Random();
                        int index = random.nextInt(size) ;
                        if (nativeAdViews.get(index)!=null){
                            comprehensiveAdapter.addGdtAD(position,nativeAdViews.get(index));
                        }
                    }
                    lRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                // The entry statistic is sent on each successful render, using the "code#slot" id
                // set when the ad source was chosen.
                String adId = adTypeCode+"#"+adSlotId;
                String tracerId = SPUtils.readString(getActivity(), "TracerId" + VersionUtil.getVersionNameSimple());
                StatisticsPresenter.getInstance().adEnter("NewComprehensiveVideoActivity","搜索综合Tab广告页", tracerId, adId);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                // Clicks are reported through the shared adClickEvent, which uses the same ad id
                // as the render statistic.
                adClickEvent();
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
        });

        nativeExpressAD.loadAD(defaultAdIndex);
    }

    /**
     * 加载穿山甲广告
     * @param appId
     * @param codeId
     */
    private void loadCsjFeedAd(String appId,String codeId){
        // Requests one feed ad with deep links allowed and a 640x320 image size. appId is taken as
        // a parameter, but only codeId goes into the slot.
        ttAdNative = TTAdManagerHolder.getInstance(getActivity()).createAdNative(getActivity());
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
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // Every non-null ad returned is inserted at the same index. A non-null but empty
                // list still redraws the list and sends the entry statistic.
                if (list!= null){
                    int position = adInsertPosition ;
                    for (int i = 0; i < list.size(); i++) {
                        TTFeedAd ad = list.get(i);
                        if (ad != null) {
                            comprehensiveAdapter.addTTADFeed(position,ad);
                        }
                    }
                    lRecyclerViewAdapter.notifyDataSetChanged();
                    // The reported id joins the static adtype with the slot code, e.g. source 4
                    // and slot "S1" give "4#S1".
                    String adId = adtype+"#"+ codeId ;
                    String tracerId = SPUtils.readString(getActivity(), "TracerId" + VersionUtil.getVersionNameSimple());
                    StatisticsPresenter.getInstance().adEnter("NewComprehensiveVideoActivity","搜索综合Tab广告页", tracerId, adId);
                }
            }
        });
    }


    /**
     * Keeps note rows in step with likes made on other screens. Every note whose id matches the
     * event takes the event's liked flag and count. The index within items is used as the adapter
     * position, with payload 1 for a partial rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventZanSuccess(LikeEvent event) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof SearchNoteBean.ListBean) {
                SearchNoteBean.ListBean listBean = (SearchNoteBean.ListBean) items.get(i);
                if (TextUtils.equals(event.getId(), listBean.getId() + "")) {
                    listBean.setLiked(event.getLiked());
                    listBean.setLikeCount(event.getLikeCount());
                    items.set(i, listBean);
                    comprehensiveAdapter.notifyItemChanged(i, 1);
                }
            }
        }
    }

    /**
     * 获取搜索综合广告信息
     */
    public void getSearchComprehensiveAdInfo(){
        // Fetches the ad configuration and acts only when the type list is non-empty and the map
        // holds an entry for key "5". adSource then selects the branch: 1 builds a self-run ad, 4
        // loads a TTAdNative feed ad, 6 loads a NativeExpressAD ad. Any other value inserts
        // nothing.
        SearchCompreAdPresenter.getSearchCompreAdInfo(getActivity(), "9", new SearchCompreAdPresenter.OnSearchCompreAdSuccess() {
            @Override
            public void onSearchCompreAdSuccess(String result) {
                System.out.println("onSearchCompreAdSuccess");
                if (!TextUtils.isEmpty(result)) {
                    AdResult adResult = JSON.parseObject(result, new TypeReference<AdResult>() {
                    });
                    if (adResult!=null){
                        ArrayList<Integer> adTypeList = adResult.getAdTypeList();
                        HashMap<String,AdMapModel> adMaps = adResult.getAdMap();
                        if (adTypeList!=null&&adTypeList.size()>0){
                            String id = "5";
                            if (adMaps.containsKey(id)){
                                AdMapModel adMapModel = adMaps.get(id);
                                Integer adSource = adMapModel.getAdSource();
                                adMapModel.getEveryCountDisplay();
                                adMapModel.getDisplayIndex();
                                String thirdPartyAd = adMapModel.getThirdPartyAd();
                                if (adSource == 1) {
                                    adtype = 1;
                                    SelfRunAdModel selfRunAdModel = adMapModel.getSelfRunAd();
                                    if (selfRunAdModel != null) {
                                        selfRunAdModel.getAdDuration();
                                        String adLinkUrl = selfRunAdModel.getAdLinkUrl();
                                        int adDetailId = selfRunAdModel.getAdDetailId();
                                        int adResType = selfRunAdModel.getAdResType();
                                        String infoStreamAdTitle = selfRunAdModel.getInfoStreamAdTitle();
                                        String infoStreamAdContent = selfRunAdModel.getInfoStreamAdContent();

                                        NativeAdModel model = new NativeAdModel();
                                        ArrayList<String> adResUrlList = selfRunAdModel.getAdResUrlList();
                                        // The code and slot are recorded before the resource
                                        // check, so click reporting is set up even when no ad row
                                        // is added.
                                        adTypeCode = "" + adtype;
                                        adSlotId = "" + adDetailId;
                                        // A self-run ad needs at least one resource URL; without
                                        // one, no row is added and no statistic is sent. Title,
                                        // description, link and detail id are copied only when
                                        // present.
                                        if (adResUrlList != null && adResUrlList.size() > 0) {
                                            String url = adResUrlList.get(0);
                                            if (!TextUtils.isEmpty(url)) {
                                                if (adResType == 1) {
                                                } else if (adResType == 2) {
                                                }
                                            }
                                            if (adDetailId > 0) {
                                                model.setAdDetailId(adDetailId);
                                            }
                                            if (!TextUtils.isEmpty(infoStreamAdTitle)) {
                                                model.setTitle(infoStreamAdTitle);
                                            }
                                            if (!TextUtils.isEmpty(infoStreamAdContent)) {
                                                model.setDesc(infoStreamAdContent);
                                            }
                                            if (adResUrlList != null && adResUrlList.size() > 0) {
                                                model.setImageList(adResUrlList);
                                            }
                                            if (!TextUtils.isEmpty(adLinkUrl)) {
                                                model.setAdLinkUrl(adLinkUrl);
                                            }

                                            comprehensiveAdapter.addNativeAD(adInsertPosition,model);
                                            lRecyclerViewAdapter.notifyDataSetChanged();
                                            // The entry statistic for a self-run ad is sent only
                                            // for a positive detail id, which is also stored as
                                            // adDetailId.
                                            if (adDetailId > 0) {
                                                NewComprehensiveVideoFragment.this.adDetailId = "" + adDetailId;
                                                String tracerId = SPUtils.readString(getActivity(), "TracerId" + VersionUtil.getVersionNameSimple());
                                                StatisticsPresenter.getInstance().adEnter("NewComprehensiveVideoActivity", "搜索综合Tab广告页", tracerId, NewComprehensiveVideoFragment.this.adDetailId);
                                            }
                                        }
                                    }
                                } else if (adSource == 4) {//穿山甲
                                    adtype=4;
                                    if (!TextUtils.isEmpty(thirdPartyAd)) {
                                        if (!TextUtils.isEmpty(thirdPartyAd)) {
                                            // The third-party field is JSON holding the app id and
                                            // slot id for the feed ad; an empty slot id stops the
                                            // load.
                                            CsjAdParam param = JSON.parseObject(thirdPartyAd, new TypeReference<CsjAdParam>() {
                                            });
                                            String csjAppId = param.getAppId();
                                            String slotId = param.getSlotId();
                                            adTypeCode = "" + adtype;
                                            adSlotId = "" + slotId;
                                            if (!TextUtils.isEmpty(slotId)) {
                                                loadCsjFeedAd(csjAppId, slotId);
                                            }
                                        }
                                    }
                                } else if (adSource == 6) {
                                    //广点通广告
                                    adtype=6;
                                    if (!TextUtils.isEmpty(thirdPartyAd)) {
                                        if (!TextUtils.isEmpty(thirdPartyAd)) {
                                            GdtAdParam gdtParam = JSON.parseObject(thirdPartyAd, new TypeReference<GdtAdParam>() {
                                            });
                                            String gdtId = gdtParam.getMediaId();
                                            String slotId = gdtParam.getSlotId();
                                            adTypeCode = "" + adtype;
                                            adSlotId = "" + slotId;
                                            // This source needs both a media id and a slot id
                                            // before initGdtExpressAD is called.
                                            if (!TextUtils.isEmpty(gdtId) && !TextUtils.isEmpty(slotId)) {
                                                initGdtExpressAD(gdtId,slotId);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

        });
    }

    /**
     * 广告被点击上报
     */
    public void adClickEvent() {
        // Reports a click as "clickADV" with an advID of "code#slot", e.g. "6#123". Nothing is
        // sent until an ad source has set both parts.
        if (!TextUtils.isEmpty(adTypeCode) && !TextUtils.isEmpty(adSlotId)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("advID", adTypeCode + "#"+adSlotId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SendMessageService.sendEvent("搜索综合Tab广告页", "NewComprehensiveVideoActivity", "clickADV", "count", "点击广告", jsonObject);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent event) {
        // After a successful login the list runs its refresh, which only ends the refresh state
        // and redraws; the existing rows stay.
        if (event.isLoginSuccess()) {
            mLRecyclerView.refresh();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page-enter is reported on resume only while visible, and not on the first resume after
        // initView. The flag is cleared whatever the visibility.
        if (getUserVisibleHint()){
            if(!pendingFirstResume){
                SendMessageService.EnterPager(NewComprehensiveVideoFragment.class.getSimpleName());
            }
        }
        pendingFirstResume = false;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Page-exit is reported on pause only while the fragment is the visible page, which
        // matches the enter check in onResume.
        if (getUserVisibleHint()){
            SendMessageService.ExitPager();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change from the pager reports enter or exit, independent of the resume
        // and pause reporting.
        if (isVisibleToUser){
            SendMessageService.EnterPager(NewComprehensiveVideoFragment.class.getSimpleName());
        } else {
            SendMessageService.ExitPager();
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus, broadcast and view-binding registrations made in initView, so a
        // recreated view can register them afresh.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (broadReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadReceiver);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 播放前提示对话框
     * @param series
     */
    public void showTipDialog(WebSourceBean.ListBean.ThemesBean.SeriesBean series) {
        // Only non-empty series fields go into the dialog's arguments. The play callback is set
        // after show() and before any user action. Any exception, such as a missing fragment
        // manager, closes the dialog path silently.
        try {
            BeforePlayerDialogFragment dialog = new BeforePlayerDialogFragment();
            Bundle arguments = new Bundle();
            if ( series!=null){
                String domainName = series.getDomainName();
                String seriesName = series.getSeriesName();
                String seriesUrl = series.getSeriesUrl();
                if (!TextUtils.isEmpty(domainName)){
                    arguments.putString("domainName",domainName);
                }
                if (!TextUtils.isEmpty(seriesName)){
                    arguments.putString("series",seriesName);
                }
                if (!TextUtils.isEmpty(seriesUrl)){
                    arguments.putString("url",seriesUrl);
                }

            }
            dialog.setArguments(arguments);
            dialog.show(getFragmentManager(),"BeforePlayerDialogFragment");
            dialog.setGotoPlayerCallBack(new BeforePlayerDialogFragment.GotoPlayerCallBack() {
                @Override
                public void gotoPlayerCallBack() {
                    gotoPlayer(series);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 播放视频
     * @param series
     */
    public void gotoPlayer(WebSourceBean.ListBean.ThemesBean.SeriesBean series) {
        // Starts playback for one series with request code 10; videoId carries the search keyword
        // and urlType is the fixed string "0". ReferRecentlyEvent is posted once the player has
        // been started.
        Intent intent = new Intent();
        intent.setClass(getActivity(), VideoPlayActivity.class);
        intent.putExtra("URL", series.getSeriesUrl());
        intent.putExtra("videoId", keyWord);
        intent.putExtra("videoName", videoName);
        intent.putExtra("urlType", "0");
        intent.putExtra("resourceId", series.getId());
        intent.putExtra("seriesNum", series.getSeriesName());
        intent.putExtra("DomainName", series.getDomainName());
        startActivityForResult(intent, 10);
        EventBus.getDefault().post(new ReferRecentlyEvent(true));
    }
}
