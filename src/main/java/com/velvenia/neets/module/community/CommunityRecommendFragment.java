/*
 * Shows the community recommendation feed in an LRecyclerView. lazyLoad registers for EventBus
 * events and requests the first page through the presenter. Pull-to-refresh and load-more change
 * pageNo and timeCursor before requesting again. Each page response is merged by fillItems into
 * the shared items list, which places module entries at their notePosition among the notes, and
 * the adapter is then given that list. Several EventBus subscribers and activity results fetch
 * page 1 directly over NetClient and rebuild items on the main thread, while the search, message
 * and publish clicks check the stored login user first.
 */
package com.velvenia.neets.module.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.TopicHomeAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.menu.ButtonData;
import com.velvenia.neets.model.Notice;
import com.velvenia.neets.model.communitybean.CommunityArticleBean;
import com.velvenia.neets.model.communitybean.DeteleNote;
import com.velvenia.neets.model.communitybean.DoubleClickBean;
import com.velvenia.neets.model.communitybean.Like;
import com.velvenia.neets.model.communitybean.MyDeteleNote;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.model.communitybean.TopicHomeBean;
import com.velvenia.neets.model.communitybean.TopicRefresh;
import com.velvenia.neets.model.event.LoginSuccessEvent;
import com.velvenia.neets.module.community.contract.TopicHomeContract;
import com.velvenia.neets.module.community.model.TopicHomeModel;
import com.velvenia.neets.module.community.presenter.TopicHomePresenter;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.mvp.base.BaseMvpFragment;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DateUtil;
import com.velvenia.neets.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 推荐fragment
 */
public class CommunityRecommendFragment extends BaseMvpFragment<TopicHomePresenter,TopicHomeModel> implements View.OnClickListener, TopicHomeContract.View{


    private static final String TAG = CommunityRecommendFragment.class.getSimpleName();
    /**
     * Bound by the ViewBinding class in initView; it is the only view this fragment binds, and
     * every list update goes through it.
     */
    @BindView(R.id.mRecyclerView)
    LRecyclerView recyclerView;
    /**
     * Inner adapter that receives items through addData; it is wrapped by wrapperAdapter before
     * being set on recyclerView.
     */
    private TopicHomeAdapter adapter;

    /**
     * data
     */
    private int pageNo = 1;
    /**
     * Page size sent to the presenter and to refreshComplete; reloadHomePosts changes it for a
     * single URL and then sets it back to 20.
     */
    private int pageSize = 20;
    /**
     * Cursor sent with each request; refresh paths append the text "60000" to the timestamp
     * string, while load-more sends the bare timestamp.
     */
    private String timeCursor;
    /**
     * Shared list of notes and module entries that fillItems fills, that every reload path clears,
     * and that subscribers index by an event position.
     */
    private List<Object> items = new ArrayList<>();

    public static CommunityRecommendFragment newInstance(String param) {

        CommunityRecommendFragment fragment = new CommunityRecommendFragment();
        Bundle args = new Bundle();
        args.putString("", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_community_recommend;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this,view);
        // A vertical VirtualLayoutManager; doubleClick casts the layout manager back to this type
        // to read the visible range.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity(),VirtualLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator)  recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new TopicHomeAdapter(getActivity());
        // The wrapper is the adapter the LRecyclerView actually holds, so notifyDataSetChanged
        // calls on it are what refresh the visible list and its footer.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal,android.R.color.white);
        // Footer hints for the three footer states, in order: loading, no more data, and network
        // failure with tap to retry.
        recyclerView.setFooterViewHint("拼命加载中","到底了,没有更多数据了","网络不给力啊，点击再试一次吧");
        recyclerView.setAdapter(wrapperAdapter);

    }

