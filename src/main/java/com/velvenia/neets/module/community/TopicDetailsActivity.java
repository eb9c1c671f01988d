/*
 * Shows one community topic: a header with image, title, description, participant avatars and a
 * follow button, and below it a paged list of the topic's notes with a single ad placed among
 * them. onCreate works out topicId from the launch extras, then initViews builds the views and
 * listeners, and loadTopicDetail fetches page 1. loadTopicDetail, loadMoreNotes and insertData
 * share pageNo, the topicNotes list and the adapter, and every page that is loaded also triggers
 * getTopicDetailAdInfo. That method inserts a self-run, TTAdNative feed or NativeExpressAD ad at
 * adPosition. Follow and unfollow requests keep the following field and both follow buttons in
 * step, while EventBus events and returns from the posting screens reload the list.
 */
package com.velvenia.neets.module.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.github.clans.fab.FloatingActionButton;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.BurialPointStatistics.StatisticsPresenter;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.TopicDetailAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.menu.ButtonData;
import com.velvenia.neets.menu.ButtonEventListener;
import com.velvenia.neets.menu.SectorMenuButton;
import com.velvenia.neets.model.MyNoteBean;
import com.velvenia.neets.model.adplatform.CsjAdParam;
import com.velvenia.neets.model.adplatform.GdtAdParam;
import com.velvenia.neets.model.communitybean.CommunityHomeBean;
import com.velvenia.neets.model.communitybean.DeteleNote;
import com.velvenia.neets.model.communitybean.Like;
import com.velvenia.neets.model.communitybean.NoteDetailsBean;
import com.velvenia.neets.model.communitybean.OthersNoteBean;
import com.velvenia.neets.model.communitybean.PostBean;
import com.velvenia.neets.model.communitybean.TopicDetailsBean;
import com.velvenia.neets.model.communitybean.TopicHomeBean;
import com.velvenia.neets.module.detail.other.AppBarStateChangeListener;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.my.advertisement.chuanshanjia.config.TTAdManagerHolder;
import com.velvenia.neets.module.my.advertisement.neets.model.NativeAdModel;
import com.velvenia.neets.module.my.advertisement.presenter.TopicDetailAdPresenter;
import com.velvenia.neets.module.my.advertisement.result.AdMapModel;
import com.velvenia.neets.module.my.advertisement.result.AdResult;
import com.velvenia.neets.module.my.advertisement.result.SelfRunAdModel;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.PermissionCheckUtil;
import com.velvenia.neets.util.PermissionRequestUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.util.VersionUtil;
import com.velvenia.neets.widget.CustomView.CustomProgressDialog;
import com.velvenia.neets.widget.dialog.CameraAndFilePermissionDialog;
import com.velvenia.neets.widget.dialog.CameraPermissionDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题详情页
 */
