/*
 * Shows the community topic home as a paged RecyclerView feed driven by TopicHomePresenter.
 * lazyLoad registers with EventBus and sends the first getTopicHomeList request with page,
 * pageSize and a fresh timestamp; pull-to-refresh resets to page 1 and load-more moves to the next
 * page. returnTopicHome merges the note, topic and custom modules into the shared items list and
 * sorts them by displayOrder. On page 1 it also asks for the article list, which getArticleResult
 * appends as one more entry, while hot topics fill a flexbox footer. Login, topic-edit and
 * note-delete events and the publish result reload page 1, sized to the current item count.
 */
package com.velvenia.neets.module.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.MoreTopicsAdapter;
import com.velvenia.neets.adapter.NoteAdapter;
import com.velvenia.neets.adapter.TopicHomeAdapter;
import com.velvenia.neets.menu.ButtonData;
import com.velvenia.neets.model.communitybean.CommunityArticleBean;
import com.velvenia.neets.model.communitybean.DeteleNote;
import com.velvenia.neets.model.communitybean.DoubleClickBean;
import com.velvenia.neets.model.communitybean.Like;
import com.velvenia.neets.model.communitybean.MyDeteleNote;
import com.velvenia.neets.model.communitybean.PostBean;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.model.communitybean.TopicHomeBean;
import com.velvenia.neets.model.communitybean.TopicRefresh;
import com.velvenia.neets.model.event.LoginSuccessEvent;
import com.velvenia.neets.module.Discovery.ArticleDetailActivity;
import com.velvenia.neets.module.community.contract.TopicHomeContract;
import com.velvenia.neets.module.community.model.TopicHomeModel;
import com.velvenia.neets.module.community.presenter.TopicHomePresenter;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DateUtil;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 自定义的版块页面，
 */

public class CommunityMXRFragment extends BaseMvpFragment<TopicHomePresenter,TopicHomeModel> implements View.OnClickListener,TopicHomeContract.View {
    private static final String TAG = CommunityMXRFragment.class.getSimpleName();
    /**
     * Filled by ButterKnife.bind in initView from the view with id mRecyclerView, so it is null
     * before initView runs and after unbind.
     */
    @BindView(R.id.mRecyclerView)
    LRecyclerView recyclerView;
    private TopicHomeAdapter topicAdapter;
    /**
     * Shared feed list that mixes TopicHomeBean module objects with CommunityArticleBean blocks;
     * it is cleared only when a page-1 result arrives, and its size sets the page size of every
     * full reload.
     */
    List<Object> items = new ArrayList<>();
    /**
     * 1-based page for the next request; refresh and the reload helpers set it to 1, load-more
     * raises it and returnFail steps it back.
     */
    private int page = 1;
    /**
     * Normal page size; the reload helpers override it for a single request and then set it back
     * to 20.
     */
    private int pageSize = 20;
    private boolean isLoading = false;

    /**
     * Hot topics shown in the footer; its indexes match moreTopicsAdapter positions, which the
     * click handler checks against this list's size.
     */
    private List<SearchKeyWord> hotTopics = new ArrayList<>();
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    private LRecyclerViewAdapter recyclerAdapter;

    private MoreTopicsAdapter moreTopicsAdapter;
    private LinearLayout hotTopicLayout;
    private NoteAdapter noteAdapter;
    private List<PostBean.ListBean> posts = new ArrayList<>();
    /**
     * Sent with each getTopicHomeList request and renewed before the first load, every refresh,
     * every load-more and every reload.
     */
    private String timeStamp;

