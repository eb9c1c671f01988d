/*
 * Shows one page of a video's episodes in a five-column grid and keeps their watch states in step
 * with the server and the host activity. The host creates each page with newInstance, and onCreate
 * reads those arguments back. onCreateView sets up the list and calls lazyLoad, which requests
 * either the Order.DESC first page or an ascending numbered page and replaces seriesList on
 * success. Tapping an episode opens SeriesListActivity for a result, and the returned state
 * updates the tapped entry, while toggling the watch mark goes through setItemState. Changes are
 * passed to the host through OnListFragmentInteractionListener, which onAttach requires.
 */
package com.velvenia.neets.module.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.http.HttpRequestCallback;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.detail.adapter.MyItemRecyclerViewAdapter;
import com.velvenia.neets.module.detail.bean.Order;
import com.velvenia.neets.module.detail.bean.SeriesBean;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.mvp.base.NewBaseFragment;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * A fragment representing a list of Items.
 */
public class MoreVideoSeriesFragment extends NewBaseFragment implements MyItemRecyclerViewAdapter.ItemClickListener {
    /**
     * Set in onAttach and cleared in onDetach; callbacks check it because network responses can
     * arrive after detach.
     */
    private OnListFragmentInteractionListener listener;
    private String subType;
    /**
     * The fragment argument representing the section number for the fragment.
     */
    private static final String ARG_POSITION = "Position";
    private static final String ARG_ISAUDIT = "isAudit";
    private boolean isAudit;
    private int pageNo = 1;
    /**
     * Sent as pageSize on every request, matching the 25-episode ranges the host uses for its tab
     * titles.
     */
    private int pageSize = 25;
    /**
     * Tab index from the arguments: 0 requests page 1 in descending order, and any other value is
     * used directly as an ascending page number.
     */
    private int position = 0;
    private String videoId;
    /**
     * Kept across view destruction so onCreateView can reuse the same inflated tree.
     */
    private View rootView;
    private MyItemRecyclerViewAdapter adapter;
    /**
     * Stays false until onCreateView runs, so any earlier lazyLoad call does nothing.
     */
    private boolean viewCreated = false;
    /**
     * Shared with the adapter; results replace its contents in place so the adapter sees them
     * without being rebuilt.
     */
    private ArrayList<SeriesBean.ListBean> seriesList = new ArrayList<>();
    /**
     * Index of the last tapped episode, used when SeriesListActivity returns so that entry can be
     * updated.
     */
    private int clickPosition;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MoreVideoSeriesFragment() {
    }

