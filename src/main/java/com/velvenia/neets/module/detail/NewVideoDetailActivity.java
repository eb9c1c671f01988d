/*
 * Shows one drama's detail screen and lets the signed-in user act on it. initComponent reads the
 * id and opens Realm and EventBus, and initData asks the presenter for the detail and for the
 * latest episode. The presenter's return methods fill the header, build the two-tab pager once and
 * show the continue row. User actions go to the presenter and come back through those return
 * methods, which keep the shared opState, refresh the icons, set the activity result and post
 * EventBus events. Events from other screens reload the latest episode, the collect mark or the
 * list popup, and hosted fragments hear of double taps, series reloads and new notes through the
 * three setters.
 */
package com.velvenia.neets.module.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.model.event.AddItemSuccessEvent;
import com.velvenia.neets.model.event.CreateDramaEvent;
import com.velvenia.neets.model.event.MarkWatchedEvent;
import com.velvenia.neets.model.event.ReferRecentlyEvent;
import com.velvenia.neets.model.event.SubscribeEvent;
import com.velvenia.neets.module.community.AddTopicActivity;
import com.velvenia.neets.module.detail.adapter.ViewPagerFragmentAdapter;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.detail.bean.ItemDataBase;
import com.velvenia.neets.module.detail.bean.ItemDetailBean;
import com.velvenia.neets.module.detail.bean.LatestSeriesBean;
import com.velvenia.neets.module.detail.contract.ItemDetailContract;
import com.velvenia.neets.module.detail.model.ItemDetailModel;
import com.velvenia.neets.module.detail.other.AppBarStateChangeListener;
import com.velvenia.neets.module.detail.presenter.ItemDetailPresenter;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.ExpandTextView;
import com.velvenia.neets.widget.CustomView.ExpandableTextView;
import com.velvenia.neets.widget.OnDoubleClickListener;
import com.velvenia.neets.widget.PopWindow.PopupWindowView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 条目详情页: the drama's header (poster, labels, rating, hot points, actors, summary) over two
 * tabs, its sources (ItemWebSourceFragment) and the community notes about it
 * (ItemSourceCommentFragment). From here the user subscribes, marks the drama watched, continues
 * with the latest episode, adds it to one of his lists, shares it and writes a note.
 * <p>
 * Extras: "VideoId" (or "id" from the H5 page) and "VideoName". Callers that start it for a result
 * get resultCode 50 with "opState": "0" marked watched, "1" subscribed, "2" subscription or watched
 * mark cancelled.
 */
