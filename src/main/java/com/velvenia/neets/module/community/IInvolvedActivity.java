/*
 * Shows a vertical list of "involved" entries fetched once when the screen opens. onCreate builds
 * the list through initViews before calling fetchData, so the adapter already exists when the
 * response arrives. fetchData sends a GET to ResourceConstants.IINVOLVED through NetClient. The
 * response is parsed on the UI thread into IInvolvedBean objects, collected in involvedBeans, and
 * passed to the adapter by showData. Tapping the back image finishes the activity.
 */
package com.velvenia.neets.module.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.IInvolvedAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.communitybean.IInvolvedBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IInvolvedActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tag used by the Log.i calls in fetchData.
     */
    private String logTag = "ht-------------";

    private IInvolvedAdapter involvedAdapter;
    private LRecyclerViewAdapter recyclerViewAdapter;
    private LRecyclerView recyclerView;
    /**
     * Collects every bean parsed from the response; showData hands the whole list to the adapter,
     * and fetchData is only called once, from onCreate.
     */
    private ArrayList<IInvolvedBean> involvedBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.llnovolved__activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must run before fetchData: showData relies on the adapter that initViews creates.
        initViews();
        fetchData();

    }

    private void fetchData() {
        String url = ResourceConstants.IINVOLVED;
        Log.i(logTag, "initData: url===" + url);
        // No form parameters are sent; the request is a plain GET to the fixed URL.
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
            }


            @Override
            public void onResponse(final String response) {
                Log.i(logTag, "onResponse: ." + response);

                // Parsing and the adapter update are posted with runOnUiThread so the adapter is
                // only touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        try {
                            // The body must be a top-level JSON array; any other body throws
                            // JSONException, which skips showData and leaves the list empty, while
                            // "[]" still reaches showData with no items.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                // Each element is turned back into a string and mapped by Gson
                                // onto IInvolvedBean fields.
                                IInvolvedBean iInvolvedBean = gson.fromJson(json.toString(), IInvolvedBean.class);
                                involvedBeans.add(iInvolvedBean);
                            }
                            showData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    private void showData() {
        involvedAdapter.addData(involvedBeans);
    }

    private void initViews() {
        ImageView imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);

        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Footer texts for the loading, end-of-list and network-error-retry states.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setRefreshProgressStyle(23);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.delive_height)
                .setColorResource(R.color.line)
                .build();
        // Pull-to-refresh is off because the data is loaded only once.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.addItemDecoration(divider);
        involvedAdapter = new IInvolvedAdapter(this);
        // The item adapter is wrapped in LRecyclerViewAdapter, which the LRecyclerView takes as
        // its adapter.
        recyclerViewAdapter = new LRecyclerViewAdapter(involvedAdapter);
        recyclerView.setAdapter(recyclerViewAdapter);

    }

    @Override
    public void onClick(View view) {
        // Only the back image registers this activity as its click listener.
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
}
