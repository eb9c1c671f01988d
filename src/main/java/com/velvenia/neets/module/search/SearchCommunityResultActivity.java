/*
 * Shows community search results for one keyword: matching topics as a two-column grid in the list
 * header, and matching notes as the paged list body. initComponent reads the keyword and wires the
 * search box, initView builds both adapters and the header, and initData starts the first topic
 * and note requests through the presenter, whose replies come back through the return methods.
 * Topics always ask for page 1 while notes follow pageIndex, and the empty view appears only when
 * both replies come back empty, whichever arrives first. EventBus events from other screens update
 * like state, remove deleted notes or reload after login; the registration made in initComponent
 * is undone in onDestroy.
 */
package com.velvenia.neets.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.Interface.MyTextWatcher;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.SearchNoteAdapter;
import com.velvenia.neets.adapter.SearchNoteHeadAdapter;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.communitybean.Like;
import com.velvenia.neets.model.communitybean.MyDeteleNote;
import com.velvenia.neets.model.communitybean.SearchNoteBean;
import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.model.event.LikeEvent;
import com.velvenia.neets.model.event.LoginSuccessEvent;
import com.velvenia.neets.module.community.AddTopicActivity;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.search.contract.SearchCommunityResultContract;
import com.velvenia.neets.module.search.model.SearchCommunityResultModel;
import com.velvenia.neets.module.search.presenter.SearchCommunityResultPresenter;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.HistoricalSearchInfoUtil;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区搜索结果：the topics matching the keyword (a grid above the list) and the notes matching it
 * (paged). The keyword comes from SearchCommunityActivity (extra "key"); the box at the top
 * searches again and adds the keyword to the topic search history.
 */
public class SearchCommunityResultActivity extends BaseMvpActivity<SearchCommunityResultPresenter, SearchCommunityResultModel> implements SearchCommunityResultContract.View {

    private TextView publicCancelBtn;
    private EditText publicSearchEditText;
    private ImageButton publicImageDelete;
    private LRecyclerView mRecyclerView;
    private LinearLayout noResult;
    private TextView newNote;

    /**
     * Current search word. searchAgain replaces it, and the load methods, the new-topic button and
     * the more-topics cell read it.
     */
    private String keyWord;
    /**
     * 1-based page of notes. onLoadMore raises it, reload sets it back to 1, and returnFail lowers
     * it again when a load-more fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private SearchNoteAdapter noteAdapter;
    private LRecyclerViewAdapter lRecyclerAdapter;
    private RecyclerView topicRecyclerView;
    private View noTopicView;
    private View topicLayout;
    private SearchNoteHeadAdapter topicAdapter;
    /**
     * Position and id of the last note whose like button was tapped while logged in. The like and
     * cancel-like replies apply to these fields, so they always refer to the most recent tap.
     */
    private int clickedPosition;
    private String clickedNoteId;
    /**
     * Set by the topic reply and read by the note reply, so each reply can tell whether the other
     * one came back empty.
     */
    private boolean noTopicFlag = false;
    /**
     * True only between onLoadMore and the next note reply or failure. It tells returnFail whether
     * a page number has to be rolled back.
     */
    private boolean loadingMore = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_search_community_result;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initComponent() {
        StatusBarUtil2.myStatusBar(this);
        // EventBus throws when the same object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        keyWord = getIntent().getStringExtra("key");
        publicCancelBtn = (TextView) findViewById(R.id.public_cancelBtn);
        publicSearchEditText = (EditText) findViewById(R.id.public_searchEditText);
        publicImageDelete = (ImageButton) findViewById(R.id.public_image_delete);
        mRecyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);
        noResult = (LinearLayout) findViewById(R.id.no_result);
        newNote = (TextView) noResult.findViewById(R.id.new_note);

