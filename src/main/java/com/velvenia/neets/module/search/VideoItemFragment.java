/*
 * Fragment inside the search results screen that lists matching videos and shows a bar summarising
 * whole-site results. Its first page does not come from its own request: a local ITEM_DATA_CHANGE
 * broadcast carries the keyword and result JSON, which reset and refill the list, and
 * WEB_DATA_CHANGE carries the site totals for bindWebTotal. Later pages are fetched by loadVideos
 * from load-more or network-error reload and appended to the shared videos list. The view is
 * cached in rootView when the view is recreated; the receiver lives from onCreateView to
 * onDestroyView, the EventBus subscription until onDestroy.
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
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.VideoItemAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.NewWebSeachBean;
import com.velvenia.neets.model.Video;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.model.result.VideoResult;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.StringUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoItemFragment extends Fragment {
	/**
	 * Bundle keys written by newInstance and read back in onCreate.
	 */
	private static final String ARG_PARAM1 = "param1",ARG_PARAM2 = "param2";
	private String keyWord;
	/**
	 * Set only from an ITEM_DATA_CHANGE result that has videos; an empty result keeps the previous
	 * value, or null if none has arrived yet.
	 */
	private String total;

	/**
	 * Backing list shared with VideoItemAdapter; broadcasts clear and refill it, load-more appends
	 * to it, and item clicks index into it.
	 */
	private ArrayList<Video> videos = new ArrayList<>();
	private VideoItemAdapter videoAdapter;
	private TextView countText;

	private LRecyclerView recyclerView;
	/**
	 * Reset to 1 when a broadcast brings a new first page, so the first load-more requests page 2.
	 */
	private int page = 1;
	private int pageSize = 10;
	private IntentFilter filter;
	private View rootView;
	private BroadReceiver receiver;
	private View includeItem;
	private TextView nullTitle;
	private LRecyclerViewAdapter recyclerAdapter;
	private RelativeLayout bottomBar;
	private TextView websiteCount;
	private TextView allWebCount;
	private LinearLayout lookLayout;
	private RelativeLayout numLayout;
	private String secondArg;

	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public VideoItemFragment() {
	}

	/**
	 * keyWord is the search keyword and param2 is kept as secondArg.
	 */
	@SuppressWarnings("unused")
	public static VideoItemFragment newInstance(String keyWord, String param2) {
		VideoItemFragment fragment = new VideoItemFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, keyWord);
		args.putString(ARG_PARAM2,param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments exist only when the fragment is built with newInstance; otherwise keyWord
		// stays null until a broadcast sets it.
		if (getArguments() != null) {
			keyWord = getArguments().getString(ARG_PARAM1);
			secondArg = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The inflated view is kept and reused when the view is recreated; onDestroyView detaches
		// it from its old parent so it can be returned again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_video_item, container, false);
		}
		countText = (TextView) rootView.findViewById(R.id.tv_total_item);
		recyclerView = (LRecyclerView) rootView.findViewById(R.id.video_item_list);
		includeItem = rootView.findViewById(R.id.include_item);
		nullTitle = (TextView) rootView.findViewById(R.id.null_title);

		//点击整个网站栏， 显示网站tab界面，然后取网站的搜索
		bottomBar = (RelativeLayout)rootView.findViewById(R.id.rl_bottom);
		websiteCount = (TextView) rootView.findViewById(R.id.tv_website_count);
		allWebCount = (TextView) rootView.findViewById(R.id.tv_all_web_count);
		numLayout = (RelativeLayout) rootView.findViewById(R.id.rl_num);
		lookLayout = (LinearLayout)rootView.findViewById(R.id.ll_look);
		// Both the link and the whole bottom bar ask the host to switch to its tab 2; the cast
		// requires the host to be SearchResultActivity, otherwise the click throws
		// ClassCastException.
		lookLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((SearchResultActivity)getActivity()).switchfragment(2);
			}
		});
		bottomBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((SearchResultActivity)getActivity()).switchfragment(2);
			}
		});
		//动态注册广播接收者
		try {
			filter = new IntentFilter();
			filter.addAction("com.velvenia.neets.WEB_DATA_CHANGE");
			filter.addAction("com.velvenia.neets.ITEM_DATA_CHANGE");
			receiver = new BroadReceiver();
			// Registered each time a view is created and unregistered in onDestroyView, so one
			// registration is active while the view exists.
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,filter);
		} catch (Exception e) {
		}
		initViews();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the cached root from its container lets the next onCreateView attach it to a
		// new parent.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}

		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
	}
	private void initViews() {
		// initViews runs on every onCreateView, so the guard keeps the subscriber registered once;
		// it is removed only in onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
						RecyclerView.LayoutParams.WRAP_CONTENT);
			}
		};
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		videoAdapter = new VideoItemAdapter(this.videos, getActivity());
		// The adapter also gets the keyword; the item broadcast sets it again when the keyword
		// changes.
		videoAdapter.setKeyWord(keyWord);
		recyclerAdapter = new LRecyclerViewAdapter(videoAdapter);
		recyclerView.setAdapter(recyclerAdapter);
		recyclerView.setPullRefreshEnabled(false);
		recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
			@Override
			public void reload() {
				loadVideos();
			}
		});
		recyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
		recyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
		recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				page++;
				loadVideos();
			}
		});

		recyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				Video video = videos.get(position);
				Intent intent = new Intent();
				intent.setClass(getActivity(), NewVideoDetailActivity.class);
				intent.putExtra("VideoId", video.getId());
				intent.putExtra("VideoName", video.getTitle());
				startActivity(intent);
			}
		});
	}

	/**
	 * Requests the next page for keyWord with pageNo and pageSize, appends a non-empty list and
	 * always notifies the adapter; when isMore() is false the footer switches to no-more. Apart
	 * from the early return, every path calls refreshComplete, so the footer leaves its loading
	 * state.
	 */
	private void loadVideos() {
		HttpTask task = new HttpTask(getActivity());
		task.addParam("key", this.keyWord);
		task.addParam("pageNo", page);
		task.addParam("pageSize", pageSize);
		task.execute(ResourceConstants.API_ASEARCH_URL, "GET", new HttpTaskCallBack() {
			@Override
			public void callBack(HttpResult data) {
				try {
					if (data.code != -1) {
						// When JSONUtils.JSONExtension returns true for the body, the callback
						// returns without parsing or touching the list.
						if(JSONUtils.JSONExtension(data.result)){
							return;
						}
						VideoResult videoResult = JSON.parseObject(data.result, new TypeReference<VideoResult>(){});
						ArrayList<Video> addVideos = videoResult.getList();
						if(addVideos != null && addVideos.size() > 0){
							videos.addAll(addVideos);
						}
						recyclerView.refreshComplete(pageSize);
						recyclerAdapter.notifyDataSetChanged();
						if(!videoResult.isMore()){
							recyclerView.setNoMore(true,true);
						}

					} else {
						recyclerView.refreshComplete(pageSize);
						Toast.makeText(getActivity(), getActivity().getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					recyclerView.refreshComplete(pageSize);
					Toast.makeText(recyclerView.getContext(), R.string.common_interface_exception, Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	/**
	 * Empty input is ignored. Example: total "12" with totalThemes "3" shows the bar with 3 and
	 * 12; a total of "" or "0" hides the bar.
	 */
	private void bindWebTotal(String webData) {
		if(StringUtil.isNotEmpty(webData)){
			NewWebSeachBean searchBean = JSON.parseObject(webData,new TypeReference<NewWebSeachBean>(){});
			String total = searchBean.getTotal();
			String totalThemes = searchBean.getTotalThemes();
			if (TextUtils.isEmpty(total) || TextUtils.equals(total,"0")) {
				//显示没有整个网站搜索
				bottomBar.setVisibility(View.GONE);
			} else {
				//显示整个网站的搜索的结果个数
				bottomBar.setVisibility(View.VISIBLE);
				websiteCount.setText(totalThemes);
				allWebCount.setText(total+"");
			}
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

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void SubscribeEvent(SubscribeEvent event) {
		// Runs on the main thread; only the first video with a matching id gets the new state, and
		// the whole list is redrawn even when none matches.
		for (Video video : videos) {
			if (video.getId().equals(event.getVideoid())) {
				video.setOpState(event.getState());
				break;
			}
		}

		recyclerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports entering the page only when this fragment is the visible one, so a pager page
		// resumed offscreen is not counted; switches between pages are reported by
		// setUserVisibleHint.
		if (getUserVisibleHint()) {
			SendMessageService.EnterPager(VideoItemFragment.class.getSimpleName());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getUserVisibleHint()) {
			SendMessageService.ExitPager();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each visibility change in a pager is reported as an enter or an exit of this page.
		if (isVisibleToUser) {
			SendMessageService.EnterPager(VideoItemFragment.class.getSimpleName());
		} else {
			SendMessageService.ExitPager();
		}
	}

	public class BroadReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				Bundle bundle = intent.getExtras();
				// A new search clears the list, resets the footer, keyword and page, then parses
				// ItemData. Example: a broadcast with 10 videos and total "35" shows "为你搜索到35条结果"
				// and 10 rows, and the next load-more asks loadVideos for page 2.
				if (intent.getAction()!=null&&intent.getAction().equals("com.velvenia.neets.ITEM_DATA_CHANGE")) {
					String itemData = bundle.getString("ItemData");
					keyWord = bundle.getString("Key");
					videos.clear();
					recyclerAdapter.notifyDataSetChanged();
					// Because clearing happens before parsing, the old results are gone even when
					// the new payload is empty or cannot be parsed.
					recyclerView.setNoMore(false,false);
					videoAdapter.setKeyWord(keyWord);
					page = 1;
					VideoResult videoResult = JSON.parseObject(itemData, new TypeReference<VideoResult>() {
					});
					if (videoResult != null) {
						ArrayList<Video> addVideos = videoResult.getList();
						if (addVideos != null && addVideos.size() > 0) {
							recyclerView.setVisibility(View.VISIBLE);
							includeItem.setVisibility(View.GONE);
							total = videoResult.getTotal();
							numLayout.setVisibility(View.VISIBLE);
							countText.setText("为你搜索到" + total + "条结果");
							videos.addAll(addVideos);
							recyclerView.refreshComplete(pageSize);
							recyclerAdapter.notifyDataSetChanged();
						} else {
							// total is not updated in this branch, so countText keeps the previous
							// search's count while numLayout is hidden.
							numLayout.setVisibility(View.GONE);
							countText.setText("为你搜索到" + total + "条结果");
							recyclerView.setVisibility(View.GONE);
							includeItem.setVisibility(View.VISIBLE);
							nullTitle.setText("没有找到你搜索的内容，换个关键词试试");
						}
					}
				} else if (intent.getAction()!=null&&intent.getAction().equals("com.velvenia.neets.WEB_DATA_CHANGE")) {
					// The site-totals broadcast also replaces the keyword; bindWebTotal then
					// decides whether the bottom bar shows.
					keyWord = bundle.getString("Key");
					String data = bundle.getString("WebData");
					bindWebTotal(data);
				}
			} catch (Exception e) {
				// A failure while handling an item broadcast, including missing extras or bad
				// JSON, replaces the list with the empty view showing the generic error text;
				// failures on the web broadcast show nothing.
				if ("com.velvenia.neets.ITEM_DATA_CHANGE".equals(intent.getAction())) {
					numLayout.setVisibility(View.GONE);
					recyclerView.setVisibility(View.GONE);
					includeItem.setVisibility(View.VISIBLE);
					nullTitle.setText(getString(R.string.common_interface_exception));
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the EventBus subscription that initViews started; the local receiver was already
		// removed in onDestroyView.
		EventBus.getDefault().unregister(this);
	}

}
