package com.velvenia.neets.module.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.BurialPointStatistics.StatisticsPresenter;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.AdPlatformConstant;
import com.velvenia.neets.model.white.ScriptBean;
import com.velvenia.neets.model.white.Sniffing;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.my.advertisement.result.AdMapModel;
import com.velvenia.neets.module.my.advertisement.result.AdResult;
import com.velvenia.neets.module.my.advertisement.result.SelfRunAdModel;
import com.velvenia.neets.module.my.advertisement.util.AdEventUtil;
import com.velvenia.neets.module.my.advertisement.util.WeakHandler;
import com.velvenia.neets.module.my.contract.AdContract;
import com.velvenia.neets.module.my.model.AdModel;
import com.velvenia.neets.module.my.presenter.AdPresenter;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.VersionUtil;

import java.util.ArrayList;
import java.util.HashMap;

import io.realm.Realm;

/**
 * 开屏广告页（启动页）
 * <p>
 * Loads the player scripts (stored in Realm for the playback web client, and the icon flag and
 * audit state that MainFrameActivity reads at start), the store state and the splash ad. A
 * self-run splash ad is shown with its countdown and skip button; without one the screen goes on
 * as soon as the start-up data has arrived, and at the latest after MAX_WAIT_TIME. The first
 * launch opens GuideActivity, later ones MainFrameActivity.
 */
public class AdvertisementActivity extends BaseMvpActivity<AdPresenter, AdModel> implements AdContract.View, WeakHandler.IHandler {

