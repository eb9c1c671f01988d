/*
 * Shows search results for a keyword as a paged list of notes, with a header above it that holds
 * matching topics in a two-column grid. A new keyword from the host activity, pull-to-refresh and
 * a return from the add-topic screen all reset pageIndex to 1 and ask the presenter for both
 * topics and notes; load-more only advances pageIndex and asks for notes. The presenter answers
 * through returnSearchTopic, returnSearchNote, returnFail and the like callbacks, which fill the
 * adapters and switch the empty-state views. The full no-result view appears only if an empty
 * topic reply has already set noTopicFlag when an empty first note page arrives. EventBus events
 * keep like counts and deletions in step with other screens, and visibility changes report page
 * entry and exit.
 */
package com.velvenia.neets.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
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
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.search.contract.SearchCommunityResultContract;
import com.velvenia.neets.module.search.model.SearchCommunityResultModel;
import com.velvenia.neets.module.search.presenter.SearchCommunityResultPresenter;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.HistoricalSearchInfoUtil;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.velvenia.neets.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicFragment extends BaseMvpFragment<SearchCommunityResultPresenter, SearchCommunityResultModel> implements SearchCommunityResultContract.View {
    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.no_result)
    LinearLayout noResult;
    @BindView(R.id.new_note)
    TextView newNote;
    /**
     * Current search term, replaced by the host activity's listener and handed again to both
     * adapters in each reply.
     */
    private String keyWord;
    private String extraParam;
    /**
     * One-based page of notes; topic requests send the same value.
     */
    private int pageIndex = 1;
    /**
     * Set only by load-more, so that returnFail knows whether to step pageIndex back.
     */
    private boolean isLoadingMore;
    /**
     * A note reply with fewer items than this marks the list as having no more pages.
     */
    private int pageSize = 10;
    private SearchNoteAdapter noteAdapter;
    private LRecyclerViewAdapter lRecyclerAdapter;
    private RecyclerView topicRecyclerView;
    private View noTopicView;
    private View topicLayout;
    private SearchNoteHeadAdapter topicAdapter;
    /**
     * Row and note id of the last like or unlike tap, kept so the success callback updates that
     * row; a second tap before the first reply overwrites them.
     */
    private int clickedPosition;
    private String clickedNoteId;
    /**
     * True after a topic reply with no items; read by returnSearchNote to decide whether to hide
     * the whole list.
     */
    private boolean noTopicFlag = false;

    /**
     * Keyword and extra parameter travel in the arguments bundle under "param1" and "param2",
     * which onCreate reads back.
     */
    public static TopicFragment newInstance(String keyWord, String extraParam) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        args.putString("param1", keyWord);
        args.putString("param2", extraParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyWord = getArguments().getString("param1");
            extraParam = getArguments().getString("param2");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initView runs again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
        ((SearchResultActivity) getActivity()).setOnSearchKeyWordListenter(new SearchResultActivity.OnSearchKeyWordListenter() {
            @Override
            public void searchKeyWord(String key) {
                keyWord = key;
                pageIndex = 1;
                loadTopics();
                loadNotes();
            }
        });
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity(), VirtualLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.delive_height)
                .setColorResource(R.color.line2)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        noteAdapter = new SearchNoteAdapter(getActivity());
        noteAdapter.setKeyWord(keyWord);
        lRecyclerAdapter = new LRecyclerViewAdapter(noteAdapter);
        noteAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                //跳转判断
                SearchNoteBean.ListBean item = (SearchNoteBean.ListBean) data;
                // The video note screen opens only for note type 2 with a non-empty video URL; a
                // type 2 note without one opens the regular note screen.
                if (item.getNoteType() == 2 && item.getNoteVideo() != null && !TextUtils.isEmpty(item.getNoteVideo().getVideoUrl())) {
                    IntentJump.goVideoNoteActivity(getActivity(), item.getId(), position);
                } else {
                    IntentJump.goNoteActivity(getActivity(), item.getId(), position);
                }
            }
        });
        noteAdapter.setClickLikeListener(new SearchNoteAdapter.ClickLikeListener() {
            @Override
            public void clickLike(boolean islike, Object data, int position) {
                SearchNoteBean.ListBean item = (SearchNoteBean.ListBean) data;
                // A user who is not logged in is sent to login with request code 1001;
                // onActivityResult ignores that code, and the reload after login comes from
                // LoginSuccessEvent.
                if (!CacheManagerUtil.getinstance().isLogin()) {
                    //去登陆
                    startActivityForResult(new Intent(getActivity(), NewLoginActivity.class), 1001);
                } else {
                    String id = item.getId() + "";
                    if (islike) {
                        mPresenter.likeNote(id);
                    } else {
                        mPresenter.cancelLikeNote(id);
                    }
                    // Saved after the request is sent, which is safe because the reply arrives
                    // later through returnLikeNote or returnCancelLikeNote.
                    clickedPosition = position;
                    clickedNoteId = id;
                }
            }
        });
        // The content view serves only as the parent for layout parameters (attach is false); the
        // header is attached later as a list header, so it scrolls with the notes.
        View headView = getLayoutInflater().inflate(R.layout.layout_search_topic,
                (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        topicRecyclerView = (RecyclerView) headView.findViewById(R.id.recyclerView_topic);
        noTopicView = headView.findViewById(R.id.no_topic);
        topicLayout = headView.findViewById(R.id.topic_layout);
        // The header has its own new_note button, apart from the bound newNote in the fragment
        // layout; both open add-topic when logged in and login otherwise.
        headView.findViewById(R.id.new_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheManagerUtil.getinstance().isLogin()) {
                    openAddTopic(keyWord);
                } else {
                    IntentJump.goNewLoginActivity(getActivity());
                }
            }
        });
        topicRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        GridItemDecoration itemDecoration = new GridItemDecoration(DisplayUtils.dp2px(getActivity(), 0.5f),
                ContextCompat.getColor(getActivity(), R.color.line_home), DisplayUtils.dp2px(getActivity(), 30.0f), DisplayUtils.dp2px(getActivity(), 15.0f));
        topicRecyclerView.addItemDecoration(itemDecoration);
        topicAdapter = new SearchNoteHeadAdapter(getActivity());
        topicAdapter.setKeyWord(keyWord);
        topicRecyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                SearchTopicBean.ListBean item = (SearchTopicBean.ListBean) data;
                // Position 5 is the slot returnSearchTopic sets to null when six or more topics
                // arrive, so item is null there and tapping it opens the full topic list for the
                // keyword.
                if (position == 5) {
                    IntentJump.goMoreTopicActivity(getActivity(), keyWord);
                } else {
                    IntentJump.goTopicDetailsActivity(getActivity(), item.getId());
                }
            }
        });
        // The header is added to the wrapper before the wrapper is set on the list.
        lRecyclerAdapter.addHeaderView(headView);
        mRecyclerView.setAdapter(lRecyclerAdapter);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadTopics();
                loadNotes();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadingMore = true;
                // For example, page 2 becomes 3; returnFail steps it back to 2 if the request
                // fails.
                pageIndex++;
                loadNotes();
            }
        });
        // Button in the empty-state layout, shown when neither topics nor notes were found.
        newNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheManagerUtil.getinstance().isLogin()) {
                    openAddTopic(keyWord);
                } else {
                    IntentJump.goNewLoginActivity(getActivity());
                }
            }
        });


    }

    @Override
    public void initPresenter() {
        // The presenter needs the view and model before any request, so the first load of topics
        // and notes follows it here.
        mPresenter.setVM(this, mModel);
        loadTopics();
        loadNotes();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    private void loadNotes() {
        // Each note request, load-more included, also saves the keyword to topic history and posts
        // "refresh_search_topic_history" so subscribers reload that history.
        mPresenter.searchNote(keyWord, pageIndex, pageSize);
        HistoricalSearchInfoUtil.saveTopicHistory(getActivity(), keyWord);//保存历史记录
        mRxManager.post("refresh_search_topic_history", "");
    }

    private void loadTopics() {
        // Shares pageIndex and pageSize with notes; every caller here resets pageIndex to 1 first.
        mPresenter.searchTopic(keyWord, pageIndex, pageSize);
    }

    private void openAddTopic(String keyWord) {
        // Request code 10 is the one onActivityResult checks.
        startActivityForResult(new Intent(getActivity(), AddTopicActivity.class).putExtra("name", keyWord), 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, a cancel included, reloads page 1.
        if (requestCode == 10) {
            //从添加话题页返回后刷新
            pageIndex = 1;
            loadTopics();
            loadNotes();
        }
    }

    @Override
    public void returnFail(String msg) {
        // Ends the refresh or load-more indicator; only a failed load-more steps the page back, so
        // page 3 failing returns to 2 and a retry asks for page 3 again.
        mRecyclerView.refreshComplete(pageSize);
        if (isLoadingMore && pageIndex > 1) {
            isLoadingMore = false;
            pageIndex--;
        }
        CustomToastView.showToast(getActivity(), msg);
    }

    @Override
    public void returnSearchNote(SearchNoteBean data) {
        noteAdapter.setKeyWord(keyWord);
        mRecyclerView.refreshComplete(pageSize);
        isLoadingMore = false;
        // An empty reply on a later page only ends the indicator; on page 1 it clears the list and
        // turns off load-more.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            if (pageIndex == 1) {
                // The whole list gives way to the no-result view only when topics were also empty,
                // since the topic header would otherwise still be worth showing.
                if (noTopicFlag) {
                    mRecyclerView.setVisibility(View.GONE);
                    noResult.setVisibility(View.VISIBLE);
                }
                noteAdapter.refresh(new ArrayList<SearchNoteBean.ListBean>());
                mRecyclerView.setNoMore(true, true);
            }
        } else {
            noResult.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            List<SearchNoteBean.ListBean> list = data.getList();
            if (pageIndex == 1) {
                noteAdapter.refresh(list);
            } else {
                noteAdapter.add(list);
            }
            // With pageSize 10, a reply of 7 items ends paging; a reply of exactly 10 leaves
            // load-more on, and an empty next page then ends it.
            mRecyclerView.setNoMore(list.size() < pageSize);
        }
    }

    @Override
    public void returnSearchTopic(SearchTopicBean data) {
        topicAdapter.setKeyWord(keyWord);
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            noTopicFlag = true;
            noTopicView.setVisibility(View.VISIBLE);
            topicLayout.setVisibility(View.GONE);
        } else {
            noTopicFlag = false;
            // Found topics make the list visible again even if the note reply was empty.
            mRecyclerView.setVisibility(View.VISIBLE);
            noResult.setVisibility(View.GONE);
            noTopicView.setVisibility(View.GONE);
            topicLayout.setVisibility(View.VISIBLE);
            List<SearchTopicBean.ListBean> list = data.getList();
            // With six or more topics the sixth entry becomes null and stands for the "more
            // topics" cell; later entries stay in the list passed to the adapter.
            if (list.size() >= 6) {
                list.set(5, null);
            }
            topicAdapter.refresh(list);
            // The topic grid lives inside the header, so the wrapper is notified to rebind it.
            lRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void returnLikeNote(BaseMsgBean data) {
        // Updates the row saved at tap time rather than the row from the reply.
        ToastUitl.showShort(data.getMessage());
        noteAdapter.clickLike(clickedNoteId, clickedPosition);
    }

    @Override
    public void returnCancelLikeNote(BaseMsgBean data) {
        ToastUitl.showShort(data.getMessage());
        noteAdapter.cancelLike(clickedNoteId, clickedPosition);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyDeteleNote(MyDeteleNote deteleNote) {
        if (deteleNote != null && deteleNote.isIsdetele()) {
            // Removes the row at the position carried by the event, which must be a valid index in
            // this list.
            noteAdapter.getList().remove(deteleNote.getPosition());
            noteAdapter.notifyItemRemoved(deteleNote.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Like like) {
        //刷新界面
        if (like != null) {
            int position = like.position;
            // The bound check skips positions past the end of the list.
            if (noteAdapter.getList().size() > position) {
                SearchNoteBean.ListBean item = noteAdapter.getList().get(position);
                item.setLiked(like.islike ? 1 : 0);
                item.setLikeCount(like.getSize());
                noteAdapter.notifyItemChanged(position);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventZanSuccess(LikeEvent event) {
        // Matches by id as a string, so every row with that id is updated; the payload 1 asks the
        // adapter for a partial rebind.
        for (int i = 0; i < noteAdapter.getList().size(); i++) {
            SearchNoteBean.ListBean bean = noteAdapter.getList().get(i);
            if (TextUtils.equals(event.getId(), bean.getId() + "")) {
                bean.setLiked(event.getLiked());
                bean.setLikeCount(event.getLikeCount());
                noteAdapter.getList().set(i, bean);
                noteAdapter.notifyItemChanged(i, 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent loginSuccessEvent) {
        if (loginSuccessEvent.isLoginSuccess()) {
            //登陆成功刷新界面
            mRecyclerView.refresh();
        }
    }
    @Override
    public void onResume () {
        super.onResume();
        //页面统计
        if (getUserVisibleHint()) {
            SendMessageService.EnterPager(TopicFragment.class.getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面统计
        if (getUserVisibleHint()) {
            SendMessageService.ExitPager();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called as the pager switches tabs, so entry and exit are reported on each switch.
        if(isVisibleToUser){
            SendMessageService.EnterPager(TopicFragment.class.getSimpleName());
        }else {
            SendMessageService.ExitPager();
        }
    }
}