    @Override
    public void initPresenter() {
        // Hands this view and the injected mModel to the presenter; mModel must already be set by
        // initInject, or the presenter receives null.
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initInject() {
        // Injection fills mModel through CommunityRecommendFragment_MembersInjector, which
        // initPresenter then passes to the presenter.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void lazyLoad() {
       super.lazyLoad();
        // The check keeps a repeated lazyLoad from registering twice, which EventBus rejects with
        // an exception; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Concatenates the text "60000" onto the timestamp string, so the first request uses the
        // same cursor form as refresh.
        timeCursor = DateUtil.getTimeStamp()+"60000";

        getData();
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 with a suffixed cursor; returnTopicHome clears
                // items because pageNo is 1.
                pageNo = 1;
                timeCursor = DateUtil.getTimeStamp()+"60000";
                getData();
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more moves to the next page and keeps the existing items; returnFail steps
                // pageNo back if this request fails.
                pageNo++;
                timeCursor = DateUtil.getTimeStamp();
                getData();
            }
        });


        List<ButtonData> buttonDatas = new ArrayList();
        int[] res = {R.mipmap.publisher_normal, R.mipmap.publisher_shipin, R.mipmap.publisher_tuwen};
        for (int i = 0; i < 3; i++) {
            ButtonData buttonData = ButtonData.buildIconButton(getActivity(), res[i], 0f);
            buttonData.setBackgroundColorId(getActivity(),R.color.transparent);
            buttonDatas.add(buttonData);

        }
        // The dialog shown here is dismissed in returnTopicHome or returnFail when the first page
        // finishes.
        showProgressDialog();
    }

    /**
     * Sends the current pageNo, pageSize and timeCursor to the presenter; returnTopicHome and
     * returnFail are the contract callbacks that consume the page.
     */
    public void getData() {
        mPresenter.getTopicHomeList(pageNo,pageSize,timeCursor);
    }

    /**
     * Appends the page's notes to items, then inserts module entries by index; a null bean leaves
     * items unchanged.
     */
    private void fillItems(TopicHomeBean topicHomeBean){
        if (topicHomeBean != null) {
            for (int i = 0; i < topicHomeBean.notes.size(); i++) {
                items.add(topicHomeBean.notes.get(i));
            }

            // Collects note, topic and custom modules in that order, keeping only those with
            // notePosition above 1; entries at 0 or 1 are dropped.
            List<Object> objects = new ArrayList<>();

            for (int i = 0; i < topicHomeBean.noteModules.size(); i++) {
                if (topicHomeBean.noteModules.get(i).notePosition > 1) {
                    objects.add(topicHomeBean.noteModules.get(i));
                }
            }


            for (int i = 0; i < topicHomeBean.topicModules.size(); i++) {
                if (topicHomeBean.topicModules.get(i).notePosition > 1) {
                    objects.add(topicHomeBean.topicModules.get(i));
                }
            }

            for (int i = 0; i < topicHomeBean.customModules.size(); i++) {
                if (topicHomeBean.customModules.get(i).notePosition > 1) {
                    objects.add(topicHomeBean.customModules.get(i));
                }
            }

            // Each insert shifts later entries and counts earlier inserts. For example, with 5
            // notes a module at position 3 goes to index 3, and the old entries at indexes 3 and 4
            // move to 4 and 5. Because items accumulates across pages, positions index the whole
            // list, and a position beyond the current size is skipped.
            for (Object object : objects) {
                if (object instanceof TopicHomeBean.NoteModules) {
                    TopicHomeBean.NoteModules noteModule = (TopicHomeBean.NoteModules) object;
                    if (noteModule.notePosition <= items.size()) {
                        items.add(noteModule.notePosition, noteModule);
                    }
                } else if (object instanceof TopicHomeBean.TopicModules) {
                    TopicHomeBean.TopicModules topicModule = (TopicHomeBean.TopicModules) object;
                    if (topicModule.notePosition <= items.size()) {
                        items.add(topicModule.notePosition, topicModule);
                    }
                } else if (object instanceof TopicHomeBean.CustomModules) {
                    TopicHomeBean.CustomModules customModule = (TopicHomeBean.CustomModules) object;
                    if (customModule.notePosition <= items.size()) {
                        items.add(customModule.notePosition, customModule);
                    }
                }
            }


        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 首次布局完成后移除监听
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // From JELLY_BEAN on the removal method is removeOnGlobalLayoutListener;
                        // older releases only have removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchBtn:
                IntentJump.goSearchCommunityActivity(getActivity());
                break;
            case R.id.messageBtn:
                // The stored "user" object decides the route: a logged-in user opens the notice
                // center and logs the message-box event, while a missing or logged-out user goes
                // to login with request 1001.
                User user = SPUtils.getObject(getActivity(), "user", User.class);
                //CANBACK 个人信息判空 下
                if (user!=null) {
                    if (user.isLogin()) {
                        startActivity(new Intent(getActivity(), NoticeCenterActivity.class));
                        messageEvent();
                    } else {
                        startActivityForResult(new Intent(getActivity(), NewLoginActivity.class), 1001);
                    }
                }else {
                    startActivityForResult(new Intent(getActivity(), NewLoginActivity.class), 1001);
                }
                break;
            case R.id.floatingActionButton:
                //CANBACK 发布话题
                User users = SPUtils.getObject(getActivity(), "user", User.class);
                if (users!=null) {
                    if (users.isLogin()) {
                        startActivityForResult(new Intent(getActivity(), AddTopicActivity.class), 100);
                        MakeTopicEvent();
                    } else {
                        startActivityForResult(new Intent(getActivity(), NewLoginActivity.class), 1001);
                    }
                }else {
                    startActivityForResult(new Intent(getActivity(), NewLoginActivity.class), 1001);
                }
        }
    }

    public void messageEvent() {
        // Both unread counters default to 0 when not stored.
        int msgTypeNum= (int) SPUtils.get(getActivity(),"msgTypeNum",0);
        int msgTypeMsg= (int) SPUtils.get(getActivity(),"msgTypeMsg",0);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("scr", "话题页");
                // "unreaded" is 0 when both counts are 0 and 1 when either is positive, for
                // example msgTypeNum 0 and msgTypeMsg 3 give 1. Negative counts with neither
                // positive leave the field out.
                if (msgTypeNum==0&&msgTypeMsg==0){
                    jsonObject.put("unreaded",0);
                }else {
                    if (msgTypeMsg>0||msgTypeNum>0){
                        jsonObject.put("unreaded",1);
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is sent even if building the JSON failed, with whatever jsonObject holds at
        // that point.
        SendMessageService.sendEvent("话题页", "CommunityRecommendFragment", "messageBox", "count", "消息箱", jsonObject);

    }

    public void MakeTopicEvent() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("src", "话题首页");
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent("话题首页", "CommunityRecommendFragment", "publishBtn", "count", "发布按钮", jsonObject);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in lazyLoad.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Notice(Notice notice) {
        // Only picture and video community notices reload the feed; other notice types are
        // ignored.
        if (notice.type == Notice.COMMUNITY_PICTURE || notice.type == Notice.COMMUNITY_VIDEO) {
            loadLatestPosts();
        }
    }

    //适配器
    private LRecyclerViewAdapter wrapperAdapter;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Like like){
        if (like!=null&&items.size()>0){
            // like.position indexes items directly, so the event's position must match the current
            // list; only note rows trigger a reload.
            if (items.get(like.position) instanceof TopicHomeBean.Notes){
                reloadHomePosts();
                adapter.notifyItemChanged(like.position);
            }
        }
    }


    /**
     * Refetches page 1 sized to the current list, so the visible entries are replaced in one
     * request without losing loaded pages.
     */
    private void reloadHomePosts() {
        timeCursor = DateUtil.getTimeStamp();
        // For example, with 43 entries (modules included) the URL asks for pageSize=43; pageSize
        // is set back to 20 before the request is sent, since the URL is already built.
        pageSize = items.size();
        String url = ResourceConstants.HOME_POST + "pageNo=" + 1 + "&pageSize=" + pageSize + "&timeCusor=" + timeCursor;
        Log.i(TAG, "getPostData: url===" + url);
        pageSize = 20;
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int errorCode) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(final String response) {
                // Returns early if the fragment is detached, because there is no activity to post
                // the update to.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The list and adapters are changed only inside this runnable on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "onResponse: ===" + response);
                        if (response == null) {
                            return;
                        }
                        TopicHomeBean topicHomeBean = JSON.parseObject(response,
                                new TypeReference<TopicHomeBean>() {
                                });
                        // items is rebuilt in place without calling adapter.addData, and pageNo is
                        // not changed.
                        items.clear();
                        fillItems(topicHomeBean);
                    if (adapter != null) {
                            wrapperAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches page 1 with a fresh suffixed cursor, sets pageNo back to 1 and replaces the
     * existing list with the response.
     */
    private void loadLatestPosts() {
        // Called for picture or video notices and after a topic is published. It uses the current
        // pageSize, so it asks for one page of the usual size.
        timeCursor = DateUtil.getTimeStamp() + "60000";
        String url = ResourceConstants.HOME_POST + "pageNo=" + 1 + "&pageSize=" + pageSize + "&timeCusor=" + timeCursor;
        Log.i(TAG, "getPostData: url===" + url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int errorCode) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(final String response) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "onResponse: ===" + response);
                        if (response == null) {
                            return;
                        }
                        TopicHomeBean topicHomeBean = JSON.parseObject(response,
                                new TypeReference<TopicHomeBean>() {
                                });
                        // Clearing and notifying before refilling lets the view drop old rows
                        // before addData gets the rebuilt list; refreshComplete then ends any
                        // refresh in progress.
                        pageNo = 1;
                        items.clear();
                        wrapperAdapter.notifyDataSetChanged();
                        fillItems(topicHomeBean);
                        adapter.addData(items);
                        recyclerView.refreshComplete(pageSize);
                        wrapperAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 再次发送网络请求
     */
    public void againReplace() {
        // Same request and rebuild as loadLatestPosts; the only difference is that a failure logs
        // its error code here.
        timeCursor = DateUtil.getTimeStamp() + "60000";
        String url = ResourceConstants.HOME_POST + "pageNo=" + 1 + "&pageSize=" + pageSize + "&timeCusor=" + timeCursor;
        Log.i(TAG, "getPostData: url===" + url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(final int errorCode) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "onFailure: ===" + errorCode);
                    }
                });
            }

            @Override
            public void onResponse(final String response) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "onResponse: ===" + response);
                        if (response == null) {
                            return;
                        }

                        TopicHomeBean topicHomeBean = JSON.parseObject(response,
                                new TypeReference<TopicHomeBean>() {
                                });
                        pageNo = 1;
                        items.clear();
                        wrapperAdapter.notifyDataSetChanged();
                        fillItems(topicHomeBean);
                        adapter.addData(items);
                        recyclerView.refreshComplete(pageSize);
                        wrapperAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 登录成功后需要重新加载页面信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent loginSuccessEvent) {
        if (loginSuccessEvent.isLoginSuccess()) {
            // Only a successful login reloads the feed, so content that depends on the user is
            // fetched again.
            againReplace();
        }
    }

    /**
     * 收到话题刷新事件后,直接刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicRefresh(TopicRefresh topicRefresh) {
        if (topicRefresh!=null){
            if (topicRefresh.isTopic()) {
                againReplace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusDeteleNote(DeteleNote deteleNote) {
        if (deteleNote!=null){
            // Any note deletion event reloads page 1 without checking which note was removed.
            againReplace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyDeteleNote(MyDeteleNote myDeteleNote) {
        if (myDeteleNote!=null){
            if (myDeteleNote.isIsdetele()) {
                // Removes by index from items and notifies the inner adapter; getPosition must be
                // a valid index into the current list.
                items.remove(myDeteleNote.getPosition());
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Holds the latest picture-selector result read in onActivityResult.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doubleClick(DoubleClickBean bean) {
        if (bean!=null){
            // Only a double click with type 2 and ISDOUBLE scrolls the list back to the top.
            if (bean.type == 2&&bean.ISDOUBLE) {
                VirtualLayoutManager layoutManager =(VirtualLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int visibleItemCount = lastVisibleItem - firstVisibleItem + 1;
                // When far down, it first jumps near the top so the smooth scroll covers a short
                // distance. For example, visible rows 40 to 44 give a count of 5; since 40 > 5 it
                // jumps to index 5, then smooth-scrolls to 0.
                if (layoutManager.findFirstVisibleItemPosition() > visibleItemCount) {
                    recyclerView.scrollToPosition(visibleItemCount);
                }
                recyclerView.smoothScrollToPosition(0);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            // The publish flow started from onClick (request 100) reloads the feed when it returns
            // 200.
            loadLatestPosts();
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_CANCELED) {
        } else if (requestCode == 150 && resultCode == 103) {
            Toast.makeText(getActivity(), "A", Toast.LENGTH_SHORT).show();
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择结果回调
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectedMedia){
                    Intent intent=new Intent(getActivity(), AddTopicVideoActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putParcelable("media",media);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,100);
                }
            }
        }
    }

    @Override
    public void returnTopicHome(TopicHomeBean topicHomeBean) {
        // Page 1 replaces the list, and later pages append to it; either way adapter.addData
        // receives the whole items list.
        if (pageNo == 1) {
            items.clear();
            wrapperAdapter.notifyDataSetChanged();
        }
        fillItems(topicHomeBean);
        adapter.addData(items);
        // Ends the refresh or load-more state; the progress dialog from lazyLoad is dismissed
        // after it.
        recyclerView.refreshComplete(pageSize);
        wrapperAdapter.notifyDataSetChanged();

        disssProgressDialog();

    }

    @Override
    public void returnFail(String ex) {
        // A failed load-more gives back its page number, and the refresh or load-more state
        // ends; the list keeps its current content.
        if (pageNo > 1) {
            pageNo--;
        }
        recyclerView.refreshComplete(pageSize);
        disssProgressDialog();

    }

    @Override
    public void onGetHotTopicSuccess(List<SearchKeyWord> words) {

    }

    @Override
    public void onGetHotTopicFailure(String err) {

    }

    @Override
    public void getArticleResult(CommunityArticleBean bean) {

    }
}
