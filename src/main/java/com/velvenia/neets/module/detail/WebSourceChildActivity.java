/*
 * Shows the episodes that one theme (themeId) returns for a video, loaded page by page over GET,
 * and marks watched ones from Realm records keyed by videoId. onCreate binds the header views,
 * copies intent extras into fields, then requests page 1. Each load-more raises pageNo and
 * requests again, appending to seriesList, which the adapter reads directly. Tapping a row records
 * a footprint and opens a dialog whose callback stores the episode in Realm as the recent one and
 * starts the player with request code 10. When that activity returns, the row saved in
 * selectedPosition is flagged as most recent in memory too.
 */
package com.velvenia.neets.module.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.NewWebSourceChildAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.WebSeriesBean;
import com.velvenia.neets.model.event.ReferRecentlyEvent;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.module.detail.bean.ItemDataBase;
import com.velvenia.neets.module.detail.bean.ItemWebSourceChildDataBase;
import com.velvenia.neets.module.detail.widget.BeforePlayerDialogFragment;
import com.velvenia.neets.module.my.MarkFootPrintMethod;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.WordWrapView;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class WebSourceChildActivity extends AppCompatActivity {

    private TextView titleView;
    private TextView domainNameView;
    private TextView videoNameView;
    private WordWrapView tagContainer;
    private TextView resultCountView;

    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter recyclerAdapter;
    private NewWebSourceChildAdapter sourceAdapter;

    /**
     * Backing list handed to sourceAdapter by reference, so appending here and calling
     * notifyDataSetChanged is how rows appear; no shown code clears it, so earlier pages keep
     * their positions.
     */
    private ArrayList<WebSeriesBean.SeriesBean> seriesList = new ArrayList<>();

    /**
     * These five stay null when the matching extra is absent; sourceName and tags are checked
     * before use.
     */
    private String videoName;
    private String sourceName;
    private String tags;
    private String themeId;
    private String videoId;
    /**
     * 1-based page sent to the server. It is raised before each load-more request and lowered
     * again on failure, so a retry asks for the same page: page 3 fails, pageNo returns to 2, and
     * the next load-more requests 3 again.
     */
    private int pageNo = 1;
    /**
     * Also passed to refreshComplete, so the list footer is told the same page size the request
     * used.
     */
    private int pageSize = 30;

    /**
     * Opened in initData and closed in onDestroy; getData checks isClosed because its callback can
     * arrive after that.
     */
    private Realm realm;

    /**
     * Row position of the last tap, read back in onActivityResult to flag that row.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_source_child);
        initViews();
        initData();
        getData();
    }

    private void initData() {
        realm = Realm.getDefaultInstance();
        if (getIntent().hasExtra("VideoName")) {
            videoName = getIntent().getStringExtra("VideoName");
        }
        if (getIntent().hasExtra("Source")) {
            sourceName = getIntent().getStringExtra("Source");
        }
        if (getIntent().hasExtra("Tag")) {
            tags = getIntent().getStringExtra("Tag");
        }
        if (getIntent().hasExtra("ThemeId")) {
            themeId = getIntent().getStringExtra("ThemeId");
        }
        if (getIntent().hasExtra("VideoId")) {
            videoId = getIntent().getStringExtra("VideoId");
        }
        getIntent().hasExtra("ThemeCount");
        // The title text is fixed and does not depend on any extra.
        titleView.setText("全网搜索");
        videoNameView.setText(videoName);
        // When no Source extra was passed, getData fills this view from the response instead.
        if (StringUtil.isNotEmpty(sourceName)) {
            domainNameView.setText(sourceName);
        }
        if (StringUtil.isNotEmpty(tags)) {
            // Split on single spaces, so consecutive spaces yield empty pieces that the check
            // below skips: "a  b" gives ["a", "", "b"] and two tag views.
            String[] tagStrs = tags.split(" ");
            for (int i = 0; i < tagStrs.length; i++) {
                if(StringUtil.isNotEmpty(tagStrs[i].toString())) {
                    TextView feedCategoryView = new TextView(WebSourceChildActivity.this);
                    feedCategoryView.setText(tagStrs[i].toString());
                    feedCategoryView.setTextSize(10);
                    feedCategoryView.setTextColor(getResources().getColor(R.color.theme_textcolor));
                    feedCategoryView.setBackground(getResources().getDrawable(R.drawable.video_targ_shap_corner));
                    tagContainer.addView(feedCategoryView);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in initData; any later saveData call would use the closed
        // instance.
        realm.close();
    }

    private void initViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.web_source_list);
        // Inflated without a parent because LRecyclerViewAdapter hosts it as a list header, which
        // is why its child views are looked up on headerView rather than on the activity.
        View headerView = getLayoutInflater().inflate(R.layout.web_source_header, null, false);
        domainNameView = (TextView) headerView.findViewById(R.id.web_source_child_domaname);
        titleView = (TextView) findViewById(R.id.detail_title);
        videoNameView = (TextView) headerView.findViewById(R.id.web_source_child_name);
        tagContainer = (WordWrapView) headerView.findViewById(R.id.web_source_wordwrapview);
        resultCountView = (TextView) headerView.findViewById(R.id.web_source_deviler);
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Overridden so each row spans the list width and wraps its height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        sourceAdapter = new NewWebSourceChildAdapter(WebSourceChildActivity.this, seriesList);
        recyclerAdapter = new LRecyclerViewAdapter(sourceAdapter);
        recyclerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(recyclerAdapter);
        // Pull-to-refresh is off; the list only grows through load-more.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                getData();
            }
        });
        // 设置相关颜色
        recyclerView.setFooterViewColor(R.color.category_select_color, R.color.category_select_color, R.color.umeng_white);
        // 设置提示文字
        recyclerView.setFooterViewHint("正在为您加载中...", "对不起，没有更多了...", "对不起，网络不给力...");
        // 加载的样式
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition=position;
                // The item comes from seriesList, so position must index that list as the adapter
                // reports it.
                WebSeriesBean.SeriesBean itemData = seriesList.get(position);
                recordFootPrint(itemData);
                showTipDialog(itemData);
            }
        });
    }

    /**
     * Sends pageNo, pageSize and direction 0 to API_GRAB_THEME/themeId. The reply is a BaseResult
     * whose data is itself a JSON string, parsed a second time into WebSeriesBean. Code "0" means
     * success; any other or empty code marks the list as having no more pages, and result.code -1
     * is treated as a failed request.
     */
    public void getData() {
        final HttpTask httpTask = new HttpTask(WebSourceChildActivity.this);
        httpTask.addParam("pageNo", pageNo);
        httpTask.addParam("pageSize", pageSize);
        httpTask.addParam("direction", 0);
        httpTask.execute(ResourceConstants.API_GRAB_THEME + "/" + themeId, "GET",new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                try {
                    if(result.code!=-1){
                        BaseResult<String> baseResult = JSON.parseObject(result.result,new TypeReference<BaseResult<String>>(){});
                        // The callback may run after the activity is destroyed; returning here
                        // avoids touching its views.
                        if(baseResult==null||isDestroyed()) {
                            return;
                        }
                        if (StringUtil.isNotEmpty(baseResult.getCode()) && baseResult.getCode().equals("0")) {
                            String strData = baseResult.getData();
                            if (!TextUtils.isEmpty(strData)) {
                                WebSeriesBean webSeriesBean = JSON.parseObject(strData, new TypeReference<WebSeriesBean>() {
                                });
                                if (StringUtil.isEmpty(sourceName)) {
                                    domainNameView.setText(webSeriesBean.getDomainName());
                                }
                                // seriesCount is the total reported by the server, not the number
                                // of items on this page.
                                resultCountView.setText(webSeriesBean.getSeriesCount() + "条结果");
                                List<WebSeriesBean.SeriesBean> seriesBeanList = webSeriesBean.getSeries();
                                // An empty or missing series list appends nothing, but
                                // refreshComplete below still runs.
                                if (seriesBeanList != null && seriesBeanList.size() > 0) {
                                    ItemDataBase videoIdResult = null;
                                    if(realm!=null&&!realm.isClosed()) {
                                        videoIdResult = realm.where(ItemDataBase.class)
                                                .equalTo("id", videoId)
                                                .findFirst();
                                    }
                                    // Merges watch state: each incoming episode is reset to
                                    // unwatched, then matched by id against this video's stored
                                    // entries, taking watchState 1 and that entry's recent flag on
                                    // a match. With stored {a recent, b} and page [a, c], a
                                    // becomes 1/true and c 0/false. The other two branches append
                                    // the page with the flags as parsed.
                                    if (videoIdResult!=null) {
                                        RealmList<ItemWebSourceChildDataBase> realmList = videoIdResult.getWebSourceChildDataBaseRealmList();
                                        if (realmList!=null && realmList.size() > 0) {
                                            for (int i = 0; i < seriesBeanList.size(); i++) {
                                                WebSeriesBean.SeriesBean seriesBean = seriesBeanList.get(i);
                                                seriesBean.setWatchState(0);
                                                seriesBean.setRecentlyWatch(false);
                                                for (ItemWebSourceChildDataBase childDataBase : realmList) {
                                                    // getId must be non-null here; a null id throws, and
                                                    // the catch below rolls back pageNo and drops the
                                                    // whole page.
                                                    if (seriesBean.getId().equals(childDataBase.getId())) {
                                                        seriesBean.setWatchState(1);
                                                        seriesBean.setRecentlyWatch(childDataBase.isRecently());
                                                    }
                                                }
                                                seriesBeanList.set(i, seriesBean);
                                            }
                                            seriesList.addAll(seriesBeanList);
                                            sourceAdapter.notifyDataSetChanged();
                                        } else {
                                            seriesList.addAll(seriesBeanList);
                                            sourceAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        seriesList.addAll(seriesBeanList);
                                        sourceAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            recyclerView.setNoMore(true);
                        }

                    }else{
                        // Rolled back only above page 1, so pageNo never drops below 1 and the
                        // next load-more repeats the failed page.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        Toast.makeText(WebSourceChildActivity.this, getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                    }
                    // Runs on success, on error codes and on failed requests alike, so the footer
                    // never stays in its loading state; the exception path below completes it too.
                    recyclerView.refreshComplete(pageSize);
                }catch (Exception e){
                    // Any exception while parsing or merging lands here and gets the same rollback
                    // as a failed request, with no toast.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    recyclerView.refreshComplete(pageSize);

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 matches startActivityForResult in gotoPlayer; resultCode is not checked, so any
        // return from the player updates the rows. Clearing every recent flag and then setting the
        // tapped row mirrors what saveData stored in Realm.
        if (requestCode == 10) {
            if (seriesList != null && seriesList.size() > 0) {
                for(WebSeriesBean.SeriesBean seriesBean : seriesList){
                    seriesBean.setRecentlyWatch(false);
                }
                WebSeriesBean.SeriesBean seriesBean=seriesList.get(selectedPosition);
                seriesBean.setWatchState(1);
                seriesBean.setRecentlyWatch(true);
                sourceAdapter.notifyDataSetChanged();
            }
        }
    }

    // 足迹记录
    private void recordFootPrint(WebSeriesBean.SeriesBean itemData) {
        // Builds three entries: a video entry (urlFlag "0", id videoId), a theme entry (urlFlag
        // "4", id themeId) and a series entry (urlFlag "2"). Each extra field holds nested JSON as
        // a string. If a put throws, the catch logs it and the footprint is still sent with the
        // entries added so far.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject videoObject = new JSONObject();
            videoObject.put("videoId", videoId);
            videoObject.put("id", videoId);
            videoObject.put("photos", "");
            JSONObject videoMap = new JSONObject();
            videoMap.put("title", itemData.getVideoName());
            // subTitle wraps the series number in fixed text around it.
            videoMap.put("subTitle", "第" + itemData.getSeriesNum() + "话");
            videoMap.put("url", itemData.getVideoUrl());
            videoMap.put("id", videoId);
            videoMap.put("urlFlag", "0");
            videoMap.put("extra", videoObject.toString());
            JSONObject themeObject = new JSONObject();
            themeObject.put("videoId", videoId);
            themeObject.put("zhuTi", themeId);
            themeObject.put("photos", "");
            JSONObject themeMap = new JSONObject();
            themeMap.put("title", itemData.getVideoName());
            themeMap.put("subTitle", itemData.getSeriesName());
            themeMap.put("url", itemData.getVideoUrl());
            themeMap.put("id", themeId);
            themeMap.put("urlFlag", "4");
            themeMap.put("extra", themeObject.toString());
            JSONObject seriesJson = new JSONObject();
            seriesJson.put("title", itemData.getSeriesName());
            seriesJson.put("url", itemData.getVideoUrl());
            seriesJson.put("urlFlag", "2");
            jsonArray.put(videoMap);
            jsonArray.put(themeMap);
            jsonArray.put(seriesJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MarkFootPrintMethod.markFootPrint(WebSourceChildActivity.this, MarkFootPrintMethod.getjson("0", "2", itemData.getVideoName(), jsonArray));
    }

    /**
     * Only non-empty values are put into the arguments, so the dialog sees absent keys rather than
     * empty strings. Playback starts only through the callback set below; the dialog itself does
     * not navigate. Exceptions while building or showing the dialog are caught and ignored.
     */
    public void showTipDialog(final WebSeriesBean.SeriesBean seriesBean) {
        try {
            BeforePlayerDialogFragment fragment = new BeforePlayerDialogFragment();
            Bundle bundle = new Bundle();
            if (seriesBean != null) {
                String domainName = seriesBean.getDomainName();
                String series = seriesBean.getSeriesName();
                String url = seriesBean.getSeriesUrl();
                if (!TextUtils.isEmpty(domainName)) {
                    bundle.putString("domainName", domainName);
                }
                if (!TextUtils.isEmpty(series)) {
                    bundle.putString("series", series);
                }
                if (!TextUtils.isEmpty(url)) {
                    bundle.putString("url", url);
                }
            }
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "BeforePlayerDialogFragment");
            // The callback captures seriesBean, so the player opens the episode tapped, not
            // whatever selectedPosition holds later.
            fragment.setGotoPlayerCallBack(new BeforePlayerDialogFragment.GotoPlayerCallBack() {
                @Override
                public void gotoPlayerCallBack() {
                    gotoPlayer(seriesBean);
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * saveData runs first so the Realm entry is flagged before the player opens; request code 10
     * is what onActivityResult checks. The ReferRecentlyEvent posted afterwards is left to its
     * subscribers elsewhere.
     */
    public void gotoPlayer(final WebSeriesBean.SeriesBean data){
        saveData(data.getId());
        Intent intent = new Intent();
        intent.setClass(WebSourceChildActivity.this, VideoPlayActivity.class);
        intent.putExtra("URL", data.getSeriesUrl());
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoName", videoName);
        intent.putExtra("urlType", "0");
        intent.putExtra("resourceId", data.getId());
        intent.putExtra("seriesNum", data.getSeriesName());
        intent.putExtra("DomainName", data.getDomainName());
        startActivityForResult(intent, 10);
        EventBus.getDefault().post(new ReferRecentlyEvent(true));
    }

    /**
     * Runs in one Realm transaction: every stored entry for this video loses its recent flag, then
     * the tapped id is either flagged or created, so afterwards only that entry is flagged. This
     * is the data getData merges into each page on later loads.
     */
    public void saveData(final String id){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The transaction's own realm parameter is used inside, not the activity field.
                ItemDataBase videoIdResult = realm.where(ItemDataBase.class)
                        .equalTo("id", videoId)
                        .findFirst();
                if (videoIdResult != null) {
                    RealmList<ItemWebSourceChildDataBase> realmList = videoIdResult.getWebSourceChildDataBaseRealmList();
                    if (realmList != null && realmList.size() > 0) {
                        for (ItemWebSourceChildDataBase childDataBase : realmList) {
                            childDataBase.setRecently(false);
                        }
                    }
                    // This lookup covers only this video's list; an existing entry is just
                    // flagged and never appended again.
                    ItemWebSourceChildDataBase webSourceChildDataBase = videoIdResult.getWebSourceChildDataBaseRealmList().where()
                            .equalTo("id", id)
                            .findFirst();
                    if (webSourceChildDataBase != null) {
                        webSourceChildDataBase.setRecently(true);
                    } else {
                        ItemWebSourceChildDataBase childDataBase = realm.createObject(ItemWebSourceChildDataBase.class);
                        childDataBase.setId(id);
                        childDataBase.setRecently(true);
                        videoIdResult.getWebSourceChildDataBaseRealmList().add(childDataBase);
                    }
                } else {
                    // No record yet for this video: creates it with videoId and attaches the
                    // tapped episode as its only entry, already flagged recent.
                    ItemDataBase itemDataBase = realm.createObject(ItemDataBase.class);
                    itemDataBase.setId(videoId);
                    ItemWebSourceChildDataBase childDataBase = realm.createObject(ItemWebSourceChildDataBase.class);
                    childDataBase.setId(id);
                    childDataBase.setRecently(true);
                    itemDataBase.getWebSourceChildDataBaseRealmList().add(childDataBase);
                }
            }
        });
    }
}
