package com.velvenia.neets.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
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

import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.module.Discovery.adapter.ViewPagerAdapter;
import com.velvenia.neets.module.mvp.base.BaseActivity;
import com.velvenia.neets.util.HistoricalSearchInfoUtil;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页。It runs the first page of every search for the keyword and hands each result to its
 * tab through a local broadcast ("Key" plus the raw JSON under the key the tab reads); the tabs
 * load their later pages themselves. Tabs: 综合, 条目, 清单, 短视频, 话题, 全网. The topic tab runs
 * its own searches and is told about a new keyword through OnSearchKeyWordListenter.
 */
public class SearchResultActivity extends BaseActivity {

    public static final String ACTION_CLEAR_DATA = "com.velvenia.neets.CLEAR_DATA";
    public static final String ACTION_ITEM_DATA = "com.velvenia.neets.ITEM_DATA_CHANGE";
    public static final String ACTION_WEB_DATA = "com.velvenia.neets.WEB_DATA_CHANGE";
    public static final String ACTION_DRAMA_DATA = "com.velvenia.neets.DRAMA_DATA";
    public static final String ACTION_SHORT_VIDEO = "com.velvenia.neets.shortvideo";
    public static final String ACTION_TOPIC_DATA = "com.velvenia.neets.TOPIC_DATA";
    public static final String ACTION_NOTE_DATA = "com.velvenia.neets.NOTE_DATA";

    /**
     * Tab positions, as the pages and the comprehensive adapter pass them to switchfragment.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_ITEM = 1;

    private static final String[] TITLES = {"综合", "条目", "全网", "清单", "短视频", "话题"};

    private int pageSize = 10;
    private String keyWord;
    private EditText searchEditText;
    private ImageButton btnDelete;
    private TextView cancelButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private onDoubleClickAll doubleClickAll;
    private OnSearchKeyWordListenter searchKeyWordListenter;
    /**
     * Set once a request of the current search has failed, so the failure is shown only once.
     */
    private boolean failShown;