    /**
     * Puts the values in the argument Bundle so the fragment manager can rebuild the fragment with
     * them; onCreate reads them back under the same keys.
     */
    public static MoreVideoSeriesFragment newInstance(int position, String videoId, boolean isAudit, String subType) {
        MoreVideoSeriesFragment fragment = new MoreVideoSeriesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putString("VideoId", videoId);
        args.putBoolean(ARG_ISAUDIT, isAudit);
        args.putString("subType", subType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
            videoId = getArguments().getString("VideoId");
            isAudit = getArguments().getBoolean(ARG_ISAUDIT);
            subType = getArguments().getString("subType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only the first time; later calls reuse the cached tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_item_more_list, container, false);
        }
        viewCreated = true;
        // The grid is set up only when the layout's root is itself a RecyclerView, and each call
        // creates a fresh adapter over the same seriesList.
        if (rootView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) rootView;
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            adapter = new MyItemRecyclerViewAdapter(getActivity(), seriesList);
            adapter.setItemCLickListener(this);
            recyclerView.setAdapter(adapter);
        }
        // Every view creation requests the page again.
        lazyLoad();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attaching fail immediately.
        if (context instanceof OnListFragmentInteractionListener) {
            listener = (OnListFragmentInteractionListener) context;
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

    @Override
    public void onDestroyView() {
        // After the base cleanup, rootView is removed from its parent so the cached view can be
        // added to a new container on the next onCreateView.
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(int watchState, boolean recently);
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated) {
            // For example, tab 0 asks for page 1 in Order.DESC, while tab 2 asks for page 2 in
            // Order.ASC, which covers episodes 26-50 at 25 per page.
            if (position == 0) {
                getVideoSeriesList(Order.DESC, 1);
            } else {
                getVideoSeriesList(Order.ASC, position);
            }
        }
    }

    @Override
    public void itemChangeState(int watchState, SeriesBean.ListBean listBean,int position) {
        // Only logged-in users send the toggle request; anyone else is sent to the login screen.
        if (CacheManagerUtil.getinstance().isLogin()) {
                // Passes the bean's own current state, which setItemState then flips.
                setItemState(listBean.getSeriesId(), listBean.getWatchState(),position);
        }else {
            startActivity(new Intent(getActivity(),NewLoginActivity.class));
        }

    }

    @Override
    public void ItemClick(SeriesBean.ListBean listBean, int position) {
        // In audit mode a tap does nothing.
        if (!isAudit) {
            Intent intent = new Intent();
            intent.putExtra("videoSeriesId", listBean.getSeriesId());
            intent.putExtra("videoId", listBean.getItemId());
            intent.putExtra("subType", subType);
            intent.setClass(getActivity(), SeriesListActivity.class);
            // Request code 1 is the one onActivityResult checks, and clickPosition records which
            // entry the result belongs to.
            startActivityForResult(intent, 1);
            clickPosition = position;
            // Records the tap with the episode's number text, title and id; the title is sent as
            // both name and videoSrc.
            dramaEvent("分集列表", listBean.getSeriesNumTxt(), listBean.getItemTitle(),
                    listBean.getItemId(), listBean.getItemTitle());
        }

    }

    /**
     * 分集事件
     */

    public void dramaEvent(String tab, String sort, String name, String itemId, String videoSrc) {
        // If a put fails, the exception is only printed and ext is sent with the keys added so
        // far.
        JSONObject ext = null;
        try {
            ext = new JSONObject();
            ext.put("tab", tab);
            ext.put("sort", sort);
            ext.put("name", name);
            ext.put("itemId", itemId);
            ext.put("videoSrc", videoSrc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent("更多分集", "MoreVideoSeriesActivity", "Entry", "count", "条目资源点击", ext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Missing data or missing extras default to 0 and false.
        int watchState = data != null && data.hasExtra("State") ? data.getIntExtra("State", 0) : 0;
        boolean recentlyState = data != null && data.hasExtra("WatchState") ? data.getBooleanExtra("WatchState", false) : false;
        // Only results for request 1 that come back with result code 2 are applied.
        if (requestCode == 1 && resultCode == 2) {
            if (seriesList.size() > 0) {
                seriesList.get(clickPosition).setWatchState(watchState);
                adapter.notifyDataSetChanged();
            }
            if (listener!=null){
                listener.onListFragmentInteraction(watchState, recentlyState);
            }
            // When the episode was marked as recently watched, the recent flag moves to the tapped
            // entry alone and the host is notified a second time.
            if (recentlyState) {
                if (seriesList != null && seriesList.size() > 0) {
                    for (SeriesBean.ListBean listBean : seriesList) {
                        listBean.setRecentlyWatch(false);
                    }
                    seriesList.get(clickPosition).setRecentlyWatch(true);
                    adapter.notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.onListFragmentInteraction(watchState, recentlyState);
                }
            }
        }
    }

    public void getVideoSeriesList(String order, int pageNo) {
        // The video id is appended as text, so a missing id becomes "null" in the URL.
        String url = ResourceConstants.ITEM_SERIES_LSIT + String.valueOf(videoId);
        HttpRequest.Instance(getActivity())
                .Url(url)
                .addParam("pageNo", pageNo)
                .addParam("pageSize", pageSize)
                .addParam("order", order)
                .HttpGet(new HttpRequestCallback() {
                    @Override
                    public void onSuccess(String content, int code) {
                        try {
                            SeriesBean seriesBean = JSON.parseObject(content, new TypeReference<SeriesBean>() {
                            });
                            List<SeriesBean.ListBean> listBeen = seriesBean.getList();
                            // An empty or missing list keeps what is already shown, and parse
                            // errors are swallowed, so failures leave the grid unchanged.
                            if (listBeen != null && listBeen.size() > 0) {
                                seriesList.clear();
                                seriesList.addAll(listBeen);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFiled(int error) {

                    }

                    @Override
                    public void Error(String e) {

                    }
                });
    }

    /**
     * watchState is the item's current watch state, and the request toggles it: 0 becomes 1 with a toast,
     * and any other value becomes 0.
     */
    public void setItemState(String seriesId, int watchState,int itemPosition) {
        // The URL carries the current state. For example, state 0 leads to the bean being set to 1
        // on success, and 1 leads to 0.
        HttpRequest.Instance(getActivity())
                .Url(ResourceConstants.API_REACH_SERIES + "/" + String.valueOf(seriesId) + "/" + String.valueOf(watchState))
                .HttpGet(new HttpRequestCallback() {
                    @Override
                    public void onSuccess(String content, int code) {
                        BaseResult baseResult = JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                        });
                        // A null parse result leaves the item and the host untouched.
                        if (baseResult == null) {
                            return;
                        }
                        if (watchState == 0) {
                            // The bean at itemPosition is changed in place and set back at the
                            // same index.
                            SeriesBean.ListBean listBean = seriesList.get(itemPosition);
                            listBean.setWatchState(1);
                            seriesList.set(itemPosition, listBean);
                            CustomToastView.showToast(getActivity(), "已看该集");
                        } else {
                            SeriesBean.ListBean listBean = seriesList.get(itemPosition);
                            listBean.setWatchState(0);
                            seriesList.set(itemPosition, listBean);
                        }
                        adapter.notifyDataSetChanged();
                        // Posts a SubscribeEvent on the default EventBus so subscribers elsewhere
                        // can react to the change.
                        EventBus.getDefault().post(new SubscribeEvent("video", ""));
                        if (listener != null) {
                            // The listener receives the previous state watchState, not the new one.
                            listener.onListFragmentInteraction(watchState,false);
                        }
                    }

                    @Override
                    public void onFiled(int error) {

                    }

                    @Override
                    public void Error(String e) {

                    }
                });
    }
}
