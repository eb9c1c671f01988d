/*
 * Lists the self-run ads of every ad placement and opens an ad's link in a web view when its row
 * is tapped. initData sends one ad request per entry in AD_LOCATIONS. Each answer comes back
 * separately to returnGetAdInfo, which keeps only entries from the app's own ad platform and drops
 * ads whose adDetailId is already in shownAdIds, then appends the rest to the adapter. The
 * empty-state text shows from initView on and is hidden once any row has been added.
 */
package com.velvenia.neets.module.my;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.AdPlatformConstant;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.my.advertisement.contract.AdvertisementContract;
import com.velvenia.neets.module.my.advertisement.model.AdvertisementModel;
import com.velvenia.neets.module.my.advertisement.presenter.AdvertisementPresenter;
import com.velvenia.neets.module.my.advertisement.result.AdMapModel;
import com.velvenia.neets.module.my.advertisement.result.AdResult;
import com.velvenia.neets.module.my.advertisement.result.SelfRunAdModel;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.VersionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 广告中心：列出各广告位当前投放的自有广告，点击打开广告页面
 */
public class AdvertisementCenterActivity extends BaseMvpActivity<AdvertisementPresenter, AdvertisementModel> implements AdvertisementContract.View {

    /**
     * The ad placements asked for, in the order their ads are listed.
     */
    private static final String[] AD_LOCATIONS = {
            AdPlatformConstant.adtype_open_screen,
            AdPlatformConstant.adtype_index,
            AdPlatformConstant.adtype_community,
            AdPlatformConstant.adtype_video_detail,
            AdPlatformConstant.adtype_player,
            AdPlatformConstant.adtype_search,
            AdPlatformConstant.adtype_category,
            AdPlatformConstant.adtype_videoplayer,
            AdPlatformConstant.adtype_search_compre,
            AdPlatformConstant.adtype_topic_detail};

    private ImageView backImage;
    private RecyclerView recyclerView;
    /**
     * Becomes visible in initView and is hidden only when returnGetAdInfo adds at least one row.
     */
    private TextView emptyText;
    private AdCenterAdapter adapter;
    /**
     * Ads already listed, by adDetailId: one ad may run at several placements.
     */
    private final Set<Integer> shownAdIds = new HashSet<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_advertisement_center;
    }

    /**
     * The activity component fills mModel through AdvertisementCenterActivity_MembersInjector.
     */
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Passes this view and the injected model to the presenter, which calls back returnGetAdInfo
     * and returnFail.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initComponent() {
        // These views are looked up by id here, and initView then sets them up.
        backImage = findViewById(R.id.ad_center_back);
        recyclerView = findViewById(R.id.ad_center_recycler);
        emptyText = findViewById(R.id.ad_center_empty);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        backImage.setOnClickListener(v -> finish());
        adapter = new AdCenterAdapter(this);
        // Rows hold SelfRunAdModel items, so the cast matches the adapter type; a row without a
        // link URL does nothing when tapped.
        adapter.setOnItemClickListener((data, position) -> {
            SelfRunAdModel ad = (SelfRunAdModel) data;
            if (!TextUtils.isEmpty(ad.getAdLinkUrl())) {
                IntentJump.goWebView(AdvertisementCenterActivity.this, ad.getAdLinkUrl(), ad.getInfoStreamAdTitle());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Starts visible, so a screen where no placement returns a self-run ad, or where every
        // request fails, keeps showing the empty text.
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        String channelName = DeviceUtils.getAppMetaData(this, "UMENG_CHANNEL");
        String versionNameSimple = VersionUtil.getVersionNameSimple();
        // With ten placements this makes ten independent requests, and each answer or failure
        // arrives on its own.
        for (String location : AD_LOCATIONS) {
            mPresenter.getAdInfo(channelName, versionNameSimple, location);
        }
    }

    /**
     * Adds the self-run ads of one placement; third-party ads have nothing to show here.
     */
    @Override
    public void returnGetAdInfo(AdResult result) {
        // An answer missing its type list or ad map adds nothing for that placement.
        if (result == null || result.getAdTypeList() == null
                || result.getAdMap() == null) {
            return;
        }
        List<SelfRunAdModel> ads = new ArrayList<>();
        for (Integer adType : result.getAdTypeList()) {
            // The ad map is keyed by the type's string form: adType 3 is looked up as "3".
            AdMapModel adMapModel = result.getAdMap().get(String.valueOf(adType));
            // Skips types with no entry, no source, or a source other than the app's own platform.
            if (adMapModel == null || adMapModel.getAdSource() == null
                    || adMapModel.getAdSource() != AdPlatformConstant.adplatform_neet) {
                continue;
            }
            SelfRunAdModel selfRunAd = adMapModel.getSelfRunAd();
            // Set.add returns false for an id already present. If ad 12 runs at both the index and
            // search placements, only the first answer to arrive adds it. Ads with no id are never
            // listed.
            if (selfRunAd != null && selfRunAd.getAdDetailId() != null
                    && shownAdIds.add(selfRunAd.getAdDetailId())) {
                ads.add(selfRunAd);
            }
        }
        // Adding only non-empty batches means the empty text is hidden only when a row really
        // exists.
        if (!ads.isEmpty()) {
            adapter.add(ads);
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one toast for each failed placement request, so several failures give several toasts.
     */
    @Override
    public void returnFail(String error) {
        showToast(error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports entry to the page, by simple class name, to the statistics service; onPause
        // reports the exit.
        SendMessageService.EnterPager(AdvertisementCenterActivity.class.getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        SendMessageService.ExitPager();
    }

    /**
     * One row per ad: its first picture, title and text.
     */
    static class AdCenterAdapter extends BaseRvAdapter<BaseRvHolder, SelfRunAdModel> {

        AdCenterAdapter(AdvertisementCenterActivity context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
            return new BaseRvHolder(mInflater.inflate(R.layout.item_advertisement_center, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
            SelfRunAdModel ad = mList.get(position);
            ArrayList<String> urls = ad.getAdResUrlList();
            // The image is shown only when the first URL is non-empty, and hidden otherwise. This
            // matters because holders are reused and would keep the last row's visibility.
            if (urls != null && !urls.isEmpty() && !TextUtils.isEmpty(urls.get(0))) {
                holder.setVisible(R.id.ad_center_item_image, true);
                holder.setGlideResource(mContext, R.id.ad_center_item_image, urls.get(0));
            } else {
                holder.setVisible(R.id.ad_center_item_image, false);
            }
            // Null title or text becomes "", so a reused row never keeps the previous ad's words.
            holder.setText(R.id.ad_center_item_title, ad.getInfoStreamAdTitle() == null ? "" : ad.getInfoStreamAdTitle());
            holder.setText(R.id.ad_center_item_content, ad.getInfoStreamAdContent() == null ? "" : ad.getInfoStreamAdContent());
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // The position is read at click time through getAdapterPosition, so it matches
                    // the list as it is then, not as it was at bind time.
                    mOnItemClickListener.onItemClick(ad, holder.getAdapterPosition());
                }
            });
        }
    }
}
