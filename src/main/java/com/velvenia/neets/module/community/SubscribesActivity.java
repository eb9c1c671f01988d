/*
 * Shows a paged list of subscription messages in an LRecyclerView and lets the user clear them
 * all. onCreate builds the views and fetches page 1. Pull-to-refresh resets pageNo to 1 and
 * empties subscribes, load-more advances pageNo, and both go through loadSubscribes. Its callback
 * appends each page to subscribes and switches between the empty placeholder and the list. The
 * network callbacks change pageNo, subscribes and the views only inside runOnUiThread, and the
 * clear button sends a DELETE through clearMessages only after confirmation and only when
 * something is loaded.
 */
package com.velvenia.neets.module.community;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.SubscribesAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.McHean;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.communitybean.SubscribesBean;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.widget.IosAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubscribesActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Page to request next: it starts at 1, goes back to 1 on refresh, and drops back by one when
     * a load-more request fails.
     */
    private int pageNo=1;
    /**
     * Items per page, sent as pageSize in every list request and passed to refreshComplete when a
     * load ends.
     */
    private int pageSize=10;
    private TextView clearButton;
    private RelativeLayout emptyLayout;
    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter wrapperAdapter;
    private SubscribesAdapter adapter;
    /**
     * Every item loaded since the last refresh, in page order; its size decides whether the empty
     * placeholder may show and whether confirming a clear sends anything.
     */
    private ArrayList<SubscribesBean.ListBean> subscribes = new ArrayList<>();
    private String logTag = "ht---";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribes);
        StatusBarUtil2.myStatusBar(this);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The views and listeners must exist before the first load, because the response callback
        // writes to emptyLayout, adapter, wrapperAdapter and recyclerView.
        initViews();
        loadSubscribes();
    }
    //清空消息
    private void clearMessages(){
        // The DELETE goes to the subscribes path under ResourceConstants.CLEAR with platform 0,
        // using the same McHean headers as the list request.
        String mUrl = ResourceConstants.CLEAR + "subscribes?platform=" + 0;
        final HashMap headParams;
        headParams = McHean.newInstance().initMcHean();
        NetClient.getNetClient().CallFormBody(mUrl, headParams, NetClient.Mode.DELETE,
                new NetClient.MyCallBack() {
                    @Override
                    public void onFailure(int code) {
                        Log.i(logTag, "onFailure: ");
                        // The toast is posted with runOnUiThread so it is shown on the main thread
                        // whatever thread reports the failure.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getBaseContext(), "清空失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i(logTag, "run: code==" + response);
                                // Success is judged only by the response's message field: either
                                // of the two accepted texts counts, and any other text leaves the
                                // screen unchanged with no toast.
                                String string = JSON.parseObject(response).getString("message");
                                if ("操作成功".equals(string) || "清空成功".equals(string)){
                                    Toast.makeText(getBaseContext(), "清空成功", Toast.LENGTH_LONG).show();
                                    // A refresh is started and the placeholder replaces the list
                                    // at once, without waiting for the refresh result.
                                    recyclerView.forceToRefresh();
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }

                            }
                        });
                    }
                });

    }
    //订阅
    private void loadSubscribes(){
        // Example: after two load-mores pageNo is 3, giving SUBSCRIBES +
        // "?platform=0&pageNo=3&pageSize=10".
        String mUrl = ResourceConstants.SUBSCRIBES + "?platform=" + 0+"&pageNo="+pageNo+"&pageSize="+pageSize;

        final HashMap headParams;
        headParams = McHean.newInstance().initMcHean();
        NetClient.getNetClient().CallFormBody(mUrl, headParams, NetClient.Mode.GET,
                new NetClient.MyCallBack() {
                    @Override
                    public void onFailure(int code) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Undoes the increment from onLoadMore: if page 3 fails, pageNo
                                // goes back to 2 and the next load-more asks for 3 again; on page
                                // 1 it stays at 1.
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                                // Ends the refresh or load-more indicator on failure too, so the
                                // list can be pulled or scrolled again.
                                recyclerView.refreshComplete(pageSize);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final String response) {
                        Log.i(logTag, "onResponse: ."+response);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                    SubscribesBean subscribesBean = JSON.parseObject(response, SubscribesBean.class);
                                    // A page with items always brings the list back into view.
                                    if (subscribesBean!=null&&subscribesBean.getList()!=null&&subscribesBean.getList().size()!=0){
                                        emptyLayout.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }else {
                                        // An empty or missing page shows the placeholder only if
                                        // nothing was loaded before. An empty page past the end
                                        // keeps the earlier items on screen, while after a refresh
                                        // subscribes has just been cleared, so an empty first page
                                        // shows the placeholder.
                                        if (subscribes.size() == 0){
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.GONE);
                                        }
                                    }
                                    if (subscribesBean != null) {
                                        List<SubscribesBean.ListBean> list = subscribesBean.getList();
                                        // Each page is added to subscribes and the adapter is
                                        // given all of them (it replaces its list), which keeps
                                        // subscribes.size() in step with what is displayed.
                                        if (list != null) {
                                            subscribes.addAll(list);
                                            adapter.addData(new ArrayList<>(subscribes));
                                        }
                                        // The wrapper is the adapter attached to recyclerView, so
                                        // it is the one notified of the change.
                                        wrapperAdapter.notifyDataSetChanged();
                                        recyclerView.refreshComplete(pageSize);
                                    }
                            }
                        });
                    }
                });
    }

    private void initViews(){
        recyclerView = findViewById(R.id.mRecyclerView);
        emptyLayout = findViewById(R.id.rela_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SubscribesAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        // Footer texts for the three states: loading, no more data, and a failed load that can be
        // tapped to retry.
        recyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setRefreshProgressStyle(23);

        RelativeLayout img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        clearButton = findViewById(R.id.searchBtn);
        clearButton.setOnClickListener(this);

        // A refresh drops the items held so far and restarts at page 1; the rows on screen stay
        // until the new first page arrives.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                subscribes.clear();
                pageNo=1;
                loadSubscribes();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and the failure path in loadSubscribes
                // rolls it back.
                pageNo++;
                loadSubscribes();
            }
        });

    }


    @Override
    public void onClick(View v) {
        // The back button finishes the screen, and the clear button opens a confirmation dialog
        // that cannot be dismissed by cancelling.
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.searchBtn:
                new IosAlertDialog(this).builder().setCancelable(false).setTitle("")
                        .setMsg("确认清空所有消息吗")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming with nothing loaded does nothing, so no DELETE is
                                // sent for an empty list.
                                if (subscribes.size()>0){
                                    clearMessages();
                                }
                            }
                        }).setNegativeButton("点错了", null).show();
                break;
            default:
                break;
        }
    }
}
