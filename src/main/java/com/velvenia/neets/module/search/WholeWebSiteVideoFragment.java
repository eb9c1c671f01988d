/*
 * Shows the whole-web search results for one keyword as a paged list with a footer for loading
 * states. The first page arrives through a local broadcast that BroadReceiver handles: it clears
 * the list, sets pageNo to 1 and fills items from the JSON it carries. Reaching the list bottom
 * raises pageNo and calls loadSearchResults, which appends the next page from a GET request.
 * Clicks that SingleWebSiteAdapter reports open the per-source list, the episode list, or, for a
 * single episode, record a footprint and show a pre-play dialog whose callback starts the player.
 * Visibility changes are reported to SendMessageService.
 */
package com.velvenia.neets.module.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.SingleWebSiteAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.NewWebSeachBean;
import com.velvenia.neets.model.event.ReferRecentlyEvent;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.module.detail.VideoPlayActivity;
import com.velvenia.neets.module.detail.WebSourceChildActivity;
import com.velvenia.neets.module.detail.WebSourceMoreActivity;
import com.velvenia.neets.module.detail.widget.BeforePlayerDialogFragment;
import com.velvenia.neets.module.my.MarkFootPrintMethod;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 综合 -- 全网 -- 单一网站
 */
public class WholeWebSiteVideoFragment extends Fragment implements SingleWebSiteAdapter.ItemOnClickListener {

    /**
     * Bundle keys for newInstance: param1 carries the search keyword, param2 is read into
     * extraParam.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Starts as the constructor keyword and is replaced by each broadcast's Key extra, so later
     * pages, footprints and the per-source screen use the newest keyword.
     */
    private String searchKey;
    private String extraParam;
    private View rootView;
    /**
     * Page the next request asks for; the broadcast data counts as page 1.
     */
    private int pageNo = 1; //页码
    /**
     * Sent as the request's pageSize and also passed to refreshComplete after every answered
     * request.
     */
    private int pageSize = 10; //每页条数
    private TextView totalSiteText;
    /**
     * Server total kept as a string and shown as "<total>条网页结果", e.g. total "37" gives "37条网页结果".
     */
    private String totalCount;
    private View emptyView;
    private LRecyclerView videoSiteList;
    private TextView nullTitleView;
    private SingleWebSiteAdapter siteAdapter;
    /**
     * Rows shown by the list; it is passed to the SingleWebSiteAdapter constructor, and the code
     * updates the list by changing items and then calling notifyDataSetChanged on
     * lRecyclerAdapter.
     */
    private List<NewWebSeachBean.ListBean> items = new ArrayList<>();
    /**
     * Wraps siteAdapter so LRecyclerView can add its loading footer around the rows.
     */
    private LRecyclerViewAdapter lRecyclerAdapter;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so broadcasts only reach the
     * fragment while its views exist.
     */
    private BroadReceiver receiver;
    private IntentFilter intentFilter;

