/*
 * Binds a mixed list of title entries and three kinds of ad objects into a RecyclerView, picking a
 * row layout from the runtime class of each element and, once setMore(false) is called, adding one
 * footer row past the end of the list. The host fills the list through refresh and add and inserts
 * ads at chosen indexes with the add-ad methods, which do not notify observers themselves. Tapping
 * a title row records its index in selectedPosition and opens the detail screen for a result.
 * setOpstate later writes the returned follow state back into the entry at that index. Collect and
 * subscribe taps are passed to listeners the host registers. The first bind of row 0 can also
 * start a one-time swipe hint, and a preference flag records that it has run.
 */
package com.velvenia.neets.module.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.ProblemWebviewActivity;
import com.velvenia.neets.module.detail.bean.SearchBean;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.my.advertisement.neets.model.NativeAdModel;
import com.velvenia.neets.util.ClickUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.SwipeMenuLayout;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView adapter over a heterogeneous Object list. It uses view types 1 (title entry), 2
 * (footer), 3 (NativeExpressADView), 4 (TTFeedAd) and 5 (NativeAdModel), and both creation and
 * binding switch on these codes.
 */
public class NewCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each element is a SearchBean.ListBean, NativeExpressADView, TTFeedAd or NativeAdModel. Any
     * element that is not one of the three ad classes gets type 1 and is cast to
     * SearchBean.ListBean when bound, so only these four classes belong here.
     */
    private List<Object> items;
    private NewCategoryAdapter.itemSubscribeListener subscribeListener;
    private NewCategoryAdapter.itemCollectListener collectListener;
    private Context context;
    private Activity activity;
    /**
     * Starts true, so there is no footer row. When false, getItemCount reports one extra position,
     * and getItemViewType maps that last position to the footer type.
     */
    private boolean hasMore = true;
    /**
     * Adapter index of the last title row whose content card was tapped. Ad elements are counted
     * in this index. setOpstate reads it to update that row after the detail screen returns.
     */
    private int selectedPosition = 0; //记录item位置
    /**
     * Loaded once from preferences. It is cleared in memory and in preferences the first time row
     * 0 is bound as a title row, so the hint animation starts at most once while the stored flag
     * stays false.
     */
    private boolean guideVisible;
    /**
     * Maps each express ad view to the position it was last bound at. Only onBindViewHolder writes
     * to it.
     */
    private HashMap<NativeExpressADView, Integer> adPositions = new HashMap<>();
    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException here.
     * The activity is later used to launch the detail screen for a result.
     */
    public NewCategoryAdapter(Context context) {
        this.context = context;
        activity= (Activity) context;
        items = new ArrayList<>();
        guideVisible = SPUtils.readBoolean(this.context, "CategoryGVShow");
    }

    /**
     * Only flips the flag and does not notify observers. The footer row appears or disappears only
     * when the adapter is next notified, for example by refresh or add.
     */
    public void setMore(boolean more) {
        hasMore = more;
    }

    /**
     * Footer test comes first when hasMore is false, because the footer position equals
     * items.size() and has no element to inspect. Example: 10 elements with hasMore false give a
     * count of 11, so position 10 returns 2 and positions 0 to 9 are classified by the class of
     * their element.
     */
    @Override
    public int getItemViewType(int position) {
        if (hasMore) {
            if(items!=null&&items.size()>0&&items.get(position)!=null&&items.get(position) instanceof NativeExpressADView){
                return 3;
            }else if(items!=null&&items.size()>0&&items.get(position)!=null&&items.get(position) instanceof TTFeedAd){
                return 4;
            }else if(items!=null&&items.size()>0&&items.get(position)!=null&&items.get(position) instanceof NativeAdModel){
                return 5;
            }else {
                return 1;
            }
        } else {
            if ((position + 1) == getItemCount()) {
                return 2;
            } else if(items!=null&&items.size()>0&&items.get(position)!=null&&items.get(position) instanceof NativeExpressADView){
                return 3;
            }else if(items!=null&&items.size()>0&&items.get(position)!=null&&items.get(position) instanceof TTFeedAd){
                return 4;
            }else if(items!=null&&items.size()>0&&items.get(position)!=null&&items.get(position) instanceof NativeAdModel){
                return 5;
            }else {
                return 1;
            }

        }
    }

    /**
     * Inflates a layout per view type with attachToRoot false, so RecyclerView attaches the row
     * itself. Each holder caches its child views once, and binding reuses them.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:
                return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_test_swipe_item, viewGroup, false));
            case 2:
                return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_foot_view, viewGroup, false));
            case 3:
                return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_ad_view, viewGroup, false));
            case 4:
                return new AdCsjViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_csj_ad_view, viewGroup, false));
            case 5:
                return new AdNeetsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_neets_ad_view, viewGroup, false));

            default:
                return null;
        }
    }

    /**
     * Dispatches on getItemViewType again. The footer type binds nothing. A title row is filled
     * field by field, so a field skipped on empty data keeps whatever a recycled holder showed
     * before.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == 1) {
            final SearchBean.ListBean item = (SearchBean.ListBean) items.get(position);
            if (!TextUtils.isEmpty(item.getPhoto()))
                GlideCacheUtil.getInstance().loadImageView(context, item.getPhoto(), ((CategoryViewHolder)viewHolder).itemImage);
            if (!TextUtils.isEmpty(item.getTitle()))
                ((CategoryViewHolder)viewHolder).titleText.setText(item.getTitle());

            // Description joins year, subtype text and countries with slashes. Genres are added as
            // a fourth part only when StringUtil reports them non-empty.
            double rating = item.getRating();
            if(StringUtil.isNotEmpty(item.getGenres())){
                ((CategoryViewHolder)viewHolder).describeText.setText(item.getPubYear() + "/" + item.getSubtypeTxt() + "/" + item.getCountries() + "/" + item.getGenres());
            }else {
                ((CategoryViewHolder)viewHolder).describeText.setText(item.getPubYear() + "/" + item.getSubtypeTxt() + "/" + item.getCountries());
            }
            // Subtype "movie" clears the series text. Every other subtype shows the episode count
            // wrapped in the 共…集 label.
            if (item.getSubtype().equals("movie")) {
                ((CategoryViewHolder)viewHolder).seriesText.setText("");
            } else {
                ((CategoryViewHolder)viewHolder).seriesText.setText(String.valueOf("共"+item.getEpisodesCount()+"集"));
            }

            ((CategoryViewHolder)viewHolder).ratingText.setText(String.valueOf(rating));
            ((CategoryViewHolder)viewHolder).hotPointText.setText(String.valueOf(item.getHot()));
            // Maps a rating on a 0–10 scale to five star icons, where each star covers two points.
            // An even value n fills n/2 stars. A value strictly between 2k and 2k+2 fills k stars
            // and half-fills the next one. Example: 7.3 lies between 6 and 8, so stars one to
            // three are full, star four is half and star five is empty. A rating of 0 empties all
            // five stars.
            if (rating == 0){
                ((CategoryViewHolder)viewHolder).gradeOne.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeTwo.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeThree.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeFour.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeFive.setImageResource(R.mipmap.icon_grade_empty);
            }else if(0 < rating && rating < 2){
                ((CategoryViewHolder)viewHolder).gradeOne.setImageResource(R.mipmap.icon_grade_half);
                ((CategoryViewHolder)viewHolder).gradeTwo.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeThree.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeFour.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeFive.setImageResource(R.mipmap.icon_grade_empty);
            }else if(rating == 2){
                ((CategoryViewHolder)viewHolder).gradeOne.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeTwo.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeThree.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeFour.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeFive.setImageResource(R.mipmap.icon_grade_empty);
            }else if(2 < rating && rating < 4){
                ((CategoryViewHolder)viewHolder).gradeOne.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeTwo.setImageResource(R.mipmap.icon_grade_half);
                ((CategoryViewHolder)viewHolder).gradeThree.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeFour.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeFive.setImageResource(R.mipmap.icon_grade_empty);
            }else if(rating == 4){
                ((CategoryViewHolder)viewHolder).gradeOne.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeTwo.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeThree.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeFour.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeFive.setImageResource(R.mipmap.icon_grade_empty);
            }else if(4 < rating && rating < 6){
                ((CategoryViewHolder)viewHolder).gradeOne.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeTwo.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeThree.setImageResource(R.mipmap.icon_grade_half);
                ((CategoryViewHolder)viewHolder).gradeFour.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeFive.setImageResource(R.mipmap.icon_grade_empty);
            }else if(rating == 6){
                ((CategoryViewHolder)viewHolder).gradeOne.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeTwo.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeThree.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeFour.setImageResource(R.mipmap.icon_grade_empty);
                ((CategoryViewHolder)viewHolder).gradeFive.setImageResource(R.mipmap.icon_grade_empty);
            }else if(6 < rating && rating < 8){
                ((CategoryViewHolder)viewHolder).gradeOne.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeTwo.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeThree.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeFour.setImageResource(R.mipmap.icon_grade_half);
                ((CategoryViewHolder)viewHolder).gradeFive.setImageResource(R.mipmap.icon_grade_empty);
            }else if(rating == 8){
                ((CategoryViewHolder)viewHolder).gradeOne.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeTwo.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeThree.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeFour.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeFive.setImageResource(R.mipmap.icon_grade_empty);
            }else if(8 < rating && rating < 10){
                ((CategoryViewHolder)viewHolder).gradeOne.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeTwo.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeThree.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeFour.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeFive.setImageResource(R.mipmap.icon_grade_half);
            }else if(rating == 10){
                ((CategoryViewHolder)viewHolder).gradeOne.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeTwo.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeThree.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeFour.setImageResource(R.mipmap.icon_grade_all);
                ((CategoryViewHolder)viewHolder).gradeFive.setImageResource(R.mipmap.icon_grade_all);
            }

            // The state tag is shown only for non-empty text and hidden otherwise, so a recycled
            // row never keeps an old tag.
            String stateTagTxt = item.getStateTagTxt();
            if (!TextUtils.isEmpty(stateTagTxt)) {
                ((CategoryViewHolder)viewHolder).tagText.setVisibility(View.VISIBLE);
                ((CategoryViewHolder)viewHolder).tagText.setText(stateTagTxt);
            } else {
                ((CategoryViewHolder)viewHolder).tagText.setVisibility(View.GONE);
            }
            //opState 追剧状态  0 已追  1未追
            Integer opState = item.getOpState();
            // Null and 1 give the same unfollowed button (追剧, primary background). They differ
            // only in the corner tag, which is hidden for null and shows the watched icon for 1. A
            // value of 0 shows the followed style and the follow label.
            if (opState == null) {
                ((CategoryViewHolder)viewHolder).tagImage.setVisibility(View.GONE);
                ((CategoryViewHolder)viewHolder).subscribeCard.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                ((CategoryViewHolder)viewHolder).subscribeText.setText("追剧");
                ((CategoryViewHolder)viewHolder).subscribeText.setTextColor(context.getResources().getColor(R.color.umeng_black));
                ((CategoryViewHolder)viewHolder).subscribeImage.setImageResource(R.mipmap.icon_item_describe);
            } else if (opState == 0) {
                ((CategoryViewHolder)viewHolder).tagImage.setVisibility(View.VISIBLE);
                ((CategoryViewHolder)viewHolder).tagImage.setImageResource(R.mipmap.label_follow);
                ((CategoryViewHolder)viewHolder).subscribeCard.setCardBackgroundColor(context.getResources().getColor(R.color.item_subscribe_bg));
                ((CategoryViewHolder)viewHolder).subscribeText.setText("已追");
                ((CategoryViewHolder)viewHolder).subscribeText.setTextColor(context.getResources().getColor(R.color.footprint_timecolor));
                ((CategoryViewHolder)viewHolder).subscribeImage.setImageResource(R.mipmap.icon_has_subscribe);
            }else if (opState == 1) {
                ((CategoryViewHolder)viewHolder).tagImage.setVisibility(View.VISIBLE);
                ((CategoryViewHolder)viewHolder).tagImage.setImageResource(R.mipmap.icon_category_watched);
                ((CategoryViewHolder)viewHolder).subscribeCard.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                ((CategoryViewHolder)viewHolder).subscribeText.setText("追剧");
                ((CategoryViewHolder)viewHolder).subscribeText.setTextColor(context.getResources().getColor(R.color.umeng_black));
                ((CategoryViewHolder)viewHolder).subscribeImage.setImageResource(R.mipmap.icon_item_describe);
            }
            ((CategoryViewHolder)viewHolder).contentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump and the position update happen only when ClickUtil.clickEable(500)
                    // returns true.
                    if (ClickUtil.clickEable(500)) {
                        // Stored before launching so that setOpstate, called with the result of
                        // this request (code 40), updates this row. The position is the one
                        // captured at bind time.
                        selectedPosition = position;
                        IntentJump.goToVideoDetailActivityForResult(activity, item.getId(), item.getTitle(), 40);
                    }
                }
            });
            ((CategoryViewHolder)viewHolder).collectCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closes the SwipeMenuLayout that getViewCache returns, if there is one,
                    // before passing the entry and its bind-time position to the collect listener.
                    // With no listener set, the tap only closes the menu.
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.smoothClose();
                    }
                    if (collectListener != null) {
                        collectListener.itemCollect(item, position);
                    }
                }
            });
            ((CategoryViewHolder)viewHolder).subscribeCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works like the collect tap: it closes the cached swipe menu first, then
                    // forwards to the subscribe listener when one is set.
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.smoothClose();
                    }
                    if (subscribeListener != null) {
                        subscribeListener.itemSubscribe(item, position);
                    }
                }
            });

            //加载新手引导动画
            if(position==0&&guideVisible){
                // The flag is cleared in memory and in preferences before the countdown starts, so
                // binding row 0 again does not start a second hint. The hint runs only when row 0
                // is a title row.
                guideVisible =false;
                SPUtils.saveBoolean(context, "CategoryGVShow", false);
                cutDown(((CategoryViewHolder)viewHolder).swipeMenuLayout);
            }

        }else if(getItemViewType(position) == 3){
            // The ad view itself is the list element. A view can have only one parent, so it is
            // detached from any earlier container before it is added to this holder's container.
            NativeExpressADView expressADView=(NativeExpressADView) items.get(position);
            adPositions.put(expressADView,position);
            RelativeLayout adContainerLayout = ((AdViewHolder)viewHolder).adContainerLayout;
            // Returns early when this container already holds this exact ad view, so rebinding the
            // same row neither re-adds nor re-renders the ad.
            if (adContainerLayout.getChildCount() > 0&&adContainerLayout.getChildAt(0)==expressADView) {
                return;
            }
            if (adContainerLayout.getChildCount() > 0) {
                adContainerLayout.removeAllViews();
            }
            if (expressADView.getParent() != null) {
                ((ViewGroup) expressADView.getParent()).removeView(expressADView);
            }
            adContainerLayout.addView(expressADView);
            // render is called only after the view is inside its container, on each bind that
            // moves the ad into a holder.
            expressADView.render();
        }else if(getItemViewType(position) == 4){
            AdCsjViewHolder adCsjViewHolder= (AdCsjViewHolder) viewHolder;
            RelativeLayout adContainer = adCsjViewHolder.adContainerLayout;
            ImageView itemLogoImageView=adCsjViewHolder.logoImage;
            TextView titleTextView= adCsjViewHolder.titleText;
            TextView descTextView=adCsjViewHolder.descText;
            ImageView closeCsjAdImageView=adCsjViewHolder.closeImage;
            // Binds a TTFeedAd. Logo, title and description come from the ad, and the first entry
            // of its image list supplies the logo URL.
            TTFeedAd ad= (TTFeedAd) items.get(position);
            String title = ad.getTitle();
            String description = ad.getDescription();
            TTImage adImage = null;
            List<TTImage> imageList = ad.getImageList();
            // Clears the close listener first, so a recycled holder does not keep the close action
            // from an earlier ad when this ad has no usable first image.
            closeCsjAdImageView.setOnClickListener(null);
            if (imageList != null && !imageList.isEmpty()) {
                adImage = imageList.get(0);
                // Title, description and the close button are filled only when the first image is
                // present; otherwise the holder keeps the title and description it showed last.
                if(adImage!=null){
                    String imageUrl=adImage.getImageUrl();
                    if(!TextUtils.isEmpty(imageUrl)){
                        Glide.with(context).load(imageUrl).into(itemLogoImageView);
                    }
                    if(!TextUtils.isEmpty(title)){
                        titleTextView.setText(title);
                    }
                    if(!TextUtils.isEmpty(description)){
                        descTextView.setText(description);
                    }
                    closeCsjAdImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the element at the position captured when this row was
                            // bound, and removeADItem then redraws the whole list.
                            removeADItem(position);
                        }
                    });
                }

            }
            // Logo, title, description and container are registered as click views, and the
            // creative view list stays empty. Registration is repeated on every bind of this row,
            // and the interaction callbacks do nothing.
            List<View> clickViews=new ArrayList<>();
            clickViews.add(adCsjViewHolder.logoImage);
            clickViews.add(adCsjViewHolder.titleText);
            clickViews.add(adCsjViewHolder.descText);
            clickViews.add(adCsjViewHolder.adContainerLayout);
            List<View> creativeViews = new ArrayList<>();
            ad.registerViewForInteraction(adContainer, clickViews, creativeViews, new TTFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTFeedAd ad) {

                }

                @Override
                public void onAdCreativeClick(View view, TTFeedAd ad) {

                }

                @Override
                public void onAdShow(TTFeedAd ad) {

                }
            });
        }else if(getItemViewType(position)==5){
            AdNeetsViewHolder adNeetsViewHolder= (AdNeetsViewHolder) viewHolder;
            RelativeLayout adContainer = adNeetsViewHolder.adNeetsLayout;
            ImageView itemLogoImageView=adNeetsViewHolder.logoImage;
            TextView titleTextView= adNeetsViewHolder.titleText;
            TextView descTextView=adNeetsViewHolder.descText;
            ImageView closeNativeAdImageView=adNeetsViewHolder.closeImage;
            // Binds an ad model from the app's own ad source. The image, title and description are
            // each applied only when non-empty.
            NativeAdModel nativeAdModel= (NativeAdModel) items.get(position);
            nativeAdModel.getAdDetailId().intValue();
            String imageUrl = nativeAdModel.getImageUrl();
            String title=nativeAdModel.getTitle();
            String desc=nativeAdModel.getDesc();
            String adLinkUrl=nativeAdModel.getAdLinkUrl();

            if(!TextUtils.isEmpty(imageUrl)){
                Glide.with(context).load(imageUrl).into(itemLogoImageView);
            }
            if(!TextUtils.isEmpty(title)){
                titleTextView.setText(title);
            }
            if(!TextUtils.isEmpty(desc)){
                descTextView.setText(desc);
            }

            // The container listener is set on every bind. A tap opens ProblemWebviewActivity with
            // "URL" and "Title" extras, but only when the link URL is non-empty. Otherwise the tap
            // does nothing.
            adContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转页面
                    if(!TextUtils.isEmpty(adLinkUrl)){
                        Intent intent=new Intent(context, ProblemWebviewActivity.class);
                        intent.putExtra("URL",adLinkUrl);
                        intent.putExtra("Title",title);
                        context.startActivity(intent);
                    }
                }
            });
            // Close removes this ad at its bind-time position and redraws the list.
            closeNativeAdImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeADItem(position);
                }
            });
        }

    }

    /**
     * Example: 10 elements give a count of 10 while hasMore is true and 11 once it is false,
     * because the extra position is the footer.
     */
    @Override
    public int getItemCount() {
        if (hasMore) {
            return items.size();
        } else {
            return items.size() + 1;
        }
    }

    /**
     * A null state is ignored, and the index is checked against the list size. The method expects
     * the element at selectedPosition to still be the SearchBean.ListBean that was tapped, because
     * it is cast before the state is written. Only that row is redrawn.
     */
    public void setOpstate(Integer opstate) {
        if (opstate != null) {
            if (selectedPosition < items.size()) {
                ((SearchBean.ListBean) items.get(selectedPosition)).setOpState(opstate);
                notifyItemChanged(selectedPosition);
            }
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes through it reach the adapter without
     * any notification.
     */
    public List<Object> getmData() {
        return items;
    }

    /**
     * Replaces the backing list reference without notifying. refresh, add and the add-ad methods
     * later change this list in place, so it must be mutable.
     */
    public void setmData(List<Object> data) {
        this.items = data;
    }

    public void setItemSubscribeListener(NewCategoryAdapter.itemSubscribeListener mListener) {
        this.subscribeListener = mListener;
    }

    /**
     * Builds a new list holding only the title entries, in adapter order, with all ad elements
     * left out. It returns an empty list when items is null.
     */
    public List<SearchBean.ListBean> getDataList() {
        List<SearchBean.ListBean> dataList=new ArrayList<>();
        if(items!=null){
            for (int i = 0; i < items.size(); i++) {
                Object data = items.get(i);
                if(data instanceof SearchBean.ListBean){
                    dataList.add((SearchBean.ListBean) data);
                }
            }

        }
        return dataList;
    }

    public interface itemSubscribeListener {
        void itemSubscribe(SearchBean.ListBean listBean, int position);
    }

    public void setCollectListener(NewCategoryAdapter.itemCollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public interface itemCollectListener {
        void itemCollect(SearchBean.ListBean listBean, int position);
    }

    /**
     * Same as refresh(items, true): the current contents are replaced.
     */
    public void refresh(List<SearchBean.ListBean> items) {
        refresh(items, true);
    }

    /**
     * With clear true, all elements, including inserted ads, are replaced by the given entries.
     * With clear false, the entries are inserted at index 0 before the existing ones, which shifts
     * every existing index. Both paths redraw the whole list.
     */
    public void refresh(List<SearchBean.ListBean> ListBeens, boolean clear) {
        if (clear) {
            items.clear();
            items.addAll(ListBeens);
        } else {
            items.addAll(0, ListBeens);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the end, after any ads already inserted, and redraws the whole list.
     */
    public void add(List<SearchBean.ListBean> ListBeens) {

        items.addAll(ListBeens);
        notifyDataSetChanged();
    }
    /**
     * Inserts at the given index and shifts later elements up by one. The index must be between 0
     * and the list size, or List.add throws. It does not notify observers, so the row appears on
     * the next notify.
     */
    public void addAdItemAtPosition(int position,NativeExpressADView adView){
        items.add(position,adView);
    }
    /**
     * Same insertion rule as addAdItemAtPosition, for a TTFeedAd element.
     */
    public void addTTADFeed(int position, TTFeedAd ad){
        items.add(position,ad);
    }

    /**
     * Same insertion rule, for a NativeAdModel element.
     */
    public void addNativeAD(int position, NativeAdModel nativeAdModel) {
        items.add(position,nativeAdModel);
    }

    /**
     * Removes whatever element is at the index, not only ads, and then redraws the whole list.
     */
    public void removeADItem(int position){
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one title row, including the five star icons, the subscribe and collect
     * cards and the swipe layout that the hint expands.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private TextView titleText;
        private TextView describeText;
        private TextView seriesText;
        private TextView ratingText;
        private TextView hotPointText;
        private ImageView gradeOne;
        private ImageView gradeTwo;
        private ImageView gradeThree;
        private ImageView gradeFour;
        private ImageView gradeFive;
        private TextView tagText;
        private ImageView tagImage;
        private CardView subscribeCard;
        private TextView subscribeText;
        private ImageView subscribeImage;
        private CardView contentCard;
        private CardView collectCard;
        private SwipeMenuLayout swipeMenuLayout;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.item_image);
            titleText = itemView.findViewById(R.id.tv_item_title);
            describeText = itemView.findViewById(R.id.tv_item_deacribe);
            seriesText = itemView.findViewById(R.id.tv_item_series);
            ratingText = itemView.findViewById(R.id.tv_rat);
            hotPointText = itemView.findViewById(R.id.tv_hot_point);
            gradeOne = itemView.findViewById(R.id.grade_one);
            gradeTwo = itemView.findViewById(R.id.grade_two);
            gradeThree = itemView.findViewById(R.id.grade_three);
            gradeFour = itemView.findViewById(R.id.grade_four);
            gradeFive = itemView.findViewById(R.id.grade_five);
            tagText = itemView.findViewById(R.id.tv_tag);
            tagImage = itemView.findViewById(R.id.image_tag);
            subscribeCard = itemView.findViewById(R.id.card_subscribe);
            subscribeText = itemView.findViewById(R.id.tv_describe);
            subscribeImage = itemView.findViewById(R.id.image_subscribe);
            contentCard = itemView.findViewById(R.id.card_content);
            collectCard = itemView.findViewById(R.id.card_collect);
            swipeMenuLayout = itemView.findViewById(R.id.swipe_menu_layout);
        }
    }

    /**
     * The footer row has nothing to bind, and its layout is shown as inflated.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
    /**
     * Holds the container that receives an express ad view when the row is bound.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout adContainerLayout;
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainerLayout=itemView.findViewById(R.id.adContainerLayout);
        }
    }
    /**
     * Views for a TTFeedAd row. The tag view is looked up but not written during binding.
     */
    public  static class AdCsjViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout adContainerLayout;
        private ImageView logoImage;
        private TextView titleText;
        private   TextView descText;
        private   TextView tagText;
        private ImageView closeImage;
        public  AdCsjViewHolder(@NonNull View itemView){
            super(itemView);
            adContainerLayout=itemView.findViewById(R.id.adCsjContainerLayout);
            logoImage=itemView.findViewById(R.id.itemLogoImageView);
            titleText=itemView.findViewById(R.id.titleTextView);
            tagText=itemView.findViewById(R.id.tagTextView);
            descText=itemView.findViewById(R.id.descTextView);
            closeImage=itemView.findViewById(R.id.closeCsjAdImageView);

        }
    }

    /**
     * Views for a NativeAdModel row. The ids match the TTFeedAd row except for the container and
     * the close button.
     */
    public static class AdNeetsViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout adNeetsLayout;
        private ImageView logoImage;
        private TextView titleText;
        private   TextView descText;
        private   TextView tagText;
        private ImageView closeImage;
        public AdNeetsViewHolder(View itemView) {
            super(itemView);
            adNeetsLayout=itemView.findViewById(R.id.adNeetsLayout);
            logoImage=itemView.findViewById(R.id.itemLogoImageView);
            titleText=itemView.findViewById(R.id.titleTextView);
            tagText=itemView.findViewById(R.id.tagTextView);
            descText=itemView.findViewById(R.id.descTextView);
            closeImage=itemView.findViewById(R.id.closeNativeAdImageView);
        }

    }
    /**
     * Runs a 2000 ms countdown with 1000 ms ticks. Nothing happens on each tick, and when the
     * timer finishes the given swipe layout is expanded to show its menu as the hint.
     */
    public void cutDown(SwipeMenuLayout swipeMenuLayout) {
        new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                swipeMenuLayout.smoothExpand();
            }
        }.start();
    }
}
