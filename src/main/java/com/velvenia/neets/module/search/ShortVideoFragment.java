/*
 * Shows a paged list of short-video search results. The first page arrives by local broadcast:
 * BroadReceiver takes the result JSON and keyword from the extras, resets the list, page number
 * and search generation, then fills the list or shows the empty placeholder. Later pages come from
 * scrolling to the end: the load-more listener raises pageNo and calls loadData, which sends a GET
 * with pageNo, pageSize and keyword and appends the returned rows. Each request records the
 * generation it started under, and its callback is dropped if a newer broadcast search has begun
 * since. Tapping a row opens the play screen with that row's srcUrl.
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
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.SearchShortVideoAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.ShortVideoBean;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoFragment extends Fragment{

    private View rootView;
    private LRecyclerView recyclerView;
    private SearchShortVideoAdapter searchAdapter;
    private LRecyclerViewAdapter adapter;
    /**
     * Passed to searchAdapter at construction, so the fragment and the adapter read the same list;
     * each change here is followed by notifyDataSetChanged on the wrapping adapter.
     */
    private List<ShortVideoBean.ListBean> shortVideoList = new ArrayList<>();
    /**
     * Page numbers start at 1, and page 1 is delivered by the broadcast, so the first load-more
     * requests page 2.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Raised by one for each broadcast search; loadData captures it so late replies from an
     * earlier keyword can be recognised and ignored.
     */
    private int searchGeneration;

    //----广播
    private IntentFilter intentFilter;
    private BroadReceiver broadReceiver;

    private View includeItemView;
    private RelativeLayout numLayout;
    private TextView totalItemText;
    private TextView nullTitleText;

    private String keyword;


    /**
     * The keyword is stored in the fragment arguments under "Key" and read back in onCreate, so it
     * is still there when the fragment is recreated from its arguments.
     */
    public static ShortVideoFragment newInstance(String key) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString("Key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused across view recreations; the lookups below
        // still run each time and simply find the same children again.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_short_video, container, false);
        }
        includeItemView = rootView.findViewById(R.id.include_item);
        totalItemText = (TextView) rootView.findViewById(R.id.tv_total_item);
        recyclerView = (LRecyclerView) rootView.findViewById(R.id.recyclerView);
        nullTitleText = (TextView) rootView.findViewById(R.id.null_title);
        numLayout = (RelativeLayout) rootView.findViewById(R.id.rl_num);

        // The receiver is registered on every onCreateView and unregistered in onDestroyView, so
        // each registration is matched by one removal; any exception here is caught and ignored.
        try {
            //过滤器
            intentFilter = new IntentFilter();
            // Only local broadcasts with this action reach BroadReceiver.
            intentFilter.addAction("com.velvenia.neets.shortvideo");
            //创建广播接收者对象
            broadReceiver = new BroadReceiver();
            //注册广播跟广播接收者
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadReceiver, intentFilter);
        } catch (Exception e) {

        }

        initRecycler();
        return rootView;

    }

    public void initRecycler() {
        // Overriding the default layout params makes each row fill the list width and size its
        // height to its content.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        searchAdapter = new SearchShortVideoAdapter(getActivity(), shortVideoList);
        searchAdapter.setKey(keyword);
        adapter = new LRecyclerViewAdapter(searchAdapter);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; a new search reaches this list only through the broadcast.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is raised before the request; loadData lowers it again on failure, so
                // after a failed page 2 (pageNo back to 1) the next load-more asks for page 2
                // again.
                pageNo++;
                loadData();
            }
        });

        //短视频点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into shortVideoList.
                ShortVideoBean.ListBean shortVideoModel = shortVideoList.get(position);
                //跳转到播放页面
                IntentJump.goShortVideoPlay(getActivity(), shortVideoModel.getSrcUrl());
            }
        });
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached root view is detached from its parent here so that the next onCreateView can
        // hand the same view to a new container.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadReceiver);
    }


    /**
     * 加载短视频列表
     */
    private void loadData() {

        // Copied into a final local so the callback can compare the generation at send time with
        // the current one.
        final int generation = searchGeneration;
        HttpTask task = new HttpTask(getActivity());
        task.addParam("pageNo", pageNo);
        task.addParam("pageSize", pageSize);
        task.addParam("keyword", keyword);
        task.execute(ResourceConstants.SEACH_SHORT_VIDEO, "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                // A newer search has reset the list since this request was sent, so its page would
                // belong to the old keyword and is dropped.
                if (generation != searchGeneration) {
                    return;
                }
                try {
                    if (result.code != -1) {//请求成功
                        // When JSONUtils.JSONExtension reports true for the body, the callback
                        // ends here and nothing is appended.
                        if (JSONUtils.JSONExtension(result.result)) {
                            return;
                        }
                        //获取返回数据
                        String resultJson = result.result;
                        if (StringUtil.isNotEmpty(resultJson)) {
                            ShortVideoBean shortVideoBean = JSON.parseObject(resultJson, new TypeReference<ShortVideoBean>() {
                            });
                            List<ShortVideoBean.ListBean> list = shortVideoBean.getList();

                            //数据判空
                            if (list != null && list.size() > 0) {
                                //添加到list中
                                shortVideoList.addAll(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty or missing page sets the footer to its no-more-data
                                // state.
                                recyclerView.setNoMore(true);
                            }
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    } else {//请求失败
                        // Undoes the increment made by the load-more listener so the same page is
                        // requested on the next attempt.
                        pageNo--;
                        Toast.makeText(getActivity(), getActivity().getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                    }

                    //停止刷新
                    recyclerView.refreshComplete(pageSize);

                } catch (Exception e) {
                    recyclerView.refreshComplete(pageSize);

                }

            }
        });

    }


    /**
     * 定义一个广播接收者(内部类)
     */
    public class BroadReceiver extends BroadcastReceiver {

        /**
         * Starts a new search from the broadcast extras: "shortVideoData" holds the first page as
         * JSON and "Key" the keyword.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                Bundle bd = intent.getExtras();
                String shortVideoData = bd.getString("shortVideoData");
                keyword = bd.getString("Key");

                // The list is cleared and the generation raised before the new data is parsed, so
                // any request still pending for the old keyword is ignored when it returns.
                shortVideoList.clear();
                adapter.notifyDataSetChanged();
                // Re-enables load-more in case the previous search had reached its last page.
                recyclerView.setNoMore(false, false);
                searchAdapter.setKey(keyword);
                pageNo = 1;
                searchGeneration++;

                ShortVideoBean shortVideoModel = JSON.parseObject(shortVideoData, new TypeReference<ShortVideoBean>() {
                });
                if (shortVideoModel != null) {
                    List<ShortVideoBean.ListBean> list = shortVideoModel.getList();
                    // No rows: the count bar and list are hidden and the include_item placeholder
                    // is shown in their place.
                    if (list == null || list.size() == 0) {
                        numLayout.setVisibility(View.GONE);
                        totalItemText.setText("为你搜索到0条结果");
                        recyclerView.setVisibility(View.GONE);
                        includeItemView.setVisibility(View.VISIBLE);
                        nullTitleText.setText("没有找到你搜索的内容，换个关键词试试");
                    } else {
                        // The count shows the total reported by the server, not the rows in hand;
                        // with a total of 37 and 10 rows on page 1, "37" is shown and load-more
                        // fetches the rest.
                        String count = shortVideoModel.getTotal() + "";
                        numLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        includeItemView.setVisibility(View.GONE);
                        totalItemText.setText("为你搜索到" + count + "条结果");
                        shortVideoList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                }

            } catch (Exception e) {

            }
        }
    }
}
