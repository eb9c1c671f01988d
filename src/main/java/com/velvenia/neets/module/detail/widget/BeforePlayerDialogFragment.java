/*
 * Shows a full-screen, frameless dialog before video playback, and fills it with an ad chosen from
 * server config. onCreateView reads the domain, series and URL arguments into text views. It plays
 * a loading animation until a one-second countdown reveals the next button, and it picks a random
 * cat image. initPresenter binds the presenter and then requests ad config, which arrives in
 * returnGetAdInfo. For the info-flow ad type, that method shows the self-run ad in neetsAdLayout,
 * loads a feed ad into bannerAdLayout through loadFeedAd, or loads a template ad into
 * gdtBannerAdLayout through loadGdtNativeTemplateAd, and hides the other containers. The next
 * button hands control to the host through GotoPlayerCallBack, and the dialog dismisses itself
 * whenever it stops.
 */
package com.velvenia.neets.module.detail.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.BurialPointStatistics.StatisticsPresenter;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.AdPlatformConstant;
import com.velvenia.neets.model.adplatform.CsjAdParam;
import com.velvenia.neets.model.adplatform.GdtAdParam;
import com.velvenia.neets.module.detail.ProblemWebviewActivity;
import com.velvenia.neets.module.mvp.base.dialog.BaseMvpDialogFragment;
import com.velvenia.neets.module.my.advertisement.chuanshanjia.config.TTAdManagerHolder;
import com.velvenia.neets.module.my.advertisement.contract.AdvertisementContract;
import com.velvenia.neets.module.my.advertisement.model.AdvertisementModel;
import com.velvenia.neets.module.my.advertisement.presenter.AdvertisementPresenter;
import com.velvenia.neets.module.my.advertisement.result.AdMapModel;
import com.velvenia.neets.module.my.advertisement.result.AdResult;
import com.velvenia.neets.module.my.advertisement.result.SelfRunAdModel;
import com.velvenia.neets.module.my.advertisement.util.AdEventUtil;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.VersionUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 视频播放前对话框
 */

public class BeforePlayerDialogFragment extends BaseMvpDialogFragment<AdvertisementPresenter, AdvertisementModel> implements AdvertisementContract.View {
    private RelativeLayout backBtn;
    private TextView domainNameTextView;
    private String domainName;
    private String seriesName;
    private String videoUrl;
    private TextView seriesNameTextView;
    private TextView timeTextView;
    private ImageView catImageView;
    private Button nextButton;
    /**
     * Set by the host through setGotoPlayerCallBack; while it is null, the next button does
     * nothing.
     */
    private GotoPlayerCallBack gotoPlayerCallBack;
    private TextView videoUrlTextView;
    /**
     * Three images, indexed by the random number 0 to 2 drawn at the end of onCreateView.
     */
    private int[] catImageResIds = new int[]{R.mipmap.before_player_cat1, R.mipmap.before_player_cat2, R.mipmap.before_player_cat3};
    private ImageView placeHolderImageView;
    private LinearLayout bannerAdLayout;
    private LinearLayout textLayout;
    private LinearLayout gdtBannerAdLayout;
    private ImageView adImageView;
    private TextView adTitleTextView;
    private TextView adDescTextView;
    /**
     * Created in returnGetAdInfo just before loadFeedAd, which relies on it already being set.
     */
    private TTAdNative ttAdNative;
    private ImageView csjLogoImageView;
    private ImageView csjAdImageView;
    private NativeExpressAD nativeExpressAd;
    /**
     * Holds the currently shown template ad view, so it can be destroyed when a new one loads or
     * when the fragment is destroyed.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * Created at most once, because loadGdtNativeAd does nothing while this is non-null.
     */
    private NativeAD nativeAd;
    private LinearLayout animateLayout;
    private ImageView animateImageView;

