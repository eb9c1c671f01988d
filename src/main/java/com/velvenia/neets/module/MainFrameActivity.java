/*
 * Runs the app's main screen: a bottom bar of TabMenuView tabs over a container whose fragment is
 * swapped through the base class's changeFragment. initComponent builds the tabs and all seven
 * fragments. It picks a festive or plain look from the stored app_icon_flag and shows or hides
 * tabs from stored audit and tab-visibility flags. Tab clicks, the select helpers, EventBus
 * subscribers and some intent flags all switch fragments, then select the target tab and clear the
 * others. Launch and later intents are mapped by their FLG, Type or isH5 extras to detail
 * activities, while lifecycle callbacks forward to the JPush plugin, UMengUtils and the Tencent IM
 * logout.
 */
package com.velvenia.neets.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.broadcastReceiver.LocalBroadcastManager;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.model.communitybean.MsgTypeNum;
import com.velvenia.neets.model.event.BadgeEvent;
import com.velvenia.neets.model.event.ChangeToDiscoveryEvent;
import com.velvenia.neets.module.Discovery.ArticleCategoryFragment;
import com.velvenia.neets.module.Discovery.MainVideoFragment;
import com.velvenia.neets.module.Discovery.ui.HomePageFragment2;
import com.velvenia.neets.module.community.CommunityHomeFragment;
import com.velvenia.neets.module.community.NoteActivity;
import com.velvenia.neets.module.community.ReplyNoticeActivity;
import com.velvenia.neets.module.community.TopicDetailsActivity;
import com.velvenia.neets.module.community.VideoNoteActivity;
import com.velvenia.neets.module.detail.NewCategoryFragment;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.detail.ProblemWebviewActivity;
import com.velvenia.neets.module.inventory.InventoryFragment;
import com.velvenia.neets.module.inventory.NewDramaDetailActivity;
import com.velvenia.neets.module.mvp.base.BaseActivity;
import com.velvenia.neets.module.my.MarketActivity;
import com.velvenia.neets.module.my.MyFragment;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.UMengUtils;
import com.velvenia.neets.widget.CustomView.TabMenuView;
import com.velvenia.neets.widget.ExitAppDialog;
import com.velvenia.neets.widget.upgrade.VersionCheckUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 主界面（负责布局）
 */
public class MainFrameActivity extends BaseActivity implements View.OnClickListener{

    /**
     * container holds the current fragment and tabLayout is the bottom bar; initComponent replaces
     * both layout params, so their size and position come from code rather than only from the XML.
     */
    private LinearLayout container, tabLayout;
    private TabMenuView discoveryTab;
    private TabMenuView articleTab;
    private TabMenuView videoTab;

    private TabMenuView categoryTab;
    private TabMenuView inventoryTab;
    private TabMenuView myTab;

    /**
     * Divider above the bar; it is hidden in the festive look (appIconFlag 1) and shown otherwise.
     */
    private View dividerView;
    /**
     * Fragment instances are created once in initComponent behind null checks and reused on every
     * tab switch, so each tab keeps its own fragment object.
     */
    private Fragment discoveryFragment;
    private Fragment categoryFragment;
    private Fragment inventoryFragment;
    private Fragment myFragment;

    private ArticleCategoryFragment articleFragment;
    private MainVideoFragment videoFragment;

    /**
     * Used only as the log tag in the Tencent IM logout callbacks in onDestroy.
     */
    private String logTag = "MainFrameActivity";

    private TabMenuView communityTab;
    private CommunityHomeFragment communityFragment;
    private JPluginPlatformInterface pluginInterface;
    /**
     * communityBadge sits on the community tab and is rebuilt whenever a new-message signal
     * arrives; marketBadge sits on the my tab and is set by setMarketbadge.
     */
    private Badge communityBadge,marketBadge;
    /**
     * Static, so any class can read it: it is true between onResume and onPause of this activity
     * and false otherwise.
     */
    public static boolean isForeground = false;
    //for receive customer msg from jpush server
    private MessageReceiver messageReceiver;
    /**
     * Action string that registerMessageReceiver filters on; a broadcast must carry exactly this
     * action and go through the app's LocalBroadcastManager to reach messageReceiver.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Read from SharedPreferences in initComponent; they only affect tab visibility when
     * auditState is false.
     */
    private boolean categoryTabShown, topicTabShown;
    /**
     * 1 selects the festive drawables, a 60dp bar background image and an overlapping container;
     * any other value, including the default 0, gives the plain white 55dp bar.
     */
    private  int appIconFlag = 0;
    /**
     * Last vertical offset reported through changeIcon. onClick compares it with 1000 to decide
     * between the home icon and the back-to-top icon on the discovery tab.
     */
    private int scrollOffset = 0;
    /**
     * When true, only the video and my tabs stay visible and back uses a double-press toast; when
     * false, an exit dialog is shown at start and on back.
     */
    private boolean auditState;

    /**
     * Time in milliseconds of the last back press that showed the toast. Starting at 0 makes the
     * first press always exceed the 2000 ms window.
     */
    private long lastBackPressTime = 0;

