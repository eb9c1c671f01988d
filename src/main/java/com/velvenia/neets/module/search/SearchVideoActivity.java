/*
 * Runs the video search screen. On start it focuses the input, raises the keyboard, builds history
 * tags from the "Info" preference (newest first, at most 10) and asks the server for hot words.
 * Typing hides the history and hot panels and shows a suggestion list, which is fetched again on
 * each change. Every search path stores the keyword in history, opens the result screen chosen by
 * the "AuditState" flag with request code 1, and logs an event through sendEvent. When that
 * request returns, the history tags are rebuilt.
 */
package com.velvenia.neets.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.HotWordBean;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.module.mvp.base.BaseActivity;
import com.velvenia.neets.util.ClickUtil;
import com.velvenia.neets.util.HistoricalSearchInfoUtil;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.WordWrapSearchView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频搜索页面
 */
public class SearchVideoActivity extends BaseActivity {

    /**
     * Public and static, so it is shared by every instance; initComponent resets it to an empty
     * string, and nothing in this class reads it.
     */
    public static String extInfo;
    private EditText searchEditText;
    private TextView cancelButton;
    private RelativeLayout backButtonLayout;
    private LinearLayout historyWrapperLayout;
    private LinearLayout hotWrapperLayout;
    /**
     * Holds one tag view per history entry. getHistorySearch only appends to it, so callers must
     * empty it before rebuilding.
     */
    private WordWrapSearchView historyWordWrapView;
    private ImageView clearHistoryImage;

    /**
     * Filled once by the hot-word response and never cleared here.
     */
    private LinearLayout hotItemsLayout;
    /**
     * Holds the current suggestion rows. It is visible only while the input has text or right
     * after suggestions arrive.
     */
    private LinearLayout keywordResultLayout;
    public ImageButton btnDelete;


    @Override
    protected int getTintColor() {
        return 0;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search_video;
    }