    public static CommunityMXRFragment newInstance(String param1) {
        CommunityMXRFragment fragment = new CommunityMXRFragment();
        Bundle args = new Bundle();
        args.putString("", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 给定布局R.layout.
     */
    @Override
    protected int getContentView() {
        return R.layout.fragment_community_mxr;
    }

    /**
     * 依赖注入
     */
    @Override
    protected void initInject() {
        // Runs the fragment component's injection, which fills the model field through
        // CommunityMXRFragment_MembersInjector.
        getFragmentComponent().inject(this);
    }

    /**
     * 初始化Presenter，并将P-层完全成对的放进入
     */
    @Override
    public void initPresenter() {
        // Hands the presenter this fragment as its view, together with the injected model.
        mPresenter.setVM(this, mModel);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView(View v) {
        ButterKnife.bind(this,v);
        // Vertical and not reversed; doubleClick casts the layout manager back to
        // VirtualLayoutManager, so it must stay this type.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity(),VirtualLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        // Turning off change animations stops the item cross-fade when rows are rebound by the
        // frequent notifyDataSetChanged calls.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        topicAdapter = new TopicHomeAdapter(getActivity());
        topicAdapter.setClickListener(new TopicHomeAdapter.clickListener() {
            @Override
            public void click(int articleId) {
                // Request code 120 pairs with the result-code-10 branch of onActivityResult.
                startActivityForResult(new Intent(getActivity(), ArticleDetailActivity.class).putExtra("id", articleId),120);
            }
        });

        // The content view is passed only so the footer gets layout params; attachToRoot false
        // leaves the adding to addFooterView.
        View footerView = getLayoutInflater().inflate(R.layout.item_footer_hot_topic_ , (ViewGroup)getActivity().findViewById(android.R.id.content), false);
        TextView tvTitle = (TextView) footerView.findViewById(R.id.tv_title);
        tvTitle.setText("其它热门话题");
        hotTopicLayout = (LinearLayout) footerView.findViewById(R.id.ll_layout);
        RecyclerView recyclerHotTopic = (RecyclerView)  footerView.findViewById(R.id.recycler_hot_topic);
        // Row direction starting at the left lets topic chips flow one after another and wrap onto
        // new lines.
        FlexboxLayoutManager layoutManagerHot = new FlexboxLayoutManager(getActivity());
        layoutManagerHot.setFlexDirection(FlexDirection.ROW);
        layoutManagerHot.setJustifyContent(JustifyContent.FLEX_START);
        recyclerHotTopic.setLayoutManager(layoutManagerHot);
        moreTopicsAdapter = new MoreTopicsAdapter(getActivity());
        moreTopicsAdapter.setTypeDelete(false);
        recyclerHotTopic.setAdapter(moreTopicsAdapter);
        moreTopicsAdapter.setOnItemClickListener(new MoreTopicsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                try{
                    // Positions past the end of hotTopics are ignored, and any exception from the
                    // jump is swallowed.
                    if (position >= hotTopics.size()) {
                        return;
                    }
                    IntentJump.goTopicDetailsActivity(getActivity(),hotTopics.get(position).getId());
                }catch(Exception e){
                }
            }
        });

        // The wrapping adapter places the hot-topic footer after topicAdapter's rows.
        recyclerAdapter = new LRecyclerViewAdapter(topicAdapter);
        recyclerAdapter.addFooterView(footerView);
        recyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        // Hints for the loading, no-more-data and network-error footer states, in that order.
        recyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        recyclerView.setAdapter(recyclerAdapter);

    }

    /**
     * 延时加载相关的数据
     * 去请求数据
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // lazyLoad from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)){//加上判断
            EventBus.getDefault().register(this);
        }
        timeStamp = DateUtil.getTimeStamp();
        getData();
        // Pull-to-refresh restarts at page 1, which makes returnTopicHome clear items before
        // adding the new result.
        recyclerView.setOnRefreshListener(() -> {
            page = 1;
            timeStamp = DateUtil.getTimeStamp();
            getData();
        });
        // Load-more asks for the next page; if that request fails, returnFail moves page back so
        // the retry asks for the same page.
        recyclerView.setOnLoadMoreListener(() -> {
            page++;
            timeStamp = DateUtil.getTimeStamp();
            getData();
        });

        List<ButtonData> buttonDatas = new ArrayList<>();
        int[] normalImgs = new int[]{
                R.mipmap.publisher_normal,
                R.mipmap.publisher_shipin,
                R.mipmap.publisher_tuwen,
        };
        for (int i = 0; i < 3; i++) {
            ButtonData buttonData = ButtonData.buildIconButton(getActivity(), normalImgs[i], 0);
            buttonData.setBackgroundColorId(getActivity(), com.velvenia.neets.R.color.transparent);
            buttonDatas.add(buttonData);
        }
        // Dismissed by onGetHotTopicSuccess, onGetHotTopicFailure, returnFail or a non-empty
        // getArticleResult.
        showProgressDialog();//显示loading动画

    }

    @Override
    public void returnTopicHome(TopicHomeBean result) {

        // A page-1 result replaces the feed, and the footer stays hidden until hot topics or
        // articles arrive.
        if(page==1){
            items.clear();
            hotTopicLayout.setVisibility(View.GONE);
        }
        // Only modules whose notePosition is 1 or less join the feed, so a note module with
        // notePosition 2 is skipped; the topic and custom loops below apply the same rule.
        for (int i = 0; i <result.noteModules.size(); i++) {
            if(result.noteModules.get(i).notePosition>1){

            }else {
                items.add(result.noteModules.get(i));
            }

        }
        for (int i = 0; i <result.topicModules.size(); i++) {
            if(result.topicModules.get(i).notePosition>1){

            }else {
                items.add(result.topicModules.get(i));
            }

        }
        for (int i = 0; i <result.customModules.size(); i++) {
            if(result.customModules.get(i).notePosition>1){

            }else {
                items.add(result.customModules.get(i));
            }

        }
        // Bubble sort by ascending displayOrder; equal weights never swap, so ties keep their
        // current order. Other types weigh 0, except a CommunityArticleBean in the right-hand
        // slot, which weighs 1000000 so modules do not pass it. Example: orders 3,1,2 give 1,3,2
        // and then 1,2,3 in the first pass, and the second pass compares 1 and 2 without swapping.
        if(items!=null&&items.size()!=0){
            for (int i = 0; i < items.size()-1; i++) {
                for (int j = 0; j < items.size() - 1 - i; j++) {
                    int weight1   = 0;
                    int weight2 = 0;

                    if(items.get(j) instanceof TopicHomeBean.NoteModules){
                        TopicHomeBean.NoteModules noteModules =  (TopicHomeBean.NoteModules) items.get(j);
                        weight1 = noteModules.displayOrder;
                    }else if(items.get(j) instanceof TopicHomeBean.TopicModules){
                        TopicHomeBean.TopicModules topicModules =  (TopicHomeBean.TopicModules) items.get(j);
                        weight1 = topicModules.displayOrder;
                    }else if(items.get(j) instanceof TopicHomeBean.CustomModules){
                        TopicHomeBean.CustomModules customModules =  (TopicHomeBean.CustomModules) items.get(j);
                        weight1 = customModules.displayOrder;
                    }

                    if(items.get(j+1) instanceof TopicHomeBean.NoteModules){
                        TopicHomeBean.NoteModules noteModules =  (TopicHomeBean.NoteModules) items.get(j+1);
                        weight2 = noteModules.displayOrder;
                    }else if(items.get(j+1) instanceof TopicHomeBean.TopicModules){
                        TopicHomeBean.TopicModules topicModules =  (TopicHomeBean.TopicModules) items.get(j+1);
                        weight2 = topicModules.displayOrder;
                    }else if(items.get(j+1) instanceof TopicHomeBean.CustomModules){
                        TopicHomeBean.CustomModules customModules =  (TopicHomeBean.CustomModules) items.get(j+1);
                        weight2 = customModules.displayOrder;
                    }else if(items.get(j+1) instanceof CommunityArticleBean){
                       weight2 = 1000000;
                    }

                    if (weight1 > weight2) {
                        Object tmp = items.get(j);
                        items.set(j,items.get(j+1));
                        items.set(j+1,tmp);
                    }

                }
            }
        }
        // The whole items list is passed on every page, not only the new modules; refreshComplete
        // then ends the refresh or load-more state.
        topicAdapter.addData(items);
        recyclerView.refreshComplete(pageSize);
        recyclerAdapter.notifyDataSetChanged();
        // Articles are requested only for a first page, after the modules are sorted, so the
        // article block ends up after them in items.
        if(page==1){
            mPresenter.getArticleList();
        }

    }

    @Override
    public void returnFail(String msg) {
        // Undoes the load-more increment so the next load-more asks for the same page; page 1
        // stays at 1.
        if (page > 1) {
            page--;
        }
        recyclerView.refreshComplete(pageSize);
        disssProgressDialog();
    }

    @Override
    public void onGetHotTopicSuccess(List<SearchKeyWord> topicResult) {
        // Replaces rather than appends, so each success shows only the latest topics.
        hotTopics.clear();
        hotTopics.addAll(topicResult);
        moreTopicsAdapter.setList(hotTopics);
        moreTopicsAdapter.setSelectMax(20);
        moreTopicsAdapter.notifyDataSetChanged();
        recyclerView.refreshComplete(pageSize);
        recyclerAdapter.notifyDataSetChanged();
        // The footer is shown only for a non-empty list; a later page-1 result hides it again.
        if(hotTopics!=null&&hotTopics.size()!=0){
            hotTopicLayout.setVisibility(View.VISIBLE);
        }
        disssProgressDialog();
    }

    @Override
    public void onGetHotTopicFailure(String errorMessage) {
        disssProgressDialog();
    }

    @Override
    public void getArticleResult(CommunityArticleBean articleBeans) {
        // A null or empty article result changes nothing, and the loading dialog is left as it is.
        if(articleBeans == null||articleBeans.getList()==null||articleBeans.getList().size()==0){
            return;
        }
        // Appended to the same shared items list that the adapter receives, after the sorted
        // modules.
        items.add(articleBeans);
        topicAdapter.addData(items);
        hotTopicLayout.setVisibility(View.VISIBLE);
        disssProgressDialog();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listens on the activity's decor view and removes itself on its first layout pass;
        // removeOnGlobalLayoutListener exists from API 16, and older versions need the deprecated
        // removeGlobalOnLayoutListener.
        ViewTreeObserver vto = getActivity().getWindow().getDecorView().getViewTreeObserver();//设置监听
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }


    public void getData() {
        // Reads the current page, pageSize and timeStamp fields, so callers set them before
        // calling.
        mPresenter.getTopicHomeList(page, pageSize, timeStamp);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.floatingActionButton://+号按钮
                    // The user is read through SPUtils under key "user"; a missing object and a
                    // logged-out user both open the login screen with request code 1001.
                    User object = SPUtils.getObject(getActivity(), "user", User.class);
                    if (object!=null){
                        if (object.isLogin()){
                            // 进入到编辑文本状态
                            startActivityForResult(new Intent(getActivity(),AddTopicActivity.class),100);
                            // Request code 100 with result 200 triggers a reload after publishing;
                            // the publish-button event is sent after the screen has been started.
                            MakeTopicEvent();
                        }else {

                            startActivityForResult(new Intent(getActivity(), NewLoginActivity.class),1001);
                        }

                    }else {

                        startActivityForResult(new Intent(getActivity(), NewLoginActivity.class),1001);
                    }

                break;
            case R.id.messageBtn:
                User object1 = SPUtils.getObject(getActivity(), "user", User.class);
                if (object1!=null){
                    if (object1.isLogin()){
                        // The notice centre opens without a request code, so no result comes back
                        // here.
                        startActivity(new Intent(getActivity(),NoticeCenterActivity.class));
                        messageEvent();
                    }else {
                        startActivityForResult(new Intent(getActivity(), NewLoginActivity.class),1001);
                    }
                }else {
                        startActivityForResult(new Intent(getActivity(), NewLoginActivity.class),1001);
                }

                break;
            case R.id.searchBtn:
                IntentJump.goSearchCommunityActivity(getActivity());
                break;
        }
    }

    // 消息埋点
    public void messageEvent() {
        // Unread counts read through SPUtils, defaulting to 0.
        int msgTypeNum=(int) SPUtils.get(getActivity(),"msgTypeNum",0);
        int msgTypeMsg=(int) SPUtils.get(getActivity(),"msgTypeMsg",0);
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("scr","话题页");
            // unreaded is 0 when both counts are 0 and 1 when either is positive, so msgTypeNum 3
            // with msgTypeMsg 0 gives 1; with a negative count and no positive one, the key is
            // left out.
            if (msgTypeNum == 0 && msgTypeMsg == 0){
                object.put("unreaded",0);
            }else if (msgTypeMsg > 0 || msgTypeNum > 0){
                object.put("unreaded",1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If a put fails, the partly filled object is still sent, because it was created before
        // the first put.
        SendMessageService.sendEvent("话题页","CommunityMXRFragment","messageBox","count","消息箱",object);
    }

    // 话题埋点
    public void MakeTopicEvent() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("src","话题首页");
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent("话题首页","CommunityMXRFragment","publishBtn","count","发布按钮",object);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in lazyLoad.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Like bean) {
        // Acts only when posts has entries, and bean.position must be a valid index into posts and
        // into the note adapter's rows; the feed is then reloaded.
        if (bean!=null){
            if(posts.size()>0){
                PostBean.ListBean listBean = posts.get(bean.position);
                resetAndLoad();
                noteAdapter.notifyItemChanged(bean.position);

            }
        }
    }
    private void resetAndLoad() {
        page=1;
        // Asks for as many entries as items holds, so one page-1 request refetches the whole
        // loaded feed: 35 loaded entries give page 1 of size 35, and an empty feed gives size 0.
        pageSize=items.size();
        timeStamp=DateUtil.getTimeStamp();
        mPresenter.getTopicHomeList(page, pageSize, timeStamp);
        // Set back right after the request is sent, so later refreshes and load-mores use 20
        // again.
        pageSize=20;
    }

    private void resetAndLoadAfterPublish() {
        page=1;
        // Same steps as resetAndLoad; runs when AddTopicActivity or AddTopicVideoActivity returns
        // result 200 to request 100.
        pageSize=items.size();
        timeStamp=DateUtil.getTimeStamp();
        mPresenter.getTopicHomeList(page, pageSize, timeStamp);
        pageSize=20;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent event) {
       // Only a successful login reloads the feed.
       if (event.isLoginSuccess()){
           againReplace();
       }
    }

    /**
     * 主题编辑之后 重置
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicRefresh(TopicRefresh bean) {
        if(bean!=null){
            // Only topic edits reload the feed.
            if(bean.isTopic()){
                againReplace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  getEventBusDeteleNote(DeteleNote detele){
        if (detele!=null){
            againReplace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onMyDeteleNote(MyDeteleNote mydete){
        try {
            if (mydete!=null){
                if (mydete.isIsdetele()){
                    // Removes the post at the given index; an out-of-range index or any other
                    // exception is swallowed.
                    posts.remove(mydete.getPosition());
                    noteAdapter.notifyDataSetChanged();
                }
            }
        }catch (Exception e){

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  doubleClick(DoubleClickBean event){
        if (event!=null){
            // Reacts only to double clicks of type 1.
            if (event.type==1){
                if (event.ISDOUBLE) {

                    VirtualLayoutManager layoutManager =(VirtualLayoutManager) recyclerView.getLayoutManager();

                    int firstItem = layoutManager.findFirstVisibleItemPosition();
                    int lastItem = layoutManager.findLastVisibleItemPosition();
                    // If the first visible row lies further down than one screenful of rows, the
                    // list jumps there first so the smooth scroll covers about one screen.
                    // Example: rows 40 to 44 visible give 5, and 40 > 5, so it jumps to 5 and then
                    // smooth-scrolls to 0.
                    int visibleItemCount = lastItem - firstItem+1;
                    if(layoutManager.findFirstVisibleItemPosition() > visibleItemCount){
                        recyclerView.scrollToPosition(visibleItemCount);
                    }

                    recyclerView.smoothScrollToPosition(0);
                }
            }
        }
    }
    public void againReplace(){
        // Same steps as resetAndLoad; called for login success, topic edits and note deletion.
        page=1;
        pageSize=items.size();
        timeStamp=DateUtil.getTimeStamp();
        mPresenter.getTopicHomeList(page, pageSize, timeStamp);
        pageSize=20;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A publish returning 200 to request 100 reloads the whole loaded feed.
        if (requestCode == 100&&resultCode==200){
            resetAndLoadAfterPublish();
        }else if (requestCode == 1001){

        }else if (requestCode == 150&&resultCode == 103){
            Toast.makeText(getActivity(), "A", Toast.LENGTH_SHORT).show();
        }else if (requestCode == 120&&resultCode == 10){
            // The article detail opened with request 120 returns result 10 with the article id in
            // the extra "id".
            if(data!=null&&data.hasExtra("id")){
                int id=  data.getIntExtra("id",0);
                for (Object item : items) {
                    if (item instanceof CommunityArticleBean) {
                        List<CommunityArticleBean.ListBean> list = ((CommunityArticleBean) item).getList();
                        if (list != null) {
                            Iterator<CommunityArticleBean.ListBean> articleLists = list.iterator();
                            while (articleLists.hasNext()) {
                                if (articleLists.next().getId() == id) {
                                    break;
                                }
                            }
                        }
                    }
                }

            }
            // Redraws every row whether or not an id came back.
            topicAdapter.notifyDataSetChanged();
        }
        // Request 188 with RESULT_OK carries the media picked in PictureSelector; each picked item
        // opens its own AddTopicVideoActivity with request 100, so each publish that returns 200
        // reloads the feed.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 图片、视频、音频选择结果回调
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectedMedia) {
                Logger.i("图片-----》",media.getPath());
                Intent intent = new Intent(getActivity(),AddTopicVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("media",media);
                intent.putExtras(bundle);
                startActivityForResult(intent,100);
            }
        }




    }
}
