/*
 * Shows drama search results as a paged list. The first page arrives by local broadcast, whose
 * extras carry the result JSON and the keyword; BroadReceiver uses them to replace the list, the
 * count line and the empty state. Later pages are fetched by requestDramaList when the list's
 * load-more fires, and each page is appended to hotListBeans, which the adapter shares. A
 * CollectionDramaEvent from EventBus restarts the list at page 1 unless the adapter's static
 * isclect flag is set, in which case the flag is consumed. The lifecycle and visibility-hint
 * callbacks report page entry and exit through SendMessageService.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.SeachDramaAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.event.CollectionDramaEvent;
import com.velvenia.neets.model.result.HotListBean;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.model.result.VideoSriesResult;
import com.velvenia.neets.module.inventory.NewDramaDetailActivity;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.StringUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Use the {@link SeachDramaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SeachDramaFragment extends Fragment {
    /**
     * Bundle keys for the two newInstance arguments; the first carries the initial search keyword
     * that onCreate reads.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String keyWord;
    private String param2;

    /**
     * Backing list shared by reference with SeachDramaAdapter. It is changed in place (cleared or
     * appended) and never replaced, and notifyDataSetChanged must follow each change.
     */
    private ArrayList<HotListBean> hotListBeans = new ArrayList<>();
    private LRecyclerView lRecyclerView;
    private SeachDramaAdapter adapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private View rootView;
    /**
     * 1-based number of the last requested page. The broadcast and collection-event paths reset it
     * to 1, and each load-more increments it before requesting.
     */
    private int pageNo = 1;
    /**
     * Sent to the server as the page size and also passed to refreshComplete.
     */
    private int pageSize = 10;
    private View publicView;
    private TextView totalItemText;
    private TextView nullTitleText;
    private BroadReceiver broadReceiver;
    private IntentFilter intentFilter;
    private RelativeLayout numLayout;

    public SeachDramaFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SeachDramaFragment.
     */
    public static SeachDramaFragment newInstance(String keyWord, String param2) {
        // Arguments travel in the Bundle so they survive the system recreating the fragment
        // through the empty constructor.
        SeachDramaFragment fragment = new SeachDramaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, keyWord);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, keyWord stays null until a broadcast supplies one.
        if (getArguments() != null) {
            keyWord = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated tree is kept and reused when the view is recreated; onDestroyView detaches
        // it from its old parent so it can be returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_seach_drama, container, false);
        }

        // EventBus rejects registering the same subscriber twice, so this guard matters when
        // onCreateView runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // These lookups run on every call and point the fields at the retained tree. They must
        // precede initRecycler, which uses lRecyclerView.
        publicView = rootView.findViewById(R.id.include_item);
        totalItemText = (TextView) rootView.findViewById(R.id.tv_total_item);
        lRecyclerView = (LRecyclerView) rootView.findViewById(R.id.video_drama_list);
        nullTitleText = (TextView) rootView.findViewById(R.id.null_title);
        numLayout = (RelativeLayout) rootView.findViewById(R.id.rl_num);

        try {
            intentFilter = new IntentFilter();
            // Only broadcasts with this action reach BroadReceiver. A new receiver is registered
            // on each onCreateView, and onDestroyView unregisters it.
            intentFilter.addAction("com.velvenia.neets.DRAMA_DATA");
            broadReceiver = new BroadReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadReceiver,intentFilter);
        }catch (Exception e){
        }

        initRecycler();
        return rootView;
    }

    //初始化RecyclerView
    public void initRecycler() {
        //初始化LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()){

            // 重写该方法 设置recycleview 高度自适应
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Items that arrive without layout params get full width and a height that wraps
                // their content.
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        lRecyclerView.setLayoutManager(linearLayoutManager);
        //设置adapter
        adapter = new SeachDramaAdapter(getActivity(), hotListBeans);
        // Hands the current keyword to the adapter; BroadReceiver updates it again when a new
        // search arrives.
        adapter.setKeyWord(keyWord);

        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        // Pull-to-refresh is off, so the list only grows through load-more and is reset only by
        // the broadcast or the collection event.
        lRecyclerView.setPullRefreshEnabled(false);

        //设置没网、加载更多等界面
        lRecyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal,R.color.userinfo_edit_tip_normal, android.R.color.white);
        // Footer texts for the loading, no-more-data and network-error states, in that order.
        lRecyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment comes before the request, so the first load-more after the
                // broadcast's page 1 asks for page 2.
                pageNo = pageNo + 1;
                //请求加载更多的网络数据
                requestDramaList();
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as an index into hotListBeans, so that list must match
                // what the adapter shows.
                HotListBean listBean = hotListBeans.get(position);
                // Both branches open NewDramaDetailActivity with the item id; FLG is "0" for
                // operator items and "1" otherwise.
                if (listBean.isOperator()){
                    Intent intent = new Intent();
                    intent.putExtra("ID",listBean.getId());
                    intent.putExtra("FLG","0");
                    intent.setClass(getActivity(), NewDramaDetailActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("ID",listBean.getId());
                    intent.putExtra("FLG","1");
                    intent.setClass(getActivity(), NewDramaDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Runs on the main thread because it changes the list and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CollectionDramaEvent(CollectionDramaEvent event) {
        // Returns early when the fragment has no activity, since the request built below needs
        // one.
        if (getActivity() == null){
            return;
        }
        // When the adapter's static isclect flag is false, the list is cleared, no-more is reset
        // and page 1 is requested again. When the flag is true, this one event is skipped and the
        // flag is reset to false.
        if (!SeachDramaAdapter.isclect){
            pageNo = 1;
            hotListBeans.clear();
            lRecyclerViewAdapter.notifyDataSetChanged();
            lRecyclerView.setNoMore(false);
            requestDramaList();
        }else {
            SeachDramaAdapter.isclect = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching rootView from its parent lets the retained tree be added to a new container
        // when the view is recreated.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        // Undoes the two registrations made in onCreateView: the local receiver and the EventBus
        // subscription.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends a GET with pageNo, pageSize, the keyword and sort 0, then appends the returned page to
     * hotListBeans. An empty page or an empty body marks the list as having no more data.
     */
    private void requestDramaList() {
        HttpTask httpTask = new HttpTask(getActivity());
        httpTask.addParam("pageNo", pageNo);
        httpTask.addParam("pageSize", pageSize);
        httpTask.addParam("key",keyWord);
        httpTask.addParam("sort",0);
        httpTask.execute(ResourceConstants.SEACH_DRAMA, "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                try{
                    // A code of -1 only shows the interface-error toast and appends nothing.
                    if (result.code != -1) {
                        boolean isjson = JSONUtils.JSONExtension(result.result);
                        // When JSONUtils.JSONExtension reports true, the callback returns before
                        // appending anything or calling refreshComplete.
                        if (isjson) {
                            return;
                        }
                        String ResultData = result.result;
                        if (StringUtil.isNotEmpty(ResultData)) {
                            VideoSriesResult<HotListBean> sriesResult = JSON.parseObject(ResultData, new TypeReference<VideoSriesResult<HotListBean>>() {
                            });
                            ArrayList<HotListBean> beans = sriesResult.getList();
                            // A non-empty page is appended; a null or empty list sets no-more so
                            // the footer stops asking for pages.
                            if (beans != null && beans.size() > 0) {
                                hotListBeans.addAll(beans);
                                lRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                lRecyclerView.setNoMore(true);
                            }
                        } else {
                            lRecyclerView.setNoMore(true);
                        }
                    } else {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                    }
                    // Ends the load-more state on every path that reaches here, including the
                    // error-toast path.
                    lRecyclerView.refreshComplete(pageSize);
                }catch (Exception e){
                }
            }
        });
    }

    /**
     * Receives the results of a new search and replaces the list with their first page.
     */
    public class BroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                // Extras key "DramaData" holds the result JSON and "Key" holds the keyword. Any
                // exception in this block is caught and ignored, so the views keep whatever state
                // had been reached when it was thrown.
                Bundle bundle = intent.getExtras();
                String ResultData = bundle.getString("DramaData");
                keyWord = bundle.getString("Key");
                // Old results are dropped and no-more is reset before parsing, so later load-more
                // requests continue for the new keyword.
                hotListBeans.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                lRecyclerView.setNoMore(false,false);
                adapter.setKeyWord(keyWord);

                // The payload is treated as page 1, so the first load-more afterwards requests
                // page 2.
                pageNo = 1;
                VideoSriesResult<HotListBean> sriesResult = JSON.parseObject(ResultData, new TypeReference<VideoSriesResult<HotListBean>>() {
                });
                ArrayList<HotListBean> beans = sriesResult.getList();
                if (beans != null && beans.size() > 0) {
                    numLayout.setVisibility(View.VISIBLE);
                    lRecyclerView.setVisibility(View.VISIBLE);
                    publicView.setVisibility(View.GONE);
                    // The count line shows the server total, not the page size: a total of 25 with
                    // 10 beans shows 25.
                    int total = sriesResult.getTotal();
                    totalItemText.setText("为你搜索到"+ total +"条结果");
                    hotListBeans.addAll(beans);
                    lRecyclerView.refreshComplete(pageSize);
                    lRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    // An empty result hides the list and the count row and shows the empty-state
                    // view with its hint.
                    numLayout.setVisibility(View.GONE);
                    totalItemText.setText("为你搜索到0条结果");
                    lRecyclerView.setVisibility(View.GONE);
                    publicView.setVisibility(View.VISIBLE);
                    nullTitleText.setText("没有找到你搜索的内容，换个关键词试试");
                }
            }catch (Exception e){
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports entry only when the visibility hint is set, so fragments that are hidden in a
        // pager do not report on resume.
        if (getUserVisibleHint()){
            SendMessageService.EnterPager(SeachDramaFragment.class.getSimpleName());

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: exit is reported only for the fragment marked visible.
        if (getUserVisibleHint()){
           SendMessageService.ExitPager();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // Reports entry or exit each time the visibility hint changes, covering page switches that
        // do not trigger onResume or onPause.
        if (isVisibleToUser) {
            SendMessageService.EnterPager(SeachDramaFragment.class.getSimpleName());

        } else {
            SendMessageService.ExitPager();
        }
    }
}