    /**
     * Runs for one second and then swaps the loading animation for the next button.
     */
    private CountDownTimer countDownTimer;
    private LinearLayout neetsAdLayout;
    private ImageView neetsAdImageView;
    private LinearLayout neetsTextLayout;
    private TextView neetsAdTitleTextView;
    private TextView neetsAdDescTextView;
    private RelativeLayout closeAdLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The base view returned here is discarded; this method inflates and returns its own
        // layout.
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments all three strings stay null, and the empty checks below leave the
        // layout's default texts in place.
        if(arguments!=null){
            domainName = arguments.getString("domainName");
            seriesName = arguments.getString("series");
            videoUrl = arguments.getString("url");
        }
        View view = inflater.inflate(R.layout.player_befor_dialog_fullscreen_ys_new, container, false);
        backBtn =(RelativeLayout) view.findViewById(R.id.backBtn);
        domainNameTextView = (TextView) view.findViewById(R.id.tv_domain_name);
        seriesNameTextView = (TextView) view.findViewById(R.id.tv_series_name);
        videoUrlTextView = (TextView) view.findViewById(R.id.tv_video_url);
        timeTextView = (TextView) view.findViewById(R.id.tv_time);
        nextButton = view.findViewById(R.id.next);
        catImageView = view.findViewById(R.id.catImageView);
        placeHolderImageView = view.findViewById(R.id.placeHolerImageView);
        bannerAdLayout = view.findViewById(R.id.bannerAdLayout);
        textLayout = view.findViewById(R.id.textLayout);
        gdtBannerAdLayout = view.findViewById(R.id.gdtBannerAdLayout);
        adImageView = view.findViewById(R.id.adImageView);
        adTitleTextView = view.findViewById(R.id.adTitleTextView);
        adDescTextView = view.findViewById(R.id.adDescTextView);
        csjLogoImageView = view.findViewById(R.id.csjLogoImageView);
        csjAdImageView = view.findViewById(R.id.csjAdImageView);