    /**
     * The splash ad shown ("adSource#adDetailId"), reported with the splash page statistics.
     */
    public static String adParam = "";

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ad_image)
    ImageView adImage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.companyAdLayout)
    RelativeLayout companyAdLayout;
    @BindView(R.id.thirdAdLayout)
    RelativeLayout thirdAdLayout;
    @BindView(R.id.thirdAdContainerLayout)
    RelativeLayout thirdAdContainerLayout;
    @BindView(R.id.thirdSkipTextView)
    TextView thirdSkipTextView;
    @BindView(R.id.csjAdLayout)
    RelativeLayout csjAdLayout;
    @BindView(R.id.csjContainerLayout)
    RelativeLayout csjContainerLayout;
    @BindView(R.id.gdtAdLayout)
    RelativeLayout gdtAdLayout;
    @BindView(R.id.gdtContainerLayout)
    RelativeLayout gdtContainerLayout;
    @BindView(R.id.gdtSkipTextView)
    TextView gdtSkipTextView;

    private static final int MSG_GO_NEXT = 1;
    private static final int MSG_COUNT_DOWN = 2;
    /**
     * Longest wait for the start-up data and the ad answer, in ms.
     */
    private static final int MAX_WAIT_TIME = 3000;
    /**
     * Countdown of a self-run ad that gives no duration, in seconds.
     */
    private static final int DEFAULT_AD_DURATION = 3;

    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    private boolean scriptLoaded;
    private boolean stateLoaded;
    private boolean adChecked;
    private boolean adShowing;
    private boolean jumped;
    private int countDown;
    private String adLinkUrl;
    private String adTitle;
    private String adId = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_advertisement;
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adParam = "";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        companyAdLayout.setVisibility(View.GONE);
        thirdAdLayout.setVisibility(View.GONE);
        csjAdLayout.setVisibility(View.GONE);
        gdtAdLayout.setVisibility(View.GONE);
        // Whatever does not answer in time is not waited for.
        handler.sendEmptyMessageDelayed(MSG_GO_NEXT, MAX_WAIT_TIME);
    }

    @Override
    public void initData() {
        // A start from the launcher checks for a new version once the main screen is up.
        SPUtils.ISPOPUP = true;
        // Page and event statistics run from the first screen on; a device without a tracer id
        // asks for one.
        startService(new Intent(this, SendMessageService.class));
        if (TextUtils.isEmpty(SPUtils.readString(this, "TracerId" + VersionUtil.getVersionNameSimple()))) {
            StatisticsPresenter.getInstance().InitApi(this);
        }
        mPresenter.initScript();
        mPresenter.getState();
        String channelName = DeviceUtils.getAppMetaData(this, "UMENG_CHANNEL");
        String versionNameSimple = VersionUtil.getVersionNameSimple();
        mPresenter.getAdInfo(channelName, versionNameSimple, AdPlatformConstant.adtype_open_screen);
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_GO_NEXT:
                // The time is up; a self-run ad on screen ends with its own countdown.
                if (!adShowing) {
                    goNext();
                }
                break;
            case MSG_COUNT_DOWN:
                countDown--;
                if (countDown <= 0) {
                    goNext();
                } else {
                    tvTime.setText(getString(R.string.splash_skip_format, countDown));
                    handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                }
                break;
        }
    }

    @Override
    public void returnGetAdInfo(AdResult result) {
        adChecked = true;
        AdMapModel splashAd = null;
        if (result != null && result.getAdTypeList() != null && result.getAdMap() != null
                && result.getAdTypeList().contains(Integer.valueOf(AdPlatformConstant.adresulttype_open_screen))) {
            HashMap<String, AdMapModel> adMap = result.getAdMap();
            splashAd = adMap.get(AdPlatformConstant.adresulttype_open_screen);
        }
        if (splashAd != null && splashAd.getAdSource() != null) {
            if (splashAd.getAdSource() == AdPlatformConstant.adplatform_neet) {
                showSelfRunAd(splashAd.getSelfRunAd());
            } else {
                // Third-party splash ads (倍业 2, CSJ 4, GDT 6): their SDKs have no splash ad to
                // give here, which counts as no ad.
                adParam = splashAd.getAdSource() + "#" + (splashAd.getThirdPartyAd() == null ? "" : splashAd.getThirdPartyAd());
                BuriedPointEventUtils.sendEventErrorADV(adParam, "no ad");
            }
        }
        goNextIfReady();
    }

    /**
     * Shows the picture of a self-run ad full screen and counts its duration down on the skip
     * button. An ad without a picture counts as no ad.
     */
    private void showSelfRunAd(SelfRunAdModel selfRunAd) {
        if (selfRunAd == null) {
            return;
        }
        ArrayList<String> adResUrlList = selfRunAd.getAdResUrlList();
        if (adResUrlList == null || adResUrlList.isEmpty() || TextUtils.isEmpty(adResUrlList.get(0))) {
            return;
        }
        adShowing = true;
        handler.removeMessages(MSG_GO_NEXT);
        adId = selfRunAd.getAdDetailId() == null ? "" : String.valueOf(selfRunAd.getAdDetailId());
        adParam = AdPlatformConstant.adplatform_neet + "#" + adId;
        adLinkUrl = selfRunAd.getAdLinkUrl();
        adTitle = selfRunAd.getInfoStreamAdTitle();

        companyAdLayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(adResUrlList.get(0)).into(adImage);
        Integer duration = selfRunAd.getAdDuration();
        countDown = duration != null && duration > 0 ? duration : DEFAULT_AD_DURATION;
        tvTime.setText(getString(R.string.splash_skip_format, countDown));
        handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);

        String tracerId = SPUtils.readString(this, "TracerId" + VersionUtil.getVersionNameSimple());
        StatisticsPresenter.getInstance().adEnter("AdvertisementActivity", "", tracerId, adParam);
    }

    /**
     * Stores the scripts for the playback web client (one ScriptBean in Realm, replaced on each
     * start), the tab-bar icon set and the audit state.
     */
    @Override
    public void returnInitData(JsonObject result) {
        if (result != null) {
            final ScriptBean scriptBean = GsonUtil.getInstance().fromJson(result, ScriptBean.class);
            if (scriptBean != null) {
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(r -> {
                    ScriptBean stored = r.where(ScriptBean.class).findFirst();
                    if (stored == null) {
                        stored = r.createObject(ScriptBean.class);
                    }
                    stored.setUrlReplaces(scriptBean.getUrlReplaces());
                    stored.setWhiteUrl(scriptBean.getWhiteUrl());
                    stored.setSniffing(scriptBean.getSniffing());
                    stored.setAdsScripts(scriptBean.getAdsScripts());
                    stored.setPlayerScripts(scriptBean.getPlayerScripts());
                    stored.setProtocols(scriptBean.getProtocols());
                    stored.setAppIconFlag(scriptBean.getAppIconFlag());
                    stored.setAdBreakdownTriggerCnt(scriptBean.getAdBreakdownTriggerCnt());
                    stored.setAdBreakdownTriggerPercent(scriptBean.getAdBreakdownTriggerPercent());
                    stored.setBlockAds(scriptBean.getBlockAds());
                });
                realm.close();

                SPUtils.put(this, "app_icon_flag", scriptBean.getAppIconFlag());
                // reviewStatus 1: this version is in the store's review.
                Sniffing sniffing = scriptBean.getSniffing();
                SPUtils.saveBoolean(this, "AuditState", sniffing != null && sniffing.getReviewStatus() == 1);
            }
        }
        scriptLoaded = true;
        goNextIfReady();
    }

    @Override
    public void returnState(String state) {
        SPUtils.saveString(this, "StoreState", state == null ? "" : state);
        stateLoaded = true;
        goNextIfReady();
    }

    /**
     * The failed call is not named, so the screen goes on when the wait is over.
     */
    @Override
    public void returnFail(String message) {
    }

    private void goNextIfReady() {
        if (!adShowing && adChecked && scriptLoaded && stateLoaded) {
            goNext();
        }
    }

    /**
     * Opens the guide on the first launch (MainFrameActivity clears the flag), otherwise the main
     * screen, once.
     */
    private void goNext() {
        if (jumped) {
            return;
        }
        jumped = true;
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent();
        if (SPUtils.readBoolean(this, "isFirstLunch")) {
            intent.setClass(this, GuideActivity.class);
        } else {
            intent.setClass(this, MainFrameActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.ad_image, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ad_image:
                // The ad page opens over the main screen, so closing it returns there.
                if (adShowing && !jumped && !TextUtils.isEmpty(adLinkUrl)) {
                    AdEventUtil.openScreenAdClickEvent(adId);
                    goNext();
                    IntentJump.goWebView(this, adLinkUrl, adTitle);
                }
                break;
            case R.id.tv_time:
                if (adShowing) {
                    AdEventUtil.openScreenAdSkipEvent(adId);
                }
                goNext();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SendMessageService.EnterPager(AdvertisementActivity.class.getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        SendMessageService.ExitPager();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
