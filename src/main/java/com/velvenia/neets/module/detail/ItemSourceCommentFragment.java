/*
 * Lists the notes for one item in pages of ten, lets the user open, like and unlike them, and
 * reports the total count to the host. initPresenter asks for page 1, and the load-more listener,
 * the listener given to the host activity and results from the note screen all send the same
 * getItemNote request with a changed pageIndex. returnGetItemNote then either replaces or extends
 * the shared notes list, depending on whether pageIndex is 1. Like actions go through the
 * presenter and come back in returnLike or returnCalcleLike, which edit the row at the index they
 * were given. Page enter and exit events go to SendMessageService from the resume, pause and
 * visibility callbacks.
 */
package com.velvenia.neets.module.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.module.community.NoteActivity;
import com.velvenia.neets.module.community.TopicDetailsActivity;
import com.velvenia.neets.module.detail.adapter.ItemTopicAdapter;
import com.velvenia.neets.module.detail.bean.ItemTopicBean;
import com.velvenia.neets.module.detail.contract.ItemConmmentContract;
import com.velvenia.neets.module.detail.model.ItemCommentModel;
import com.velvenia.neets.module.detail.presenter.ItemCommentPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the paged notes for one item, requested with itemId. The host must implement
 * itemCommentResult, or onAttach throws, and must be a NewVideoDetailActivity, or the cast in
 * initRecyclerView fails.
 */