    @Override
    protected void initComponent() {
        StatusBarUtil2.myStatusBar(this);
        // Cleared on every component setup, so any value left by an earlier visit does not carry
        // over.
        extInfo = "";
        backButtonLayout = findViewById(R.id.img_back);
        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancelButton = findViewById(R.id.public_cancelBtn);
        cancelButton.setOnClickListener(searchClickListener);

        // Public so other code can reach it. Its visibility follows whether the input is empty:
        // the text watcher shows it and hides it.
        btnDelete = findViewById(R.id.public_image_delete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Setting empty text fires keywordTextWatcher, which also restores the history and
                // hot panels. Hiding the button here repeats what the watcher's empty branch
                // already does.
                searchEditText.setText("");
                btnDelete.setVisibility(View.GONE);

            }
        });

        historyWrapperLayout = findViewById(R.id.historyWrapperLayout);
        historyWordWrapView = findViewById(R.id.historyWordWrapView);
        clearHistoryImage = findViewById(R.id.iamge_clear);
        clearHistoryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wipes the stored history and then the on-screen tags, so disk and view stay in
                // step until the next rebuild.
                HistoricalSearchInfoUtil.deleteinfo(SearchVideoActivity.this);
                historyWordWrapView.removeAllViews();
                clearHistoryImage.setVisibility(View.GONE);
                historyWrapperLayout.setVisibility(View.GONE);
            }
        });

        hotWrapperLayout = findViewById(R.id.hotWrapperLayout);
        hotItemsLayout = findViewById(R.id.hotItemsLayout);

        searchEditText = (EditText) findViewById(R.id.public_searchEditText);
        searchEditText.addTextChangedListener(keywordTextWatcher);

        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        // Focus is requested before the keyboard is asked for, because showSoftInput targets the
        // focused view. The window flag also keeps the keyboard visible on entry.
        searchEditText.requestFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            searchEditText.requestFocus();
            inputManager.showSoftInput(searchEditText, 0);
        }
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Returning false for other
                // actions lets the system handle them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        keywordResultLayout = (LinearLayout) findViewById(R.id.keywordResultLayout);

        // History is read from local storage right away. Hot words arrive later through the HTTP
        // callback.
        getHistorySearch();
        searchHotVideos();
    }

    /**
     * Shared by the cancel button. ClickUtil.clickEable(1500) gates repeat taps, but the keyboard
     * search action calls performSearch directly without this gate.
     */
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickUtil.clickEable(1500)) {
                performSearch();
            }
        }
    };

    /**
     * Validates the typed keyword, saves it to history, and opens the result screen. It then
     * resets the panels to their idle state, hides the keyboard and logs an "input" event with
     * hotSort 0.
     */
    private void performSearch() {

        // Rejects text of length zero or any text StringUtil.isNotEmpty refuses, showing a toast
        // and launching nothing.
        if (searchEditText.getText().toString().length() == 0 || !StringUtil.isNotEmpty(searchEditText.getText().toString())) {
            Toast.makeText(this, "搜索关键字不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isNotEmpty(searchEditText.getText().toString())) {
            HistoricalSearchInfoUtil.saveInfo(SearchVideoActivity.this, searchEditText.getText().toString());
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("KeyWord", searchEditText.getText().toString());
        // When the "AuditState" boolean is false, SearchResultActivity opens; otherwise
        // UnAuditSeachActivity opens. Every launch path in this class repeats this same choice.
        if (!SPUtils.readBoolean(SearchVideoActivity.this, "AuditState")) {
            intent.setClass(this, SearchResultActivity.class);
        } else {
            intent.setClass(this, UnAuditSeachActivity.class);
        }
        intent.putExtras(bundle);
        // Request code 1 is what onActivityResult matches to rebuild the history list after the
        // result screen closes.
        startActivityForResult(intent, 1);
        // The typed text stays in the field, yet the suggestions are cleared and the history and
        // hot panels shown again.
        keywordResultLayout.removeAllViews();
        keywordResultLayout.setVisibility(View.GONE);
        historyWrapperLayout.setVisibility(View.VISIBLE);
        hotWrapperLayout.setVisibility(View.VISIBLE);

        //关闭软键盘
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // Reads the field again after launching. Nothing in between changes it, so the logged
        // keyword equals the one searched.
        sendEvent(searchEditText.getText().toString(), 0, "input");
    }

    /**
     * Wraps the keyword, the "FromPage" preference as src, hotSort and the source type into a JSON
     * object for SendMessageService. Callers pass type "input", "hot" or "history".
     */
    public void sendEvent(String keyword, int hotSort, String type) {
        // If SPUtils.readString throws before the object is created, object stays null and the
        // event is still sent with null.
        JSONObject object = null;
        try {
            String src = SPUtils.readString(this, "FromPage");
            object = new JSONObject();
            object.put("src", src);
            object.put("keyword", keyword);
            object.put("hotSort", hotSort);
            object.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent("搜索页", "SearchVideoActivity", "search", "count", "搜索", object);
    }

    /**
     * Requests the hot-word list once and appends one numbered row per word to hotItemsLayout.
     * Calling it again would add duplicate rows, because the layout is never cleared.
     */
    public void searchHotVideos() {

        HttpTask task = new HttpTask(this);
        task.execute(ResourceConstants.HOT_WORD, "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                // A code of -1 shows the generic interface error. When JSONUtils.JSONExtension
                // returns true, the callback ends silently.
                if (result.code == -1) {
                    Toast.makeText(SearchVideoActivity.this, getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (JSONUtils.JSONExtension(result.result)) {
                    return;
                }
                try {
                    HotWordBean bean = JSON.parseObject(result.result, new TypeReference<HotWordBean>() {
                    });
                    final List<String> mData = bean.getList();
                    // An empty or missing list shows the bean's own message as a long toast and
                    // adds no rows.
                    if (mData == null || mData.size() <= 0) {
                        Toast.makeText(SearchVideoActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    for (int i = 0; i < mData.size(); i++) {
                        // Copied into a final local so the click listener can report this row's
                        // 1-based rank, for example 1 for the first word.
                        final int position = i;
                        String title = mData.get(i);
                        LayoutInflater inflater = (LayoutInflater) getSystemService(SearchVideoActivity.LAYOUT_INFLATER_SERVICE);
                        View hotItemView = inflater.inflate(R.layout.search_hot_item, null);
                        final TextView numberLogoTextView = (TextView) hotItemView.findViewById(R.id.numberLogoTextView);
                        final TextView titleTextView = (TextView) hotItemView.findViewById(R.id.titleTextView);
                        hotItemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The row's displayed text, not the raw list entry, is what
                                    // gets saved and searched.
                                    HistoricalSearchInfoUtil.saveInfo(SearchVideoActivity.this, titleTextView.getText().toString());
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("KeyWord", titleTextView.getText().toString());
                                    if (!SPUtils.readBoolean(SearchVideoActivity.this, "AuditState")) {
                                        intent.setClass(SearchVideoActivity.this, SearchResultActivity.class);
                                    } else {
                                        intent.setClass(SearchVideoActivity.this, UnAuditSeachActivity.class);
                                    }
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 1);
                                    // Hot clicks always log hotSort 1. The rank itself goes only
                                    // to BuriedPointEventUtils, as position + 1 in string form.
                                    sendEvent(titleTextView.getText().toString(), 1, "hot");

                                    //热搜点击
                                    BuriedPointEventUtils.sendEventSearchHot(titleTextView.getText().toString(),(position + 1) + "");
                                } catch (Exception e) {
                                }
                            }
                        });
                        //设置顺序号
                        numberLogoTextView.setText((i + 1) + "");
                        // The first three rows (ranks 1, 2 and 3) each get their own badge
                        // background. Rank 4 and beyond share search_hot_other.
                        if (i == 0) {
                            numberLogoTextView.setBackgroundResource(R.mipmap.search_hot_first);
                        } else if (i == 1) {
                            numberLogoTextView.setBackgroundResource(R.mipmap.search_hot_second);
                        } else if (i == 2) {
                            numberLogoTextView.setBackgroundResource(R.mipmap.search_hot_third);
                        } else {
                            numberLogoTextView.setBackgroundResource(R.mipmap.search_hot_other);
                        }
                        // An empty title leaves the layout's default text in place, and a click
                        // would then search that text.
                        if (!TextUtils.isEmpty(title))
                            titleTextView.setText(title);
                        hotItemsLayout.addView(hotItemView);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses the "Info" preference as a JSON array and adds one tag for each entry that has a
     * non-empty "Value". It then shows or hides the history panel based only on whether the stored
     * string is non-empty.
     */
    public void getHistorySearch() {
        String infoStr = SPUtils.readString(SearchVideoActivity.this, "Info");
        if (StringUtil.isNotEmpty(infoStr)) {
            try {
                JSONArray jsonArr = new JSONArray(infoStr);
                int len = jsonArr.length();
                int maxCount = 10;
                // Walks from the end of the array, so the newest entry comes first. With 12
                // entries, it shows indices 11 down to 2 (10 tags); with 3 entries, it shows
                // indices 2, 1, 0.
                for (int i = 0; i < len && i < maxCount; i++) {
                    JSONObject obj = (JSONObject) jsonArr.opt(jsonArr.length() - i - 1);
                    // A missing "Value" key throws JSONException, which ends the loop. Tags
                    // already added remain, and the panel is still shown below.
                    if (StringUtil.isNotEmpty(obj.getString("Value"))) {
                        final TextView tagView = new TextView(this);
                        tagView.setText(obj.getString("Value"));
                        // Padding, the 400-pixel maximum width and single-line ellipsizing keep
                        // long history entries from stretching the wrapping layout.
                        tagView.setPadding(4, 4, 4, 4);
                        tagView.setBackground(getResources().getDrawable(R.drawable.hot_word_shap));
                        tagView.setMaxWidth(400);
                        tagView.setSingleLine(true);
                        tagView.setEllipsize(TextUtils.TruncateAt.END);
                        tagView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // History saves the tag's text, the same text the search uses.
                                HistoricalSearchInfoUtil.saveInfo(SearchVideoActivity.this, tagView.getText().toString());
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("KeyWord", tagView.getText().toString());
                                if (!SPUtils.readBoolean(SearchVideoActivity.this, "AuditState")) {
                                    intent.setClass(SearchVideoActivity.this, SearchResultActivity.class);
                                } else {
                                    intent.setClass(SearchVideoActivity.this, UnAuditSeachActivity.class);
                                }
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 1);
                                // History clicks log hotSort 0 and type "history". Unlike
                                // performSearch, this path leaves the panels and keyboard
                                // unchanged.
                                sendEvent(tagView.getText().toString(), 0, "history");
                            }
                        });
                        historyWordWrapView.addView(tagView);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Shown whenever the stored string is non-empty, even if parsing failed or every entry
            // was skipped, which can leave an empty panel.
            clearHistoryImage.setVisibility(View.VISIBLE);
            historyWrapperLayout.setVisibility(View.VISIBLE);
        } else {
            clearHistoryImage.setVisibility(View.GONE);
            historyWrapperLayout.setVisibility(View.GONE);
        }
    }

    TextWatcher keywordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            // On non-empty text, the history and hot panels hide and a suggestion request is sent
            // for each change. On empty text, the idle layout returns, with history shown only if
            // hasSearchHistory finds stored data.
            if (!TextUtils.isEmpty(text)) {
                historyWrapperLayout.setVisibility(View.GONE);
                hotWrapperLayout.setVisibility(View.GONE);
                keywordResultLayout.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);
                searchByKeyword(text);
            } else {
                if (hasSearchHistory()) {
                    historyWrapperLayout.setVisibility(View.VISIBLE);
                } else {
                    historyWrapperLayout.setVisibility(View.GONE);
                }
                hotWrapperLayout.setVisibility(View.VISIBLE);
                keywordResultLayout.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
            }
            // The toast fires only when the length is exactly 30. Lengths of 29 or 31 show
            // nothing, and the check itself blocks no input.
            if (s.length() == 30) {
                Toast.makeText(SearchVideoActivity.this, "亲最多输入30个字哦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Sends the key with pageNo 1 and pageSize "10", then parses the response as a plain list of
     * strings. Blank keywords send no request.
     */
    public void searchByKeyword(String keyword) {
        HttpTask task = new HttpTask(this);
        if (!TextUtils.isEmpty(keyword)) {
            task.addParam("key", keyword);
            task.addParam("pageNo", 1);
            task.addParam("pageSize", "10");
            task.execute(ResourceConstants.API_SEARCHVIDEO_BY_KEYWORD_URL, "GET", new HttpTaskCallBack() {
                @Override
                public void callBack(HttpResult result) {
                    if (result.code == -1) {
                        Toast.makeText(SearchVideoActivity.this, getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (JSONUtils.JSONExtension(result.result)) {
                        return;
                    }
                    try {
                        ArrayList<String> keywordList = JSON.parseObject(result.result, new TypeReference<ArrayList<String>>() {
                        });
                        // An empty or missing list leaves the previous suggestions on screen,
                        // because showKeywords is not called to clear them.
                        if (keywordList != null && keywordList.size() > 0) {
                            showKeywords(keywordList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Replaces all suggestion rows with one clickable row per string. removeAllViews runs first so
     * repeated responses do not pile up.
     */
    public void showKeywords(ArrayList<String> keywordList) {
        keywordResultLayout.setVisibility(View.VISIBLE);
        keywordResultLayout.removeAllViews();
        for (int i = 0; i < keywordList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View keywordResultItemView = inflater.inflate(R.layout.search_keyword_result_item, null);
            final TextView keywordTextView = (TextView) keywordResultItemView.findViewById(R.id.keywordResultItemTextView);
            keywordTextView.setText(keywordList.get(i));
            keywordResultLayout.addView(keywordResultItemView);
            keywordResultItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // History saves the suggestion's text, the same text the search uses.
                    HistoricalSearchInfoUtil.saveInfo(SearchVideoActivity.this, keywordTextView.getText().toString());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("KeyWord", keywordTextView.getText().toString());
                    if (!SPUtils.readBoolean(SearchVideoActivity.this, "AuditState")) {
                        intent.setClass(SearchVideoActivity.this, SearchResultActivity.class);
                    } else {
                        intent.setClass(SearchVideoActivity.this, UnAuditSeachActivity.class);
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                    // Like performSearch, this clears the suggestions and restores the idle
                    // panels. It logs hotSort 1 with type "input" and does not hide the keyboard.
                    keywordResultLayout.removeAllViews();
                    keywordResultLayout.setVisibility(View.GONE);
                    historyWrapperLayout.setVisibility(View.VISIBLE);
                    hotWrapperLayout.setVisibility(View.VISIBLE);
                    sendEvent(keywordTextView.getText().toString(), 1, "input");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every launch here uses code 1. Clearing the tags first matters because getHistorySearch
        // only appends, so skipping it would show duplicates.
        if (requestCode == 1) {
            historyWordWrapView.removeAllViews();
            getHistorySearch();
        }
    }

    /**
     * Checks only that the raw stored string is non-empty, matching the rule getHistorySearch uses
     * for panel visibility.
     */
    private boolean hasSearchHistory() {
        String infoStr = SPUtils.readString(SearchVideoActivity.this, "Info");
        return StringUtil.isNotEmpty(infoStr);
    }

    /**
     * Only delegates to the superclass; no screen state is refreshed on resume. History is rebuilt
     * through onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
