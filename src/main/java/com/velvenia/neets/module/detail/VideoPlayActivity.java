/*
 * Plays one link of an episode and lets the user rate it, report it or switch to another of its
 * links. initComponent copies the intent extras into fields, and initView and initWebView read
 * them, so that call must come first. initData then loads the link and asks the presenter for its
 * score and for the episode's link list. The presenter's replies arrive through the return*
 * methods, which refresh the like state, the link number and the choice dialog. A link switch in
 * changeLink rewrites the same fields that every request body, the title and the static videoinfo
 * are built from.
 */
package com.velvenia.neets.module.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.BurialPointStatistics.StatisticsPresenter;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.AdPlatformConstant;
import com.velvenia.neets.model.event.ReferRecentlyEvent;
import com.velvenia.neets.model.white.PlayScript;
import com.velvenia.neets.model.white.ScriptBean;
import com.velvenia.neets.model.white.UrlReplaceBean;
import com.velvenia.neets.module.detail.bean.LinkBean;
import com.velvenia.neets.module.detail.bean.TotalBean;
import com.velvenia.neets.module.detail.contract.VideoPlayContract;
import com.velvenia.neets.module.detail.model.VideoPlayModel;
import com.velvenia.neets.module.detail.presenter.SeriesChildPresenter;
import com.velvenia.neets.module.detail.presenter.VideoPlayPresenter;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.my.advertisement.presenter.PlayerAdPresenter;
import com.velvenia.neets.module.my.advertisement.result.AdMapModel;
import com.velvenia.neets.module.my.advertisement.result.AdResult;
import com.velvenia.neets.module.my.advertisement.result.SelfRunAdModel;
import com.velvenia.neets.module.my.advertisement.util.AdEventUtil;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.NetWorkUtils;
import com.velvenia.neets.util.NoAdWebViewClient;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.VersionUtil;
import com.velvenia.neets.widget.CustomView.X5WebView;
import com.velvenia.neets.widget.PlayVideoDialog;
import com.velvenia.neets.widget.PopWindow.NetAlertPopWindow;
import com.velvenia.neets.widget.PopWindow.PlayVideoPopWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放页: plays one link of an episode in the web view, with the per-site scripts and whitelist
 * of NoAdWebViewClient. The user can rate the link (好看 lights its bulb, 一般 lowers its score),
 * report that it stutters or can't play, switch to another link of the episode, open the link
 * outside, or use the "more" panel. An episode played from a list is marked watched.
 * <p>
 * Extras: "URL", "videoId", "videoName", "seriesNum", and from the link lists also "urlType"
 * (link type as text), "resourceId" (link id), "DomainName", "seriesId", "itemType", "markFlg"
 * (1 when the episode is already marked watched) and "fromPage". Lighting or putting out the bulb
 * returns 20 or 30 with the link's new "Total".
 */
public class VideoPlayActivity extends BaseMvpActivity<VideoPlayPresenter, VideoPlayModel> implements VideoPlayContract.View {

    /**
     * Both codes go out through returnTotal. setResult keeps only the last call, so the opener
     * sees whichever toggle came last.
     */
    public static final int RESULT_ADD = 20;
    public static final int RESULT_DELETE = 30;

