/*
 * Drives the community topic search screen. It shows locally stored search history as wrapped
 * clickable labels, hot topics fetched through the presenter, and a suggestion list that follows
 * the typed text. Typing asks the presenter for suggestions, which come back in
 * returnTopicKeyWord, and hot topics come back in returnHotTopic. A search from the keyboard
 * action, a history label or a suggestion row always goes through searchTopic, which saves the
 * keyword, hides the keyboard, opens the result screen and rebuilds the history. A
 * refresh_search_topic_history event on the Rx manager also rebuilds the history.
 */
package com.velvenia.neets.module.search;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvenia.neets.Interface.MyTextWatcher;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.SearchHotTopicAdapter;
import com.velvenia.neets.model.communitybean.SearchHotTopicBean;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.search.contract.SearchCommunityContract;
import com.velvenia.neets.module.search.model.SearchCommunityModel;
import com.velvenia.neets.module.search.presenter.SearchCommunityPresenter;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.HistoricalSearchInfoUtil;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.CustomView.WordWrapSearchView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 社区大厅内的搜索界面
 */

public class SearchCommunityActivity extends BaseMvpActivity<SearchCommunityPresenter, SearchCommunityModel> implements SearchCommunityContract.View {


    @BindView(R.id.public_cancelBtn)
    TextView publicCancelBtn;
    @BindView(R.id.public_searchEditText)
    EditText publicSearchEditText;
    @BindView(R.id.public_image_delete)
    ImageButton publicImageDelete;
    @BindView(R.id.historyWordWrapView)
    WordWrapSearchView historyWordWrapView;
    @BindView(R.id.historyLayout)
    LinearLayout historyLayout;
    @BindView(R.id.hot_recyclerView)
    RecyclerView hotRecyclerView;
    @BindView(R.id.hotLayout)
    LinearLayout hotLayout;
    @BindView(R.id.recommend_recyclerView)
    RecyclerView recommendRecyclerView;
    /**
     * Holds the hot topics delivered to returnHotTopic; tapping a row opens that topic's details
     * by id.
     */
    private SearchHotTopicAdapter hotTopicAdapter;
    /**
     * Holds the keyword suggestions; it is built as an anonymous adapter in initView, and each row
     * searches for its topic name.
     */
    private BaseRvAdapter<BaseRvHolder, SearchHotTopicBean> keywordAdapter;


    @Override
    protected int getContentView() {
        return R.layout.activity_search_community;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Rebuilds the history labels each time this event is posted, so a search saved elsewhere
        // shows up here; the event payload is ignored.
        mRxManager.on("refresh_search_topic_history", new Action1<Object>() {
            @Override
            public void call(Object o) {
                loadTopicHistory();
            }
        });


    }

    @Override
    protected void initInject() {
        // The component injection fills mModel, which initPresenter then hands to the presenter
        // together with this view.
        getActivityComponent().inject(this);
    }