    /**
     * Built lazily by showExitDialog and then reused, so the launch and exit dialogs are the same
     * instance shown with different position ids.
     */
    private ExitAppDialog exitDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_main_mainframe;
    }

    @Override
    protected void initComponent() {
        // Order matters here: views and tabs are set up before fragments, fragments before the
        // default selection, and the default selection before audit mode may switch to the video
        // fragment.
        StatusBarUtil.translucentBar(this);
        // SPUtils.get returns the stored value boxed, so it is cast to int; the default is 0 when
        // the key is absent.
        appIconFlag = (int) SPUtils.get(this, "app_icon_flag", 0);
        container = (LinearLayout) findViewById(R.id.activity_main_container);
        tabLayout=(LinearLayout)findViewById(R.id.tabLayout);
        dividerView=findViewById(R.id.view);
        // Both branches build RelativeLayout params, so the parent must be a RelativeLayout. Any
        // exception is swallowed and the views keep their XML layout. Festive: a 60dp bar at the
        // bottom and a container with a 50dp bottom margin, so the container runs 60 − 50 = 10dp
        // under the bar's top edge. Plain: a 55dp bar, and the container is placed ABOVE tabLayout
        // with no overlap.
        try {
            if (appIconFlag == 1) {
                dividerView.setVisibility(View.GONE);
                tabLayout.setBackgroundResource(R.drawable.home_bottom_bg);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                rlp.height = DimenUtil.dip2px(this, 60);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                tabLayout.setLayoutParams(rlp);

                RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                rlp2.setMargins(0,0,0,DimenUtil.dip2px(this,50));
                container.setLayoutParams(rlp2);
            } else {
                dividerView.setVisibility(View.VISIBLE);
                tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                rlp.height = DimenUtil.dip2px(this, 55);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                tabLayout.setLayoutParams(rlp);

                RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                rlp2.addRule(RelativeLayout.ABOVE, R.id.tabLayout);
                container.setLayoutParams(rlp2);
            }
        } catch (Exception e) {

        }



        // Each tab is initialised with an icon, a label and the flag. When the flag is 1, the
        // festive drawable is used where one exists.
        discoveryTab = (TabMenuView)findViewById(R.id.activity_main_discovery);
        if (appIconFlag == 1) {
            discoveryTab.init(R.drawable.main_tab_discovery_christmas, getResources().getString(R.string.main_tab_discovery), appIconFlag);
        } else {
            discoveryTab.init(R.drawable.main_tab_discovery, getString(R.string.main_tab_discovery), appIconFlag);
        }
        discoveryTab.setOnClickListener(this);

        communityTab = (TabMenuView) findViewById(R.id.activity_main_community);
        if (appIconFlag == 1) {
            communityTab.init(R.drawable.main_tab_community_christmas, getString(R.string.main_tab_community), appIconFlag);
        } else {
            communityTab.init(R.drawable.main_tab_community, getString(R.string.main_tab_community), appIconFlag);
        }
        communityTab.setOnClickListener(this);

        articleTab = (TabMenuView)findViewById(R.id.activity_main_article);
        // The article and video tabs use main_tab_article whatever the flag is; only their labels
        // differ.
        articleTab.init(R.drawable.main_tab_article, getString(R.string.main_tab_article), appIconFlag);
        articleTab.setOnClickListener(this);

        videoTab = (TabMenuView)findViewById(R.id.activity_main_video);
        videoTab.init(R.drawable.main_tab_article, getString(R.string.main_tab_video), appIconFlag);
        videoTab.setOnClickListener(this);

        categoryTab = (TabMenuView)findViewById(R.id.activity_main_category);
        if (appIconFlag == 1) {
            categoryTab.init(R.drawable.main_tab_category_christmas, getString(R.string.main_tab_category), appIconFlag);
        } else {
            categoryTab.init(R.drawable.main_tab_category, getString(R.string.main_tab_category), appIconFlag);
        }
        categoryTab.setOnClickListener(this);

        inventoryTab = (TabMenuView) findViewById(R.id.activity_main_inventory);
        if (appIconFlag == 1) {
            inventoryTab.init(R.drawable.main_tab_inventory_christmas, getString(R.string.main_tab_inventory), appIconFlag);
        } else {
            inventoryTab.init(R.drawable.main_tab_inventory, getString(R.string.main_tab_inventory), appIconFlag);
        }
        inventoryTab.setOnClickListener(this);


        myTab = (TabMenuView) findViewById(R.id.activity_main_my);
        if (appIconFlag == 1) {
            myTab.init(R.drawable.main_tab_my_christmas, getString(R.string.main_tab_my), appIconFlag);
        } else {
            myTab.init(R.drawable.main_tab_my, getString(R.string.main_tab_my), appIconFlag);
        }
        myTab.setOnClickListener(this);

        //初始化碎片
        if (discoveryFragment == null) {
            discoveryFragment = new HomePageFragment2();
        }
        if (categoryFragment == null) {
            categoryFragment = new NewCategoryFragment();
        }
        if (inventoryFragment == null) {
            inventoryFragment = new InventoryFragment();
        }
        if (myFragment == null) {
            myFragment = new MyFragment();
        }
        if (communityFragment == null) {
            communityFragment = new CommunityHomeFragment();
        }
        if (articleFragment == null) {
            articleFragment = new ArticleCategoryFragment();
        }
        if (videoFragment == null) {
            videoFragment = new MainVideoFragment();
        }
        // The first-launch flag is cleared on the first run. Either way, discovery becomes the
        // starting fragment through setDefaultFragment and its tab is marked selected.
        boolean isfisrtLunch = SPUtils.readBoolean(this, "isFirstLunch");
        if (isfisrtLunch) {
            SPUtils.saveBoolean(this, "isFirstLunch", false);
            setDefaultFragment(discoveryFragment);
            discoveryTab.setSelected();
        } else {
            setDefaultFragment(discoveryFragment);
            discoveryTab.setSelected();
        }
        // EventBus throws if the same subscriber registers twice, hence the guard; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The launch intent is routed only after the fragments and the default tab exist, so the
        // activity it opens stacks over a ready main screen.
        sendIntent();
        // 设置角标
        showNewMsgBadge();

        // The market badge on the my tab is considered only for StoreState "1" or "3"; a missing
        // or empty value skips it.
        String storeState = SPUtils.readString(this, "StoreState");
        if (StringUtil.isNotEmpty(storeState)) {
            if (storeState.equals("1") || storeState.equals("3")) {
                setMarketbadge();
            }
        }

        // onStart and onStop call into pluginInterface without a null check, so it has to be
        // assigned before those callbacks run.
        pluginInterface = new JPluginPlatformInterface(getApplicationContext());

        // SPUtils.ISPOPUP is static. The version check runs only if it was already true when this
        // activity initialises, and it is then set true, so any later creation of this activity in
        // the same process does run the check.
        if (SPUtils.ISPOPUP) {
            new VersionCheckUtil(this).checkVersion(ResourceConstants.API_UPDATE);
        }
        SPUtils.ISPOPUP = true;
        registerMessageReceiver();

        // Both flags default to false through readBoolean when absent, which hides the category
        // and community tabs.
        categoryTabShown = SPUtils.readBoolean(this, "isCategoryTabShow");
        topicTabShown = SPUtils.readBoolean(this, "isTopicTabShow");

        // The exit dialog is shown at start with a fixed position id only when not in audit mode;
        // in audit mode nothing pops up.
        auditState = SPUtils.readBoolean(this, "AuditState");
        if (!auditState) {
            showExitDialog("<launch-ad-pos-id>");
        }
        // Audit mode switches straight to the video fragment and hides five tabs, leaving video
        // and my. Otherwise video is hidden, discovery is shown, and category and community follow
        // their flags. The article tab's visibility is not touched here.
        if (auditState) {
            selectVideo();
            discoveryTab.setVisibility(View.GONE);
            communityTab.setVisibility(View.GONE);
            articleTab.setVisibility(View.GONE);
            categoryTab.setVisibility(View.GONE);
            inventoryTab.setVisibility(View.GONE);
        } else {
            videoTab.setVisibility(View.GONE);

            discoveryTab.setVisibility(View.VISIBLE);
            if (categoryTabShown) {

                categoryTab.setVisibility(View.VISIBLE);
            } else {
                categoryTab.setVisibility(View.GONE);
            }
            if (topicTabShown) {
                communityTab.setVisibility(View.VISIBLE);
            } else {
                communityTab.setVisibility(View.GONE);
            }
        }
    }

    //for receive customer msg from jpush server
    public void registerMessageReceiver() {
        // The receiver is kept in a field so onDestroy can unregister the same instance through
        // the same manager.
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
    }

    /**
     * Routes the launching intent once during initComponent. FLG values 1, 3, 5, 6, 7 and 8 each
     * open a detail activity when their id or URL extra is non-empty; any other value does
     * nothing. Each target is started with NEW_TASK and CLEAR_TOP.
     */
    public void sendIntent() {

        if (getIntent().hasExtra("FLG")) {
            String flg = getIntent().getStringExtra("FLG");
            String videoId = getIntent().getStringExtra("VideoId");
            String videoName = getIntent().getStringExtra("VideoName");
            String url = getIntent().getStringExtra("URL");

            String dramaId = getIntent().getStringExtra("DramaID");
            String topicId = getIntent().getStringExtra("TopicId");
            String noteId = getIntent().getStringExtra("NoteID");
            String videoNoteId = getIntent().getStringExtra("VideoNoteID");

            // FLG "1" opens the video detail screen with VideoId and VideoName. Both audit
            // branches build the same intent.
            if (flg.equals("1") ) {
                if (StringUtil.isNotEmpty(videoId)) {
                    if (SPUtils.readBoolean(this, "AuditState")) {
                        Intent intent = new Intent(this, NewVideoDetailActivity.class);
                        intent.putExtra("VideoId", videoId);
                        intent.putExtra("VideoName", videoName);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, NewVideoDetailActivity.class);
                        intent.putExtra("VideoId", videoId);
                        intent.putExtra("VideoName", videoName);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            } else if (flg.equals("3")){
                if (StringUtil.isNotEmpty(url)) {
                    Intent intent = new Intent(this, ProblemWebviewActivity.class);
                    intent.putExtra("URL", url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } else if (flg.equals("5")){
                if (StringUtil.isNotEmpty(topicId)) {
                    Intent intent = new Intent(MainFrameActivity.this, TopicDetailsActivity.class);
                    // TopicId arrives as text and is passed on as an Integer, for example "42"
                    // becomes 42. Non-numeric text makes Integer.valueOf throw
                    // NumberFormatException, and there is no try block here.
                    intent.putExtra("TopicId", Integer.valueOf(topicId));
                    intent.putExtra("Type", "TOPIC_DETAIL");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } else if (flg.equals("6")){
                // Note screens are opened at position 0 with an empty Type. The id is read from
                // the NoteID or VideoNoteID extra but forwarded under the key noteId.
                if (StringUtil.isNotEmpty(noteId)) {
                    Intent intent = new Intent(MainFrameActivity.this, NoteActivity.class);
                    intent.putExtra("noteId", noteId);
                    intent.putExtra("position", 0);
                    intent.putExtra("Type", "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } else if (flg.equals("7")){
                if (StringUtil.isNotEmpty(videoNoteId)) {
                    Intent intent = new Intent(MainFrameActivity.this, VideoNoteActivity.class);
                    intent.putExtra("noteId", videoNoteId);
                    intent.putExtra("position", 0);
                    intent.putExtra("Type", "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } else if (flg.equals("8")){
                if (StringUtil.isNotEmpty(dramaId)) {
                    // The drama detail screen receives the id under ID and a fixed FLG of "1".
                    // addFlags on a fresh intent has the same result as setFlags.
                    Intent intent = new Intent(this, NewDramaDetailActivity.class);
                    intent.putExtra("ID", dramaId);
                    intent.putExtra("FLG", "1");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }
        // This is checked independently of FLG, so one intent carrying both extras starts two
        // activities. The H5 video target receives the id under lowercase id, not VideoId. The
        // list, note and goods targets are started without the NEW_TASK and CLEAR_TOP flags.
        if (getIntent().hasExtra("isH5")) {


            String pageName = getIntent().getStringExtra("page");
            String id = getIntent().getStringExtra("id");
            if (!TextUtils.isEmpty(pageName)) {
                if (pageName.equals("videodetail")) {
                    Intent intent = new Intent(this, NewVideoDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("VideoName", "");

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (pageName.equals("list")) {
                    Intent newDrama = new Intent();
                    newDrama.setClass(MainFrameActivity.this, NewDramaDetailActivity.class);
                    newDrama.putExtra("ID", id);
                    newDrama.putExtra("FLG", "1");
                    startActivity(newDrama);
                } else if (pageName.equals("note")) {
                    Intent noteDetail = new Intent();
                    noteDetail.setClass(MainFrameActivity.this, NoteActivity.class);
                    noteDetail.putExtra("noteId", id);
                    noteDetail.putExtra("position", 0);
                    startActivity(noteDetail);
                } else if (pageName.equals("goods")) {
                    Intent in = new Intent();
                    in.setClass(MainFrameActivity.this, MarketActivity.class);
                    in.putExtra("goodsId", id);
                    startActivity(in);
                }
            }

        }
    }

    @Override
    protected int getTintColor() {
        // The hex color is parsed on every call.
        return Color.parseColor("#FFDC48");
    }

    @Override
    protected int getFragmentView() {
        // This must match the container found in initComponent, since the base class places
        // fragments into this view id.
        return R.id.activity_main_container;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //切换发现的fragment
            case R.id.activity_main_discovery:
                // Tapping discovery while it is already shown never switches fragments. With
                // scrollOffset 1500 it scrolls the home page to the top and records a back-to-top
                // event; with 800 it does nothing. The early return skips the click statistics.
                if (currentFragment != null && discoveryFragment != null
                        && currentFragment == discoveryFragment) {
                    if (scrollOffset > 1000) {
                        ((HomePageFragment2) discoveryFragment).goToTop();
                        BuriedPointEventUtils.back2Top();
                    }
                    return;
                }
                // The icon reflects the offset remembered from the last changeIcon. An offset of
                // 1200 keeps the back-to-top icon without calling setSelected, and 300 restores
                // the home icon and selects the tab. At exactly 1000 this branch shows
                // back-to-top.
                changeFragment(discoveryFragment);
                if (scrollOffset < 1000) {
                    discoveryTab.changeIcon(R.drawable.main_tab_discovery, "首页");
                    discoveryTab.setSelected();
                } else {
                    discoveryTab.changeIcon(R.drawable.icon_backtotop, "回顶部");
                }
                categoryTab.clearSelected();
                inventoryTab.clearSelected();
                myTab.clearSelected();
                communityTab.clearSelected();
                articleTab.clearSelected();
                videoTab.clearSelected();
                // Every tab switch by click sends one bottom-bar statistics event labelled with
                // the tab.
                dramaEvent("首页");
                break;
            // 切换文章fragment
            case R.id.activity_main_article:
                changeFragment(articleFragment);
                myTab.clearSelected();
                communityTab.clearSelected();
                articleTab.setSelected();
                videoTab.clearSelected();
                categoryTab.clearSelected();
                // Leaving discovery resets its icon to home, so a back-to-top icon does not stay
                // on an unselected tab.
                discoveryTab.changeIcon(R.drawable.main_tab_discovery, "首页");
                discoveryTab.clearSelected();
                inventoryTab.clearSelected();
                dramaEvent("文章");
                break;
            case R.id.activity_main_video:
                changeFragment(videoFragment);
                myTab.clearSelected();
                communityTab.clearSelected();
                articleTab.clearSelected();
                videoTab.setSelected();
                categoryTab.clearSelected();
                discoveryTab.changeIcon(R.drawable.main_tab_discovery, "首页");
                discoveryTab.clearSelected();
                inventoryTab.clearSelected();
                dramaEvent("文章");
                break;

            //切换分类fragment
            case R.id.activity_main_category:
                // Same pattern as the other tabs: swap the fragment, select this tab, reset the
                // discovery icon, clear the rest and log the click.
                changeFragment(categoryFragment);
                categoryTab.setSelected();
                discoveryTab.changeIcon(R.drawable.main_tab_discovery, "首页");
                discoveryTab.clearSelected();
                inventoryTab.clearSelected();
                myTab.clearSelected();
                communityTab.clearSelected();
                articleTab.clearSelected();
                videoTab.clearSelected();
                dramaEvent("类别");
                break;
            //切换剧单fragment
            case R.id.activity_main_inventory:
                changeFragment(inventoryFragment);
                inventoryTab.setSelected();
                categoryTab.clearSelected();
                discoveryTab.changeIcon(R.drawable.main_tab_discovery, "首页");
                discoveryTab.clearSelected();
                myTab.clearSelected();
                communityTab.clearSelected();
                articleTab.clearSelected();
                videoTab.clearSelected();
                dramaEvent("剧单");
                break;
            //切换话题fragment
            case R.id.activity_main_community:
                changeFragment(communityFragment);
                myTab.clearSelected();
                communityTab.setSelected();
                articleTab.clearSelected();
                videoTab.clearSelected();
                categoryTab.clearSelected();
                discoveryTab.changeIcon(R.drawable.main_tab_discovery, "首页");
                discoveryTab.clearSelected();
                inventoryTab.clearSelected();
                dramaEvent("话题");
                break;
            //切换我的fragment
            case R.id.activity_main_my:
                changeFragment(myFragment);
                myTab.setSelected();
                inventoryTab.clearSelected();
                categoryTab.clearSelected();
                discoveryTab.changeIcon(R.drawable.main_tab_discovery, "首页");
                discoveryTab.clearSelected();
                communityTab.clearSelected();
                articleTab.clearSelected();
                videoTab.clearSelected();
                dramaEvent("我的");
                break;
        }
    }

    @Override
    protected void onResume() {
        // The flag is set before super.onResume, so code run from the base resume already sees the
        // activity as foreground. The UMeng page name must match the one ended in onPause.
        isForeground = true;
        super.onResume();
        UMengUtils.onResume(this);
        UMengUtils.onPageStart("MainActivity");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Start and stop are forwarded in pairs to the JPush plugin after the base class has
        // handled them.
        pluginInterface.onStop(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        pluginInterface.onStart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10001 is handed to the JPush plugin. Code 40 with RESULT_DETAIL_CHANGED and
        // non-null data goes to the category fragment; the cast holds because initComponent always
        // creates a NewCategoryFragment.
        if (requestCode == 10001) {
            pluginInterface.onActivityResult(this, requestCode, resultCode, data);
        } else if (requestCode == 40 && resultCode == NewVideoDetailActivity.RESULT_DETAIL_CHANGED) {
            if (categoryFragment != null && data != null)
                ((NewCategoryFragment) categoryFragment).setResultData(data);
        }
    }



    @Override
    protected void onDestroy() {
        // The IM logout is asynchronous and its callbacks only log, so onDestroy does not wait for
        // it. The receiver is removed before super.onDestroy and the EventBus subscription after
        // it.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d(logTag, "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                Logger.format(logTag, "登出成功");
            }
        });

        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        }
        super.onDestroy();
        //注销监听事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        // It is cleared before super.onPause, the mirror of onResume; the UMeng page end pairs
        // with onPageStart("MainActivity").
        isForeground = false;
        super.onPause();
        UMengUtils.onPause(this);
        UMengUtils.onPageEnd("MainActivity");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // This works on the passed intent only. setIntent is never called, so getIntent() and
        // therefore sendIntent still see the original launching intent. Beyond sendIntent's flags
        // it handles FLG "4" and the tab-switch flags add_video, collect_video_list and topic.
        super.onNewIntent(intent);

        if (intent.hasExtra("FLG")) {
            String flg = intent.getStringExtra("FLG");
            String videoId = intent.getStringExtra("VideoId");
            String videoName = intent.getStringExtra("VideoName");
            String url = intent.getStringExtra("URL");

            String dramaId = intent.getStringExtra("DramaID");
            String topicId = intent.getStringExtra("TopicId");
            String noteId = intent.getStringExtra("NoteID");
            String videoNoteId = intent.getStringExtra("VideoNoteID");

            if (flg.equals("1") ) {
                if (StringUtil.isNotEmpty(videoId)) {
                    if (SPUtils.readBoolean(this, "AuditState")) {
                        Intent videoin = new Intent(this, NewVideoDetailActivity.class);
                        videoin.putExtra("VideoId", videoId);
                        videoin.putExtra("VideoName", videoName);
                        videoin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(videoin);
                    } else {
                        Intent intent1 = new Intent(this, NewVideoDetailActivity.class);
                        intent1.putExtra("VideoId", videoId);
                        intent1.putExtra("VideoName", videoName);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent1);
                    }
                }
            } else if (flg.equals("3")){
                if (StringUtil.isNotEmpty(url)) {
                    Intent intent1 = new Intent(this, ProblemWebviewActivity.class);
                    intent1.putExtra("URL", url);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }
            } else if (flg.equals("4")){
                // FLG "4" needs no id: it always opens the reply notice screen.
                Intent intent1 = new Intent(this, ReplyNoticeActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            } else if (flg.equals("5")){
                if (StringUtil.isNotEmpty(topicId)) {
                    // Unlike sendIntent, a non-numeric TopicId is caught here; the stack trace is
                    // printed and nothing opens.
                    try {
                        Intent xqIntent = new Intent(MainFrameActivity.this, TopicDetailsActivity.class);
                        xqIntent.putExtra("TopicId", Integer.valueOf(topicId));
                        xqIntent.putExtra("Type", "TOPIC_DETAIL");
                        xqIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(xqIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (flg.equals("6")){
                if (StringUtil.isNotEmpty(noteId)) {
                    Intent intent1 = new Intent(this, NoteActivity.class);
                    intent1.putExtra("noteId", noteId);
                    intent1.putExtra("position", 0);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }
            } else if (flg.equals("7")){
                if (StringUtil.isNotEmpty(videoNoteId)) {
                    Intent intent1 = new Intent(this, VideoNoteActivity.class);
                    intent1.putExtra("noteId", videoNoteId);
                    intent1.putExtra("position", 0);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }
            } else if (flg.equals("8")){
                if (StringUtil.isNotEmpty(dramaId)) {
                    Intent intent1 = new Intent(this, NewDramaDetailActivity.class);
                    intent1.putExtra("ID", dramaId);
                    intent1.putExtra("FLG", "1");
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }
            }
            else if (flg.equals("add_video")) {
                // add_video switches to the category tab through the same method the category
                // click path uses, but without logging a click event.
                swichfragemnt();
            } else if (flg.equals("collect_video_list")) {
                // collect_video_list shows discovery and selects its tab but leaves its icon as it
                // was, unlike a tab click.
                changeFragment(discoveryFragment);

                categoryTab.clearSelected();
                discoveryTab.setSelected();
                inventoryTab.clearSelected();
                myTab.clearSelected();

                communityTab.clearSelected();
                articleTab.clearSelected();
                videoTab.clearSelected();
            } else if (flg.equals("topic")) {
                changeFragment(communityFragment);
                myTab.clearSelected();
                communityTab.setSelected();
                articleTab.clearSelected();
                videoTab.clearSelected();
                categoryTab.clearSelected();
                discoveryTab.clearSelected();
                inventoryTab.clearSelected();
            }
        } else if (intent.hasExtra("Type")) {
            String type = intent.getStringExtra("Type");
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("ITEM_DETAIL")) {
                    String videoId = intent.getStringExtra("VideoId");
                    Intent intent1 = new Intent(this, NewVideoDetailActivity.class);
                    intent1.putExtra("VideoId", videoId);
                    intent1.putExtra("VideoName", "");
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                } else if (type.equals("COL_ITEM_DETAIL")) {
                    String ID = intent.getStringExtra("DramaID");
                    if (!TextUtils.isEmpty(ID)) {
                        Intent intent1 = new Intent(this, NewDramaDetailActivity.class);
                        intent1.putExtra("ID", ID);
                        intent1.putExtra("FLG", "1");
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent1);
                    }
                } else if (type.equals("TOPIC_DETAIL")) {
                    String topicid = intent.getStringExtra("TopicId");
                    if (!TextUtils.isEmpty(topicid)) {
                        Intent intent1 = new Intent(this, TopicDetailsActivity.class);
                        // Here a non-numeric TopicId is not caught, unlike the FLG "5" path above.
                        intent1.putExtra("TopicId", Integer.valueOf(topicid));
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent1);
                    }
                }else if (type.equals("TEXT_NOTE_DETAIL")) {
                    String notetid = intent.getStringExtra("NoteID");
                    if (!TextUtils.isEmpty(notetid)) {
                        Intent noteIntent = new Intent(this, NoteActivity.class);
                        noteIntent.putExtra("noteId", notetid);
                        noteIntent.putExtra("position", 0);
                        noteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(noteIntent);
                    }
                }else if (type.equals("VIDEO_NOTE_DETAIL")) {
                    String videoNoteId = intent.getStringExtra("VideoNoteID");
                    if (!TextUtils.isEmpty(videoNoteId)) {
                        Intent videoNoteIntent = new Intent(this, VideoNoteActivity.class);
                        videoNoteIntent.putExtra("noteId", videoNoteId);
                        videoNoteIntent.putExtra("position", 0);
                        videoNoteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(videoNoteIntent);
                    }
                }else if (type.equals("EXTERNAL_URL")) {
                    // EXTERNAL_URL reads the URL from the key Url and forwards it under URL to the
                    // web view screen.
                    String url = intent.getStringExtra("Url");
                    if (!TextUtils.isEmpty(url)) {
                        Intent videoNoteIntent = new Intent(this, ProblemWebviewActivity.class);
                        videoNoteIntent.putExtra("URL", url);
                        videoNoteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(videoNoteIntent);
                    }
                }
            }
        }
        // The H5 block runs after FLG or Type handling, with the same mapping as in sendIntent.
        if (intent.hasExtra("isH5")) {

            String pageName = intent.getStringExtra("page");
            String id = intent.getStringExtra("id");
            if (!TextUtils.isEmpty(pageName)) {
                if (pageName.equals("videodetail")) {
                    Intent in = new Intent(this, NewVideoDetailActivity.class);
                    in.putExtra("id", id);
                    in.putExtra("VideoName", "");
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                } else if (pageName.equals("list")) {
                    Intent in = new Intent();
                    in.setClass(MainFrameActivity.this, NewDramaDetailActivity.class);
                    in.putExtra("ID", id);
                    in.putExtra("FLG", "1");
                    startActivity(in);
                } else if (pageName.equals("note")) {
                    Intent noteDetail = new Intent();
                    noteDetail.setClass(MainFrameActivity.this, NoteActivity.class);
                    noteDetail.putExtra("noteId", id);
                    noteDetail.putExtra("position", 0);
                    startActivity(noteDetail);
                } else if (pageName.equals("goods")) {
                    Intent in = new Intent();
                    in.setClass(MainFrameActivity.this, MarketActivity.class);
                    in.putExtra("goodsId", id);
                    startActivity(in);
                }
            }

        }
    }

    public void selectCommunity(){
        // Unlike a tab click, the select helpers neither reset the discovery icon nor send a click
        // event.
        changeFragment(communityFragment);
        discoveryTab.clearSelected();
        communityTab.setSelected();
        articleTab.clearSelected();
        videoTab.clearSelected();
        categoryTab.clearSelected();
        inventoryTab.clearSelected();
        myTab.clearSelected();
    }

    public void selectArticle(){
        changeFragment(articleFragment);
        discoveryTab.clearSelected();
        communityTab.clearSelected();
        articleTab.setSelected();
        videoTab.clearSelected();
        categoryTab.clearSelected();
        inventoryTab.clearSelected();
        myTab.clearSelected();
    }

    public void selectVideo(){
        // initComponent calls this in audit mode, where the video fragment replaces discovery as
        // the shown fragment.
        changeFragment(videoFragment);
        discoveryTab.clearSelected();
        communityTab.clearSelected();
        articleTab.clearSelected();
        videoTab.setSelected();
        categoryTab.clearSelected();
        inventoryTab.clearSelected();
        myTab.clearSelected();
    }

    public void swichfragemnt() {
        // Reached from onNewIntent with FLG add_video.
        changeFragment(categoryFragment);
        categoryTab.setSelected();
        discoveryTab.clearSelected();
        inventoryTab.clearSelected();
        myTab.clearSelected();
        communityTab.clearSelected();
        articleTab.clearSelected();
        videoTab.clearSelected();
    }

    /**
     * Shows the discovery fragment. The ChangeToDiscoveryEvent subscriber
     * relies on this.
     */
    public void switchDiscoveryFragment () {
        // The discovery icon is left untouched, so a back-to-top icon set earlier by changeIcon
        // remains.
        changeFragment(discoveryFragment);
        discoveryTab.setSelected();
        categoryTab.clearSelected();
        inventoryTab.clearSelected();
        myTab.clearSelected();
        communityTab.clearSelected();
        articleTab.clearSelected();
        videoTab.clearSelected();
    }

    /**
     * 切换回顶部icon
     */
    public void changeIcon(int verticalOffset) {
        // The offset is stored even while another fragment is shown, so the next discovery tab
        // click can choose the right icon. The icon itself changes only while discovery is
        // current: 1200 gives back-to-top, 300 gives home plus selection.
        scrollOffset = verticalOffset;
        if (currentFragment != null && discoveryFragment != null
                && currentFragment == discoveryFragment) {
            if (verticalOffset > 1000) {
                discoveryTab.changeIcon(R.drawable.icon_backtotop, "回顶部");
            } else {
                discoveryTab.changeIcon(R.drawable.main_tab_discovery, "首页");
                discoveryTab.setSelected();
            }

        }
    }

    /**
     * 接收推送消息广播接收器
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                }
            } catch (Exception e){
            }
        }
    }


    @Override
    public void onBackPressed() {
        if (auditState) {
            // In audit mode back needs two presses within 2000 ms. A press at 10000 with last 0
            // shows the toast and stores 10000; a press at 11500 (1500 later) exits; a press at
            // 12500 instead (2500 later) shows the toast again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        } else {
            // Outside audit mode back only shows the dialog; leaving happens through its onClose
            // callback.
            showExitDialog("<exit-ad-pos-id>");
        }
    }

    private void showExitDialog(@NonNull String posId) {
        // The callback calls MainFrameActivity.super.onBackPressed to skip this class's
        // onBackPressed, which would otherwise reopen the dialog instead of closing.
        if (exitDialog == null) {
            exitDialog = new ExitAppDialog(this, new ExitAppDialog.Callback() {
                @Override
                public void onClose() {
                    MainFrameActivity.super.onBackPressed();
                }
            });
        }
        exitDialog.show(posId);
    }

    /**
     * 统计点击次数
     */
    public void dramaEvent(String tab) {
        // The object is created before put, so even if put threw, the event would still be sent,
        // with an empty object; the event is sent in every case.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("tab", tab);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every bottom-bar click is logged under the same fixed page, element and action names;
        // only the tab field varies.
        SendMessageService.sendEvent("Main", "MainFramaActivity", "bottomBar", "count", "底bar", jsonObject);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeToDiscoveryFragment(ChangeToDiscoveryEvent changeToDiscoveryEvent) {
        // Delivered on the main thread, so the fragment and tab changes run on the UI thread
        // whichever thread posted the event.
        switchDiscoveryFragment();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMsgTypeNum(MsgTypeNum msgTypeNum) {
        // 设置角标
        if (communityBadge == null) {
            communityBadge = new QBadgeView(MainFrameActivity.this)
                    .bindTarget(communityTab)
                    .setBadgeNumber(1)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextSize(4 ,true)
                    .setGravityOffset(20 ,0 ,true)
                    .setBadgeTextColor(Color.parseColor("#E84E40"))
                    .stroke(Color.parseColor("#FFFFFF") ,1 ,true)
                    .setShowShadow(false);
        } else {
            communityBadge.hide(true);
            communityBadge = new QBadgeView(MainFrameActivity.this)
                    .bindTarget(communityTab)
                    .setBadgeNumber(1)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextSize(4 ,true)
                    .setGravityOffset(20 ,0 ,true)
                    .setBadgeTextColor(Color.parseColor("#E84E40"))
                    .stroke(Color.parseColor("#FFFFFF") ,1 ,true)
                    .setShowShadow(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BadgeEvent(BadgeEvent badgeEvent) {
        // Only a hide request acts here; an event asking to show does nothing. The badge is hidden
        // with animation when one exists.
        if (!badgeEvent.IsShow()) {
            if (communityBadge != null) {
                communityBadge.hide(true);
            }
        }

    }


    private void showNewMsgBadge() {
        // The stored flag defaults to false, so the badge appears at start only when a new message
        // was recorded earlier; the badge setup matches getEventMsgTypeNum.
        boolean isShow = (boolean) SPUtils.get(this, "isHasNewMsg", false);
        if (isShow) {
            if (communityBadge == null) {
                communityBadge = new QBadgeView(MainFrameActivity.this)
                        .bindTarget(communityTab)
                        .setBadgeNumber(1)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(4 ,true)
                        .setGravityOffset(20 ,0 ,true)
                        .setBadgeTextColor(Color.parseColor("#E84E40"))
                        .stroke(Color.parseColor("#FFFFFF") ,1 ,true)
                        .setShowShadow(false);
            } else {
                communityBadge.hide(true);
                communityBadge = new QBadgeView(MainFrameActivity.this)
                        .bindTarget(communityTab)
                        .setBadgeNumber(1)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(4 ,true)
                        .setGravityOffset(20 ,0 ,true)
                        .setBadgeTextColor(Color.parseColor("#E84E40"))
                        .stroke(Color.parseColor("#FFFFFF") ,1 ,true)
                        .setShowShadow(false);
            }
        }
    }

    public void setMarketbadge () {
        // The default is true, so a missing key shows the badge. false hides any existing badge
        // without animation; true creates a new badge on the my tab.
        boolean isShow = (boolean) SPUtils.get(this, "isNewMarket", true);
        if (!isShow) {
            if (marketBadge != null) {
                marketBadge.hide(false);
            }

        } else {
            marketBadge = new QBadgeView(MainFrameActivity.this)
                    .bindTarget(myTab)
                    .setBadgeNumber(1)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextSize(4 ,true)
                    .setGravityOffset(20 ,0 ,true)
                    .setBadgeTextColor(Color.parseColor("#E84E40"))
                    .stroke(Color.parseColor("#FFFFFF") ,1 ,true)
                    .setShowShadow(false);
        }
    }
}