public class TopicDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tag used by every Log.i call in this activity.
     */
    private String logTag = "ht---";
    /**
     * Stays 0 when no extra supplies an id. It builds every request URL, is handed to the adapter
     * in initViews, and so must be settled in onCreate before initViews runs.
     */
    private int topicId = 0;
    private LRecyclerView recyclerView;
    /**
     * One-based page index shared by the loaders. Refresh and network-error retry set it to 1,
     * load-more increments it, and a failed load-more decrements it again.
     */
    private int pageNo = 1;
    /**
     * Page size sent to the server, also passed to refreshComplete so the list footer knows how
     * many rows a page holds.
     */
    private int pageSize = 10;
    private TopicDetailAdapter topicDetailAdapter;
    private ImageView headerImage;
    private TextView titleText;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    private TextView participantsText;
    /**
     * Launch extras of several bean types; onCreate reads each only for its topic id.
     */
    private TopicHomeBean.Notes topicHomeNote;
    private MyNoteBean.NotesBean myNoteBean;
    private PostBean.ListBean postListBean;
    private MyNoteBean.NotesBean personTopicNote;
    private OthersNoteBean.NotesBean othersNoteBean;
    private NoteDetailsBean noteDetailsBean;
    private OthersNoteBean.NotesBean otherNoteBean;
    @BindView(R.id.liked_imgs)
    RelativeLayout likedImgs;
    /**
     * Both set to 0 in initViews and passed to the picker's withAspectRatio; cropping is disabled
     * in that picker call.
     */
    private int cropAspectX;
    private int cropAspectY;
    private FloatingActionButton floatingButton;
    /**
     * Topic id as returned by the detail response, used for the extras sent to AddTopicActivity
     * and AddTopicVideoActivity, whereas topicId builds the request URLs.
     */
    private int loadedTopicId;
    private String topicName;
    /**
     * Eight header placeholders; bindTopicDetails picks one with nextInt(8), so that bound must
     * match this array's length.
     */
    private int[] placeholderImages = new int[]{R.mipmap.a, R.mipmap.as, R.mipmap.asd, R.mipmap.asdf, R.mipmap.qw, R.mipmap.qwe, R.mipmap.qwer, R.mipmap.qwert};
    /**
     * Cleared before the picker opens, passed to it as the preselection, and replaced by the
     * picker's result in onActivityResult.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Server total for the topic, compared with topicNotes.size() to decide when the footer shows
     * "no more".
     */
    private int totalNotes;
    private View emptyView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Mirrors the server's follow state; the follow buttons read it to choose between followTopic
     * and unfollowTopic, and it changes only after a successful response.
     */
    private boolean following;
    private TextView tvFollow;
    /**
     * Set from dp2px of 0 dp, so the avatar images get no padding.
     */
    private int avatarPadding;
    /**
     * The activity's own copy of the loaded notes, kept in step with the adapter's data; its size
     * drives the "no more" check and the page size of insertData.
     */
    private ArrayList<TopicDetailsBean.NotesBean> topicNotes;
    /**
     * Avatar width and height in pixels, from 30 dp; showJoinUsers also derives each avatar's
     * offset from it.
     */
    private int avatarSize;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_follow_tool)
    TextView tv_follow_tool;
    @BindView(R.id.tv_title_tool)
    TextView tv_title_tool;

    /**
     * Makes the status bar translucent over the coordinator layout with alpha 0 so the header
     * image can sit under it.
     */
    private void setupStatusBar(){
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and bind must run before appBarLayout,
        // iv_back and the toolbar are used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_new);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this,Color.TRANSPARENT);
        StatusBarUtil2.myStatusBar(this);
        setupStatusBar();
        setSupportActionBar(toolbar);
        // Each extra is checked in turn and each non-null bean overwrites topicId. If the intent
        // carried both "listBean" and "noteBean", for example, the noteBean's id wins because it
        // is read later.
        CommunityHomeBean.TopicModulesBean.TopicsBean topicsBean = getIntent().getParcelableExtra("topicsBean");
        if (topicsBean != null) {
            topicId = topicsBean.getId();
        }
        postListBean = (PostBean.ListBean) getIntent().getSerializableExtra("listBean");
        if (postListBean != null) {
            topicId = postListBean.getTopicId();
        }
        topicHomeNote = (TopicHomeBean.Notes) getIntent().getSerializableExtra("noteBean");
        if (topicHomeNote != null) {
            topicId = topicHomeNote.topicId;
        }
        myNoteBean = (MyNoteBean.NotesBean) getIntent().getSerializableExtra("notesBean");
        if (myNoteBean != null) {
            topicId = myNoteBean.getTopicId();
        }
        personTopicNote = (MyNoteBean.NotesBean) getIntent().getParcelableExtra("personTopic");
        if (personTopicNote != null) {
            topicId = personTopicNote.getTopicId();
        }
        othersNoteBean = (OthersNoteBean.NotesBean) getIntent().getParcelableExtra("othresnotesBean");
        if (othersNoteBean != null) {
            topicId = othersNoteBean.getTopicId();
        }
         // Read with getParcelableExtra, so the bean type must be Parcelable, unlike the
         // Serializable extras above.
         noteDetailsBean = getIntent().getParcelableExtra("noteDetailsBean");
         if (noteDetailsBean!=null){
             topicId = noteDetailsBean.getTopicId();
        }
         otherNoteBean = getIntent().getParcelableExtra("OthersNote");

        if (otherNoteBean!=null){
            topicId = otherNoteBean.getTopicId();
        }
        // Logs the topic id resolved from the bean extras.
        Log.i(logTag, "topId==" + topicId);
        // The isRegistered guard means the register call runs only when this instance is not
        // already subscribed.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The plain int "TopicId" extra is read last, so when present it overrides every bean id;
        // getIntExtra's default of 0 only applies if the key exists with another type.
        if (getIntent().hasExtra("TopicId")){
            topicId= getIntent().getIntExtra("TopicId",0);
        }
        // 标题变化
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
               if (state == State.EXPANDED) {
                    tv_title_tool.setVisibility(View.GONE);
                    tv_follow_tool.setVisibility(View.GONE);
                    iv_back.setBackgroundResource(R.mipmap.icon_back_white);
                } else if (state == State.COLLAPSED) {
                    tv_title_tool.setVisibility(View.VISIBLE);
                    tv_follow_tool.setVisibility(View.VISIBLE);
                    iv_back.setBackgroundResource(R.drawable.icon_back);
                }
            }
        });
        // Converts dp to pixels once here because showJoinUsers lays out avatars with these pixel
        // values.
        avatarPadding = DisplayUtils.dp2px(this, 0.0f);
        avatarSize = DisplayUtils.dp2px(this, 30.0f);
        // Created before initViews and before the first load, since both the load callbacks and
        // the EventBus handlers read this list.
        topicNotes = new ArrayList<>();
        // Views and the adapter must exist before loadTopicDetail, whose callback clears and fills
        // them.
        initViews();
        loadTopicDetail();
        // Progress dialog held in loadingDialog until either callback of loadTopicDetail or
        // onDestroy dismisses it.
        loadingDialog = CustomProgressDialog.show(TopicDetailsActivity.this, "数据加载中", true, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog that is still showing when the activity goes away, before the
        // EventBus subscription is dropped.
        dismissLoading();

        // Pairs with the registration in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Setting the field to null after dismiss makes repeated calls do nothing; it is called from
     * onDestroy and from both callbacks of loadTopicDetail.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Fetches the page pageNo, already advanced by onLoadMore, from the paging endpoint. With
     * topicId 12 and pageNo 2 the URL ends in "12?pageNo=2&pageSize=10".
     */
    private void loadMoreNotes() {
        String contentsUrl = ResourceConstants.PAGINGTOPIC + topicId + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        Log.i(logTag, "requestData: " + contentsUrl);
        NetClient.getNetClient().CallFormBody(contentsUrl, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                Log.i(logTag, "onFailure: ===" + code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoing the increment made in onLoadMore means the next load-more asks
                        // for the same page again; refreshComplete ends the footer's loading
                        // state.
                        pageNo--;
                        recyclerView.refreshComplete(pageSize);
                    }
                });
            }

            @Override
            public void onResponse(String result) {
                Log.i(logTag, "onResponse: ===" + result);
                // A null body leads to no UI work at all.
                if (result != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            try {
                                // Parsing into JSONObject first makes a non-JSON body throw
                                // JSONException, which the catch below logs, before Gson sees it.
                                JSONObject jsonObject = new JSONObject(result);
                                String jsonString = jsonObject.toString();
                                TopicDetailsBean topicDetailsBean = gson.fromJson(jsonString, TopicDetailsBean.class);
                                int total = topicDetailsBean.getTotal();
                                // The check uses the count from before this page is added. Once
                                // the held notes reach total, the footer switches to "no more"
                                // and the page is not appended.
                                if (topicNotes.size() < total) {
                                    // The page goes to both topicNotes and the adapter so the two
                                    // stay the same length, and another ad is requested;
                                    // onLoadMore has already moved adPosition further down.
                                    List<TopicDetailsBean.NotesBean> notes = topicDetailsBean.getNotes();
                                    if (notes != null) {
                                        topicNotes.addAll(notes);
                                        topicDetailAdapter.addData(notes);
                                        getTopicDetailAdInfo();
                                    }
                                    // Ends the footer's loading state and refreshes the wrapper
                                    // adapter so the new rows and any ad appear.
                                    recyclerView.refreshComplete(pageSize);
                                    lRecyclerViewAdapter.notifyDataSetChanged();
                                } else {
                                    recyclerView.setNoMore(true, true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Loads the topic header and the current page from the detail endpoint. It is called from
     * onCreate, pull-to-refresh and network-error retry, each time with pageNo at 1.
     */
    private void loadTopicDetail() {
        String contentsUrl = ResourceConstants.COMMUNITY_DETETAILS + topicId + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        Log.i(logTag, "requestData: " + contentsUrl);
        NetClient.getNetClient().CallFormBody(contentsUrl, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                Log.i(logTag, "onFailure: ===" + code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure only closes the progress dialog; the views keep whatever they
                        // showed before.
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(String result) {
                Log.i(logTag, "onResponse: ===" + result);
                if (result != null) {
                    runOnUiThread(new Runnable() {
                        private int total;

                        @Override
                        public void run() {

                            dismissLoading();
                            // On page 1 the old notes and adapter rows are removed first, so a
                            // refresh replaces the list instead of appending to it, and the page's
                            // ad is requested at the just-reset adPosition.
                            if (pageNo == 1) {
                                topicNotes.clear();
                                topicDetailAdapter.removeAllItems();
                                lRecyclerViewAdapter.notifyDataSetChanged();
                                getTopicDetailAdInfo();
                            }
                            try {
                                // Any exception while parsing or binding is caught and logged,
                                // leaving the list empty after the clear above.
                                TopicDetailsBean topicDetailsBean = new Gson().fromJson(result, TopicDetailsBean.class);
                                total = topicDetailsBean.getTotal();
                                if (topicDetailsBean == null) {
                                    return;
                                }
                                // Fills the header and the first page of notes from the parsed
                                // response.
                                bindTopicDetails(topicDetailsBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies the topic's id, total, name and image into the header views and fields, fills the
     * list with the page's notes, and sets the follow buttons.
     */
    private void bindTopicDetails(TopicDetailsBean topicDetailsBean) {
        loadedTopicId = topicDetailsBean.getTopicId();
        totalNotes = topicDetailsBean.getTotal();
        String imageUrl = topicDetailsBean.getImageUrl();
        topicName = topicDetailsBean.getTopicName();
        int particTotal = topicDetailsBean.getParticTotal();
        // A non-empty image URL is loaded blurred through GlideCacheUtil; otherwise one of the
        // eight placeholders is chosen at random on each bind.
        if (!TextUtils.isEmpty(imageUrl)) {
          GlideCacheUtil.getInstance().loadBlurTransformation(this, imageUrl, headerImage, 0);
        } else {
            Random rand = new Random();
            int imageIndex = rand.nextInt(8);
            headerImage.setImageResource(placeholderImages[imageIndex]);
        }
        // A null name shows just "#"; otherwise the name follows the hash, as in "#travel" for the
        // name "travel".
        if (topicName == null) {
            titleText.setText("#");
        } else {
            titleText.setText("#" + topicName);

        }
        // The collapsed toolbar title gets the same "#" prefix, with an empty name standing in for
        // null.
        tv_title_tool.setText("#" + (topicName == null ? "" : topicName));
        // The description is shown only for a non-null, non-empty remark; otherwise its view is
        // removed from the layout.
        if (topicDetailsBean.getRemark()!=null&&!TextUtils.equals(topicDetailsBean.getRemark(),"")){
            tv_desc.setText(topicDetailsBean.getRemark());
            tv_desc.setVisibility(View.VISIBLE);
        }else {

            tv_desc.setVisibility(View.GONE);
        }

        // Draws the participant avatars; a null list leaves the old avatars in place.
        showJoinUsers(topicDetailsBean.getJoinUserInfos());

        // Count plus a fixed suffix, so a particTotal of 25 shows "25人参与讨论".
        participantsText.setText(particTotal+"人参与讨论");
        List<TopicDetailsBean.NotesBean> notes = topicDetailsBean.getNotes();

        // After the page-1 clear topicNotes holds only this page, so passing the whole list to
        // addData adds each note once. An empty or null page shows the empty view instead of the
        // list.
        if (notes != null && notes.size() > 0) {
            topicNotes.addAll(notes);
            topicDetailAdapter.addData(topicNotes);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete(pageSize);
        lRecyclerViewAdapter.notifyDataSetChanged();
        // Turns on the "no more" footer when the first page already holds every note; with total 7
        // and 7 notes loaded it ends here, while with total 25 and 10 loaded, load-more stays
        // enabled.
        if (topicNotes.size() == totalNotes) {
            recyclerView.setNoMore(true, true);
        }
        // Stores the server's follow state and styles both follow buttons to match it.
        following = topicDetailsBean.isFollowing();
        if (topicDetailsBean.isFollowing()) {
            updateFollowState(true);
        } else {
            updateFollowState(false);
        }
    }

    /**
     * Builds the sector publish menu, the floating button, the note list with its header views,
     * and the follow, refresh, load-more and retry listeners.
     */
    private void initViews() {
        cropAspectX = 0;
        cropAspectY = 0;
        SectorMenuButton menuButton = findViewById(R.id.bottom_sector_menu);
        List<ButtonData> buttonDatas = new ArrayList<>();

        // Three menu icons; the click handler acts on index 1, the video post, and index 2, the
        // text and image post, while index 0 has no case.
        int[] drawable = {
                R.mipmap.publisher_normal,
                R.mipmap.publisher_shipin,
                R.mipmap.publisher_tuwen};
        // The loop count of 3 must match the length of the drawable array above.
        for (int i = 0; i < 3; i++) {
            ButtonData button = ButtonData.buildIconButton(this, drawable[i], 0);
            button.setBackgroundColorId(this, R.color.transparent);
            buttonDatas.add(button);
        }

        menuButton.setButtonDatas(buttonDatas);
        menuButton.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                // Index 1 needs a login, then camera and storage permission before addPicListener
                // opens the video picker; not logged in leads to the login screen.
                switch (index) {
                    case 1:
                        if (CacheManagerUtil.getinstance().isLogin()) {
                            // Both permissions missing: an optional explanatory dialog, shown when
                            // isPermissionDialog is true, then the request. Only camera missing:
                            // the same with the camera dialog. Only storage missing: a direct
                            // request. Both granted: the picker opens at once.
                            if (!PermissionCheckUtil.checkCameraPermission(TopicDetailsActivity.this) &&
                                    !PermissionCheckUtil.checkStoragePermission(TopicDetailsActivity.this)) {
                                if (CacheManagerUtil.getinstance().isPermissionDialog()) {
                                    CameraAndFilePermissionDialog dialog = new CameraAndFilePermissionDialog(TopicDetailsActivity.this);
                                    dialog.show();
                                    dialog.setConfirmClickListener(() -> {
                                        new PermissionRequestUtil().requestPermission(TopicDetailsActivity.this, () -> {
                                            addPicListener.onAddPicClick();
                                        });
                                    });
                                } else {
                                    new PermissionRequestUtil().requestPermission(TopicDetailsActivity.this, () -> {
                                        addPicListener.onAddPicClick();
                                    });
                                }

                            } else if (!PermissionCheckUtil.checkCameraPermission(TopicDetailsActivity.this) &&
                                    PermissionCheckUtil.checkStoragePermission(TopicDetailsActivity.this)) {
                                if (CacheManagerUtil.getinstance().isPermissionDialog()) {
                                    CameraPermissionDialog dialog = new CameraPermissionDialog(TopicDetailsActivity.this);
                                    dialog.show();
                                    dialog.setConfirmClickListener(() -> {
                                        new PermissionRequestUtil().requestPermission(TopicDetailsActivity.this, () -> {
                                            addPicListener.onAddPicClick();
                                        });
                                    });
                                } else {
                                    new PermissionRequestUtil().requestPermission(TopicDetailsActivity.this, () -> {
                                        addPicListener.onAddPicClick();
                                    });
                                }

                            } else if (PermissionCheckUtil.checkCameraPermission(TopicDetailsActivity.this) &&
                                    !PermissionCheckUtil.checkStoragePermission(TopicDetailsActivity.this)) {
                                new PermissionRequestUtil().requestPermission(TopicDetailsActivity.this, () -> {
                                    addPicListener.onAddPicClick();
                                });
                            } else {
                                addPicListener.onAddPicClick();
                            }
                        } else {
                            // Request code 1001 is used for every login launch on this page.
                            Intent intent = new Intent(TopicDetailsActivity.this, NewLoginActivity.class);
                            startActivityForResult(intent, 1001);
                        }
                        break;
                    // Index 2 opens AddTopicActivity with the topic id as a String extra under
                    // request code 100; a result of 200 brings the list back through insertData.
                    case 2:
                        if (CacheManagerUtil.getinstance().isLogin()) {
                            Intent intent = new Intent(TopicDetailsActivity.this, AddTopicActivity.class);
                            intent.putExtra("mytopicId", "" + loadedTopicId);
                            intent.putExtra("name", topicName);
                            startActivityForResult(intent, 100);
                        } else {
                            Intent intent = new Intent(TopicDetailsActivity.this, NewLoginActivity.class);
                            startActivityForResult(intent, 1001);
                        }
                        break;
                }
            }

            @Override
            public void onExpand() {
            }

            @Override
            public void onCollapse() {
            }
        });


        // The floating button reads the stored User and opens AddTopicActivity only for a
        // logged-in user, passing loadedTopicId as an int extra. A missing user or a logged-out
        // one goes to login instead.
        floatingButton = findViewById(R.id.floatingActionButton);
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = SPUtils.getObject(TopicDetailsActivity.this, "user", User.class);
                if (user != null) {
                    if (user.isLogin()) {
                        Intent intent = new Intent(TopicDetailsActivity.this, AddTopicActivity.class);
                        intent.putExtra("mytopicId", loadedTopicId);
                        intent.putExtra("name", topicName);
                        startActivityForResult(intent, 100);
                    } else {
                        Intent intent = new Intent(TopicDetailsActivity.this, NewLoginActivity.class);
                        startActivityForResult(intent, 1001);
                    }
                } else {
                    Intent intent = new Intent(TopicDetailsActivity.this, NewLoginActivity.class);
                    startActivityForResult(intent, 1001);
                }
            }
        });
        // The list's layout manager ends up as the VirtualLayoutManager set a few lines below.
        recyclerView = (LRecyclerView) super.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        iv_back.setOnClickListener(this);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Turning off change animations stops rows from cross-fading each time the data is changed
        // and notifyDataSetChanged runs.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        List<LinearLayoutHelper> layoutHelpers = new LinkedList<>();
        LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
        linearLayoutHelper1.setItemCount(1);
        linearLayoutHelper1.setMarginBottom(1);
        layoutHelpers.add(linearLayoutHelper1);
         // The adapter is created with the topicId that onCreate has already resolved.
         topicDetailAdapter = new TopicDetailAdapter(this, topicId);
        // LRecyclerViewAdapter wraps the adapter to add the refresh header and load-more footer,
        // so later notifyDataSetChanged calls go to this wrapper.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(topicDetailAdapter);
        // Sets the footer colours and its three hints: loading, no more data, and a network error
        // that offers a retry on tap.
        recyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        headerImage = (ImageView) super.findViewById(R.id.imgView);
        titleText = (TextView) super.findViewById(R.id.tv_title);
        participantsText = (TextView) super.findViewById(R.id.tv_partake);
        emptyView = super.findViewById(R.id.linear_null);
        tvFollow = (TextView) super.findViewById(R.id.tv_follow);
        // Both follow buttons share this logic: a user who is not logged in is sent to login;
        // otherwise the current value of following picks the request.
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtils.isLogin(TopicDetailsActivity.this)) {
                    IntentJump.goNewLoginActivity(TopicDetailsActivity.this);
                    return;
                }
                if (following) {
                    unfollowTopic();
                } else {
                    followTopic();
                }
            }
        });
        tv_follow_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtils.isLogin(TopicDetailsActivity.this)) {
                    IntentJump.goNewLoginActivity(TopicDetailsActivity.this);
                    return;
                }
                if (following) {
                    unfollowTopic();
                } else {
                    followTopic();
                }
            }
        });
        recyclerView.setAdapter(lRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.delive_height)
                .setColorResource(R.color.line)
                .build();
        recyclerView.addItemDecoration(divider);
        // Pull-to-refresh resets paging and the ad counters, so the first page's ad goes back to
        // position 3.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                adPosition = 3;
                loadMoreCount = 0;
                loadTopicDetail();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // adPosition moves by 10 plus the number of earlier load-mores. Starting at 3, the
                // first load-more gives 3 + 10 + 0 = 13, the second 13 + 11 = 24, and the third 24
                // + 12 = 36.
                pageNo++;
                adPosition = adPosition + (10 + loadMoreCount);
                loadMoreCount++;
                loadMoreNotes();
            }
        });
        //recyclerview设置底部断网点击重试事件
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                pageNo=1;
                loadTopicDetail();
            }
        });
    }


    /**
     * Rebuilds the avatar row from the join list. Only indices 0 to 4 are drawn, and the loop runs
     * from last to first so index 0 is added last and sits on top in the RelativeLayout.
     */
    private void showJoinUsers(List<TopicDetailsBean.JoinUserInfo> joinUserInfos) {
        if (joinUserInfos == null) {
            return;
        }
        // Removing old avatars first keeps a reload from stacking a second set.
        likedImgs.removeAllViews();
        for (int i = joinUserInfos.size()-1; i >=0; i--) {
            if(i<5){
                ImageView avatarImageView = new ImageView(this);
                avatarImageView.setBackgroundResource(R.drawable.shape_bg_white_round);
                avatarImageView.setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
                // Each avatar is shifted by three quarters of its width so neighbours overlap by a
                // quarter. With avatarSize 90 px, size/4 is 22 by integer division, the step is 68
                // px, and index 4 starts 272 px in.
                layoutParams.setMarginStart(i * (avatarSize - (avatarSize / 4)));
                avatarImageView.setLayoutParams(layoutParams);
                TopicDetailsBean.JoinUserInfo joinUserInfo = joinUserInfos.get(i);
                // Loads the avatar centre-cropped into a circle, with the placeholder head shown
                // while loading and on error.
                Glide.with(this).load(joinUserInfo.getAvter())
                        .apply(RequestOptions.errorOf(R.mipmap.placeholder_head)
                                .placeholder(R.mipmap.placeholder_head)
                                .transforms(new CenterCrop(), new CircleCrop())).into(avatarImageView);
                likedImgs.addView(avatarImageView);
            }
        }
    }
    /**
     * Progress dialog shown from onCreate and closed by dismissLoading.
     */
    private CustomProgressDialog loadingDialog;
    /**
     * Opens the gallery for video only, one item, with the camera allowed, recording up to 600
     * seconds and picks up to 610 seconds. The result comes back to onActivityResult under request
     * code 188.
     */
    CommunityHomeFragment.onAddPicClickListener addPicListener = new CommunityHomeFragment.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            selectedMedia.clear();
            PictureSelector.create(TopicDetailsActivity.this)
                    .openGallery(PictureMimeType.ofVideo())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .selectionMode(2)
                    .previewImage(false)
                    .previewVideo(true)
                    .enablePreviewAudio(true) // 是否可播放音频 true or false
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(false)
                    .glideOverride(160, 160)
                    .previewEggs(false)
                    .withAspectRatio(cropAspectX, cropAspectY)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(true)
                    .selectionMedia(selectedMedia)
                    .videoMaxSecond(610)
                    .recordVideoSecond(600)
                    .forResult(188);
        }
    };

    /**
     * Both back ids close the activity; initViews registers this listener only on iv_back.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
                default:
                    break;
        }
    }

    /**
     * 删除笔记刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusDeteleNote(DeteleNote deteleNote) {
        if (deteleNote != null) {
            if (topicNotes != null) {
                topicNotes.size();
            }
            TopicDetailsBean.NotesBean notesBean = topicNotes.get(deteleNote.getPosition());
            if (notesBean != null) {
                topicNotes.remove(notesBean);
                topicDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 点赞刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusNoteLike(Like like) {
        if (like != null) {
            if (topicNotes != null) {
               insertData();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            insertData();
        }
        if (resultCode == RESULT_OK && requestCode == 188) {
            // The picker's result replaces selectedMedia, so the next picker launch preselects
            // these items until onAddPicClick clears the list.
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectedMedia) {
                Logger.i("图片-----》", localMedia.getPath());
                Intent intent = new Intent(this, AddTopicVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("media", localMedia);
                bundle.putInt("mytopicId", loadedTopicId);
                bundle.putString("topicName", topicName);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Re-fetches page 1 large enough to cover what is already loaded, so a reload keeps the same
     * depth. With 23 notes held, pageSize is 23; with 4 held it stays 10. pageNo is left
     * unchanged.
     */
    public void insertData() {
        int size = 10;
        if (topicNotes != null) {
            if (topicNotes.size() >= 10) {
                size = topicNotes.size();
            }
        }
        String contentsUrl = ResourceConstants.COMMUNITY_DETETAILS + topicId + "?pageNo=1" + "&pageSize=" + size;
        Log.i(logTag, "requestData: " + contentsUrl);
        // finalSize is a final copy because the anonymous callback cannot capture size, which is
        // reassigned above.
        int finalSize = size;
        NetClient.getNetClient().CallFormBody(contentsUrl, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                // A failure is only logged; the list keeps its current rows.
                Log.i(logTag, "onFailure: ===" + code);
            }

            @Override
            public void onResponse(String result) {
                Log.i(logTag, "onResponse: ===" + result);
                if (result != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String jsonString = jsonObject.toString();
                                TopicDetailsBean topicDetailsBean = gson.fromJson(jsonString, TopicDetailsBean.class);
                                List<TopicDetailsBean.NotesBean> notes = topicDetailsBean.getNotes();
                                // A non-empty response replaces both topicNotes and the adapter's
                                // rows; an empty one shows the empty view and leaves the current
                                // rows in place.
                                if (notes != null&&notes.size()>0) {
                                    if (topicNotes != null) {
                                        topicNotes.clear();
                                        topicNotes.addAll(notes);
                                        if (topicDetailAdapter != null) {
                                            emptyView.setVisibility(View.GONE);
                                            topicDetailAdapter.removeAllItems();
                                            topicDetailAdapter.addData(topicNotes);
                                            recyclerView.refreshComplete(finalSize);
                                        }
                                    }
                                }else {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Sends a POST to the topic's follow path with no body. A network failure restyles the buttons
     * as not followed; following is set to true only after a response that JSONUtils.JSONExtension
     * does not reject.
     */
    private void followTopic() {
        String contentsUrl = ResourceConstants.TOPIC + topicId + "/follow";
        Logger.d("follow", contentsUrl);
        NetClient.getNetClient().CallFormBody(contentsUrl, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateFollowState(false);
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("follow", result);
                        // When JSONExtension returns true for the body, nothing changes and no
                        // toast is shown.
                        if (JSONUtils.JSONExtension(result.toString())) {
                            return;
                        }
                        updateFollowState(true);
                        following = true;
                        ToastUitl.showShort("关注成功");
                    }
                });
            }
        });
    }

    /**
     * Sends a POST to the topic's cancel-follow path. following becomes false only after a
     * response that JSONUtils.JSONExtension does not reject, and the buttons then show the
     * unfollowed style.
     */
    private void unfollowTopic() {
        String contentsUrl = ResourceConstants.TOPIC + topicId + "/cancel-follow";
        Logger.d("follow", contentsUrl);
        NetClient.getNetClient().CallFormBody(contentsUrl, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                // On failure both buttons are restyled to match the following field, which keeps
                // its current value.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateFollowState(following);
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("follow", result);
                        // When JSONExtension returns true for the body, following and both buttons
                        // stay as they were.
                        if (JSONUtils.JSONExtension(result)) {
                            return;
                        }
                        updateFollowState(false);
                        following = false;
                        ToastUitl.showShort("取消关注");
                    }
                });
            }
        });
    }

    /**
     * The parameter shadows the field and alone decides the style. Both the header button and the
     * toolbar button get the same text, colour and background, and nothing happens while either
     * view is still null.
     */
    private void updateFollowState(boolean following) {
        if (tvFollow != null&&tv_follow_tool!=null) {
            if (following) {
                tvFollow.setText("已关注");
                tvFollow.setTextColor(getResources().getColor(R.color.userinfo_edit_tip_normal));
                tvFollow.setBackgroundResource(R.drawable.rectangle_follow_selector_bg);
                tv_follow_tool.setText("已关注");
                tv_follow_tool.setTextColor(getResources().getColor(R.color.userinfo_edit_tip_normal));
                tv_follow_tool.setBackgroundResource(R.drawable.rectangle_follow_selector_bg);
            } else {
                tvFollow.setText("关注");
                tvFollow.setTextColor(getResources().getColor(R.color.umeng_black));
                tvFollow.setBackgroundResource(R.drawable.rectangle_follow_normal_bg);
                tv_follow_tool.setText("关注");
                tv_follow_tool.setTextColor(getResources().getColor(R.color.umeng_black));
                tv_follow_tool.setBackgroundResource(R.drawable.rectangle_follow_normal_bg);
            }
        }
    }