public class NewVideoDetailActivity extends BaseMvpActivity<ItemDetailPresenter, ItemDetailModel>
        implements ItemDetailContract.View, ItemSourceCommentFragment.itemCommentResult {

    /**
     * Set only by returnState, after each successful subscription or watch change; if nothing
     * changes, the screen sets no result of its own.
     */
    public static final int RESULT_DETAIL_CHANGED = 50;
    /**
     * onActivityResult reloads the latest episode for this code whatever the result code, since
     * playback may have moved the user's position.
     */
    private static final int REQUEST_PLAY = 10;
    /**
     * A returning AddTopicActivity only tells the hosted fragment when its result code is
     * AddTopicActivity.RESULT_COMMENT_FLG.
     */
    private static final int REQUEST_ADD_TOPIC = 30;
    /**
     * Line count given to expandView.setExpand while the summary is folded; 0 is passed when it is
     * unfolded.
     */
    private static final int COLLAPSED_SUMMARY_LINES = 3;

    @BindView(R.id.arc_iamge)
    ImageView arcIamge;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_item_deacribe)
    TextView tvItemDeacribe;
    @BindView(R.id.grade_one)
    ImageView gradeOne;
    @BindView(R.id.grade_two)
    ImageView gradeTwo;
    @BindView(R.id.grade_three)
    ImageView gradeThree;
    @BindView(R.id.grade_four)
    ImageView gradeFour;
    @BindView(R.id.grade_five)
    ImageView gradeFive;
    @BindView(R.id.tv_hot_point)
    TextView tvHotPoint;
    @BindView(R.id.line_grade)
    LinearLayout lineGrade;
    @BindView(R.id.item_actor)
    LinearLayout itemActor;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.image_continue)
    ImageView imageContinue;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.iamge_item)
    RoundedImageView iamgeItem;
    @BindView(R.id.image_item_lable)
    ImageView imageItemLable;
    @BindView(R.id.tv_item_lable)
    TextView tvItemLable;
    @BindView(R.id.stl_tabs)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.describe)
    LinearLayout describe;
    @BindView(R.id.image_watch)
    ImageView imageWatch;
    @BindView(R.id.tv_watch)
    TextView tvWatch;
    @BindView(R.id.watch)
    LinearLayout watch;
    @BindView(R.id.image_collect)
    ImageView imageCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.collect)
    LinearLayout collect;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tv_expandview)
    ExpandTextView expandView;
    @BindView(R.id.tv_actor)
    ExpandableTextView tvActor;
    @BindView(R.id.recentlyWatch)
    RelativeLayout recently;
    @BindView(R.id.recently_title)
    TextView tvRcently;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.tv_rat)
    TextView tvRat;
    @BindView(R.id.image_subscribe)
    ImageView imageSub;
    @BindView(R.id.rl_main_view)
    RelativeLayout rootView;
    @BindView(R.id.actor)
    TextView actor;
    @BindView(R.id.brief_introduction)
    TextView briefIntroduction;

    /**
     * Key for every presenter call and for the Realm lookup; when it stays empty, initData stops
     * before any request.
     */
    private String videoId;
    /**
     * Starts as the caller's extra and is replaced by the server title in fillHeader, so the note
     * topic uses the server's name once the detail has loaded.
     */
    private String videoName;
    /**
     * Null until returnDetail gets an item; playLatestSeries then falls back to an empty subtype.
     */
    private ItemDetailBean detailBean;
    /**
     * The item's state for this user: null neither subscribed nor watched, 0 subscribed, 1 watched.
     */
    private Integer opState;
    /**
     * Last answer of getLatestSeries, possibly null; the continue row plays from it.
     */
    private LatestSeriesBean latestSeries;

    /**
     * Tab titles; index 1 is the notes tab, which itemComment rewrites with the count.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Non-null once initPager has built the pager; it also guards itemComment.
     */
    private ViewPagerFragmentAdapter pagerAdapter;

    /**
     * A new popup is made each time it opens, and list answers are handed to whichever popup is
     * current.
     */
    private PopupWindowView inventoryPopWindow;
    /**
     * Page of the last list request: reset to 1 on each open and on CreateDramaEvent, and raised
     * by one before each further page.
     */
    private int inventoryPage = 1;
    private int inventoryPageSize = 10;

    /**
     * Opened in initComponent and closed at the end of onDestroy.
     */
    private Realm realm;

    /**
     * Set by hosted fragments and null until then, so each use is checked.
     */
    private referSeriesListListener referSeriesListener;
    private doubleClickListener doubleClickListener;
    private addTopicListener addTopicListener;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_video_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * EventBus throws if an object registers twice, so registration is guarded.
     */
    @Override
    protected void initComponent() {
        StatusBarUtil2.myStatusBar(this);
        // Pushes and the list screens send "VideoId"; the H5 entry sends "id".
        videoId = getIntent().getStringExtra("VideoId");
        // Falls back to the "id" extra only when "VideoId" is null or empty.
        if (StringUtil.isEmpty(videoId)) {
            videoId = getIntent().getStringExtra("id");
        }
        videoName = getIntent().getStringExtra("VideoName");
        realm = Realm.getDefaultInstance();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Shows the caller's name at once; fillHeader overwrites it with the server title.
        if (StringUtil.isNotEmpty(videoName)) {
            tvItemTitle.setText(videoName);
            itemTitle.setText(videoName);
        }
        // INVISIBLE rather than GONE keeps the title's space in the toolbar.
        itemTitle.setVisibility(View.INVISIBLE);
        actor.setText("主演：");
        briefIntroduction.setText("简介");
        tvTopic.setText("写笔记");
        recently.setVisibility(View.GONE);
        // The summary starts folded, with the toggle reading "展开".
        setSummaryExpanded(false);

        // The toolbar title shows only once the header has scrolled away.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Other states leave the title as it was, so it changes only at the two ends of
                // the scroll.
                if (state == State.COLLAPSED) {
                    itemTitle.setVisibility(View.VISIBLE);
                } else if (state == State.EXPANDED) {
                    itemTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
        // A double tap on the toolbar opens the header again and lets the series list reload.
        toolbar.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                appBarLayout.setExpanded(true, true);
                if (doubleClickListener != null) {
                    doubleClickListener.doubleClick();
                }
            }
        }));
        imageSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSubscribe();
            }
        });
        recently.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playLatestSeries();
            }
        });
        // The collect mark comes from the local Realm record, so it shows before any server
        // answer.
        updateCollectState();
    }

    @Override
    public void initData() {
        // Without an id the header keeps only the extras, and no request is sent.
        if (StringUtil.isEmpty(videoId)) {
            showToast("该条目不存在");
            return;
        }
        // The two requests are independent and may answer in either order; only playLatestSeries
        // reads both results.
        mPresenter.getItemDetail(videoId);
        mPresenter.getLatestSeries(videoId);
    }

    /**
     * Note, watch and collect need a login, and collect checks it in showInventoryPop; back, share
     * and the summary toggle do not.
     */
    @OnClick({R.id.image_back, R.id.image_share, R.id.tv_topic, R.id.describe, R.id.watch, R.id.collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.image_share:
                Intent share = new Intent(this, ShareVideoActivity.class);
                share.putExtra("Item", detailBean);
                startActivity(share);
                break;
            case R.id.tv_topic:
                // A note about this drama goes to the topic named after it.
                if (!CacheManagerUtil.getinstance().isLogin()) {
                    IntentJump.goLoginActivity(this);
                    return;
                }
                Intent intent = new Intent(this, AddTopicActivity.class);
                intent.putExtra("name", videoName);
                startActivityForResult(intent, REQUEST_ADD_TOPIC);
                break;
            case R.id.describe:
                // Toggles from the view's own current state, so no flag of this class is kept.
                setSummaryExpanded(!expandView.isExpanded());
                break;
            case R.id.watch:
                if (!CacheManagerUtil.getinstance().isLogin()) {
                    IntentJump.goLoginActivity(this);
                    return;
                }
                // Only the watched state (1) is cancelled; from null or subscribed (0) the drama
                // is marked watched, and the success path then sets opState to 1, replacing a
                // subscription on screen.
                if (opState != null && opState == 1) {
                    mPresenter.cancleWatched(videoId);
                } else {
                    Map<String, Object> params = new HashMap<>();
                    // The body is the map as JSON; the same 0 is sent every time.
                    params.put("reachAllSeries", 0);
                    mPresenter.setWatched(videoId, GsonUtil.getInstance().toJson(params));
                }
                break;
            case R.id.collect:
                showInventoryPop();
                break;
        }
    }

    /**
     * Subscribes to the drama or cancels the subscription, depending on the current state.
     */
    private void changeSubscribe() {
        if (!CacheManagerUtil.getinstance().isLogin()) {
            IntentJump.goLoginActivity(this);
            return;
        }
        // Only the subscribed state (0) is cancelled; from null or watched (1) this subscribes,
        // and success sets opState to 0.
        if (opState != null && opState == 0) {
            mPresenter.cancleSubscribe(videoId);
        } else {
            mPresenter.subscribe(videoId);
        }
    }

    /**
     * Lists my own drama lists; picking one opens DramaShareResonActivity for the reason.
     */
    private void showInventoryPop() {
        if (!CacheManagerUtil.getinstance().isLogin()) {
            IntentJump.goLoginActivity(this);
            return;
        }
        // Each open starts at page 1 with a fresh popup, so older pages never mix in.
        inventoryPage = 1;
        inventoryPopWindow = new PopupWindowView(this, videoId);
        inventoryPopWindow.setReferListener(new PopupWindowView.referListener() {
            @Override
            public void refert() {
                // Raised before the request, so the first load-more asks for page 2;
                // returnGetItemDramaList passes the same number to the popup.
                inventoryPage++;
                mPresenter.getItemDramaList(inventoryPage, inventoryPageSize);
            }
        });
        inventoryPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // The first page is requested after the popup is showing and fills it when
        // returnGetItemDramaList arrives.
        mPresenter.getItemDramaList(inventoryPage, inventoryPageSize);
    }

    /**
     * Plays the episode to continue with: its own link when the server gave one, else the link
     * list of that episode.
     */
    private void playLatestSeries() {
        // Null until getLatestSeries answers; the row is hidden in that case anyway.
        if (latestSeries == null) {
            return;
        }
        String subType = detailBean != null && detailBean.getItem() != null ? detailBean.getItem().getSubtype() : "";
        // A direct link opens the player for a result, so returning reloads the continue row; with
        // no link, a series id opens the episode list instead, and with neither nothing happens.
        if (StringUtil.isNotEmpty(latestSeries.getUrl())) {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("URL", latestSeries.getUrl());
            intent.putExtra("resourceId", latestSeries.getResourceId());
            intent.putExtra("videoId", videoId);
            intent.putExtra("videoName", videoName);
            intent.putExtra("urlType", "1");
            intent.putExtra("seriesNum", latestSeries.getSeriesTitle());
            intent.putExtra("seriesId", latestSeries.getSeriesId());
            intent.putExtra("DomainName", latestSeries.getDomainName());
            intent.putExtra("itemType", subType);
            intent.putExtra("fromDetail", 1);
            startActivityForResult(intent, REQUEST_PLAY);
        } else if (StringUtil.isNotEmpty(latestSeries.getSeriesId())) {
            IntentJump.goSeriesListActivity(this, videoId, latestSeries.getSeriesId(), subType);
        }
    }

    /**
     * Folds the summary to a few lines or shows all of it. The text view gets no click of its own,
     * so taps on it reach the describe row.
     */
    private void setSummaryExpanded(boolean expanded) {
        // 0 means no line limit here, e.g. unfolded is setExpand(0), folded is setExpand(3).
        expandView.setExpand(expanded ? 0 : COLLAPSED_SUMMARY_LINES);
        expandView.setOnClickListener(null);
        expandView.setClickable(false);
        tvDescribe.setText(expanded ? "收起" : "展开");
    }

    /**
     * Can run again on a later detail answer; each run overwrites texts, colors and opState from
     * the server.
     */
    private void fillHeader(ItemDetailBean.ItemBean item) {
        videoName = item.getTitle();
        tvItemTitle.setText(item.getTitle());
        itemTitle.setText(item.getTitle());
        // rgb is hex without '#'; the header and the collapsed toolbar take it as background.
        int color = StringUtil.isNotEmpty(item.getRgb()) ? Color.parseColor("#" + item.getRgb()) : Color.parseColor("#999999");
        rootView.setBackgroundColor(color);
        toolbarLayout.setContentScrimColor(color);
        toolbarLayout.setStatusBarScrimColor(color);
        // Without a background photo the image view keeps whatever it showed before.
        if (StringUtil.isNotEmpty(item.getBgPhoto())) {
            GlideCacheUtil.getInstance().loadTransparentAllBitmap(this, item.getBgPhoto(), arcIamge);
        }
        GlideCacheUtil.getInstance().loadImage(this, item.getPhoto(), iamgeItem);

        // 类型 / 年份 / 地区 / 类别
        StringBuilder labels = new StringBuilder();
        appendLabel(labels, item.getSubtypeTxt());
        appendLabel(labels, item.getPubYear());
        appendLabel(labels, item.getCountries());
        appendLabel(labels, item.getGenres());
        tvItemLable.setText(labels.toString());
        // The label icon marks a drama that is still updating.
        imageItemLable.setImageResource(R.mipmap.icon_gengxin);
        // Only state 0 shows the icon; states 1 and 2 hide it.
        imageItemLable.setVisibility(item.getState() == 0 ? View.VISIBLE : View.GONE);
        tvItemDeacribe.setText(seriesText(item));

        fillGrade(item.getRating());
        tvHotPoint.setText(item.getHot() + "热度");

        if (StringUtil.isNotEmpty(item.getActors())) {
            itemActor.setVisibility(View.VISIBLE);
            tvActor.setText(item.getActors());
        } else {
            itemActor.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(item.getSummary())) {
            describe.setVisibility(View.VISIBLE);
            expandView.setText(item.getSummary());
        } else {
            describe.setVisibility(View.GONE);
        }
        // The server's state replaces any local value, and updateStateViews redraws both buttons
        // from it.
        opState = item.getOpState();
        updateStateViews();
    }

    /**
     * The separator goes only between non-empty labels, so missing fields leave no doubled or
     * trailing slashes.
     */
    private void appendLabel(StringBuilder labels, String label) {
        if (StringUtil.isEmpty(label)) {
            return;
        }
        if (labels.length() > 0) {
            labels.append(" / ");
        }
        labels.append(label);
    }

    /**
     * 0 updating, 1 finished, 2 not aired yet; movies show no episode text.
     */
    private String seriesText(ItemDetailBean.ItemBean item) {
        // E.g. a movie in state 0 or 1 gets "", a series in state 1 with 24 episodes gets "已完结
        // 共24集", and a series in state 0 with no currentSeriesTxt and currentSeries "12" gets
        // "更新至第12集".
        if ("movie".equals(item.getSubtype())) {
            return item.getState() == 2 ? "未上映" : "";
        }
        if (item.getState() == 2) {
            return "未开播";
        }
        if (item.getState() == 1) {
            return item.getEpisodesCount() > 0 ? "已完结 共" + item.getEpisodesCount() + "集" : "已完结";
        }
        // Any state other than 1 or 2 falls through to the update text, preferring the server's
        // own wording.
        if (StringUtil.isNotEmpty(item.getCurrentSeriesTxt())) {
            return item.getCurrentSeriesTxt();
        }
        return StringUtil.isNotEmpty(item.getCurrentSeries()) ? "更新至第" + item.getCurrentSeries() + "集" : "";
    }

    /**
     * rating is out of 10, each star stands for 2 points; a remainder of 1 point or more shows a
     * half star.
     */
    private void fillGrade(double rating) {
        ImageView[] stars = {gradeOne, gradeTwo, gradeThree, gradeFour, gradeFive};
        // E.g. rating 7.4 gives 3.7 points: stars 1 to 3 full, star 4 half (3.7 ≥ 3.5), star 5
        // empty; rating 0 leaves all five empty and shows "暂无评分", and anything of 10 or more fills
        // all five.
        double points = rating / 2;
        for (int i = 0; i < stars.length; i++) {
            if (points >= i + 1) {
                stars[i].setImageResource(R.mipmap.icon_grade_all);
            } else if (points >= i + 0.5) {
                stars[i].setImageResource(R.mipmap.icon_grade_half);
            } else {
                stars[i].setImageResource(R.mipmap.icon_grade_empty);
            }
        }
        tvRat.setText(rating > 0 ? String.valueOf(rating) : "暂无评分");
    }

    /**
     * Both buttons come from the single opState, so at most one of subscribed and watched shows as
     * active.
     */
    private void updateStateViews() {
        boolean subscribed = opState != null && opState == 0;
        boolean watched = opState != null && opState == 1;
        imageSub.setImageResource(subscribed ? R.mipmap.icon_has_subscribe : R.mipmap.icon_subscribe_new);
        imageWatch.setImageResource(watched ? R.mipmap.icon_category_watched : R.mipmap.icon_guankan);
        tvWatch.setText(watched ? "已看过" : "看过");
    }

    /**
     * The drama counts as collected once it was added to one of my lists on this device
     * (DramaShareResonActivity keeps that record).
     */
    private void updateCollectState() {
        // An empty id skips the query and shows not collected; a record with an empty list also
        // counts as not collected.
        ItemDataBase dataBase = StringUtil.isEmpty(videoId) ? null : realm.where(ItemDataBase.class).equalTo("id", videoId).findFirst();
        boolean collected = dataBase != null && dataBase.getDramalist() != null && dataBase.getDramalist().size() > 0;
        imageCollect.setImageResource(collected ? R.mipmap.icon_video_collectioned_active : R.mipmap.icon_video_collect);
        tvCollect.setText(collected ? "已收藏" : "收藏");
    }

    /**
     * Builds the tabs only on the first detail answer; later answers refresh just the header.
     */
    private void initPager(ItemDetailBean.ItemBean item) {
        if (pagerAdapter != null) {
            return;
        }
        titles.clear();
        titles.add("资源");
        titles.add("笔记");
        // The sources tab shows "更新到第n集" from currentSeries, which it expects as a number with
        // a decimal point.
        String seriesUpdate = "0.0";
        // E.g. "12" becomes "12.0", while an empty or non-numeric value such as "abc" stays "0.0".
        if (StringUtil.isNotEmpty(item.getCurrentSeries())) {
            try {
                seriesUpdate = String.valueOf(Double.parseDouble(item.getCurrentSeries()));
            } catch (NumberFormatException e) {
                seriesUpdate = "0.0";
            }
        }
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), titles, videoId, item.getTitle(),
                String.valueOf(item.getState()), this, seriesUpdate, item.getSubtype());
        viewpager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps both fragments alive while the user switches tabs.
        viewpager.setOffscreenPageLimit(titles.size());
        tablayout.setViewPager(viewpager, titles.toArray(new String[0]));
    }

    /**
     * Tells the caller what changed, as the lists that started this screen for a result expect.
     */
    private void returnState(String state) {
        // Each change overwrites the previous result, so the caller sees only the last one when
        // this screen closes.
        Intent data = new Intent();
        data.putExtra("opState", state);
        data.putExtra("VideoId", videoId);
        setResult(RESULT_DETAIL_CHANGED, data);
    }

    /**
     * A subscription or watch mark changed: the answer's message, the new state on screen and for
     * the caller.
     */
    private void onStateChanged(Result result, Integer state, String returnedState) {
        // The toast shows the server's message, then the screen and the caller's result follow the
        // new state, in that order.
        showToast(result.getMessage());
        opState = state;
        updateStateViews();
        returnState(returnedState);
    }

    @Override
    public void returnDetail(ItemDetailBean itemDetailBean) {
        // A null answer or an answer without an item leaves the screen as it was, pager included.
        if (itemDetailBean == null || itemDetailBean.getItem() == null) {
            showToast("该条目不存在");
            return;
        }
        detailBean = itemDetailBean;
        fillHeader(itemDetailBean.getItem());
        initPager(itemDetailBean.getItem());
    }

    @Override
    public void returnSubScribeResult(Result result) {
        // The event carries "0" for subscribed, while the caller's result uses "1"; the two codes
        // differ on purpose of their receivers and must not be swapped.
        onStateChanged(result, 0, "1");
        EventBus.getDefault().post(new SubscribeEvent(videoId, "0"));
    }

    @Override
    public void returnCancleSubscribe(Result result) {
        // Cancelling sets opState back to null; the event carries "1" and the result "2".
        onStateChanged(result, null, "2");
        EventBus.getDefault().post(new SubscribeEvent(videoId, "1"));
    }

    @Override
    public void returnWatchedResult(Result result) {
        onStateChanged(result, 1, "0");
        EventBus.getDefault().post(new MarkWatchedEvent(true));
        // Also reloads the series list and, through ReferRecentlyEvent, this screen's own continue
        // row.
        refreshSeries();
    }

    @Override
    public void returnCancleWatched(Result result) {
        onStateChanged(result, null, "2");
        EventBus.getDefault().post(new MarkWatchedEvent(false));
        refreshSeries();
    }

    /**
     * Every episode's watch mark changed with the whole drama's, so the series lists reload.
     */
    private void refreshSeries() {
        if (referSeriesListener != null) {
            referSeriesListener.referSeriesList();
        }
        // This activity also subscribes to this event, so its own ReferRecentlyEvent handler
        // reloads the latest episode.
        EventBus.getDefault().post(new ReferRecentlyEvent(true));
    }

    @Override
    public void returnGetItemDramaList(InventoryListBean inventoryListBean) {
        // Answers are dropped when no popup was ever opened or the answer is null.
        if (inventoryPopWindow != null && inventoryListBean != null) {
            inventoryPopWindow.setData(inventoryListBean, inventoryPage);
        }
    }

    @Override
    public void returnLatestSeries(LatestSeriesBean latestSeriesBean) {
        // Stored even when null, so a tap on a stale row cannot play an old episode.
        latestSeries = latestSeriesBean;
        // The row shows only when there is something to play, a series id or a link.
        if (latestSeriesBean == null || (StringUtil.isEmpty(latestSeriesBean.getSeriesId()) && StringUtil.isEmpty(latestSeriesBean.getUrl()))) {
            recently.setVisibility(View.GONE);
            return;
        }
        recently.setVisibility(View.VISIBLE);
        imageContinue.setImageResource(R.mipmap.icon_play_white);
        // A watch history wins over the newest episode title, and a generic text covers neither.
        if (StringUtil.isNotEmpty(latestSeriesBean.getWatchHistory())) {
            tvRcently.setText("继续观看：" + latestSeriesBean.getWatchHistory());
        } else if (StringUtil.isNotEmpty(latestSeriesBean.getSeriesTitle())) {
            tvRcently.setText("观看最新：" + latestSeriesBean.getSeriesTitle());
        } else {
            tvRcently.setText("观看最新一集");
        }
    }

    @Override
    public void returnFail(String message) {
        // Any presenter failure only shows the message; opState, the result and the views stay
        // unchanged.
        showToast(message);
    }

    @Override
    public void itemComment(int num) {
        // The notes tab shows the server's total.
        if (pagerAdapter == null || titles.size() < 2) {
            return;
        }
        titles.set(1, num > 0 ? "笔记(" + num + ")" : "笔记");
        // Rebinding the tab layout is what makes it redraw the changed title; a count of 0 shows
        // the plain "笔记".
        tablayout.setViewPager(viewpager, titles.toArray(new String[0]));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReferRecentlyEvent(ReferRecentlyEvent event) {
        // Posted by other screens and by refreshSeries here; without an id there is nothing to
        // reload.
        if (StringUtil.isNotEmpty(videoId)) {
            mPresenter.getLatestSeries(videoId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddItemSuccess(AddItemSuccessEvent event) {
        // DramaShareResonActivity posts this before it writes its Realm record, so the record is
        // read once that write is done.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                updateCollectState();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CreateDramaEvent(CreateDramaEvent event) {
        // A list created from the popup shows up in it at once.
        if (inventoryPopWindow != null && inventoryPopWindow.isShowing()) {
            inventoryPage = 1;
            mPresenter.getItemDramaList(inventoryPage, inventoryPageSize);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and result codes are ignored, apart from playback.
        if (requestCode == REQUEST_ADD_TOPIC && resultCode == AddTopicActivity.RESULT_COMMENT_FLG) {
            if (addTopicListener != null) {
                addTopicListener.addTopic();
            }
        } else if (requestCode == REQUEST_PLAY) {
            mPresenter.getLatestSeries(videoId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enter and exit are paired across onResume and onPause under the class's simple name.
        SendMessageService.EnterPager(NewVideoDetailActivity.class.getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        SendMessageService.ExitPager();
    }

    @Override
    protected void onDestroy() {
        // A popup still showing is closed before the window goes away.
        if (inventoryPopWindow != null && inventoryPopWindow.isShowing()) {
            inventoryPopWindow.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Closes the Realm instance opened in initComponent, after super.onDestroy.
        realm.close();
    }

    /**
     * One listener per kind; a later call replaces the earlier one.
     */
    public void setReferSeriesListener(referSeriesListListener listener) {
        this.referSeriesListener = listener;
    }

    public void setDoubleClickListener(doubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public void setAddTopicListener(addTopicListener listener) {
        this.addTopicListener = listener;
    }

    /**
     * Reloads the series list of a hosted series fragment.
     */
    public interface referSeriesListListener {
        /**
         * Called after each watch mark or cancel succeeds.
         */
        void referSeriesList();
    }

    /**
     * A double tap on the toolbar.
     */
    public interface doubleClickListener {
        /**
         * Called after the header has been set to expand.
         */
        void doubleClick();
    }

    /**
     * A note about this drama was published.
     */
    public interface addTopicListener {
        /**
         * Called only when AddTopicActivity returns RESULT_COMMENT_FLG.
         */
        void addTopic();
    }
}