public class ItemSourceCommentFragment extends BaseMvpFragment<ItemCommentPresenter, ItemCommentModel> implements ItemTopicAdapter.itemClickListener, ItemConmmentContract.View {


    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.scrollView_no_resource)
    NestedScrollView nestedScrollView;
    private ItemTopicAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;

    /**
     * After the first page arrives, this becomes the list object from that response, and later
     * pages are appended to it. Row indices from the adapter and clickedPosition index into it.
     */
    private List<ItemTopicBean.NotesBean> notes = new ArrayList<>();

    /**
     * One-based page number sent with every request. A response while it is 1 replaces notes, and
     * a response at any higher value appends.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Taken from isMore of the last non-empty page. While false, the load-more listener shows the
     * no-more footer instead of sending a request.
     */
    private boolean hasMore = true;
    /**
     * True while a load-more page is asked for, so that its failure moves pageIndex back.
     */
    private boolean loadingMore;
    /**
     * Index of the note last opened from the list, read back in onActivityResult to update that
     * same entry.
     */
    private int clickedPosition = 0;
    /**
     * Set in onAttach and cleared in onDetach. returnGetItemNote checks it for null before passing
     * on the total.
     */
    private itemCommentResult commentListener;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String videoName;
    private String itemId;


    public ItemSourceCommentFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     */
    public static ItemSourceCommentFragment newInstance(String videoName, String itemId) {
        // The values travel in the arguments bundle rather than in fields, so the empty
        // constructor is enough and onCreate reads them back.
        ItemSourceCommentFragment fragment = new ItemSourceCommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, videoName);
        args.putString(ARG_PARAM2, itemId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, videoName and itemId stay null.
        if (getArguments() != null) {
            videoName = getArguments().getString(ARG_PARAM1);
            itemId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_item_source_comment;
    }

    @Override
    public void initPresenter() {
        // setVM hands the presenter this view and the model before the first request, which asks
        // for page 1 with a page size of 10.
        mPresenter.setVM(this,mModel);
        //在这里加载第一页评论
        mPresenter.getItemNote(itemId,pageIndex,pageSize);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    @Override
    protected void lazyLoad() {
        // Only calls super. The first page is already requested in initPresenter.
        super.lazyLoad();
    }

    private void initRecyclerView(){
        // The title row is a header of the wrapper adapter, so it is not one of the notes given to
        // ItemTopicAdapter.
        View allHeadView = getActivity().getLayoutInflater().inflate(R.layout.all_series_list_title, null, false);
        TextView titleTV = (TextView) allHeadView.findViewById(R.id.tv_title);
        titleTV.setText(String.valueOf("全部评论"));
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        final DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.dp_12)
                .setColorResource(R.color.dividercolor)
                .build();
        recyclerView.addItemDecoration(divider);
        adapter = new ItemTopicAdapter(getActivity());
        adapter.setItemCLickListener(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        wrapperAdapter.addHeaderView(allHeadView);
        recyclerView.setAdapter(wrapperAdapter);
        // Pull-to-refresh is off, so new pages come only from load-more at the bottom of the list.
        recyclerView.setPullRefreshEnabled(false);
        //modify list bottom color
        recyclerView.setFooterViewColor(R.color.category_select_color, R.color.category_select_color , android.R.color.white);
        recyclerView.setFooterViewHint("正在为您加载中...","对不起，没有更多了...","对不起，网络不给力...");
        recyclerView.setLoadingMoreProgressStyle(23);
        // loadingMore is set together with the increment so that returnFail can undo it. For
        // example, at page 2 a failed request for page 3 moves pageIndex back to 2, and the next
        // scroll asks for page 3 again.
        recyclerView.setOnLoadMoreListener(() -> {
            if (hasMore) {
                pageIndex++;
                loadingMore = true;
                mPresenter.getItemNote(itemId,pageIndex,pageSize);
            } else {
                recyclerView.setNoMore(true);
            }
        });
        ((NewVideoDetailActivity) getActivity()).setAddTopicListener(() ->{
            pageIndex = 1;
            mPresenter.getItemNote(itemId, pageIndex, pageSize);
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.commentListener = null;
    }

    @Override
    public void itemClick(ItemTopicBean.NotesBean bean, int position) {
        // Request code 5 ties the result from NoteActivity back to onActivityResult, which uses
        // this remembered position.
        clickedPosition = position;
        Intent intent = new Intent(getActivity(), NoteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("noteId", String.valueOf(bean.getId()));
        intent.putExtras(bundle);
        startActivityForResult(intent, 5);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch needs request code 5. Result 666 marks the note at clickedPosition as liked
        // and adds one to its count, for example 7 becomes 8. Result 555 sets liked to 0 and
        // subtracts one. Results 4, 103 and 30 all reload from page 1.
        if (requestCode == 5 && resultCode == 666) {
            ItemTopicBean.NotesBean bean = notes.get(clickedPosition);
            bean.setLiked(1);
            bean.setLikeCount(bean.getLikeCount() + 1);
            adapter.notifyItemChanged(clickedPosition);
        }else if (requestCode == 5 && resultCode == 555){
            ItemTopicBean.NotesBean bean = notes.get(clickedPosition);
            bean.setLiked(0);
            bean.setLikeCount(bean.getLikeCount() - 1);
            adapter.notifyItemChanged(clickedPosition);
        }else if (requestCode == 5 && resultCode == 4){
            pageIndex = 1;
            mPresenter.getItemNote(itemId,pageIndex,pageSize);
        }else if (requestCode == 5 && resultCode == 103){
            pageIndex = 1;
            mPresenter.getItemNote(itemId, pageIndex, pageSize);
        } else if (requestCode == 5 && resultCode == 30) {
            pageIndex = 1;
            mPresenter.getItemNote(itemId, pageIndex, pageSize);
        }
    }

    @Override
    public void topicClick(int topicId) {
        Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
        intent.putExtra("TopicId",topicId);
        startActivity(intent);
    }

    @Override
    public void LikeClick(ItemTopicBean.NotesBean bean, int position) {
        // Only sends the request. The row changes in returnLike or returnCalcleLike, which receive
        // the same index position.
        mPresenter.likeNote(String.valueOf(bean.getId()),position);
    }

    @Override
    public void cancleLike(ItemTopicBean.NotesBean bean, int position) {
        // Like LikeClick, this only sends the request. The count drops by one in returnCalcleLike
        // at the same position.
        mPresenter.cancelLikeNote(String.valueOf(bean.getId()),position);
    }

    @Override
    public void returnFail(String msg) {
        // A failed page ends the footer's loading and is asked for again by the next load-more.
        // Failed likes come here too and leave pageIndex as it is.
        recyclerView.refreshComplete(pageSize);
        if (loadingMore) {
            loadingMore = false;
            pageIndex--;
        }
    }

    @Override
    public void returnGetItemNote(ItemTopicBean bean) {
        // Ends the footer's loading state before any early return, so the footer does not keep
        // spinning on an empty page.
        recyclerView.refreshComplete(pageSize);
        loadingMore = false;
        // An empty first page shows the empty view, and an empty later page ends load-more. Both
        // return early, so the host's total stays unchanged.
        if (bean == null || bean.getNotes() == null || bean.getNotes().size() == 0) {
            if (pageIndex == 1) {
                recyclerView.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setNoMore(true);
            }
            return;
        }
        // Decides whether the next scroll to the bottom asks for another page.
        hasMore = bean.isMore();
        recyclerView.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
        if (pageIndex == 1){
            // With pages of 10, notes holds 30 entries after page 3. A reload at page 1 starts
            // over with the new response's list.
            notes = bean.getNotes();
        }else {
            notes.addAll(bean.getNotes());
        }
        adapter.setDataList(notes);
        if (commentListener != null){
            // The count passed on is the server's total from the response, not notes.size(), so it
            // can be larger than what has been loaded.
            commentListener.itemComment(bean.getTotal());
        }
    }

    @Override
    public void returnLike(BaseMsgBean baseBean,int position) {
        // Updates the like locally at index position instead of reloading the page.
        ItemTopicBean.NotesBean bean = notes.get(position);
        bean.setLikeCount(bean.getLikeCount()+1);
        bean.setLiked(1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void returnCalcleLike(BaseMsgBean baseBean,int position) {
        // Mirror of returnLike: the count goes down by one and liked is set to 0 for the note at
        // that index.
        ItemTopicBean.NotesBean bean = notes.get(position);
        bean.setLikeCount(bean.getLikeCount()-1);
        bean.setLiked(0);
        adapter.notifyItemChanged(position);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof itemCommentResult){
            commentListener = (itemCommentResult) context;
        }else {
            throw new RuntimeException(context.toString()
                    + " must implement itemCommentResult");
        }
    }

    /**
     * Callback the host implements. It receives the total note count after each non-empty page.
     */
    public interface itemCommentResult{
        void itemComment(int num);
    }

    /**
     * 统计进入页面
     */
    @Override
    public void onResume() {
        super.onResume();
        // Entry is reported here only when the fragment is the visible page. setUserVisibleHint
        // reports its own enter and exit when pages switch.
        if(getUserVisibleHint()){
            SendMessageService.EnterPager(ItemSourceCommentFragment.class.getSimpleName());
        }
    }
    /**
     * 统计退出页面
     */
    @Override
    public void onPause() {
        super.onPause();
        // Exit is reported on every pause, whether or not the fragment was visible.
        SendMessageService.ExitPager();
    }
    /**
     * fragment切换时候的处理
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visibility change sends enter with the class's simple name, or exit.
        if(isVisibleToUser){
            SendMessageService.EnterPager(ItemSourceCommentFragment.class.getSimpleName());
        }else{
            SendMessageService.ExitPager();
        }
    }
}