        neetsAdLayout = view.findViewById(R.id.neetsAdLayout);
        neetsAdImageView = view.findViewById(R.id.neetsAdImageView);
        neetsTextLayout = view.findViewById(R.id.neetsTextLayout);
        neetsAdTitleTextView = view.findViewById(R.id.neetsAdTitleTextView);
        neetsAdDescTextView = view.findViewById(R.id.neetsAdDescTextView);
        closeAdLayout = view.findViewById(R.id.closeAdLayout);
        animateLayout = view.findViewById(R.id.animateLayout);
        animateImageView = view.findViewById(R.id.animateImageView);
        // Back only dismisses the dialog; the player callback is not invoked.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gotoPlayerCallBack!=null){
                    gotoPlayerCallBack.gotoPlayerCallBack();
                }
            }
        });

        // The layout must give animateImageView an AnimationDrawable background, or this cast
        // throws ClassCastException.
        AnimationDrawable animatordrawable = (AnimationDrawable)animateImageView.getBackground();
        animatordrawable.start();

        if (!TextUtils.isEmpty(domainName)){
            int length = domainName.length();
            // The fixed prefix is ten characters long, so the span from 10 to 10+length colors
            // exactly the domain name; for example, a 6-character name is red from index 10 to 16.
            Spannable sp = new SpannableString("正在用浏览器为你打开"+ domainName +"网站");
            sp.setSpan(new ForegroundColorSpan(Color.RED),10,10+length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            domainNameTextView.setText(sp);
        }
        if (!TextUtils.isEmpty(seriesName)){
            seriesNameTextView.setText(seriesName);
        }
        if (!TextUtils.isEmpty(videoUrl)){
            videoUrlTextView.setText(videoUrl);
        }

        // Closing hides the self-run ad container together with its close button.
        closeAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAdLayout.setVisibility(View.GONE);
                neetsAdLayout.setVisibility(View.GONE);
            }
        });

        // The total time equals the interval, so onTick has nothing to do and onFinish fires once
        // after about one second.
        countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                animateLayout.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();

        Random rand = new Random();
        // nextInt(3) returns 0, 1 or 2, which always fits the three-entry image array.
        int ranndomNum = rand.nextInt(3);
        catImageView.setImageResource(catImageResIds[ranndomNum]);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style, so onStart can stretch the window to the full screen.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public void onStart() {
        // The window is resized here rather than in onCreate because the dialog window exists once
        // the dialog is started; the transparent background lets the layout draw the whole screen.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if(dialog != null && window!=null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Requests one native ad and copies its image, title and description into the same views the
     * feed ad uses, but only when the first returned item's pattern type equals 4; other types
     * leave the views unchanged.
     */
    public void loadGdtNativeAd(String mediaId,String adSlotId){


        if(nativeAd==null){
            nativeAd = new NativeAD(getActivity(), mediaId, adSlotId, new NativeAD.NativeAdListener() {
                @Override
                public void onADLoaded(List<NativeADDataRef> list) {
                    if(list!=null && list.size()>0){
                        NativeADDataRef adItem = list.get(0);
                        int adPatternType = adItem.getAdPatternType();
                        if(adPatternType == 4){
                            String imgUrl = adItem.getImgUrl();
                            String title = adItem.getTitle();
                            String desc = adItem.getDesc();
                            if(!TextUtils.isEmpty(imgUrl)){
                                Glide.with(getActivity()).load(imgUrl).into(adImageView);
                            }
                            if(!TextUtils.isEmpty(title)){
                                adTitleTextView.setText(title);
                            }
                            if(!TextUtils.isEmpty(desc)){
                                adDescTextView.setText(desc);
                            }
                        }
                    }
                }

                @Override
                public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
                    // Status changes and errors are only printed to standard output; the views are
                    // not touched.
                    System.out.println("onADStatusChanged");
                }

                @Override
                public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                    int errorCode = adError.getErrorCode();
                    String errorMsg = adError.getErrorMsg();
                    System.out.println(errorCode+","+errorMsg);
                }

                @Override
                public void onNoAD(AdError adError) {
                    int errorCode = adError.getErrorCode();
                    String errorMsg = adError.getErrorMsg();
                    System.out.println(errorCode+","+errorMsg);
                }
            });
            // Category filter words are set before loadAD(1), which asks for a single ad.
            ArrayList<String> p = new ArrayList<>();
            p.add("过滤词1");//过滤词，视具体情况而定
            p.add("过滤词2");
            nativeAd.setCategories(p);
            nativeAd.loadAD(1);
        }

    }
    /**
     * Builds a 330 by 280 template ad request; the listener adds the first loaded view to
     * gdtBannerAdLayout and renders it. A NumberFormatException during setup is reported with a
     * toast instead of propagating.
     */
    public void loadGdtNativeTemplateAd(String mediaId,String adSlotId){
        try {
            nativeExpressAd = new NativeExpressAD(getActivity(), new ADSize(330,280), mediaId, adSlotId, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {

                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    if(list!=null && list.size()>0){
                        System.out.println("onADLoaded");
                    }

                    // The previous view is destroyed before it is replaced, so only one template
                    // view is held at a time.
                    if (nativeExpressADView != null) {
                        nativeExpressADView.destroy();
                    }
                    nativeExpressADView = list.get(0);
                    gdtBannerAdLayout.addView(nativeExpressADView);
                    nativeExpressADView.render();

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

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {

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
            });
            // Video creatives autoplay under policy 0 and start muted.
            nativeExpressAd.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0) // WIFI 环境下可以自动播放视频
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .build());
            // Requests one ad; the result comes back asynchronously through onADLoaded.
            nativeExpressAd.loadAD(1);

        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "请输入合法的宽高数值", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 原生广告
     */
    private void loadFeedAd(final String blockName, final String codeId) {
        // One ad is requested, with deep-link support and a preferred image size of 640 by 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Once any list arrives, the text background turns white and both logo images are
                // shown, even if no image URL follows.
                if (ads != null) {
                    textLayout.setBackgroundColor(Color.WHITE);
                    csjLogoImageView.setVisibility(View.VISIBLE);
                    csjAdImageView.setVisibility(View.VISIBLE);
                    // Each ad writes into the same shared views, so with several ads the last
                    // one's image and text would remain; a single ad is requested.
                    for (int i = 0; i < ads.size(); i++) {
                        final TTFeedAd ad = ads.get(i);
                        String adTitle = ad.getTitle();
                        String adDesc = ad.getDescription();
                        List<TTImage> imageList = ad.getImageList();
                        if(imageList!=null && !imageList.isEmpty()){
                            TTImage ttImage = imageList.get(0);
                            if(ttImage!=null){
                                String imageUrl = ttImage.getImageUrl();
                                if(!TextUtils.isEmpty(imageUrl)){
                                    Glide.with(getActivity()).load(imageUrl).into(adImageView);
                                }
                                if(!TextUtils.isEmpty(adTitle)){
                                    adTitleTextView.setText(adTitle);
                                }
                                if(!TextUtils.isEmpty(adDesc)){
                                    adDescTextView.setText(adDesc);
                                }
                            }
                        }
                        // The image and title are the click targets; no creative views are
                        // registered, and the whole bannerAdLayout is the ad container.
                        List<View> clickViews = new ArrayList<>();
                        clickViews.add(adImageView);
                        clickViews.add(adTitleTextView);

                        List<View> creativeViews = new ArrayList<>();

                        ad.registerViewForInteraction(bannerAdLayout, clickViews, creativeViews, new TTFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTFeedAd ad) {
                                if(ad!=null){
                                    // Clicks are logged with the same block name and code id that
                                    // were used to request the ad.
                                    AdEventUtil.adPlayerClickEvent(blockName,codeId);
                                }
                            }

                            @Override
                            public void onAdCreativeClick(View view, TTFeedAd ad) {

                            }

                            @Override
                            public void onAdShow(TTFeedAd ad) {

                            }
                        });
                        // The source code joins the block name and code id with '#'; for example,
                        // block "2" and code "123" give "2#123". The tracer id is read from
                        // preferences under "TracerId" plus the simple version name.
                        String adSourceCode = blockName + "#" +codeId;
                        String tracerId = SPUtils.readString(getActivity(), "TracerId"+ VersionUtil.getVersionNameSimple());
                        StatisticsPresenter.getInstance().adEnter("BeforePlayActivity","AllFragment",tracerId,adSourceCode);
                    }
                }

            }
        });
    }
    /**
     * Builds the request from the manifest channel meta-data, the simple version name and the
     * player page type; the answer arrives in returnGetAdInfo or returnFail.
     */
    public void getAdInfo(){
        String channelName = DeviceUtils.getAppMetaData(getActivity(), "UMENG_CHANNEL");
        String versionNameSimple = VersionUtil.getVersionNameSimple();
        String pageType = AdPlatformConstant.adtype_player;
        mPresenter.getAdInfo(channelName, versionNameSimple, pageType);
    }

    @Override
    public void returnGetAdInfo(AdResult result) {
        // Only the first entry of adTypeList is used, turned into a string and used as the key
        // into adMap.
        if(result!=null){
            ArrayList<Integer> adTypeList = result.getAdTypeList();
            HashMap<String, AdMapModel> adMap = result.getAdMap();
            if(adTypeList!=null && adTypeList.size()>0){
                String adType = String.valueOf(adTypeList.get(0));
                if(adType.equals(AdPlatformConstant.adresulttype_info_flow)){
                    AdMapModel adMapModel = adMap.get(adType);
                    if(adMapModel!=null){
                        Integer adSource = adMapModel.getAdSource();
                        String thirdPartyAd = adMapModel.getThirdPartyAd();
                        // Exactly one source branch runs, depending on the configured source; each
                        // makes its own container visible and hides the others.
                        if(adSource==AdPlatformConstant.adplatform_neet){
                            SelfRunAdModel selfRunAd = adMapModel.getSelfRunAd();
                            if(selfRunAd!=null){
                                neetsAdLayout.setVisibility(View.VISIBLE);
                                bannerAdLayout.setVisibility(View.GONE);
                                gdtBannerAdLayout.setVisibility(View.GONE);

                                selfRunAd.getAdDuration();
                                selfRunAd.getAdLinkUrl();
                                selfRunAd.getAdDetailId().intValue();
                                selfRunAd.getAdResType();
                                // The first resource URL is loaded as the self-run ad image.
                                ArrayList<String> adResUrlList = selfRunAd.getAdResUrlList();
                                if(adResUrlList!=null){
                                    String adUrl = adResUrlList.get(0);
                                    Glide.with(getActivity()).load(adUrl).into(neetsAdImageView);
                                }
                            }
                        }else if(adSource==AdPlatformConstant.adplatform_chuanshanjia){
                            // The third-party config is a JSON string parsed into the platform's
                            // parameter class; a slot id is required before any request is made.
                            if(!TextUtils.isEmpty(thirdPartyAd) && !TextUtils.isEmpty(thirdPartyAd)){
                                CsjAdParam csjAdParam = JSON.parseObject(thirdPartyAd, new TypeReference<CsjAdParam>() {
                                });
                                String slotId = csjAdParam.getSlotId();
                                if(!TextUtils.isEmpty(slotId)){
                                    bannerAdLayout.setVisibility(View.VISIBLE);
                                    neetsAdLayout.setVisibility(View.GONE);
                                    gdtBannerAdLayout.setVisibility(View.GONE);
                                    placeHolderImageView.setVisibility(View.VISIBLE);
                                    // The ad native instance must exist before loadFeedAd runs;
                                    // the source number, as a string, becomes the block name used
                                    // in click and enter statistics.
                                    ttAdNative = TTAdManagerHolder.getInstance(getActivity()).createAdNative(getActivity());
                                    loadFeedAd(String.valueOf(adSource),slotId);
                                }else{
                                    // Without a slot id, both third-party containers are hidden
                                    // and only the placeholder image stays visible.
                                    bannerAdLayout.setVisibility(View.GONE);
                                    gdtBannerAdLayout.setVisibility(View.GONE);
                                    placeHolderImageView.setVisibility(View.VISIBLE);
                                }
                            }
                        }else if(adSource==AdPlatformConstant.adplatform_guangdiantong){
                            // This platform needs both a media id and a slot id before the
                            // template ad is requested.
                            if(!TextUtils.isEmpty(thirdPartyAd) && !TextUtils.isEmpty(thirdPartyAd)){
                                GdtAdParam gdtAdParam = JSON.parseObject(thirdPartyAd, new TypeReference<GdtAdParam>() {
                                });
                                String mediaId = gdtAdParam.getMediaId();
                                String slotId = gdtAdParam.getSlotId();
                                if(!TextUtils.isEmpty(mediaId) && !TextUtils.isEmpty(slotId)){
                                    gdtBannerAdLayout.setVisibility(View.VISIBLE);
                                    neetsAdLayout.setVisibility(View.GONE);
                                    bannerAdLayout.setVisibility(View.GONE);
                                    placeHolderImageView.setVisibility(View.VISIBLE);
                                    loadGdtNativeTemplateAd(mediaId,slotId);
                                }else{
                                    bannerAdLayout.setVisibility(View.GONE);
                                    gdtBannerAdLayout.setVisibility(View.GONE);
                                    placeHolderImageView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                // Checks the same ad type again; for a self-run source it repeats the display and
                // also sets the text background, title, content and a click handler.
                if(adType.equals(AdPlatformConstant.adresulttype_info_flow)){
                    AdMapModel adMapModel = adMap.get(adType);
                    if(adMapModel!=null){
                        Integer adSource = adMapModel.getAdSource();
                        adMapModel.getThirdPartyAd();
                        if(adSource==AdPlatformConstant.adplatform_neet){
                            SelfRunAdModel selfRunAd = adMapModel.getSelfRunAd();
                            if(selfRunAd!=null){
                                neetsAdLayout.setVisibility(View.VISIBLE);
                                bannerAdLayout.setVisibility(View.GONE);
                                gdtBannerAdLayout.setVisibility(View.GONE);
                                neetsTextLayout.setBackgroundColor(Color.WHITE);

                                selfRunAd.getAdDuration();
                                // Declared final so the click listener below can read it.
                                final String adLinkUrl = selfRunAd.getAdLinkUrl();
                                selfRunAd.getAdDetailId().intValue();
                                selfRunAd.getAdResType();
                                String infoStreamAdTitle = selfRunAd.getInfoStreamAdTitle();
                                String infoStreamAdContent = selfRunAd.getInfoStreamAdContent();
                                ArrayList<String> adResUrlList = selfRunAd.getAdResUrlList();
                                if(adResUrlList!=null){
                                    String adUrl = adResUrlList.get(0);
                                    if(!TextUtils.isEmpty(adUrl)){
                                        Glide.with(getActivity()).load(adUrl).into(neetsAdImageView);
                                        neetsAdImageView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The web page opens only when both the link and the
                                                // title are non-empty; otherwise the click is
                                                // ignored.
                                                if(!TextUtils.isEmpty(adLinkUrl) && !TextUtils.isEmpty(infoStreamAdTitle)){
                                                    Intent i=new Intent(getActivity(),ProblemWebviewActivity.class);
                                                    i.putExtra("URL", adLinkUrl);
                                                    i.putExtra("Title",infoStreamAdTitle);
                                                    startActivity(i);
                                                }
                                            }
                                        });

                                    }
                                }
                                if(!TextUtils.isEmpty(infoStreamAdTitle)){
                                    neetsAdTitleTextView.setText(infoStreamAdTitle);
                                }
                                if(!TextUtils.isEmpty(infoStreamAdContent)){
                                    neetsAdDescTextView.setText(infoStreamAdContent);
                                }


                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Failures are ignored, so the ad containers keep the visibility the layout gave them.
     */
    @Override
    public void returnFail(String error) {

    }

    /**
     * Implemented by the host to start playback when the user presses the next button.
     */
    public interface GotoPlayerCallBack{
        void gotoPlayerCallBack();
    }

    public GotoPlayerCallBack getGotoPlayerCallBack() {
        return gotoPlayerCallBack;
    }

    public void setGotoPlayerCallBack(GotoPlayerCallBack gotoPlayerCallBack) {
        this.gotoPlayerCallBack = gotoPlayerCallBack;
    }


    /**
     * The presenter must have its view and model before getAdInfo, because that call goes through
     * mPresenter.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        getAdInfo();
    }

    /**
     * The component injection fills in the model that initPresenter passes to the presenter.
     */
    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking: entry is recorded on resume and exit on pause, so each visible period is
        // one enter and exit pair.
        SendMessageService.EnterPager(BeforePlayerDialogFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        SendMessageService.ExitPager();
    }



    @Override
    public void onStop() {
        super.onStop();
        // Any stop dismisses the dialog, for example when the app is sent to the background.
        getDialog().dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the template ad view and clears the field so it is not destroyed twice.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
    }
}
