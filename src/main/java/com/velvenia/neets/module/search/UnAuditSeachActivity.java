/*
 * Runs a keyword search against the search endpoint and shows the paged video results in a
 * load-more list, with a search box for starting a new query. onCreate registers on the EventBus,
 * builds the views from the "KeyWord" extra and fetches page 1. Load-more and the network-error
 * reload both call loadSearchResults again, which appends each parsed page to the shared videos
 * list that the adapter draws. The search action resets page, list and footer before fetching, and
 * SubscribeEvent updates a video's opState in that same list when an event arrives.
 */
package com.velvenia.neets.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.VideoItemAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.Video;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.model.result.VideoResult;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.util.HistoricalSearchInfoUtil;
import com.velvenia.neets.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnAuditSeachActivity extends AppCompatActivity {

	private EditText searchEditText;
	private TextView cancelButton;
	public ImageButton btnDelete;
	/**
	 * Query sent as "key" with every request; it comes from the launching intent and is replaced
	 * when the user submits a new search.
	 */
	private String keyWord;

	/**
	 * Backing list shared with VideoItemAdapter: pages are appended to it and item clicks index
	 * into it, so it is only cleared, never reassigned.
	 */
	private ArrayList<Video> videos = new ArrayList<Video>();
	private VideoItemAdapter videoAdapter;

	private LRecyclerView recyclerView;
	/**
	 * Page number sent as "page-no"; starts at 1, goes up by one per load-more and goes back to 1
	 * on a new search.
	 */
	private int page = 1;
	private int pageSize = 10;

	private TextView titleView;
	private View includeItem;
	private TextView nullTitle;
	private LRecyclerViewAdapter recyclerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_un_audit_seach);
		// The guard skips registering twice on the default bus; onDestroy removes the registration
		// made here.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		initViews();
		loadSearchResults();
	}

	private void initViews() {
		// Requires the intent to carry extras; if getExtras() returned null this line would fail
		// before any view is set up.
		keyWord = getIntent().getExtras().getString("KeyWord");
		titleView = (TextView) findViewById(R.id.tv_title);
		recyclerView = (LRecyclerView) findViewById(R.id.recyclerview);
		includeItem = findViewById(R.id.include_item);
		nullTitle = (TextView) findViewById(R.id.null_title);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
						RecyclerView.LayoutParams.WRAP_CONTENT);
			}
		};
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		videoAdapter = new VideoItemAdapter(this.videos, UnAuditSeachActivity.this);
		recyclerAdapter = new LRecyclerViewAdapter(videoAdapter);
		recyclerView.setAdapter(recyclerAdapter);
		recyclerView.setPullRefreshEnabled(false);
		recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
			@Override
			public void reload() {
				loadSearchResults();
			}
		});
		recyclerView.setFooterViewColor(R.color.category_select_color,R.color.category_select_color ,R.color.umeng_white);
		recyclerView.setFooterViewHint("正在为您加载中...","对不起，没有更多了...","对不起，网络不给力...");
		// loading indicator style of the footer
		recyclerView.setLoadingMoreProgressStyle(23);
		recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				page++;
				loadSearchResults();
			}
		});

		// position is used directly as an index into videos, the list the adapter was built over.
		recyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				Video video = videos.get(position);
				Intent intent = new Intent();
				intent.setClass(UnAuditSeachActivity.this, NewVideoDetailActivity.class);
				intent.putExtra("VideoId", video.getId());
				intent.putExtra("VideoName", video.getTitle());
				startActivity(intent);
			}
		});

		searchEditText = ((EditText) findViewById(R.id.public_searchEditText));
		// The keyword is written before the watcher is attached, so onTextChanged does not fire
		// here; it could not work yet, because btnDelete is only looked up further down.
		searchEditText.setText(keyWord);
		searchEditText.addTextChangedListener(textWatcher);
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (searchEditText.getText().toString().length() != 0) {
						// Non-empty text is saved to the search history, then the keyboard is
						// hidden and the query is replaced.
						HistoricalSearchInfoUtil.saveInfo(UnAuditSeachActivity.this, searchEditText.getText().toString());
						InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
						if (manager != null)
							manager.hideSoftInputFromWindow(UnAuditSeachActivity.this.getWindow().getDecorView().getWindowToken(), 0);

						keyWord = searchEditText.getText().toString();

						// Resetting page, list and footer before fetching makes the response land
						// as page 1 of the new query instead of being appended after the old
						// results; setNoMore(false) turns load-more back on if the previous query
						// had run out.
						page = 1;
						videos.clear();
						recyclerView.setNoMore(false);
						recyclerAdapter.notifyDataSetChanged();
						loadSearchResults();
					} else {
						Toast.makeText(UnAuditSeachActivity.this, "搜索关键字不能为空", Toast.LENGTH_SHORT).show();
					}
					return true;
				}
				return false;
			}
		});

		btnDelete = (ImageButton) findViewById(R.id.public_image_delete);
		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchEditText.setText("");
				btnDelete.setVisibility(View.GONE);
			}
		});

		cancelButton = (TextView) findViewById(R.id.public_cancelBtn);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Builds a GET for the current keyWord and page and updates the list in the callback. The
	 * response is a wrapper whose code "0" means success and whose data is itself a JSON string,
	 * which is parsed as VideoResult. A non-empty page is appended; an empty page 1 replaces the
	 * list with the empty-result view, and an empty later page marks the footer as having no more.
	 */
	private void loadSearchResults() {
		HttpTask task = new HttpTask(this);
		task.addParam("type", 1);
		task.addParam("key", this.keyWord);
		task.addParam("page-no", page);
		task.addParam("platform", 1);
		task.addParam("series-size", pageSize);
		task.execute(ResourceConstants.API_ASEARCH_URL, "GET", new HttpTaskCallBack() {
			@Override
			public void callBack(HttpResult data) {
				// A code of -1 is handled as a failed request and only shows the generic
				// interface-error toast.
				if (data.code != -1) {
					try {
						BaseResult result = JSON.parseObject(data.result, new TypeReference<BaseResult<String>>() {});
						if (result == null) {
							return;
						}
						if (StringUtil.isNotEmpty(result.getCode()) && result.getCode().equals("0")) {
							String videoString = (String) result.getData();
							if (StringUtil.isNotEmpty(videoString)) {
								VideoResult videoResult = JSON.parseObject(videoString, new TypeReference<VideoResult>() {});
								String total = videoResult.getTotal()+"";
								if (videoResult != null) {
									List<Video> addVideos = videoResult.getList();
									if (addVideos != null && addVideos.size() > 0) {
										// Example: a total of 42 renders as "42条条目" in the title.
										titleView.setText(total + "条条目");
										recyclerView.setVisibility(View.VISIBLE);
										includeItem.setVisibility(View.GONE);
										videos.addAll(addVideos);
										recyclerAdapter.notifyDataSetChanged();
									} else {
										// Example: a first query with no hits shows "0条条目" and the
										// empty view, while a load-more that returns nothing on
										// page 3 keeps the list and only stops further loading.
										if (page == 1) {
											titleView.setText("0条条目");
											recyclerView.setVisibility(View.GONE);
											includeItem.setVisibility(View.VISIBLE);
											nullTitle.setText("没有找到你搜索的内容，换个关键词试试");
										} else {
											recyclerView.setNoMore(true);
										}
									}
								}
							}
						} else {
							// Any other server code shows the server's own message and leaves the
							// list as it was.
							Toast.makeText(UnAuditSeachActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						Toast.makeText(UnAuditSeachActivity.this, getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(UnAuditSeachActivity.this, getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
				}

				// Reached after success, a server error code, a reported parse exception or a
				// transport failure, so the footer leaves its loading state. Only a null wrapper
				// returns before this line.
				recyclerView.refreshComplete(pageSize);
			}
		});
	}

	/**
	 * Shows the delete button only while the search box holds text.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			if (!TextUtils.isEmpty(charSequence.toString())) {
				btnDelete.setVisibility(View.VISIBLE);
			} else {
				btnDelete.setVisibility(View.GONE);
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {
		}
	};

	/**
	 * Runs on the main thread, so the list is changed and the adapter notified on the UI thread.
	 * Only the first video with a matching id is updated, and the whole list is redrawn even when
	 * none matches.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void SubscribeEvent(SubscribeEvent event) {
		for (Video video : videos) {
			if (video.getId().equals(event.getVideoid())) {
				video.setOpState(event.getState());
				break;
			}
		}
		recyclerAdapter.notifyDataSetChanged();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the subscription made in onCreate.
		EventBus.getDefault().unregister(this);
	}
}