    /**
     * The last URL the web view was allowed to open (set by NoAdWebViewClient).
     */
    public static String weburl;
    /**
     * What is playing, sent with the page statistics.
     */
    public static String videoinfo;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.video_webView)
    X5WebView webView;
    @BindView(R.id.neetsImageView)
    ImageView neetsImageView;
    @BindView(R.id.closeNeetsAdTextView)
    TextView closeNeetsAdTextView;
    @BindView(R.id.closeNeetsAdSplitView)
    View closeNeetsAdSplitView;
    @BindView(R.id.closeNeetsAdImageView)
    ImageView closeNeetsAdImageView;
    @BindView(R.id.closeNeetsAdLayout)
    RelativeLayout closeNeetsAdLayout;
    @BindView(R.id.neetsAdLayout)
    RelativeLayout neetsAdLayout;
    @BindView(R.id.csjImageView)
    RoundedImageView csjImageView;
    @BindView(R.id.csjTitleTextView)
    TextView csjTitleTextView;
    @BindView(R.id.csjDescTextView)
    TextView csjDescTextView;
    @BindView(R.id.csjTagTextView)
    TextView csjTagTextView;
    @BindView(R.id.csjAdTagTextView)
    TextView csjAdTagTextView;
    @BindView(R.id.closeCsjAdImageView)
    ImageView closeCsjAdImageView;
    @BindView(R.id.csjAdLayout)
    RelativeLayout csjAdLayout;
    @BindView(R.id.gdtAdLayout)
    RelativeLayout gdtAdLayout;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.bottm_bar)
    RelativeLayout bottmBar;
    @BindView(R.id.tipLayout)
    RelativeLayout tipLayout;
    @BindView(R.id.interceptorImageView)
    ImageView interceptorImageView;
    @BindView(R.id.openLinkTextView)
    TextView openlinkTextView;
    @BindView(R.id.interceptorLayout)
    RelativeLayout interceptorLayout;
    @BindView(R.id.feedbackLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.general_layout)
    LinearLayout feedbackGeneral;
    @BindView(R.id.good_layout)
    LinearLayout feedbackGood;
    @BindView(R.id.button_change_url)
    RelativeLayout changeUrl;
    @BindView(R.id.btn_cant_play)
    TextView tvCantPlay;
    @BindView(R.id.url_number)
    TextView tvUrlNumber;

    /**
     * These fields describe the link now playing. changeLink rewrites them, and scoreBody,
     * feedbackBody, showTitle and loadLink read them afresh on each call, so they must change
     * together.
     */
    private String url;
    private String videoId;
    private String videoName;
    private String seriesNum;
    private String urlType;
    private String resourceId;
    private String domainName;
    private String seriesId;
    /**
     * 0 allows markWatched to run once; any other value, from the extra or set by markWatched,
     * skips it.
     */
    private int markFlg;
    /**
     * Only handed on to the more panel.
     */
    private int fromPage;

    /**
     * scriptBean is read from this Realm instance, so the instance stays open until onDestroy.
     */
    private Realm realm;
    private ScriptBean scriptBean;
    /**
     * Kept so that changeLink can give it the new link's domain.
     */
    private NoAdWebViewClient webViewClient;

    private List<LinkBean> links = new ArrayList<>();
    /**
     * Set while the user waits for the link list to choose from.
     */
    private boolean chooseLinkPending;
    /**
     * Refilled from the server by returnGetTotal and changed locally after each like or unlike
     * reply. changeLink clears liked at once, ahead of the new total.
     */
    private boolean liked;
    private int likeCount;

    @Override
    protected int getContentView() {
        return R.layout.activity_video_play;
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
        // A missing int extra reads as 0, so a missing "markFlg" allows marking and a missing
        // "fromPage" passes 0.
        Intent intent = getIntent();
        url = intent.getStringExtra("URL");
        videoId = intent.getStringExtra("videoId");
        videoName = intent.getStringExtra("videoName");
        seriesNum = intent.getStringExtra("seriesNum");
        urlType = intent.getStringExtra("urlType");
        resourceId = intent.getStringExtra("resourceId");
        domainName = intent.getStringExtra("DomainName");
        seriesId = intent.getStringExtra("seriesId");
        markFlg = intent.getIntExtra("markFlg", 0);
        fromPage = intent.getIntExtra("fromPage", 0);
        videoinfo = nullToEmpty(videoId) + "^" + nullToEmpty(videoName) + "^" + nullToEmpty(seriesNum) + "^" + nullToEmpty(url);

        realm = Realm.getDefaultInstance();
        // The scripts and whitelist loaded at start (AdvertisementActivity) are kept in Realm.
        scriptBean = realm.where(ScriptBean.class).findFirst();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle();
        // The link number, rating panel, interceptor notice and every ad area stay hidden until
        // their data arrives.
        tvUrlNumber.setVisibility(View.GONE);
        constraintLayout.setVisibility(View.GONE);
        interceptorLayout.setVisibility(View.GONE);
        adLayout.setVisibility(View.GONE);
        neetsAdLayout.setVisibility(View.GONE);
        csjAdLayout.setVisibility(View.GONE);
        gdtAdLayout.setVisibility(View.GONE);

        // The tip about switching links shows once, until it is tapped away.
        if (SPUtils.readBoolean(this, "video_play_tip")) {
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
        tipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.saveBoolean(VideoPlayActivity.this, "video_play_tip", false);
                tipLayout.setVisibility(View.GONE);
            }
        });
        interceptorImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interceptorLayout.setVisibility(View.GONE);
            }
        });
        // One listener serves all three close controls and hides the whole ad area, whichever ad
        // is inside it.
        View.OnClickListener closeAdListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adLayout.setVisibility(View.GONE);
            }
        };
        closeNeetsAdLayout.setOnClickListener(closeAdListener);
        closeNeetsAdImageView.setOnClickListener(closeAdListener);
        closeCsjAdImageView.setOnClickListener(closeAdListener);

        // Must run after the fields are read, because the client is built with url and scriptBean.
        initWebView();
    }

    @Override
    public void initData() {
        // Without a URL nothing is loaded or requested, and no ad is fetched.
        if (StringUtil.isEmpty(url)) {
            showToast("播放地址为空");
            return;
        }
        loadLink(url);
        // The reply, in returnGetTotal, shows the rating panel; without a reply the panel stays
        // hidden.
        mPresenter.getTotal(scoreBody());
        if (StringUtil.isNotEmpty(videoId)) {
            // Fetched early so that the link number and the switch dialog are ready; without a
            // videoId the list is fetched by nobody.
            mPresenter.getLinkList(videoId, nullToEmpty(seriesId));
        }
        loadPlayerAd();
        // On mobile data the user is told once per page that playing costs data.
        if (NetWorkUtils.isMobileConnected(this)) {
            // Posting defers the popup until the web view is attached, since it serves as the
            // popup's anchor. isFinishing skips it if the page is already closing.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        new NetAlertPopWindow(VideoPlayActivity.this).showAtLocation(webView, Gravity.CENTER, 0, 0);
                    }
                }
            });
        }
    }

    private void initWebView() {
        // The client is given the starting url and the stored scripts; its domain is set
        // separately so that changeLink can replace it.
        webViewClient = new NoAdWebViewClient(this, url, scriptBean);
        webViewClient.setDomain(domainName);
        webViewClient.setUrlInterceptor(new NoAdWebViewClient.UrlInterceptor() {
            @Override
            public void interceptor() {
                interceptorLayout.setVisibility(View.VISIBLE);
            }
        });
        // Each page the client reports gets its site's scripts; the first report also marks the
        // episode watched.
        webViewClient.setOnCallBack(new NoAdWebViewClient.OnCallBack() {
            @Override
            public void callback(String pageTitle, String pageUrl) {
                runPlayerScripts(pageUrl);
                markWatched();
            }
        });
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at 100 and reappears with the new value whenever loading restarts.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    private void loadLink(String linkUrl) {
        // Reset first, so that the previous page's progress never shows for the new load.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        webView.loadUrl(replaceUrl(linkUrl));
    }

    /**
     * Rewrites a link with the first rule whose site it belongs to (exp is a regular expression,
     * rule its replacement).
     */
    private String replaceUrl(String linkUrl) {
        if (scriptBean == null || scriptBean.getUrlReplaces() == null) {
            return linkUrl;
        }
        for (UrlReplaceBean replace : scriptBean.getUrlReplaces()) {
            if (StringUtil.isNotEmpty(replace.getWebsite()) && linkUrl.contains(replace.getWebsite())
                    && StringUtil.isNotEmpty(replace.getExp())) {
                return linkUrl.replaceAll(replace.getExp(), nullToEmpty(replace.getRule()));
            }
        }
        return linkUrl;
    }

    /**
     * Runs the player scripts of the site the page belongs to, e.g. to make its video fill the
     * page.
     */
    private void runPlayerScripts(String pageUrl) {
        if (scriptBean == null || scriptBean.getPlayerScripts() == null || pageUrl == null) {
            return;
        }
        // Unlike replaceUrl, every matching script runs, in list order.
        for (PlayScript playScript : scriptBean.getPlayerScripts()) {
            if (StringUtil.isNotEmpty(playScript.getWebsite()) && pageUrl.contains(playScript.getWebsite())
                    && StringUtil.isNotEmpty(playScript.getScript())) {
                webView.evaluateJavascript(playScript.getScript(), null);
            }
        }
    }

    /**
     * An episode opened from its drama is marked watched once it plays (once per screen).
     */
    private void markWatched() {
        // Needs an unmarked episode, both ids and a logged-in user; otherwise nothing is sent.
        if (markFlg != 0 || StringUtil.isEmpty(videoId) || StringUtil.isEmpty(seriesId)
                || !CacheManagerUtil.getinstance().isLogin()) {
            return;
        }
        // Set before the request, so that later page reports skip this even if the reply has not
        // come.
        markFlg = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("seriesId", seriesId);
        mPresenter.setWatched(videoId, GsonUtil.getInstance().toJson(params));
    }

    private void showTitle() {
        String text = nullToEmpty(videoName);
        // For example, "A" and "3" give "A 3", while a seriesNum equal to the name shows the name
        // once.
        if (StringUtil.isNotEmpty(seriesNum) && !seriesNum.equals(videoName)) {
            text = text + " " + seriesNum;
        }
        title.setText(text);
        // The domain, when known, is put before the URL with two spaces.
        tvUrl.setText(StringUtil.isNotEmpty(domainName) ? domainName + "  " + nullToEmpty(url) : nullToEmpty(url));
    }

    private int linkType() {
        // For example, "2" gives 2, while null, "" or "abc" give 0.
        if (StringUtil.isEmpty(urlType)) {
            return 0;
        }
        try {
            return Integer.parseInt(urlType);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The link the score requests are about.
     */
    private String scoreBody() {
        // Built anew for each request, so that after changeLink it describes the new link.
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", DeviceUtils.getIMEI(this));
        params.put("encodeUrl", url);
        params.put("resourceId", nullToEmpty(resourceId));
        params.put("linkType", linkType());
        params.put("itemId", nullToEmpty(videoId));
        params.put("itemTitle", nullToEmpty(videoName));
        params.put("platform", 0);
        return GsonUtil.getInstance().toJson(params);
    }

    private String feedbackBody(String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", DeviceUtils.getIMEI(this));
        params.put("itemId", nullToEmpty(videoId));
        params.put("itemTitle", nullToEmpty(videoName));
        params.put("resourceId", nullToEmpty(resourceId));
        params.put("linkType", linkType());
        params.put("domainName", nullToEmpty(domainName));
        params.put("encodeUrl", url);
        params.put("seriesNum", nullToEmpty(seriesNum));
        // The reason is the fixed text of the button pressed, for example "无法播放".
        params.put("reason", reason);
        return GsonUtil.getInstance().toJson(params);
    }

    @OnClick({R.id.ll_more, R.id.openLinkTextView, R.id.general_layout, R.id.good_layout, R.id.button_change_url,
            R.id.btn_cant_play, R.id.button_left, R.id.button_refer, R.id.button_finish, R.id.btn_bad_net})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_more:
                // Given the current link's fields at the moment of the tap, so a panel opened
                // before a switch keeps the old link.
                new PlayVideoPopWindow(this, bottmBar, url, NetWorkUtils.isMobileConnected(this), false,
                        videoId, resourceId, urlType, domainName, fromPage);
                break;
            case R.id.openLinkTextView:
                interceptorLayout.setVisibility(View.GONE);
                openOutside();
                break;
            case R.id.good_layout:
                BuriedPointEventUtils.sendItemScoreClick(videoId, videoName, "好看");
                // One button toggles. A lit link sends unLike and an unlit one sends plusScore,
                // and the replies update the state.
                if (liked) {
                    mPresenter.unLike(scoreBody());
                } else {
                    mPresenter.plusScore(scoreBody());
                }
                break;
            case R.id.general_layout:
                BuriedPointEventUtils.sendItemScoreClick(videoId, videoName, "一般");
                // Lowers the score on each tap; the reply only marks the button, and there is no
                // undo here.
                mPresenter.reduceScore(scoreBody());
                break;
            case R.id.button_change_url:
                BuriedPointEventUtils.sendChangeUrlClick(videoId, videoName, seriesNum, domainName, url, resourceId, linkType());
                chooseLink();
                break;
            case R.id.btn_cant_play:
                BuriedPointEventUtils.sendUnalbePlayClick(videoId, videoName, seriesNum, domainName, url, resourceId, urlType);
                mPresenter.playFeedback(feedbackBody("无法播放"));
                break;
            case R.id.btn_bad_net:
                // Stuttering lowers the link's play-duration score.
                BuriedPointEventUtils.sendPlayStuckClick(videoId, videoName, seriesNum, domainName, url, resourceId, urlType);
                mPresenter.footUrlReduce(scoreBody());
                break;
            case R.id.button_left:
                goBack();
                break;
            case R.id.button_refer:
                // Reloads the page the web view is on, or the starting link if it has none, and
                // passes it through replaceUrl again.
                loadLink(StringUtil.isNotEmpty(webView.getUrl()) ? webView.getUrl() : url);
                break;
            case R.id.button_finish:
                finish();
                break;
        }
    }

    private void goBack() {
        // Steps back through the web view's history first, and leaves the screen only when there
        // is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Opens the link in another app (a browser) after the user confirms.
     */
    private void openOutside() {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        final PlayVideoDialog dialog = new PlayVideoDialog(this);
        dialog.setTitle("确定要用浏览器打开吗?");
        dialog.setYesOnclickListener("确定", new PlayVideoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Starting an intent no app can handle would throw ActivityNotFoundException, so
                // the check shows a toast instead.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    showToast("没有可以打开链接的应用");
                }
                dialog.dismiss();
            }
        });
        dialog.setNoOnclickListener("取消", new PlayVideoDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Lets the user pick another link of this episode; the list is loaded first if needed.
     */
    private void chooseLink() {
        // A loaded list opens the dialog at once; with no videoId there is nothing to fetch;
        // otherwise the dialog waits for returnLinkList.
        if (links != null && links.size() > 0) {
            showLinkDialog();
        } else if (StringUtil.isEmpty(videoId)) {
            showToast("暂无其他线路");
        } else {
            chooseLinkPending = true;
            mPresenter.getLinkList(videoId, nullToEmpty(seriesId));
        }
    }

    private void showLinkDialog() {
        String[] names = new String[links.size()];
        int current = currentLinkIndex();
        for (int i = 0; i < links.size(); i++) {
            LinkBean link = links.get(i);
            String name = "线路" + (i + 1) + " " + nullToEmpty(StringUtil.isNotEmpty(link.getLinkName()) ? link.getLinkName() : link.getDomainName());
            if (link.getLikeCount() > 0) {
                // For example, the second link named "abc" with 4 likes reads "线路2 abc（4人点亮）",
                // plus " 正在播放" when it is playing.
                name = name + "（" + link.getLikeCount() + "人点亮）";
            }
            names[i] = i == current ? name + " 正在播放" : name;
        }
        new AlertDialog.Builder(this)
                .setTitle("切换线路")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checked again at tap time; choosing the link already playing does
                        // nothing.
                        if (which != currentLinkIndex()) {
                            changeLink(links.get(which));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private int currentLinkIndex() {
        for (int i = 0; i < links.size(); i++) {
            LinkBean link = links.get(i);
            // An element matches by resource id or by exact URL, and the first matching element in
            // list order wins; -1 means none match.
            if ((StringUtil.isNotEmpty(resourceId) && resourceId.equals(link.getId())) || TextUtils.equals(url, link.getUrl())) {
                return i;
            }
        }
        return -1;
    }

    private void changeLink(LinkBean link) {
        // The fields are rewritten before the title, link number, load and score request below,
        // because each of these reads them.
        url = link.getUrl();
        resourceId = link.getId();
        urlType = String.valueOf(link.getLinkType());
        domainName = link.getDomainName();
        if (StringUtil.isNotEmpty(link.getSeriesName())) {
            // The episode name and id are kept when the link has none of its own.
            seriesNum = link.getSeriesName();
        }
        if (StringUtil.isNotEmpty(link.getSeriesId())) {
            seriesId = link.getSeriesId();
        }
        videoinfo = nullToEmpty(videoId) + "^" + nullToEmpty(videoName) + "^" + nullToEmpty(seriesNum) + "^" + nullToEmpty(url);
        // The old link's rating must not show for the new one, so the panel hides until
        // returnGetTotal answers. markFlg is not reset, so watching is marked once per screen.
        liked = false;
        feedbackGeneral.setSelected(false);
        constraintLayout.setVisibility(View.GONE);
        interceptorLayout.setVisibility(View.GONE);
        webViewClient.setDomain(domainName);
        showTitle();
        showLinkNumber();
        loadLink(url);
        mPresenter.getTotal(scoreBody());
        // The drama remembers the link it was last watched with.
        if (StringUtil.isNotEmpty(seriesId)) {
            // Only links tied to an episode id update the recent list, and the event asks
            // listeners to refresh it.
            SeriesChildPresenter.getInstance().markrecently(this, url, seriesId);
            EventBus.getDefault().post(new ReferRecentlyEvent(true));
        }
    }

    private void showLinkNumber() {
        if (links == null || links.size() == 0) {
            tvUrlNumber.setVisibility(View.GONE);
            return;
        }
        tvUrlNumber.setVisibility(View.VISIBLE);
        // For example, with 3 links the second gives "线路2/3", and an unmatched link gives "共3条线路".
        int current = currentLinkIndex();
        if (current >= 0) {
            tvUrlNumber.setText("线路" + (current + 1) + "/" + links.size());
        } else {
            tvUrlNumber.setText("共" + links.size() + "条线路");
        }
    }

    private void showLikeState() {
        feedbackGood.setSelected(liked);
        TextView goodText = (TextView) feedbackGood.findViewById(R.id.tv_good);
        if (goodText != null) {
            // For example, lit with 5 gives "已点亮 5", unlit with 5 gives "好看 5", and unlit with 0
            // gives plain "好看".
            goodText.setText(liked ? "已点亮 " + likeCount : (likeCount > 0 ? "好看 " + likeCount : "好看"));
        }
    }

    /**
     * Tells the list that opened this link how many bulbs it has now.
     */
    private void returnTotal(int resultCode) {
        Intent data = new Intent();
        // Only sets the result; the opener receives it when this screen finishes.
        data.putExtra("Total", likeCount);
        setResult(resultCode, data);
    }

    private void loadPlayerAd() {
        PlayerAdPresenter.getPlayerAdInfo(this, AdPlatformConstant.adtype_videoplayer, new PlayerAdPresenter.OnPlayerAdSuccess() {
            @Override
            public void onPlayerAdSuccess(String adInfo) {
                // An empty answer leaves the ad area hidden.
                if (TextUtils.isEmpty(adInfo)) {
                    return;
                }
                final AdResult result = JSON.parseObject(adInfo, new TypeReference<AdResult>() {
                });
                // The callback's thread is not known here, so view changes are moved to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSelfRunAd(result);
                    }
                });
            }
        });
    }

    /**
     * Only the app's own ads are shown here; any other source leaves the ad area hidden.
     */
    private void showSelfRunAd(AdResult result) {
        // The ad needs a non-empty type list, an entry for the info-flow key whose source is the
        // app's own, and at least one image URL; otherwise the code returns before any view is
        // touched.
        if (isFinishing() || result == null || result.getAdTypeList() == null || result.getAdTypeList().size() == 0
                || result.getAdMap() == null) {
            return;
        }
        AdMapModel model = result.getAdMap().get(AdPlatformConstant.adresulttype_info_flow);
        if (model == null || model.getAdSource() == null || model.getAdSource() != AdPlatformConstant.adplatform_neet) {
            return;
        }
        SelfRunAdModel selfRunAd = model.getSelfRunAd();
        if (selfRunAd == null || selfRunAd.getAdResUrlList() == null || selfRunAd.getAdResUrlList().size() == 0) {
            return;
        }
        // Only the first image is shown, even when there are more.
        final String imageUrl = selfRunAd.getAdResUrlList().get(0);
        final String adLinkUrl = selfRunAd.getAdLinkUrl();
        final String adTitle = selfRunAd.getInfoStreamAdTitle();
        // A missing detail id becomes 0, which still allows the click event but skips the enter
        // statistic below.
        final int adDetailId = selfRunAd.getAdDetailId() == null ? 0 : selfRunAd.getAdDetailId().intValue();
        adLayout.setVisibility(View.VISIBLE);
        neetsAdLayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(imageUrl).into(neetsImageView);
        neetsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdEventUtil.adPlayerClickEvent(imageUrl, String.valueOf(adDetailId));
                if (!TextUtils.isEmpty(adLinkUrl)) {
                    IntentJump.goWebView(VideoPlayActivity.this, adLinkUrl, adTitle);
                }
            }
        });
        // The tracer id is stored under a key that holds the app's version name, for example
        // "TracerId" followed by that name.
        if (adDetailId > 0) {
            String tracerId = SPUtils.readString(this, "TracerId" + VersionUtil.getVersionNameSimple());
            StatisticsPresenter.getInstance().adEnter("VideoPlayerAdActivity", "VideoPlayActivity", tracerId, String.valueOf(adDetailId));
        }
    }

    @Override
    public void returnGetTotal(TotalBean result) {
        // A null total keeps the rating panel hidden.
        if (result == null) {
            return;
        }
        liked = result.isLiked();
        likeCount = result.getLikeCount();
        constraintLayout.setVisibility(View.VISIBLE);
        showLikeState();
        BuriedPointEventUtils.sendItemScoreShow(videoId, videoName);
    }

    @Override
    public void returnPlusScore(Result result) {
        showToast(result.getMessage());
        liked = true;
        // Counted locally rather than fetched again, so the number shown may differ from the
        // server's until the next getTotal.
        likeCount++;
        // The link lists read this flag: false means lit.
        SPUtils.saveBoolean(this, url + linkType() + "like", false);
        showLikeState();
        returnTotal(RESULT_ADD);
    }

    @Override
    public void returnUnLike(Result result) {
        showToast(result.getMessage());
        liked = false;
        // Kept from going negative, so an unlike at 0 stays 0.
        likeCount = Math.max(0, likeCount - 1);
        SPUtils.saveBoolean(this, url + linkType() + "like", true);
        showLikeState();
        returnTotal(RESULT_DELETE);
    }

    @Override
    public void returnReduceScore(Result result) {
        showToast(result.getMessage());
        // Stays selected until changeLink clears it.
        feedbackGeneral.setSelected(true);
    }

    @Override
    public void returnFootUrlReduce(Result result) {
        showToast(result.getMessage());
        // A stutter report is followed by the offer of other links.
        suggestOtherLink();
    }

    @Override
    public void returnLinkList(List<LinkBean> result) {
        // A null reply becomes an empty list, so the later size checks never see null.
        links = result == null ? new ArrayList<LinkBean>() : result;
        showLinkNumber();
        // Consumed here, so only the reply that follows a pending request opens the dialog.
        if (chooseLinkPending) {
            chooseLinkPending = false;
            if (links.size() > 0) {
                showLinkDialog();
            } else {
                showToast("暂无其他线路");
            }
        }
    }

    @Override
    public void returnFeedback(Result result) {
        showToast(result.getMessage());
        suggestOtherLink();
    }

    /**
     * After a playback problem the other links of the episode are offered.
     */
    private void suggestOtherLink() {
        // More than one link is needed, because with a single link there is nothing else to offer.
        if (links != null && links.size() > 1) {
            showLinkDialog();
        }
    }

    @Override
    public void returnWatched(Result result) {
        // Tells other screens to refresh what was recently watched.
        EventBus.getDefault().post(new ReferRecentlyEvent(true));
    }

    @Override
    public void returnFail(String message) {
        // Any reported failure clears the pending choice, so a list arriving later does not open
        // the dialog unasked.
        chooseLinkPending = false;
        showToast(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with ExitPager in onPause, so each visible stretch counts as one page visit.
        SendMessageService.EnterPager(VideoPlayActivity.class.getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        SendMessageService.ExitPager();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the base class tears the screen down.
        webView.destroy();
        super.onDestroy();
        // Closed last, because scriptBean belongs to this Realm instance and cannot be read once
        // it is closed.
        realm.close();
    }

    private static String nullToEmpty(String s) {
        // String concatenation would write a null as "null"; this keeps that out of titles,
        // videoinfo and request bodies.
        return s == null ? "" : s;
    }
}