    @Override
    protected int getTintColor() {
        return 0;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initComponent() {
        StatusBarUtil2.myStatusBar(this);
        Bundle extras = getIntent().getExtras();
        keyWord = extras != null ? extras.getString("KeyWord") : null;

        searchEditText = (EditText) findViewById(R.id.public_searchEditText);
        btnDelete = (ImageButton) findViewById(R.id.public_image_delete);
        cancelButton = (TextView) findViewById(R.id.public_cancelBtn);
        tabLayout = (TabLayout) findViewById(R.id.search_result_tabs);
        viewPager = (ViewPager) findViewById(R.id.search_result_pager);

        searchEditText.setText(keyWord);
        if (keyWord != null) {
            searchEditText.setSelection(keyWord.length());
        }
        btnDelete.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAgain();
                    return true;
                }
                return false;
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragments.add(NewComprehensiveVideoFragment.newInstance(keyWord, keyWord));
        fragments.add(VideoItemFragment.newInstance(keyWord, ""));
        fragments.add(WholeWebSiteVideoFragment.newInstance(keyWord, ""));
        fragments.add(SeachDramaFragment.newInstance(keyWord, ""));
        fragments.add(ShortVideoFragment.newInstance(keyWord));
        fragments.add(TopicFragment.newInstance(keyWord, ""));
        List<String> titles = new ArrayList<>();
        for (String title : TITLES) {
            titles.add(title);
        }
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // Every page is kept alive: each registers its receiver when its view is created, and
        // every page has to be listening when the results are broadcast.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                BuriedPointEventUtils.sendEventSearchTabSwitch(keyWord, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping 综合 again while it is shown takes its list back to the top.
                if (tab.getPosition() == TAB_ALL && doubleClickAll != null) {
                    doubleClickAll.onDoubleClick();
                }
            }
        });

        // The pages are created on the pager's first layout; the search starts after it, so their
        // receivers are registered before the first result is broadcast.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                search(keyWord);
            }
        });
    }

    /**
     * Searches the text of the box: saves it to the search history, hides the keyboard, reruns
     * every search and tells the topic page.
     */
    private void searchAgain() {
        String key = searchEditText.getText().toString().trim();
        if (!StringUtil.isNotEmpty(key)) {
            Toast.makeText(this, "搜索关键字不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        HistoricalSearchInfoUtil.saveInfo(this, key);
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        keyWord = key;
        search(key);
        if (searchKeyWordListenter != null) {
            searchKeyWordListenter.searchKeyWord(key);
        }
    }

    /**
     * Empties the comprehensive page, then requests page 1 of each search. HttpTask runs its tasks
     * one after another, so the results come back, and are broadcast, in the order they are
     * started here: items first (the comprehensive page keeps the web total on the items entry)
     * and notes last (the comprehensive page decides between list and empty view on them).
     */
    private void search(String key) {
        failShown = false;
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_CLEAR_DATA));

        HttpTask itemTask = new HttpTask(this);
        itemTask.addParam("key", key);
        itemTask.addParam("pageNo", 1);
        itemTask.addParam("pageSize", pageSize);
        itemTask.execute(ResourceConstants.API_ASEARCH_URL, "GET", new ResultCallBack(key, ACTION_ITEM_DATA, "ItemData"));

        HttpTask webTask = new HttpTask(this);
        webTask.addParam("pageNo", 1);
        webTask.addParam("pageSize", pageSize);
        webTask.addParam("seriesSize", 6);
        webTask.addParam("key", key);
        webTask.addParam("themeSize", 6);
        webTask.execute(ResourceConstants.API_NEWWEBSEACH, "GET", new ResultCallBack(key, ACTION_WEB_DATA, "WebData"));

        HttpTask dramaTask = new HttpTask(this);
        dramaTask.addParam("pageNo", 1);
        dramaTask.addParam("pageSize", pageSize);
        dramaTask.addParam("key", key);
        dramaTask.addParam("sort", 0);
        dramaTask.execute(ResourceConstants.SEACH_DRAMA, "GET", new ResultCallBack(key, ACTION_DRAMA_DATA, "DramaData"));

        HttpTask shortTask = new HttpTask(this);
        shortTask.addParam("pageNo", 1);
        shortTask.addParam("pageSize", pageSize);
        shortTask.addParam("keyword", key);
        shortTask.execute(ResourceConstants.SEACH_SHORT_VIDEO, "GET", new ResultCallBack(key, ACTION_SHORT_VIDEO, "shortVideoData"));

        HttpTask topicTask = new HttpTask(this);
        topicTask.addParam("keyWord", key);
        topicTask.addParam("pageNo", 1);
        topicTask.addParam("pageSize", pageSize);
        topicTask.execute(ResourceConstants.COMMUNITYTEST + "/search/topics", "GET_COMMUNITY", new ResultCallBack(key, ACTION_TOPIC_DATA, "TopicData"));

        HttpTask noteTask = new HttpTask(this);
        noteTask.addParam("keyWord", key);
        noteTask.addParam("pageNo", 1);
        noteTask.addParam("pageSize", pageSize);
        noteTask.execute(ResourceConstants.SEARCH_NOTE, "GET_COMMUNITY", new ResultCallBack(key, ACTION_NOTE_DATA, "NoteData"));
    }

    /**
     * Broadcasts one search's body under its action. A failed request is broadcast without data,
     * so the pages show their empty state.
     */
    private class ResultCallBack implements HttpTaskCallBack {
        private final String key;
        private final String action;
        private final String dataKey;

        ResultCallBack(String key, String action, String dataKey) {
            this.key = key;
            this.action = action;
            this.dataKey = dataKey;
        }

        @Override
        public void callBack(HttpResult result) {
            if (isFinishing() || !TextUtils.equals(key, keyWord)) {
                // A newer search has replaced this one.
                return;
            }
            String data = null;
            if (result.code != -1) {
                data = result.result;
            } else if (!failShown) {
                failShown = true;
                Toast.makeText(SearchResultActivity.this, getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent(action);
            intent.putExtra("Key", key);
            intent.putExtra(dataKey, data);
            LocalBroadcastManager.getInstance(SearchResultActivity.this).sendBroadcast(intent);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            btnDelete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Shows the tab at the given position (the index of its title in TITLES).
     */
    public void switchfragment(int index) {
        viewPager.setCurrentItem(index);
    }

    public void setOnDoubleClickAll(onDoubleClickAll doubleClickAll) {
        this.doubleClickAll = doubleClickAll;
    }

    public void setOnSearchKeyWordListenter(OnSearchKeyWordListenter searchKeyWordListenter) {
        this.searchKeyWordListenter = searchKeyWordListenter;
    }

    /**
     * Called when the 综合 tab is tapped while it is already shown.
     */
    public interface onDoubleClickAll {
        void onDoubleClick();
    }

    /**
     * Called with the new keyword when the user searches again from this page's box.
     */
    public interface OnSearchKeyWordListenter {
        void searchKeyWord(String key);
    }
}