        publicSearchEditText.setText(keyWord);
        // The extra may be missing; the box then stays empty and setSelection is skipped.
        if (keyWord != null) {
            publicSearchEditText.setSelection(keyWord.length());
        }
        publicImageDelete.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
        publicSearchEditText.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                publicImageDelete.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                // Shows the hint each time an edit leaves exactly 30 characters.
                if (s.length() == 30) {
                    ToastUitl.showShort("亲最多输入30个字哦");
                }
            }
        });
        publicSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAgain(publicSearchEditText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        publicImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publicSearchEditText.setText("");
            }
        });
        publicCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.delive_height)
                .setColorResource(R.color.line2)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        noteAdapter = new SearchNoteAdapter(this);
        noteAdapter.setKeyWord(keyWord);
        lRecyclerAdapter = new LRecyclerViewAdapter(noteAdapter);
        noteAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                SearchNoteBean.ListBean item = (SearchNoteBean.ListBean) data;
                // Only a note of type 2 that carries a video URL opens the video note screen.
                // Every other note opens the plain note screen, including a type 2 note without a
                // URL.
                if (item.getNoteType() == 2 && item.getNoteVideo() != null && !TextUtils.isEmpty(item.getNoteVideo().getVideoUrl())) {
                    IntentJump.goVideoNoteActivity(SearchCommunityResultActivity.this, item.getId(), position);
                } else {
                    IntentJump.goNoteActivity(SearchCommunityResultActivity.this, item.getId(), position);
                }
            }
        });
        noteAdapter.setClickLikeListener(new SearchNoteAdapter.ClickLikeListener() {
            @Override
            public void clickLike(boolean islike, Object data, int position) {
                SearchNoteBean.ListBean item = (SearchNoteBean.ListBean) data;
                if (!CacheManagerUtil.getinstance().isLogin()) {
                    // The list is refreshed after login through LoginSuccessEvent.
                    IntentJump.goNewLoginActivity(SearchCommunityResultActivity.this);
                } else {
                    // The id is sent as a string. The same id and the position are stored after
                    // the request starts, so the reply updates the right row.
                    String id = item.getId() + "";
                    if (islike) {
                        mPresenter.likeNote(id);
                    } else {
                        mPresenter.cancelLikeNote(id);
                    }
                    clickedPosition = position;
                    clickedNoteId = id;
                }
            }
        });

        // Header: the matching topics, or a hint with the button that creates the topic.
        View headView = getLayoutInflater().inflate(R.layout.layout_search_topic,
                (ViewGroup) findViewById(android.R.id.content), false);
        topicRecyclerView = (RecyclerView) headView.findViewById(R.id.recyclerView_topic);
        noTopicView = headView.findViewById(R.id.no_topic);
        topicLayout = headView.findViewById(R.id.topic_layout);
        // One listener serves both the header's create button and the one in the empty view. When
        // logged in, it opens AddTopicActivity with the keyword as the topic name under request
        // code 10; otherwise it opens the login screen.
        View.OnClickListener newTopicClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheManagerUtil.getinstance().isLogin()) {
                    startActivityForResult(new Intent(SearchCommunityResultActivity.this, AddTopicActivity.class).putExtra("name", keyWord), 10);
                } else {
                    IntentJump.goNewLoginActivity(SearchCommunityResultActivity.this);
                }
            }
        };
        headView.findViewById(R.id.new_note).setOnClickListener(newTopicClick);
        newNote.setOnClickListener(newTopicClick);
        // Two columns, so a six-cell list fills three rows.
        topicRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        GridItemDecoration itemDecoration = new GridItemDecoration(DisplayUtils.dp2px(this, 0.5f),
                ContextCompat.getColor(this, R.color.line_home), DisplayUtils.dp2px(this, 30.0f), DisplayUtils.dp2px(this, 15.0f));
        topicRecyclerView.addItemDecoration(itemDecoration);
        topicAdapter = new SearchNoteHeadAdapter(this);
        topicAdapter.setKeyWord(keyWord);
        topicRecyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Position 5 is the "more topics" cell (a null item).
                if (position == 5) {
                    IntentJump.goMoreTopicActivity(SearchCommunityResultActivity.this, keyWord);
                } else {
                    // Every other position holds a topic, which is opened by its id.
                    SearchTopicBean.ListBean item = (SearchTopicBean.ListBean) data;
                    IntentJump.goTopicDetailsActivity(SearchCommunityResultActivity.this, item.getId());
                }
            }
        });
        // Notes are shown through LRecyclerViewAdapter, which places the topic header above them.
        // Later header changes are redrawn by notifying this wrapper.
        lRecyclerAdapter.addHeaderView(headView);
        mRecyclerView.setAdapter(lRecyclerAdapter);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raises the page before asking. If the request fails, returnFail lowers it again:
                // page 2 becomes 3 and falls back to 2, so the next load-more asks for 3 again.
                pageIndex++;
                loadingMore = true;
                loadNotes();
            }
        });
    }

    @Override
    public void initData() {
        // Both first requests start together, so the topic and note replies may arrive in either
        // order.
        loadTopics();
        loadNotes();
    }

    /**
     * Searches a new keyword from the box: saves it to the topic history (and lets the community
     * search page reload its history), then reloads topics and notes from page 1.
     */
    private void searchAgain(String keyword) {
        // An empty or blank box only shows a toast; the keyword and the results stay as they were.
        if (TextUtils.isEmpty(keyword)) {
            ToastUitl.showShort("搜索关键字不能为空");
            return;
        }
        HistoricalSearchInfoUtil.saveTopicHistory(this, keyword);
        mRxManager.post("refresh_search_topic_history", "");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // The adapters get the new word before the reload, so rows from the new replies use it.
        keyWord = keyword;
        noteAdapter.setKeyWord(keyWord);
        topicAdapter.setKeyWord(keyWord);
        // Clears the no-more state left by the previous search, so loading more works again for
        // the new word.
        mRecyclerView.setNoMore(false);
        reload();
    }

    /**
     * Topics and notes again from page 1.
     */
    private void reload() {
        // Resetting to page 1 makes the note reply replace the rows instead of appending. Clearing
        // loadingMore keeps a failure of these requests from lowering the page below 1.
        pageIndex = 1;
        loadingMore = false;
        loadTopics();
        loadNotes();
    }

    private void loadNotes() {
        mPresenter.searchNote(keyWord, pageIndex, pageSize);
    }

    private void loadTopics() {
        // Topics are never paged here: each request asks for page 1 with the note page size.
        mPresenter.searchTopic(keyWord, 1, pageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code isn't checked, so returning from AddTopicActivity reloads even when no
        // topic was created.
        if (requestCode == 10) {
            //从添加话题页返回后刷新
            reload();
        }
    }

    @Override
    public void returnFail(String msg) {
        if (loadingMore) {
            loadingMore = false;
            pageIndex--;
        }
        // Ends the refresh or footer loading state in either case.
        mRecyclerView.refreshComplete(pageSize);
        showToast(msg);
    }

    @Override
    public void returnSearchNote(SearchNoteBean data) {
        loadingMore = false;
        mRecyclerView.refreshComplete(pageSize);
        // An empty page 1 clears the list, and also shows the empty view if topics came back empty
        // too. An empty later page only ends paging and keeps the rows already shown.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            if (pageIndex == 1) {
                if (noTopicFlag) {
                    mRecyclerView.setVisibility(View.GONE);
                    noResult.setVisibility(View.VISIBLE);
                }
                noteAdapter.refresh(new ArrayList<SearchNoteBean.ListBean>());
            }
            mRecyclerView.setNoMore(true);
        } else {
            noResult.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            List<SearchNoteBean.ListBean> list = data.getList();
            if (pageIndex == 1) {
                noteAdapter.refresh(list);
            } else {
                noteAdapter.add(list);
            }
            // A short page is the last one. For example, 7 of 10 stops paging, while exactly 10
            // allows one more request, which may come back empty and end paging then.
            mRecyclerView.setNoMore(list.size() < pageSize);
        }
    }

    @Override
    public void returnSearchTopic(SearchTopicBean data) {
        // With no topics, the empty view replaces the list only if the notes list is already
        // empty. If the note reply arrives later, it checks noTopicFlag instead.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            noTopicFlag = true;
            noTopicView.setVisibility(View.VISIBLE);
            topicLayout.setVisibility(View.GONE);
            if (noteAdapter.getItemCount() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                noResult.setVisibility(View.VISIBLE);
            }
        } else {
            noTopicFlag = false;
            mRecyclerView.setVisibility(View.VISIBLE);
            noResult.setVisibility(View.GONE);
            noTopicView.setVisibility(View.GONE);
            topicLayout.setVisibility(View.VISIBLE);
            List<SearchTopicBean.ListBean> list = data.getList();
            // The sixth cell becomes "more topics".
            if (list.size() >= 6) {
                list.set(5, null);
            }
            topicAdapter.refresh(list);
        }
        // The header lives inside the wrapper, so the wrapper is notified to lay out the header's
        // new content and visibility.
        lRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void returnLikeNote(BaseMsgBean data) {
        ToastUitl.showShort(data.getMessage());
        // The adapter updates the row stored at tap time, not whichever row is shown now.
        noteAdapter.clickLike(clickedNoteId, clickedPosition);
    }

    @Override
    public void returnCancelLikeNote(BaseMsgBean data) {
        ToastUitl.showShort(data.getMessage());
        noteAdapter.cancelLike(clickedNoteId, clickedPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyDeteleNote(MyDeteleNote deteleNote) {
        // Only events flagged as a deletion are handled. The position is checked against the
        // current list because it may be out of range, for example after a reload that returned
        // fewer notes.
        if (deteleNote != null && deteleNote.isIsdetele()) {
            int position = deteleNote.getPosition();
            if (position >= 0 && position < noteAdapter.getList().size()) {
                noteAdapter.getList().remove(position);
                lRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Like like) {
        if (like != null) {
            // Applies the like state and count to the row at the event's position, if that row
            // still exists.
            int position = like.position;
            if (position >= 0 && noteAdapter.getList().size() > position) {
                SearchNoteBean.ListBean item = noteAdapter.getList().get(position);
                item.setLiked(like.islike ? 1 : 0);
                item.setLikeCount(like.getSize());
                lRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventZanSuccess(LikeEvent event) {
        // Matches rows by id, comparing as strings, and updates every row with that id. The event
        // therefore works whatever position the note has now.
        for (int i = 0; i < noteAdapter.getList().size(); i++) {
            SearchNoteBean.ListBean bean = noteAdapter.getList().get(i);
            if (TextUtils.equals(event.getId(), bean.getId() + "")) {
                bean.setLiked(event.getLiked());
                bean.setLikeCount(event.getLikeCount());
            }
        }
        lRecyclerAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent loginSuccessEvent) {
        // refresh() starts the list's pull-to-refresh, whose listener set in initView calls
        // reload.
        if (loginSuccessEvent.isLoginSuccess()) {
            //登陆成功刷新界面
            mRecyclerView.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initComponent, so the destroyed screen gets no more
        // events.
        EventBus.getDefault().unregister(this);
    }
}