    @Override
    protected void initComponent() {
        StatusBarUtil2.myStatusBar(this);
        publicSearchEditText.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text hides the suggestion list and the delete button; other text
                // asks for suggestions, and the list becomes visible again only in
                // returnTopicKeyWord.
                if (TextUtils.isEmpty(s.toString())) { //输入为空
                    recommendRecyclerView.setVisibility(View.GONE);
                    publicImageDelete.setVisibility(View.GONE);
                } else {
                    publicImageDelete.setVisibility(View.VISIBLE);
                    // Each non-empty edit sends a request with the whole current text, so typing
                    // "ab" sends "a" and then "ab".
                    mPresenter.getTopicKeyWord(s.toString());
                }
                // Only an exact length of 30 shows the toast, and it shows on every edit that
                // leaves the text at 30 characters; nothing here cuts off longer text.
                if (s.length() == 30) {
                    ToastUitl.showShort("亲最多输入30个字哦");
                }
            }
        });


        publicSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Trimming makes input that is only whitespace count as empty, so
                        // searchTopic rejects it.
                        String keyword = publicSearchEditText.getText().toString().trim();
                        searchTopic(keyword);
                        // Returning true consumes the search action; any other action returns
                        // false and keeps its default handling.
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initView(Bundle bundle) {

        loadTopicHistory();

        hotRecyclerView.setNestedScrollingEnabled(false);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        hotTopicAdapter = new SearchHotTopicAdapter(this);
        hotRecyclerView.setAdapter(hotTopicAdapter);
        hotTopicAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                SearchHotTopicBean hotTopic = (SearchHotTopicBean) item;
                // A hot topic opens its detail screen directly instead of running a keyword
                // search, so it is not added to the history.
                IntentJump.goTopicDetailsActivity(SearchCommunityActivity.this, hotTopic.getId());
            }
        });
        loadHotTopics();


        //绑定适配器
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both RecyclerView callbacks forward to the typed helpers below; the cast in
        // onBindViewHolder holds because createItemHolder always returns a BaseRvHolder.
        keywordAdapter = new BaseRvAdapter<BaseRvHolder, SearchHotTopicBean>(this) {

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {//布局绑定对象
                bindItemHolder((BaseRvHolder) holder, position);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {//创建布局对象
                return createItemHolder(parent, viewType);
            }

            @NonNull
            public BaseRvHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseRvHolder(
                        mInflater.inflate(R.layout.search_keyword_result_item, parent, false)
                );
            }

            public void bindItemHolder(@NonNull BaseRvHolder holder, int position) {
                // mList is the adapter's current data, which returnTopicKeyWord replaces through
                // refresh.
                final SearchHotTopicBean topic = mList.get(position);
                holder.setText(R.id.keywordResultItemTextView, topic.getTopicName());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The captured final topic makes each row search for its own name, which
                        // also saves that name to the history.
                        searchTopic(topic.getTopicName());
                    }
                });
            }
        };
        recommendRecyclerView.setAdapter(keywordAdapter);


    }

    /**
     * 加载本地保存的搜索过的关键字，即历史那边
     */
    private void loadTopicHistory() {
        //加载本地搜索历史记录
        ArrayList<String> historyList = HistoricalSearchInfoUtil.getTopicHistory(this);
        // An empty history hides the whole history section.
        if (historyList.size() == 0) {//当没有搜索历史时，隐藏掉历史记录栏

            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            // The method runs from initView, after every search and on the refresh event, so the
            // old labels are removed first; without this the labels would be duplicated.
            historyWordWrapView.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 6dp is converted to pixels for the current screen, and every label shares these
            // params, so each label gets that margin on all four sides.
            int px = DisplayUtils.dp2px(this, 6);
            params.setMargins(px, px, px, px);

            for (final String topic : historyList) {
                //动态添加搜索历史文字
                TextView historyText = new TextView(this);
                historyText.setText(topic);
                historyText.setTextSize(14f);
                historyText.setTextColor(Color.parseColor("#333333"));
                // Padding is given in raw pixels, unlike the margins, which are converted from dp.
                historyText.setPadding(12, 6, 12, 6);
                historyText.setBackground(getResources().getDrawable(R.drawable.hot_word_shap));
                // A single line of at most 20 ems with an ending ellipsis caps the width of a
                // label for a long keyword.
                historyText.setMaxEms(20);
                historyText.setSingleLine(true);
                historyText.setEllipsize(TextUtils.TruncateAt.END);
                historyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a label runs the search again, which saves the keyword once more
                        // and rebuilds these labels.
                        searchTopic(topic);
                    }
                });

                historyWordWrapView.addView(historyText, params);
            }
        }
    }

    @OnClick({R.id.public_image_delete, R.id.public_cancelBtn, R.id.iamge_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_cancelBtn:
                finish();
                break;
            case R.id.public_image_delete://清空关键字
                // Setting empty text triggers the watcher's empty branch, which hides the
                // suggestions and this delete button.
                publicSearchEditText.setText("");
                break;
            case R.id.iamge_clear: //清空历史
                // Clears the screen and the stored history together, so the section stays hidden
                // until a new search saves a keyword.
                historyLayout.setVisibility(View.GONE);
                historyWordWrapView.removeAllViews();
                HistoricalSearchInfoUtil.delectTopicHistory(this);
                break;

        }
    }

    /**
     * 获取服务器上面的那些热门话题内容，
     */
    private void loadHotTopics() {
        mPresenter.getHotTopic();
    }

    /**
     * 输入关键词，点击搜索时
     *
     * @param keyword 搜索关键字
     */
    private void searchTopic(String keyword) {
        // An empty keyword stops here, so nothing is saved, opened or hidden.
        if (TextUtils.isEmpty(keyword)) {
            ToastUitl.showShort("搜索关键字不能为空");
            return;
        }
        //保存搜索历史
        HistoricalSearchInfoUtil.saveTopicHistory(this, keyword);
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow is only called when the input method service is available.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        //跳转


        IntentJump.goSearchCommunityResultActivity(this, keyword);
        //刷新历史记录
        loadTopicHistory();
        //隐藏搜索推荐
        recommendRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void returnHotTopic(List<SearchHotTopicBean> topics) {
        // A null or empty answer leaves the list as it was, which is empty until a non-empty
        // answer arrives.
        if (topics == null || topics.size() == 0) {
            return;
        }
        hotTopicAdapter.refresh(topics);

    }

    @Override
    public void returnFail(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void returnTopicKeyWord(List<SearchHotTopicBean> topics) {
        // The adapter is emptied as well as hidden, so stale suggestions cannot reappear when the
        // list is shown again.
        if (topics == null || topics.size() == 0) {//没有话题推荐，隐藏掉布局
            recommendRecyclerView.setVisibility(View.GONE);
            keywordAdapter.refresh(new ArrayList<SearchHotTopicBean>());
            return;
        }
        recommendRecyclerView.setVisibility(View.VISIBLE);
        keywordAdapter.refresh(topics);
    }
}