/*------------------------------------------广告平台-----------------------------------------------*/
    public String currentAdSource;
    /**
     * currentAdSource and currentSlotId are set when a NativeExpressAD or TTAdNative ad loads;
     * adClickEvent sends nothing until both are non-empty.
     */
    public String currentSlotId;
    /**
     * Records the position at which the last NativeExpressAD ad was inserted.
     */
    private int gdtAdSourceIndex = -1;
    private int refreshAdStep = 3;
    // 话题详情页广告
    private int adPosition=3;
    private int pageLimit=10;
    /**
     * Views from the last NativeExpressAD load; one of them is picked at random for display.
     */
    private List<NativeExpressADView> nativeExpressAdViews;
    private TTAdNative ttAdNative;
    private NativeExpressAD nativeExpressAD;
    /**
     * Number of load-mores since the last refresh, used to grow the adPosition step.
     */
    private int loadMoreCount=0;//加载更多次数
    /**
     * Static, so it is shared by every instance of this activity. It holds the adSource branch
     * last taken (1, 4 or 6) and forms the "type#slot" part of the statistics keys.
     */
    public static int adtype;//广告类型
    /**
     * Asks the presenter for ad settings with "10", parses them with fastjson, and needs a
     * non-empty adTypeList and an adMap entry "5". adSource 1 inserts a self-run ad, 4 loads a
     * TTAdNative feed ad, 6 loads a NativeExpressAD ad; any other value inserts nothing.
     */
    public void getTopicDetailAdInfo(){
        TopicDetailAdPresenter.getTopicDetailAdInfo(TopicDetailsActivity.this,"10", new TopicDetailAdPresenter.OnTopicDetailAdSuccess() {
            @Override
            public void onTopicDetailAdSuccess(String adResult) {

                System.out.println("getTopicDetailAdInfo");
                if (!TextUtils.isEmpty(adResult)) {
                    AdResult result = JSON.parseObject(adResult,new TypeReference<AdResult>(){});
                    if (result != null) {
                        ArrayList<Integer> adTypeList = result.getAdTypeList();
                        HashMap<String, AdMapModel> adMap = result.getAdMap();
                        if (adTypeList != null && adTypeList.size() > 0) {
                            // Without an entry under key "5" the method returns without placing an
                            // ad.
                            if(!adMap.containsKey("5")) return;
                            AdMapModel model = adMap.get("5");
                            Integer adSource = model.getAdSource();//广告平台
                            Integer everyCountDisplay = model.getEveryCountDisplay();//间隔数
                            Integer displayIndex = model.getDisplayIndex();//排序
                            String thirdPartyAd =model.getThirdPartyAd();//第三方广告
                            if (adSource == 1) {
                                adtype=1;
                                SelfRunAdModel selfRunAd = model.getSelfRunAd();
                                if (selfRunAd != null) {
                                    Integer adDuration = selfRunAd.getAdDuration();
                                    String adLinkUrl = selfRunAd.getAdLinkUrl();
                                    int adDetailId = selfRunAd.getAdDetailId();
                                    Integer adResType = selfRunAd.getAdResType();
                                    String infoStreamAdTitle = selfRunAd.getInfoStreamAdTitle();
                                    String infoStreamAdContent = selfRunAd.getInfoStreamAdContent();
                                    NativeAdModel nativeAdModel = new NativeAdModel();
                                    ArrayList<String> adResUrlList = selfRunAd.getAdResUrlList();
                                    // A self-run ad needs at least one resource URL; without one
                                    // no ad is added.
                                    if (adResUrlList == null || (adResUrlList != null && adResUrlList.size() <= 0))return;
                                    String adResUrl = adResUrlList.get(0);
                                    // Each optional field is copied into the model only when set,
                                    // leaving the model's defaults otherwise.
                                    if (adDetailId > 0) {
                                        nativeAdModel.setAdDetailId(adDetailId);
                                    }
                                    if (!TextUtils.isEmpty(infoStreamAdTitle)) {
                                        nativeAdModel.setTitle(infoStreamAdTitle);
                                    }
                                    if (!TextUtils.isEmpty(infoStreamAdContent)) {
                                        nativeAdModel.setDesc(infoStreamAdContent);
                                    }
                                    if(adResUrlList!=null&&adResUrlList.size()>0){
                                        nativeAdModel.setImageList(adResUrlList);
                                    }

                                    if (!TextUtils.isEmpty(adLinkUrl)) {
                                        nativeAdModel.setAdLinkUrl(adLinkUrl);
                                    }
                                    // Places the self-run ad at the current adPosition and
                                    // refreshes the wrapper. An impression is reported only for a
                                    // positive adDetailId, keyed by that id, with the tracer id
                                    // stored under "TracerId" plus the simple version name.
                                    topicDetailAdapter.addNativeAD(adPosition,nativeAdModel);
                                    lRecyclerViewAdapter.notifyDataSetChanged();
                                    if (adDetailId>0){
                                        String adIdKey = ""+adDetailId;
                                        String tracerId = SPUtils.readString(TopicDetailsActivity.this, "TracerId" + VersionUtil.getVersionNameSimple());
                                        StatisticsPresenter.getInstance().adEnter("TopicDetailsAdActivity", "话题详情页广告", tracerId,adIdKey);
                                    }

                                }
                            } else if (adSource == 4) {
                                adtype=4;
                                // thirdPartyAd is a JSON string parsed into CsjAdParam; an empty
                                // slot id means no ad is loaded.
                                if (!TextUtils.isEmpty(thirdPartyAd)) {
                                    if (!TextUtils.isEmpty(thirdPartyAd)) {
                                        CsjAdParam csjAdParam = JSON.parseObject(thirdPartyAd,new TypeReference<CsjAdParam>(){});
                                        String appId = csjAdParam.getAppId();
                                        String slotId = csjAdParam.getSlotId();
                                        if(TextUtils.isEmpty(slotId))return;
                                        loadTtFeedAd(appId,slotId);
                                    }
                                }
                            } else if (adSource == 6) {
                                adtype=6;
                                // NativeExpressAD needs both a media id and a slot id; if either
                                // is empty no ad is loaded.
                                if (!TextUtils.isEmpty(thirdPartyAd)) {
                                    if (!TextUtils.isEmpty(thirdPartyAd)) {
                                        GdtAdParam gdtAdParam = JSON.parseObject(thirdPartyAd,new TypeReference<GdtAdParam>(){});
                                        String mediaId = gdtAdParam.getMediaId();
                                        String slotId = gdtAdParam.getSlotId();
                                        if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(slotId)) return;
                                        initGdtExpressAD(mediaId,slotId);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests three full-width, auto-height express ads. When they arrive one is chosen at random
     * and inserted at adPosition as read at callback time, so a load-more finishing first moves
     * where it lands.
     */
    public void initGdtExpressAD(String APPID, String POSID) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(this, adSize, APPID, POSID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list != null && list.size() > 0) {
                    nativeExpressAdViews = list;
                    int displayIndex = adPosition;
                    int childCount =list.size();
                    gdtAdSourceIndex = displayIndex;
                    int adCount=1;
                    for (int i=0;i<adCount;i++){
                        Random rand = new Random();
                        // nextInt returns 0 up to childCount minus 1, so with three views loaded
                        // the index is 0, 1 or 2.
                        int index = rand.nextInt(childCount);
                        NativeExpressADView gdtNativeAdView = nativeExpressAdViews.get(index);
                        if (gdtNativeAdView == null)break;
                        topicDetailAdapter.addGdtAD(displayIndex,nativeExpressAdViews.get(index));
                    }
                    lRecyclerViewAdapter.notifyDataSetChanged();
                    currentAdSource = APPID;
                    currentSlotId = POSID;
                    // On this path adtype is 6, so the impression key reads "6#" followed by the
                    // slot id, while currentAdSource holds the media id.
                    String adIdKey = adtype+"#"+POSID;
                    String tracerId = SPUtils.readString(TopicDetailsActivity.this, "TracerId" + VersionUtil.getVersionNameSimple());
                    StatisticsPresenter.getInstance().adEnter("TopicDetailsAdActivity", "话题详情页广告", tracerId,adIdKey);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            // A click is reported through adClickEvent; the other callbacks do nothing.
            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                adClickEvent();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {

            }
        });
        // Asks the SDK for three ads, of which onADLoaded shows one.
        nativeExpressAD.loadAD(3);
    }

    /**
     * Creates a native loader and requests one feed ad for the slot, with deep links allowed and a
     * 640 by 320 accepted image size. Each returned ad is inserted at the same adPosition; errors
     * are ignored.
     */
    private void loadTtFeedAd(String appId,String slotId) {
        ttAdNative = TTAdManagerHolder.getInstance(this).createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener(){

            @Override
            public void onError(int code, String message){
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads){
                if (ads != null) {
                    int displayIndex = adPosition;
                    for (int index = 0;index<ads.size();index++) {
                        TTFeedAd ttFeedAd = ads.get(index);
                        if (ttFeedAd != null) {
                            topicDetailAdapter.addTTADFeed(displayIndex, ttFeedAd);
                        }
                    }
                    lRecyclerViewAdapter.notifyDataSetChanged();
                    // On this path adtype is 4, so the source becomes "4". Handing source and slot
                    // to the adapter lets it report on the feed ad, and the impression key reads
                    // "4#" followed by the slot id.
                    currentAdSource = adtype+"";
                    currentSlotId = slotId+"";
                    topicDetailAdapter.setCsjAdParam(currentAdSource,currentSlotId);
                    String adIdKey = adtype+"#"+slotId;
                    String tracerId = SPUtils.readString(TopicDetailsActivity.this, "TracerId" + VersionUtil.getVersionNameSimple());
                    StatisticsPresenter.getInstance().adEnter("TopicDetailsAdActivity", "话题详情页广告", tracerId,adIdKey);
                }
            }
        });
    }


    /**
     * Sends a "clickADV" count event whose advID is source and slot joined by "#", as in the media
     * id, "#" and the slot id for a NativeExpressAD ad. It is called from onADClicked and sends
     * nothing until an ad has loaded and set both fields.
     */
    public void adClickEvent() {
        if (!TextUtils.isEmpty(currentAdSource)&&!TextUtils.isEmpty(currentSlotId)){
            JSONObject map = null;
            try {
                map = new JSONObject();
                map.put("advID", currentAdSource+"#"+currentSlotId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SendMessageService.sendEvent("话题详情页广告", "TopicDetailsAdActivity", "clickADV", "count", "点击广告", map);
        }
    }
}