    public WholeWebSiteVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param keyWord Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WholeWebSiteVideoFragment.
     */
    public static WholeWebSiteVideoFragment newInstance(String keyWord, String param2) {
        // Arguments go through a Bundle so the fragment can be recreated with the same keyword by
        // the framework.
        WholeWebSiteVideoFragment fragment = new WholeWebSiteVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, keyWord);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the public constructor is used directly, searchKey stays null
        // until a broadcast sets it.
        if (getArguments() != null) {
            searchKey = getArguments().getString(ARG_PARAM1);
            extraParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused on later calls, but the lookups and
        // initRecyclerView below still run each time, building new adapters over the same items
        // list.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_whole_web_site_video, container, false);
        }
        // setClick is called on the class, not on an adapter instance, so this fragment is
        // registered before any adapter exists.
        SingleWebSiteAdapter.setClick(this);
        totalSiteText = (TextView) rootView.findViewById(R.id.tv_total_site);
        videoSiteList = (LRecyclerView) rootView.findViewById(R.id.video_site_list);
        emptyView = rootView.findViewById(R.id.include_website);
        nullTitleView = (TextView) rootView.findViewById(R.id.null_title);
        try {
            intentFilter = new IntentFilter();
            // Only broadcasts with exactly this action reach BroadReceiver.
            intentFilter.addAction("com.velvenia.neets.WEB_DATA_CHANGE");
            receiver = new BroadReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,intentFilter);
        }catch (Exception e){

        }
        initRecyclerView();
        return rootView;
    }


    /**
     * 页面销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached rootView from its parent so a later onCreateView can return the same
        // view.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Pairs with the registration in onCreateView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);


    }

    //初始化RecyclerView
    private void initRecyclerView() {
        // Overridden so rows created by the layout manager fill the list width and wrap their
        // height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoSiteList.setLayoutManager(linearLayoutManager);
        //加载数据列表
        siteAdapter = new SingleWebSiteAdapter(items, getActivity());
        lRecyclerAdapter = new LRecyclerViewAdapter(siteAdapter);
        videoSiteList.setAdapter(lRecyclerAdapter);
        // Pull-to-refresh is off; the only way to restart from page 1 is the broadcast.
        videoSiteList.setPullRefreshEnabled(false);
        // Retrying from the network-error footer reloads the current pageNo without raising it.
        videoSiteList.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                loadSearchResults();
            }
        });
        videoSiteList.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        // Footer texts for loading, for no more data, and for a network error with a tap-to-retry
        // prompt.
        videoSiteList.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        videoSiteList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is incremented before the request. With pageNo reset to 1 by the
                // broadcast, the first load more asks for page 2. A failed request moves pageNo
                // back, so the next load more asks for that same page again.
                pageNo++;
                loadSearchResults();
            }
        });


    }


    /**
     * 调接口获取搜索结果
     */
    private void loadSearchResults() {
        // Each request sends pageNo, pageSize, the keyword, and a fixed 6 for both seriesSize and
        // themeSize.
        HttpTask task = new HttpTask(getActivity());
        task.addParam("pageNo", pageNo);
        task.addParam("pageSize", pageSize);
        task.addParam("seriesSize", 6);
        task.addParam("key", searchKey);
        task.addParam("themeSize", 6);
        task.execute(ResourceConstants.API_NEWWEBSEACH, "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                try {
                    // A code of -1 marks a failed request; any other code is treated as answered.
                    if (result.code != -1) {
                        // When JSONUtils.JSONExtension returns true for the body, the callback
                        // returns at once and nothing below runs, including refreshComplete.
                        boolean falg = JSONUtils.JSONExtension(result.result);
                        if (falg) {
                            return;
                        } else {
                            if (StringUtil.isNotEmpty(result.result)) {
                                // Each page's total replaces the shown count, so the header
                                // follows the newest response.
                                NewWebSeachBean newWebSeachBean = JSON.parseObject(result.result,
                                        new TypeReference<NewWebSeachBean>() {

                                        });
                                totalCount = newWebSeachBean.getTotal();
                                totalSiteText.setText(totalCount + "条网页结果");
                                List<NewWebSeachBean.ListBean> listBeanList = newWebSeachBean.getList();
                                // An empty or missing list marks the list as having no more pages,
                                // the same as an empty body below.
                                if (listBeanList != null && listBeanList.size() > 0) {
                                    items.addAll(listBeanList);
                                    lRecyclerAdapter.notifyDataSetChanged();
                                } else {
                                    videoSiteList.setNoMore(true);
                                }
                            } else {
                                videoSiteList.setNoMore(true);
                            }
                        }
                    } else {
                        // The page did not come, so the next load more asks for it again.
                        pageNo--;
                        Toast.makeText(getActivity(), getActivity().getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both a parsed page and a failed request, ending the footer's
                    // loading state.
                    videoSiteList.refreshComplete(pageSize);
                } catch (Exception e) {

                }

            }
        });


    }


    //查看该来源的更多结果
    @Override
    public void OnButtonClick(String name) {

        // Opens the per-source results with the current keyword and the source name the adapter
        // reported.
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebSourceMoreActivity.class);
        intent.putExtra("Key", searchKey);
        intent.putExtra("SourceName", name);
        startActivity(intent);

    }


    @Override
    public void OnitemClick(String titleName, String source, String tag, String pic,
                            String themeId,String url,int seriesCount,int count,List<NewWebSeachBean.ListBean.ThemesBean.SeriesBean> series) {

        // seriesCount 1 skips the episode list and goes straight to the play prompt for series.get(0), so
        // series must hold at least one entry in that case.
        if(seriesCount == 1){
           //代表专辑有且只有一集
            recordFootPrint(titleName,url,source);
            Intent intent = new Intent();
            showTipDialog(series.get(0),source,titleName);
        }else {
            // More than one episode, or any seriesCount other than 1, opens the episode list with
            // the theme id, tag and count for that source.
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebSourceChildActivity.class);
            intent.putExtra("VideoName", titleName);
            intent.putExtra("Source", source);
            intent.putExtra("ThemeId", themeId);
            intent.putExtra("Tag", tag);
            intent.putExtra("ThemeCount", count);
            startActivity(intent);
        }




    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Builds a two-step path for the footprint record: the search screen, then the clicked page.
     */
    private void recordFootPrint(String videoName,String url,String source) {
        JSONArray pathArray = new JSONArray();
        try {
            // Each step's extra is a nested JSON object stored as a string, with empty videoId, id
            // and photos.
            JSONObject extraFirst = new JSONObject();
            extraFirst.put("videoId", "");
            extraFirst.put("id", "");
            extraFirst.put("photos", "");
            JSONObject jsonFirstObject = new JSONObject();
            // First step: the keyword as title, subtitle "全网", no url, urlFlag "5".
            jsonFirstObject.put("title", searchKey);
            jsonFirstObject.put("subTitle", "全网");
            jsonFirstObject.put("url", "");
            jsonFirstObject.put("id", "");
            jsonFirstObject.put("urlFlag", "5");
            jsonFirstObject.put("extra", extraFirst.toString());

            JSONObject extraSecond = new JSONObject();
            extraSecond.put("videoId", "");
            extraSecond.put("id", "");
            extraSecond.put("photos", "");
            // Second step: the keyword as title again, the clicked url, urlFlag "1".
            JSONObject jsonSecondObject = new JSONObject();
            jsonSecondObject.put("title", searchKey);
            jsonSecondObject.put("subTitle", "");
            jsonSecondObject.put("url", url);
            jsonSecondObject.put("id", "");
            jsonSecondObject.put("urlFlag", "1");
            jsonSecondObject.put("extra", extraSecond.toString());
            pathArray.put(jsonFirstObject);
            pathArray.put(jsonSecondObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path array goes with the source name into the JSON that markFootPrint records for
        // the current activity.
        String footJson = MarkFootPrintMethod.getjson("1", "2", source, pathArray);
        MarkFootPrintMethod.markFootPrint(getActivity(), footJson);

    }

    //播放前dialog，提示
    public void showTipDialog(final NewWebSeachBean.ListBean.ThemesBean.SeriesBean series, final String source, final String videoName) {
        // Exceptions while building or showing the dialog are dropped, so in that case no dialog
        // and no player appear.
        try {
            BeforePlayerDialogFragment beforePlayerDialogFragment = new BeforePlayerDialogFragment();
            Bundle bundle = new Bundle();
            // Only non-empty series fields go into the dialog arguments; a null series gives an
            // empty bundle.
            if (series != null) {
                String domainName = series.getDomainName();
                String seriesName = series.getSeriesName();
                String seriesUrl = series.getSeriesUrl();
                if (!TextUtils.isEmpty(domainName)) {
                    bundle.putString("domainName", domainName);
                }
                if (!TextUtils.isEmpty(seriesName)) {
                    bundle.putString("series", seriesName);
                }
                if (!TextUtils.isEmpty(seriesUrl)) {
                    bundle.putString("url", seriesUrl);
                }
            }
            beforePlayerDialogFragment.setArguments(bundle);
            beforePlayerDialogFragment.show(getFragmentManager(), "BeforePlayerDialogFragment");
            // The callback is set after show; the player starts only when the dialog calls
            // gotoPlayerCallBack.
            beforePlayerDialogFragment.setGotoPlayerCallBack(new BeforePlayerDialogFragment.GotoPlayerCallBack() {
                @Override
                public void gotoPlayerCallBack() {
                    gotoPlayer(series,source,videoName);
                }
            });
        } catch (Exception e) {

        }

    }

    //开始播放
    public void gotoPlayer(NewWebSeachBean.ListBean.ThemesBean.SeriesBean series,String source,String videoName) {
        // series must be non-null here, since its url, id, name and domain are read for the player
        // extras.
        Intent intent = new Intent();
        intent.setClass(getActivity(), VideoPlayActivity.class);
        // The player gets the series url with urlType "0" and empty videoId and videoName.
        intent.putExtra("URL", series.getSeriesUrl());
        intent.putExtra("videoId", "");
        intent.putExtra("videoName", "");
        intent.putExtra("urlType", "0");
        intent.putExtra("resourceId", series.getId());
        intent.putExtra("seriesNum", series.getSeriesName());
        intent.putExtra("DomainName", series.getDomainName());
        startActivity(intent);

        //最近参考
        ReferRecentlyEvent referRecentlyEvent = new ReferRecentlyEvent(true);
        EventBus.getDefault().post(referRecentlyEvent);

    }

    @Override
    public void onResume() {
        super.onResume();
        // In a pager, hidden fragments also resume and pause, so only the visible page reports
        // entering and leaving.
        if (this.getUserVisibleHint()) {
            SendMessageService.EnterPager(WholeWebSiteVideoFragment.class.getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.getUserVisibleHint()) {
            SendMessageService.ExitPager();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called by the pager on each visibility change, so switching tabs reports enter and exit
        // even without onResume or onPause.
        if (isVisibleToUser) {
            SendMessageService.EnterPager(WholeWebSiteVideoFragment.class.getSimpleName());
        } else {
            SendMessageService.ExitPager();
        }
    }


    /**
     * 接收器
     */
    public class BroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle bundle = intent.getExtras();
                // Clearing first makes a new search replace the old rows instead of adding to
                // them.
                items.clear();
                lRecyclerAdapter.notifyDataSetChanged();
                // Re-enables loading more after a previous search reached its end.
                videoSiteList.setNoMore(false);
                pageNo = 1;
                String webStr = bundle.getString("WebData");
                // Later load-more requests use this keyword; a missing Key leaves searchKey null.
                searchKey = bundle.getString("Key");
                // Empty WebData shows the empty view with a zero count instead of parsing.
                if (!TextUtils.isEmpty(webStr)) {
                    emptyView.setVisibility(View.GONE);
                    videoSiteList.setVisibility(View.VISIBLE);
                    // Example: total "37" with ten items shows "37条网页结果" and ten rows; scrolling
                    // down then requests page 2.
                    NewWebSeachBean newWebSeachBean = JSON.parseObject(webStr,
                            new TypeReference<NewWebSeachBean>() {
                            });
                    totalCount = newWebSeachBean.getTotal();
                    totalSiteText.setText(totalCount + "条网页结果");
                    List<NewWebSeachBean.ListBean> listBeanList = newWebSeachBean.getList();
                    if (listBeanList != null && listBeanList.size() > 0) {
                        items.addAll(listBeanList);
                        lRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        // A response with no items shows "0条网页结果" even if the server total was
                        // larger.
                        totalSiteText.setText("0条网页结果");
                        videoSiteList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        nullTitleView.setText("没有找到你搜索的内容，换个关键词试试");

                    }
                } else {
                    totalSiteText.setText("0条网页结果");
                    videoSiteList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    nullTitleView.setText("没有找到你搜索的内容，换个关键词试试");
                }
            } catch (Exception e) {

            }
        }

    }
}
