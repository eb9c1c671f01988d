/*
 * Lets the user pick a topic and returns the pick to the calling activity. The topic can come from
 * a server list of hot and participated topics, or from a keyword search run on the server.
 * onCreate wires the views and adapters, and every onResume fetches the topic lists again. Each
 * server bean is turned into a SearchKeyWord: participated topics go to searchAdapter and hot
 * topics go to hotTopicAdapter. Each edit in the search field sends a keyword request whose
 * results fill searchAdapter while the hot section is hidden. A click in either list sets a result
 * intent carrying the chosen SearchKeyWord and finishes.
 */
package com.velvenia.neets.module.community;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.AdapterClickListener;
import com.velvenia.neets.adapter.HotTicAdapter;
import com.velvenia.neets.adapter.SearchAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.communitybean.HotTopicBean;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.util.StatusBarUtil2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AddIsSearchTopicActivity extends AppCompatActivity {

    /**
     * Result code passed to setResult when an item is picked, so the caller can tell a selection
     * apart from a plain back press, which sets no result.
     */
    public static final int resultCode = 2;

    private EditText etSearch;
    private RecyclerView searchRecycler;
    private RelativeLayout topicLayout;
    private TextView cancelText;
    private RecyclerView hotRecycler;
    private HotTicAdapter hotTopicAdapter;
    /**
     * Reused buffers for the converted topics; both are cleared at the start of each hot-topic
     * response, so repeated onResume loads start from empty lists.
     */
    private List<SearchKeyWord> hotKeywords = new ArrayList<>();
    private List<SearchKeyWord> participateKeywords = new ArrayList<>();
    private SearchAdapter searchAdapter;
    private RelativeLayout hotTopicLayout;
    private RelativeLayout participateLayout;
    /**
     * Created lazily on the first search response and then reused by later searches; loadHotTopics
     * builds its own local instance instead.
     */
    private Gson gson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_topic_search);
        StatusBarUtil2.myStatusBar(this);
        // Keeps the soft keyboard closed when the screen opens, even though the search field is on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must run before onResume, which the lifecycle guarantees, because the network callbacks
        // touch the adapters and layouts that initViews assigns.
        initViews();
    }

    /**
     * Requests the hot-topic payload with a GET and no body, then fills both lists on the UI
     * thread. A failure callback changes nothing, so the previous lists stay on screen.
     */
    private void loadHotTopics() {
        String url = ResourceConstants.HOTTOPIC;
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int what) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(final String info) {
                // 获得数据
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("TAG", "run:==info " + info);
                        Gson gson = new Gson();
                        HotTopicBean hotTopicBean;
                        try {
                            // Parsed with fastjson; a malformed payload throws a RuntimeException
                            // and leaves the screen untouched, as does a null result.
                            hotTopicBean = JSON.parseObject(info, HotTopicBean.class);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (hotTopicBean == null) {
                            return;
                        }
                        hotKeywords.clear();
                        participateKeywords.clear();
                        List<HotTopicBean.HotTopicsBean> hotBeans = hotTopicBean.getHotTopics();
                        List<HotTopicBean.ParticpateTopicsBean> participateBeans = hotTopicBean.getParticpateTopics();
                        // Participated topics feed searchAdapter, the same list that later shows
                        // search results. An empty or missing list hides its header instead.
                        if (participateBeans != null && participateBeans.size() > 0) {
                            //布局有数据
                            participateLayout.setVisibility(View.VISIBLE);
                            hotRecycler.setVisibility(View.VISIBLE);
                            for (int i = 0; i < participateBeans.size(); i++) {
                                // Converts each bean by serializing it to JSON and reading that
                                // back as a SearchKeyWord, so only fields whose JSON names match
                                // in both classes carry over.
                                SearchKeyWord keyWord = gson.fromJson(gson.toJson(participateBeans.get(i)), SearchKeyWord.class);
                                participateKeywords.add(keyWord);
                            }
                            searchAdapter.addData(participateKeywords);
                        } else {
                            //布局无数据隐藏整个布局
                            participateLayout.setVisibility(View.GONE);
                            hotRecycler.setVisibility(View.GONE);

                        }
                        // This block runs after the participated block, so its choice of
                        // visibility for hotRecycler is the one that ends up applied. For example,
                        // with participated topics but no hot topics, hotRecycler ends up hidden.
                        if (hotBeans != null && hotBeans.size() > 0) {
                            //布局有数据
                            hotTopicLayout.setVisibility(View.VISIBLE);
                            hotRecycler.setVisibility(View.VISIBLE);
                            for (int i = 0; i < hotBeans.size(); i++) {
                                SearchKeyWord keyWord = gson.fromJson(gson.toJson(hotBeans.get(i)), SearchKeyWord.class);
                                hotKeywords.add(keyWord);
                            }
                            hotTopicAdapter.addData(hotKeywords);
                        } else {
                            //布局无数据隐藏整个布局
                            hotTopicLayout.setVisibility(View.GONE);
                            hotRecycler.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the lists after the user returns from another
        // screen.
        super.onResume();
        //请求热点话题 from net.
        loadHotTopics();
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists, so calling it with nothing focused does nothing.
     */
    public void hintKeyBoard(){
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空 && view的token不为空
        if(imm.isActive()&&getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null){
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    private void initViews() {

        etSearch = (EditText) findViewById(R.id.ed_keyword);
        searchRecycler = (RecyclerView) findViewById(R.id.mRecyclerView);
        // The same layout id is bound to both topicLayout and participateLayout, so hiding one
        // while typing also hides the other.
        topicLayout = (RelativeLayout) findViewById(R.id.rela_layout2);
        participateLayout = (RelativeLayout) findViewById(R.id.rela_layout2);
        hotTopicLayout = (RelativeLayout) findViewById(R.id.rela_layout3);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //finish current view.
                finish();
            }
        });
        hotRecycler = (RecyclerView) findViewById(R.id.mRecyclerView2);
        hotRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        hotTopicAdapter = new HotTicAdapter(this);
        hotRecycler.setAdapter(hotTopicAdapter);
        hotRecycler.setNestedScrollingEnabled(false);
        searchRecycler.setNestedScrollingEnabled(false);
        // A tap on a hot topic returns it immediately. The intent is only handed to setResult, so
        // the AddTopicActivity class set on it is never started from here.
        hotTopicAdapter.setAdapterClickListener(new AdapterClickListener() {
            @Override
            public void ClickItem(View v, Object obj) {
                // The adapter passes the clicked item, so it must be a
                // SearchKeyWord or this cast throws.
                SearchKeyWord searchKeyWord = (SearchKeyWord) obj;
                Intent intent = new Intent(AddIsSearchTopicActivity.this, AddTopicActivity.class);
                Bundle b = new Bundle();
                // The caller reads the pick back under this exact key, so the key must stay in
                // step with the receiving side.
                b.putSerializable("searchKeyWordinfo", searchKeyWord);
                intent.putExtras(b);
                setResult(resultCode, intent);
                Log.i("TAG", "ClickItem: ");
                finish();
            }
        });
        searchAdapter = new SearchAdapter(this);
        searchRecycler.setAdapter(searchAdapter);
        searchAdapter.setAdapterClickListener(new AdapterClickListener() {
            @Override
            public void ClickItem(View v, Object obj) {

                SearchKeyWord searchKeyWord = (SearchKeyWord) obj;
                Intent intent = new Intent(AddIsSearchTopicActivity.this, AddTopicActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("searchKeyWordinfo", searchKeyWord);
                intent.putExtras(b);
                setResult(resultCode, intent);
                Log.i("TAG", "ClickItem: ");
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                hintKeyBoard();
                finish();

            }
        });

        searchRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("TAG", "beforeTextChanged: " + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("TAG", "onTextChanged: " + s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                //get editText value.
                Log.i("TAG", "afterTextChanged: " + s.toString());
                // Typing hides the participated-topics header, and search() hides the hot-topic
                // section, so only the result list stays visible.
                topicLayout.setVisibility(View.GONE);
                // Fires on every edit, so each keystroke that leaves text in the field sends a
                // request with the current text; an emptied field clears the results.
                if (s.length() > 0) {
                    search(s.toString());
                } else {
                    // An empty list is pushed so that stale results for the previous text do not
                    // stay in the list.
                    searchAdapter.addData(new ArrayList<SearchKeyWord>());
                }
            }
        });
    }

    /**
     * Fetches topics matching the keyword and shows them in searchAdapter. The visibility calls
     * first hide the hot-topic header and list, so hotRecycler ends up gone.
     */
    private void search(final String keyword) {
        hotRecycler.setVisibility(View.VISIBLE);
        hotTopicLayout.setVisibility(View.GONE);
        hotRecycler.setVisibility(View.GONE);
        // The keyword is percent-encoded before it is appended to the URL.
        String url = ResourceConstants.KEYWORD + Uri.encode(keyword);
        Log.i("TAG", "search: url" + url);
        // A failed request is only logged; the list keeps showing the previous keyword's results.
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int what) {

                Log.i("TAG", "onFailure: " + what);
            }

            @Override
            public void onResponse(final String info) {
                // 获得数据
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("TAG", "run: ===" + info);
                        List<SearchKeyWord> keyWordList = new ArrayList<>();
                        if (gson == null) {
                            gson = new Gson();
                        }
                        try {
                            // The response must be a JSON array of topic objects. Each element is
                            // read back as a string and parsed with Gson, and a parse error is
                            // printed without updating the adapter.
                            JSONArray jsonArray = new JSONArray(info);
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i <jsonArray.length() ; i++) {
                                    String s=jsonArray.getString(i);
                                    SearchKeyWord searchBean = gson.fromJson(s, SearchKeyWord.class);
                                    keyWordList.add(searchBean);
                                }
                                // offer a new topic only when no result matches the keyword exactly
                                boolean isAddNewTopic =true;
                                for (int j = 0; j <keyWordList.size() ; j++) {
                                    if (keyWordList.get(j).getTopicName().equals(keyword)){
                                        isAddNewTopic=false;
                                        break;
                                    }
                                }
                                if (isAddNewTopic){
                                    // The synthetic entry uses id 0 and an empty image URL, and
                                    // its join-count text reads "create new topic" so the row
                                    // offers to create one. It is added only if
                                    // SearchKeyWord.equals finds no equal entry already in the
                                    // list.
                                    SearchKeyWord searchKeyWord = new SearchKeyWord(keyword);
                                    searchKeyWord.setId(0);
                                    searchKeyWord.setTopicName(keyword);
                                    searchKeyWord.setJoinCount("创建新话题");
                                    searchKeyWord.setImageUrl("");
                                    if (!keyWordList.contains(searchKeyWord)) {
                                        keyWordList.add(searchKeyWord);
                                    }
                                }

                            } else {
                                // With an empty result array, the list holds only the single
                                // create-new-topic entry for the typed keyword.
                                SearchKeyWord searchKeyWord = new SearchKeyWord(keyword);
                                searchKeyWord.setId(0);
                                searchKeyWord.setTopicName(keyword);
                                searchKeyWord.setJoinCount("创建新话题");
                                searchKeyWord.setImageUrl("");
                                if (!keyWordList.contains(searchKeyWord)) {
                                    keyWordList.add(searchKeyWord);
                                }

                            }
                            searchAdapter.addData(keyWordList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

}
