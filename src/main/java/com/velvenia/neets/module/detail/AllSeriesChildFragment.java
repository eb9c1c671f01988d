/*
 * Shows one list of series episodes for a source and starts playback of the tapped episode.
 * onCreateView opens a Realm, sets up the list and calls initSeries, which either fetches a page
 * from the server or parses JSON passed in. Fetched episodes are marked watched or recently
 * watched by matching their ids against the Realm record for sourceId. A tap records a footprint
 * and shows a pre-play dialog. If the dialog calls back, the episode is saved as recent in Realm
 * and VideoPlayActivity starts, and on return the tapped row is marked.
 */
package com.velvenia.neets.module.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.AllSeriesChildListAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.SeriesListBean;
import com.velvenia.neets.model.event.ReferRecentlyEvent;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.model.result.SeriesBean;
import com.velvenia.neets.module.detail.bean.ItemDataBase;
import com.velvenia.neets.module.detail.bean.ItemSeriesChildDataBase;
import com.velvenia.neets.module.detail.widget.BeforePlayerDialogFragment;
import com.velvenia.neets.module.my.MarkFootPrintMethod;
import com.velvenia.neets.util.StringUtil;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class AllSeriesChildFragment extends Fragment {

    private ListView listView;
    private AllSeriesChildListAdapter adapter;
    /**
     * This same list object is handed to the adapter and never reassigned, only cleared and
     * refilled, so notifyDataSetChanged picks up the new rows.
     */
    private ArrayList<SeriesListBean> seriesList = new ArrayList<>();

    /**
     * Page number placed in the request path; initSeries sets it from mode before requestSeries
     * runs.
     */
    private int page;
    private int pageSize = 10;
    private String mode;
    private String sourceId;
    private String seriesJson;
    private String photos;
    private String seriesId;
    /**
     * Passed to the player in gotoPlayer; the dialog receives each bean's own domain name instead.
     */
    private String domainName;
    /**
     * The row tapped last. onActivityResult marks this row after playback, so it must still point
     * at the same bean when the player returns.
     */
    private int clickedPosition;

    /**
     * Opened in onCreateView and closed in onDestroyView; every query and transaction here must
     * run between those two calls.
     */
    private Realm realm;

    public AllSeriesChildFragment() {
    }

    /**
     * Each argument is stored under a positional key, param1 to param6, and onCreate reads the
     * same keys back, so the two must stay in step.
     */
    public static AllSeriesChildFragment newInstance(String mode, String seriesJson, String sourceId,
                                                     String photos, String seriesId, String domainName) {
        AllSeriesChildFragment fragment = new AllSeriesChildFragment();
        Bundle args = new Bundle();
        args.putString("param1", mode);
        args.putString("param2", seriesJson);
        args.putString("param3", sourceId);
        args.putString("param4", photos);
        args.putString("param5", seriesId);
        args.putString("param6", domainName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null and initSeries then fails on mode.equals, so
        // the fragment must be created through newInstance.
        if (getArguments() != null) {
            mode = getArguments().getString("param1");
            seriesJson = getArguments().getString("param2");
            sourceId = getArguments().getString("param3");
            photos = getArguments().getString("param4");
            seriesId = getArguments().getString("param5");
            domainName = getArguments().getString("param6");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_series_child, container, false);
        listView = (ListView) view.findViewById(R.id.all_series_child_list);
        adapter = new AllSeriesChildListAdapter(getActivity(), seriesList);
        listView.setAdapter(adapter);


        // Opened before initSeries because the request callback queries it.
        realm = Realm.getDefaultInstance();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                clickedPosition = position;

                final SeriesListBean bean = seriesList.get(position);

                // The footprint is written on every tap, before the dialog, whether or not the
                // user goes on to play.
                recordFootPrint(bean);

                showTipDialog(bean);
            }
        });

        initSeries();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, a pending request callback returns early through its realm.isClosed check
        // instead of querying a closed Realm.
        realm.close();
    }

    /**
     * Builds a three-entry path for the history record: the collection entry keyed by videoId with
     * urlFlag "0", the series entry keyed by seriesId with urlFlag "1", and the episode entry with
     * urlFlag "2".
     */
    private void recordFootPrint(SeriesListBean bean) {
        JSONArray jsonArray = new JSONArray();
        try {

            JSONObject extraOne = new JSONObject();
            extraOne.put("videoId", bean.getVideoId());
            extraOne.put("id", bean.getVideoId());
            extraOne.put("photos", photos);

            JSONObject itemOne = new JSONObject();
            itemOne.put("title", bean.getVideoName());
            itemOne.put("subTitle", "合集");
            itemOne.put("url", bean.getUrl());
            itemOne.put("id", bean.getVideoId());
            itemOne.put("urlFlag", "0");
            itemOne.put("extra", extraOne.toString());

            JSONObject extraTwo = new JSONObject();
            extraTwo.put("videoId", bean.getVideoId());
            extraTwo.put("id", bean.getId());
            extraTwo.put("photos", photos);

            JSONObject itemTwo = new JSONObject();
            itemTwo.put("title", bean.getVideoName());
            itemTwo.put("subTitle", bean.getVideoSeriesName());
            itemTwo.put("url", bean.getUrl());
            itemTwo.put("id", seriesId);
            itemTwo.put("urlFlag", "1");
            itemTwo.put("extra", extraTwo.toString());

            JSONObject itemThree = new JSONObject();
            // For example, getNum() of 3 gives the title 第3集.
            itemThree.put("title", "第" + bean.getNum() + "集");
            itemThree.put("url", bean.getUrl());
            itemThree.put("urlFlag", "2");

            // Entries are added only after all three objects are built, so a JSONException while
            // building leaves the array empty rather than partly filled, and the footprint is
            // still sent with that empty array.
            jsonArray.put(itemOne);
            jsonArray.put(itemTwo);
            jsonArray.put(itemThree);

        } catch (Exception e) {
            e.printStackTrace();
        }

        String footps = MarkFootPrintMethod.getjson("0", "2", bean.getVideoSource(), jsonArray);

        MarkFootPrintMethod.markFootPrint(getActivity(), footps);
    }

    private void initSeries() {
        // Example: mode "0" requests page 1 with direction=1, mode "4" sets page to 4 and requests
        // without direction, and mode "1" makes no request; a non-numeric mode other than these
        // makes Integer.parseInt throw NumberFormatException.
        if (mode.equals("0")) {
            page = 1;
            requestSeries(1);
        } else if (mode.equals("1")) {
            // The locally parsed list is shown as given. Watch state is not merged from Realm on
            // this path, and an empty or missing list leaves the rows unchanged.
            SeriesBean seriesBean = JSON.parseObject(seriesJson, new TypeReference<SeriesBean>() {
            });
            List<SeriesListBean> list = seriesBean.getList();
            if (list != null && list.size() > 0) {
                seriesList.clear();
                seriesList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            page = Integer.parseInt(mode);
            requestSeries(0);
        }
    }

    /**
     * Only direction 1 adds the direction parameter; any other value sends the request without it.
     */
    private void requestSeries(final int direction) {

        HttpTask httpTask = new HttpTask(getActivity());
        if (direction == 1) {
            httpTask.addParam("direction", 1);
        }

        // The path is API_VIDEO_SOURCE_VSCOL/sourceId/page/pageSize; for example, source abc and
        // page 2 give .../abc/2/10 with the default pageSize.
        httpTask.execute(ResourceConstants.API_VIDEO_SOURCE_VSCOL + "/" + sourceId + "/" + page + "/" + pageSize, "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                // The response can arrive after the view is destroyed; both checks stop it from
                // touching the adapter or the closed Realm.
                if (getView() == null || realm.isClosed()) {
                    return;
                }
                // A code of -1 is dropped with no message shown.
                if (result.code != -1) {

                    BaseResult baseResult = JSON.parseObject(result.result, new TypeReference<BaseResult<String>>() {
                    });

                    if (baseResult == null) {
                        return;
                    }

                    // Only code "0" counts as success; any other or empty code shows the generic
                    // interface error toast, and a success with empty data shows the server's own
                    // message.
                    if (StringUtil.isNotEmpty(baseResult.getCode()) && baseResult.getCode().equals("0")) {
                        String data = (String) baseResult.getData();
                        // The data field is itself a JSON string, which is parsed a second time
                        // into a SeriesBean.
                        if (!TextUtils.isEmpty(data)) {
                            SeriesBean seriesBean = JSON.parseObject(data, new TypeReference<SeriesBean>() {
                            });
                            List<SeriesListBean> list = seriesBean.getList();

                            if (list != null && list.size() > 0) {

                                // Watch state comes from the Realm record whose id is sourceId,
                                // the same record that saveData writes.
                                final ItemDataBase itemDataBase = realm.where(ItemDataBase.class).equalTo("id", sourceId).findFirst();
                                if (itemDataBase != null) {
                                    RealmList<ItemSeriesChildDataBase> seriesChildDataBaseslist = itemDataBase.getSeriesChildDataBaseslist();
                                    if (seriesChildDataBaseslist != null && seriesChildDataBaseslist.size() > 0) {
                                        // Example: with stored children a (recent) and b, a page
                                        // of a, b and c leaves a watched and recent, b watched
                                        // only, and c unwatched.
                                        for (int i = 0; i < list.size(); i++) {
                                            SeriesListBean seriesListBean = list.get(i);
                                            // The reset comes first so a bean with no stored match
                                            // ends up unwatched, whatever state it was parsed
                                            // with.
                                            seriesListBean.setWatchState(0);
                                            seriesListBean.setRecentlyWatch(false);

                                            for (ItemSeriesChildDataBase itemSeriesChildDataBase : seriesChildDataBaseslist) {
                                                if (seriesListBean.getId().equals(itemSeriesChildDataBase.getId())) {
                                                    //看过
                                                    seriesListBean.setWatchState(1);
                                                    seriesListBean.setRecentlyWatch(itemSeriesChildDataBase.isRecently());
                                                }
                                            }

                                            list.set(i, seriesListBean);
                                        }

                                        // The page replaces the rows rather than being appended,
                                        // so only one page is shown at a time.
                                        seriesList.clear();
                                        adapter.notifyDataSetChanged();
                                        seriesList.addAll(list);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // With no stored children, or no record at all, beans keep
                                        // the watch state they were parsed with, because nothing
                                        // resets it.
                                        seriesList.clear();
                                        adapter.notifyDataSetChanged();
                                        //没看过
                                        seriesList.addAll(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    //没看过
                                    seriesList.clear();
                                    adapter.notifyDataSetChanged();
                                    seriesList.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        } else {
                            Toast.makeText(getActivity(), baseResult.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * The url and domain name go into the dialog's arguments only when non-empty. Playback starts
     * only if the dialog invokes the callback, which calls gotoPlayer with the same bean.
     */
    public void showTipDialog(final SeriesListBean bean) {
        // Any exception while building or showing the dialog is swallowed, so the tap then does
        // nothing beyond recording the footprint.
        try {
            final BeforePlayerDialogFragment tipDialog = new BeforePlayerDialogFragment();
            Bundle bundle = new Bundle();
            if (bean != null) {
                String domainName = bean.getDomainName();
                String url = bean.getUrl();

                if (!TextUtils.isEmpty(domainName)) {
                    bundle.putString("domainName", domainName);
                }

                if (!TextUtils.isEmpty(url)) {
                    bundle.putString("url", url);
                }

            }

            tipDialog.setArguments(bundle);

            tipDialog.show(getFragmentManager(), "BeforePlayerDialogFragment");

            tipDialog.setGotoPlayerCallBack(new BeforePlayerDialogFragment.GotoPlayerCallBack() {
                @Override
                public void gotoPlayerCallBack() {
                    gotoPlayer(bean);
                }
            });

        } catch (Exception e) {

        }

    }


    /**
     * saveData runs first, so Realm already flags this episode as recent when the player starts;
     * request code 10 is the value onActivityResult matches.
     */
    public void gotoPlayer(final SeriesListBean bean) {

        saveData(bean.getId());
        Intent intent = new Intent();
        intent.setClass(getActivity(), VideoPlayActivity.class);
        intent.putExtra("URL", bean.getUrl());
        intent.putExtra("videoId", bean.getVideoId());
        intent.putExtra("videoName", bean.getVideoName());
        intent.putExtra("urlType", "2");
        intent.putExtra("resourceId", bean.getId());
        intent.putExtra("seriesNum", bean.getVideoSeriesName());
        intent.putExtra("DomainName", domainName);
        startActivityForResult(intent, 10);
        EventBus.getDefault().post(new ReferRecentlyEvent(true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for request 10 whatever the result code. The size check guards against the
        // list having shrunk since the tap, for example after a reload.
        if (requestCode == 10 && clickedPosition < seriesList.size()) {

            // Clearing every recent flag first leaves exactly one row marked recent, which matches
            // what saveData stored.
            for (SeriesListBean bean : seriesList
                    ) {
                bean.setRecentlyWatch(false);
            }

            SeriesListBean seriesListBean = seriesList.get(clickedPosition);
            seriesListBean.setWatchState(1);
            seriesListBean.setRecentlyWatch(true);

            adapter.notifyDataSetChanged();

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
     * Runs in a single Realm transaction. Within the sourceId record, every child's recent flag is
     * cleared and the dramaId child is flagged, and created if absent; with no record, a new
     * record holding just that child is made.
     */
    public void saveData(final String dramaId) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ItemDataBase ideaDataBase1 = realm.where(ItemDataBase.class).equalTo("id", sourceId).findFirst();
                if (ideaDataBase1 != null) {

                    RealmList<ItemSeriesChildDataBase> seriesChildDataBaseslist1 = ideaDataBase1.getSeriesChildDataBaseslist();
                    if (seriesChildDataBaseslist1 != null && seriesChildDataBaseslist1.size() > 0) {
                        // Example: with children a (recent) and b, saveData("c") leaves a and b
                        // not recent and appends c as recent.
                        for (ItemSeriesChildDataBase itemSeriesChildDataBase : seriesChildDataBaseslist1) {
                            itemSeriesChildDataBase.setRecently(false);
                        }
                    }

                    // This lookup covers only this source's list. An existing entry is flagged,
                    // otherwise a new one is added to the list.
                    ItemSeriesChildDataBase childDataBase = ideaDataBase1.getSeriesChildDataBaseslist().where().equalTo("id", dramaId).findFirst();
                    if (childDataBase != null) {
                        childDataBase.setRecently(true);
                    } else {
                        ItemSeriesChildDataBase realmModel = realm.createObject(ItemSeriesChildDataBase.class);
                        realmModel.setId(dramaId);
                        realmModel.setRecently(true);
                        ideaDataBase1.getSeriesChildDataBaseslist().add(realmModel);
                    }

                } else {

                    // First play from this source: the record is created with its id and a single
                    // recent child.
                    ItemDataBase realmModel = realm.createObject(ItemDataBase.class);
                    realmModel.setId(sourceId);

                    ItemSeriesChildDataBase childDataBase = realm.createObject(ItemSeriesChildDataBase.class);

                    childDataBase.setId(dramaId);
                    childDataBase.setRecently(true);

                    realmModel.getSeriesChildDataBaseslist().add(childDataBase);

                }
            }
        });
    }


}
