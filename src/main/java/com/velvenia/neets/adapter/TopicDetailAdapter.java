/*
 * Feeds a RecyclerView of community notes for one topic, mixing three kinds of ads into the same
 * list of plain objects. Notes arrive through addData, and ads are inserted by index with the add
 * methods. getItemViewType reads each object's class and, for notes, its image count;
 * onCreateViewHolder and onBindViewHolder both dispatch on that code. Bound rows wire clicks to
 * openNoteDetail, like, cancelLike, removeADItem and adClickEvent, which call the network or open
 * other screens and then refresh rows by position. The context must be an Activity, since network
 * replies are posted back through runOnUiThread.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.Topics;
import com.velvenia.neets.model.communitybean.TopicDetailsBean;
import com.velvenia.neets.module.detail.ProblemWebviewActivity;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.my.advertisement.neets.model.NativeAdModel;
import com.velvenia.neets.util.AdTopicDetailViewHolder;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.TimeUtil;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The row type code from getItemViewType is the one key that ties creation and binding together. A
 * new item class needs a code there, a branch in onCreateViewHolder and a branch in
 * onBindViewHolder.
 */
public class TopicDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used for inflating, image loading and starting screens. The like callbacks cast it to
     * Activity, so any other kind of Context makes those casts throw ClassCastException.
     */
    private Context      context;
    private String logTag = "TopicDetailsAdapter";
    /**
     * Side length in pixels of each square thumbnail in the multi-image row, computed once in the
     * constructor from the screen width.
     */
    private int          imageWidth;
    /**
     * Id of the topic this page shows. Topic-tag clicks that match it open the note instead of
     * reopening this topic.
     */
    private int          topicId;
    /**
     * Holds notes and ad objects side by side. The adapter position equals the index here, so
     * every insert or removal shifts the positions of all later rows.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Maps each GDT ad view to the position where it was last bound. Entries are dropped when that
     * ad is removed and cleared together with all items.
     */
    private HashMap<NativeExpressADView, Integer> gdtViewPositions = new HashMap<>();

    /**穿山甲广告相关参数*/
    private String csjAdId;
    /**
     * Both values must be non-empty for adClickEvent to report anything, and they are set only
     * through setCsjAdParam.
     */
    private String csjAdSlot;

    public TopicDetailAdapter(Context context, int topicId) {
        this.context = context;
        this.topicId = topicId;
        // Three thumbnails share the screen width minus 36dp of padding and gaps. For example, if
        // dp2px gives 108 for 36dp on a 1080-pixel screen, imageWidth is (1080 - 108) / 3 = 324.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        imageWidth = dm.widthPixels - DisplayUtils.dp2px(context, 36.0F);
        imageWidth = imageWidth / 3;
    }

    /**
     * Appends notes after any existing items, ads included, and refreshes the whole list. Ads
     * added later by index land among these notes.
     */
    public void addData(List<TopicDetailsBean.NotesBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns 0 for a note without images, 1 for exactly one image and 2 for two or more. Returns
     * 101 for a GDT express view, 102 for a CSJ feed ad, 103 for an own native ad and -1 for
     * anything else. Type 2 therefore guarantees the binder at least two images.
     */
    @Override
    public int getItemViewType(int position) {

        if(items.get(position) instanceof TopicDetailsBean.NotesBean){
            TopicDetailsBean.NotesBean data = (TopicDetailsBean.NotesBean) items.get(position);
            List<TopicDetailsBean.NotesBean.ImageListBean> imageList = data.getImageList();
            // A null image list counts as zero images, so video notes and text-only notes get type
            // 0.
            if (imageList == null || imageList.size() == 0) {
                return 0;
            }
            if (imageList.size() == 1) {
                return 1;
            }
            return 2;
        }else if(items.get(position) instanceof NativeExpressADView){
            return 101;
        }else if(items.get(position) instanceof TTFeedAd){
            return 102;
        }else if(items.get(position) instanceof NativeAdModel){
            return 103;
        }else{
            return -1;
        }

    }

    /**
     * Counts notes and ads together, since both share the items list.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    //根据viewType创建笔记或广告的ViewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Types 0 and 1 share the single-image layout, and the binder decides between a video
        // cover, one picture or nothing. Type -1 gets a null holder, so items of any other class
        // must not enter the list.
        if (viewType == 2) {
            return new TopicHome3ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.note_item_home3,
                    parent, false));
        } else if (viewType == 0 || viewType == 1) {
            return new TopicHome1ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.note_item_home1,
                    parent, false));
        }else if(viewType==101){
            // Ad layouts are inflated with the adapter context rather than the parent's. The
            // holder classes come from AdTopicDetailViewHolder.
            View convertView = LayoutInflater.from(context).inflate(R.layout.ad_topicdetail_gdt_view, parent, false);
            return new AdTopicDetailViewHolder.AdGdtViewHolder(convertView);
        }else if(viewType==102){
            View convertView = LayoutInflater.from(context).inflate(R.layout.ad_topicdetail_csj_view, parent, false);
            return new AdTopicDetailViewHolder.AdCsjViewHolder(convertView);
        }else if(viewType==103){
            View convertView = LayoutInflater.from(context).inflate(R.layout.ad_topicdetail_neets_view, parent, false);
            return new AdTopicDetailViewHolder.AdNeetsViewHolder(convertView);
        }else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the item instead of reading it from the holder. The two agree
        // as long as the item at this position has not changed since the holder was created.
        int itemViewType = getItemViewType(position);
        // Every ad type is handled inside this block, which returns early, so the note code below
        // can assume a NotesBean.
        if(itemViewType !=0 && itemViewType != 1 && itemViewType!=2){
            //广点通广告类型
            if(itemViewType == 101){
                NativeExpressADView view = (NativeExpressADView) items.get(position);
                // Records where this ad view was last shown.
                gdtViewPositions.put(view,position);
                AdTopicDetailViewHolder.AdGdtViewHolder adGdtViewHolder = (AdTopicDetailViewHolder.AdGdtViewHolder) holder;
                RelativeLayout adContainerLayout = adGdtViewHolder.adContainerLayout;
                // If the holder already shows this very view, nothing is re-added or re-rendered,
                // so scrolling back to the row does not restart the ad.
                if (adContainerLayout.getChildCount() > 0 && adContainerLayout.getChildAt(0) == view) {
                    return;
                }
                if (adContainerLayout.getChildCount() > 0) {
                    adContainerLayout.removeAllViews();
                }

                // An Android View can have only one parent. A view that was last shown in another
                // holder must leave its old container first, or addView throws
                // IllegalStateException.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                adContainerLayout.addView(view);
                // 调用render方法后sdk才会开始展示广告
                view.render();

            }else if(itemViewType == 102){
                AdTopicDetailViewHolder.AdCsjViewHolder adCsjViewHolder = (AdTopicDetailViewHolder.AdCsjViewHolder) holder;
                RelativeLayout adCsjContainerLayout = adCsjViewHolder.adCsjContainerLayout;
                TextView csjTitleTextView = adCsjViewHolder.csjTitleTextView;
                TextView csjDescTextView = adCsjViewHolder.csjDescTextView;
                ImageView csjItemImageView1 = adCsjViewHolder.csjItemImageView1;
                ImageView csjItemImageView2 = adCsjViewHolder.csjItemImageView2;
                ImageView csjItemImageView3 = adCsjViewHolder.csjItemImageView3;
                // Lets the image loop below map the ad's image indexes 0, 1 and 2 onto the three
                // slots.
                List<ImageView> imageViewList = new ArrayList<>();
                imageViewList.add(csjItemImageView1);
                imageViewList.add(csjItemImageView2);
                imageViewList.add(csjItemImageView3);
                RelativeLayout csjCloseNeetsAdLayout = adCsjViewHolder.csjCloseNeetsAdLayout;

                TTFeedAd ttFeedAd = (TTFeedAd) items.get(position);
                String csjTitle = ttFeedAd.getTitle();
                String csjDesc = ttFeedAd.getDescription();
                List<TTImage> imageList = ttFeedAd.getImageList();
                // Empty strings are set explicitly so that a recycled holder does not keep the
                // previous ad's text.
                if(!TextUtils.isEmpty(csjTitle)){
                    csjTitleTextView.setText(csjTitle);
                }else{
                    csjTitleTextView.setText("");
                }
                if(!TextUtils.isEmpty(csjDesc)){
                    csjDescTextView.setText(csjDesc);
                }else{
                    csjDescTextView.setText("");
                }
                // Clears all three slots first, so slots without an image for this ad stay blank
                // instead of showing a recycled picture.
                for (ImageView itemImageView : imageViewList) {
                    itemImageView.setImageDrawable(null);
                }
                // A null image list leaves all three slots blank.
                if(imageList!=null){
                    // Image i goes to slot i. A null image or an empty URL leaves its slot blank.
                    for (int i = 0; i < imageList.size(); i++) {
                        ImageView imageView = imageViewList.get(i);
                        TTImage ttImage = imageList.get(i);
                        if(ttImage!=null){
                            String imageUrl = ttImage.getImageUrl();
                            if(!TextUtils.isEmpty(imageUrl)){
                                Glide.with(context).load(imageUrl).into(imageView);
                            }
                        }
                    }
                }

                //点击关闭广告可视图,目前只是在UI上移除广告
                csjCloseNeetsAdLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time. That position stays current
                        // because removeADItem calls notifyDataSetChanged, which rebinds every row
                        // with fresh positions.
                        removeADItem(position);
                    }
                });

                // Every part of the card is registered as clickable, so the SDK counts a tap on
                // the container, the texts or any image as an ad click. The empty list passed next
                // means no creative-only views.
                List<View> clickViewList = new ArrayList<>();
                clickViewList.add(adCsjViewHolder.adCsjContainerLayout);
                clickViewList.add(adCsjViewHolder.csjTitleTextView);
                clickViewList.add(adCsjViewHolder.csjDescTextView);
                clickViewList.add(adCsjViewHolder.csjItemImageView1);
                clickViewList.add(adCsjViewHolder.csjItemImageView2);
                clickViewList.add(adCsjViewHolder.csjItemImageView3);

                // registerViewForInteraction hands click handling to the ad SDK. Only onAdClicked
                // is used here, to report the click through adClickEvent.
                ttFeedAd.registerViewForInteraction(adCsjContainerLayout, clickViewList, new ArrayList<View>(),
                        new TTFeedAd.AdInteractionListener(){

                    @Override
                    public void onAdClicked(View view, TTFeedAd ad) {
                        if(ad!=null){
                            adClickEvent();
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTFeedAd ad) {

                    }

                    @Override
                    public void onAdShow(TTFeedAd ad) {

                    }
                });

            }else if(itemViewType == 103){
                AdTopicDetailViewHolder.AdNeetsViewHolder adNeetsViewHolder = (AdTopicDetailViewHolder.AdNeetsViewHolder) holder;
                RelativeLayout adNeetsContainerLayout = adNeetsViewHolder.adNeetsContainerLayout;
                TextView neetsTitleTextView = adNeetsViewHolder.neetsTitleTextView;
                TextView neetsDescTextView = adNeetsViewHolder.neetsDescTextView;
                ImageView neetsItemImageView1 = adNeetsViewHolder.neetsItemImageView1;
                ImageView neetsItemImageView2 = adNeetsViewHolder.neetsItemImageView2;
                ImageView neetsItemImageView3 = adNeetsViewHolder.neetsItemImageView3;
                RelativeLayout neetsCloseNeetsAdLayout = adNeetsViewHolder.neetsCloseNeetsAdLayout;

                List<ImageView> imageViewList = new ArrayList<>();
                imageViewList.add(neetsItemImageView1);
                imageViewList.add(neetsItemImageView2);
                imageViewList.add(neetsItemImageView3);

                NativeAdModel nativeAdModel = (NativeAdModel) items.get(position);

                String neetsTitle = nativeAdModel.getTitle();
                String neetsDesc = nativeAdModel.getDesc();
                final String adLinkUrl = nativeAdModel.getAdLinkUrl();
                if(!TextUtils.isEmpty(neetsTitle)){
                    neetsTitleTextView.setText(neetsTitle);
                }else{
                    neetsTitleTextView.setText("");
                }
                if(!TextUtils.isEmpty(neetsDesc)){
                    neetsDescTextView.setText(neetsDesc);
                }else{
                    neetsDescTextView.setText("");
                }
                // Same blanking as in the CSJ branch, so slots without images stay empty.
                for (ImageView itemImageView : imageViewList) {
                    itemImageView.setImageDrawable(null);
                }

                ArrayList<String> neetsImagesList = nativeAdModel.getImageList();
                if(neetsImagesList!=null && neetsImagesList.size()>0){
                    // Only the first three URLs are shown; later ones match none of the index
                    // checks and are skipped.
                    for (int i = 0; i < neetsImagesList.size(); i++) {
                        String imgUrl = neetsImagesList.get(i);
                        if(i==0){
                            Glide.with(context).load(imgUrl).into(neetsItemImageView1);
                        }else if(i==1){
                            Glide.with(context).load(imgUrl).into(neetsItemImageView2);
                        }else if(i==2){
                            Glide.with(context).load(imgUrl).into(neetsItemImageView3);
                        }
                    }
                }

                //点击跳转到广告链接
                adNeetsContainerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty link makes the card do nothing on tap. Otherwise the web view
                        // opens with the URL and, when present, the ad title.
                        if(!TextUtils.isEmpty(adLinkUrl)){
                            Intent intent = new Intent(context, ProblemWebviewActivity.class);
                            if(!TextUtils.isEmpty(neetsTitle)){
                                intent.putExtra("Title",neetsTitle);
                            }
                            intent.putExtra("URL",adLinkUrl);
                            context.startActivity(intent);
                        }
                    }
                });

                //点击关闭广告可视图,目前只是在UI上移除广告
                neetsCloseNeetsAdLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same bind-time position as the CSJ close button; the full refresh in
                        // removeADItem keeps it current.
                        removeADItem(position);
                    }
                });
            }

            // Returns here so that ad rows never reach the NotesBean cast below.
            return;
        }


        // Past this point the item is a note of type 0, 1 or 2.
        TopicDetailsBean.NotesBean data = (TopicDetailsBean.NotesBean) items.get(position);

        // Default badge for any non-empty userTag other than "0" and "1".
        int userTagResId = R.mipmap.mark_vip_official;
        String userTag = data.getUserTag();
        if (itemViewType == 2) {
            TopicHome3ViewHolder holder1 = (TopicHome3ViewHolder) holder;
            holder1.nameText.setText(data.getUpdateUserName());
            holder1.dateText.setText(data.getNoteTime() + "");

            // A tag of "0" or an empty tag hides the badge. "1" shows the VIP mark, and every
            // other value shows the official mark; for example, tag "2" gives a visible official
            // badge.
            if (TextUtils.equals(userTag, "0") || TextUtils.isEmpty(userTag)) {
                holder1.userTagView.setVisibility(View.GONE);
            } else {
                holder1.userTagView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(userTag, "1")) {
                holder1.userTagView.setImageResource(R.mipmap.mark_vip);
            } else {
                holder1.userTagView.setImageResource(userTagResId);
            }
            // The avatar loads through the shared GlideCacheUtil helper.
            GlideCacheUtil.getInstance().loadImageView(context, data.getAvter(), holder1.avatarView);
        } else {
            // Same header logic for the single-image holder. Each holder class has its own fields,
            // so the code is repeated per class.
            TopicHome1ViewHolder holder1 = (TopicHome1ViewHolder) holder;
            holder1.nameText.setText(data.getUpdateUserName());
            holder1.dateText.setText(data.getNoteTime() + "");

            if (TextUtils.equals(userTag, "0") || TextUtils.isEmpty(userTag)) {
                holder1.userTagView.setVisibility(View.GONE);
            } else {
                holder1.userTagView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(userTag, "1")) {
                holder1.userTagView.setImageResource(R.mipmap.mark_vip);
            } else {
                holder1.userTagView.setImageResource(userTagResId);
            }
            GlideCacheUtil.getInstance().loadImageView(context, data.getAvter(), holder1.avatarView);

        }

        if (itemViewType == 2) {
            TopicHome3ViewHolder holder3 = (TopicHome3ViewHolder) holder;

            // Fixes the picture row at one thumbnail height plus 12dp (for example 324 pixels plus
            // 12dp), so the row does not resize while images load.
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder3.picLayout.getLayoutParams();
            ll.height = imageWidth + DisplayUtils.dp2px(context, 12.0F);
            holder3.picLayout.setLayoutParams(ll);

            List<TopicDetailsBean.NotesBean.ImageListBean> urlList = data.getImageList();
            // Indexes 0 and 1 are in range because type 2 means at least two images.
            String url = urlList.get(0).getImageUrl();
            // A URL ending in "gif" shows the GIF marker over that thumbnail.
            if (!TextUtils.isEmpty(url) && url.endsWith("gif")) {
                holder3.gifOne.setVisibility(View.VISIBLE);
            } else {
                holder3.gifOne.setVisibility(View.GONE);
            }
            ImageView view1 = holder3.imageOne;
            GlideCacheUtil.getInstance().loadImgviewSize2(context, url, view1, imageWidth, imageWidth);

            String url2 = urlList.get(1).getImageUrl();
            if (!TextUtils.isEmpty(url2) && url2.endsWith("gif")) {
                holder3.gifTwo.setVisibility(View.VISIBLE);
            } else {
                holder3.gifTwo.setVisibility(View.GONE);
            }
            ImageView view2 = holder3.imageTwo;
            GlideCacheUtil.getInstance().loadImgviewSize2(context, url2, view2, imageWidth, imageWidth);

            TextView numText = holder3.numText;
            ImageView view3 = holder3.imageThree;
            View layout3 = holder3.picLayoutThree;

            // With three or more images the third slot is filled. With more than three, a counter
            // shows the total, so five images give "共5张".
            if (urlList.size() >= 3) {
                String url3 = urlList.get(2).getImageUrl();
                if (!TextUtils.isEmpty(url3) && url3.endsWith("gif")) {
                    holder3.gifThree.setVisibility(View.VISIBLE);
                } else {
                    holder3.gifThree.setVisibility(View.GONE);
                }

                GlideCacheUtil.getInstance().loadImgviewSize2(context, url3, view3, imageWidth, imageWidth);
                if (urlList.size() > 3) {
                    numText.setVisibility(View.VISIBLE);
                    numText.setText("共" + urlList.size() + "张");
                } else {
                    numText.setVisibility(View.GONE);
                }
                layout3.setVisibility(View.VISIBLE);
            } else {
                numText.setVisibility(View.GONE);
                holder3.gifThree.setVisibility(View.GONE);
                // With only two images the third slot is made INVISIBLE, not GONE, so it keeps its
                // space and the first two thumbnails keep their size.
                layout3.setVisibility(View.INVISIBLE);
            }
        } else {

            List<TopicDetailsBean.NotesBean.ImageListBean> urlList = data.getImageList();

            TopicHome1ViewHolder holder1 = (TopicHome1ViewHolder) holder;
            View layout     = holder1.imageLayout;
            View playLayout = holder1.playLayout;
            ImageView view  = holder1.imageOne;
            TextView gif    = holder1.gifTag;
            //没有图片时按视频笔记显示
            if (urlList == null || urlList.size() == 0) {
                // A note without images shows a cover only when it has a video URL. Otherwise the
                // whole image area is hidden, which is the text-only note case.
                TopicDetailsBean.NotesBean.NoteVideo noteVideo = data.getNoteVideo();

                if (noteVideo != null && !TextUtils.isEmpty(noteVideo.getVideoUrl())) {
                    layout.setVisibility(View.VISIBLE);
                    playLayout.setVisibility(View.VISIBLE);
                    int width  = noteVideo.getWidth();
                    int height = noteVideo.getHeight();
                    int length = noteVideo.getLength();
                    // The cover URL comes from TimeUtil.formatUrl, built from the video URL, size,
                    // length and snapshot URL. The width and height also size the view.
                    GlideCacheUtil.getInstance().loadVideoNotePic(context, TimeUtil.formatUrl(noteVideo.getVideoUrl(), width, height, length, noteVideo.getSnapshotUrl()), view,width,height);
                    // The duration label is formatted from the same length value.
                    holder1.durationText.setText(TimeUtil.formatHms(length));
                }else{
                    layout.setVisibility(View.GONE);
                    playLayout.setVisibility(View.GONE);
                }

                // Video notes and text-only notes never show the GIF marker.
                gif.setVisibility(View.GONE);
            } else {
                layout.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.GONE);
                TopicDetailsBean.NotesBean.ImageListBean imageListBean = urlList.get(0);
                String url = imageListBean.getImageUrl();
                // A single image is loaded with its own width and height, so the view can keep the
                // picture's shape.
                GlideCacheUtil.getInstance().loadNotePic(context, url, view, imageListBean.getWidth(), imageListBean.getHeight());

                if (!TextUtils.isEmpty(url) && url.endsWith("gif")) {
                    gif.setVisibility(View.VISIBLE);
                } else {
                    gif.setVisibility(View.GONE);
                }
            }
        }

        if (itemViewType == 2) {
            TopicHome3ViewHolder holder3 = (TopicHome3ViewHolder) holder;
            TextView settop = holder3.topTag;
            // The top tag is hidden when the recommend time prints as empty or "0". Any other
            // value marks the note as recommended.
            settop.setVisibility(TextUtils.isEmpty(""+data.getRecommendTime())||TextUtils.equals(""+data.getRecommendTime(),"0")?View.GONE:View.VISIBLE);

            TextView titleText = holder3.titleText;
            if (TextUtils.isEmpty(data.getTitle())) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(data.getTitle());
            }

            TextView contentText = holder3.contentText;
            if (TextUtils.isEmpty(data.getContent())) {
                contentText.setVisibility(View.GONE);
            } else {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(data.getContent());
            }

            RecyclerView topic = holder3.topicsRecycler;
            List<Topics> topics = data.getTopicList();

            // A new flex layout manager and tag adapter are created on every bind, so a recycled
            // row never keeps the previous note's topics.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
            topic.setLayoutManager(manager);
            TopicsTagAdapter tagAdapter = new TopicsTagAdapter(context, topics,topicId);
            topic.setAdapter(tagAdapter);
            // The listener's topicId parameter shadows the field, so the page's own id is read as
            // TopicDetailAdapter.this.topicId. A tag for the current topic opens the note; any
            // other tag opens that topic's page.
            tagAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int topicId) {
                    if(topicId == TopicDetailAdapter.this.topicId){
                        openNoteDetail(data,position);
                    }else {
                        IntentJump.goTopicDetailsActivity(context,topicId);
                    }
                }
            });

            holder3.replyText.setText(data.getCommentCount() + "");
            holder3.likeText.setText(data.getLikeCount() + "");

            //用户个人信息
            View userLayout = holder3.userLayout;
            // Reads the stored user on each click. If the stored alias id matches the note's
            // updater id, the user's own profile opens. A missing user, a missing id or a
            // different id opens the other user's page with the note's avatar and name.
            userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    User user = SPUtils.getObject(context, "user",User.class);
                    String updateUserId = data.getUpdateUserId();
                    if(user!=null && user.getAliasId()!=null && updateUserId!=null && TextUtils.equals(user.getAliasId(),updateUserId)){
                        IntentJump.goPersonalActivity(context);
                    }else{
                        IntentJump.goOthersInfoAcitviy(context,updateUserId,data.getAvter(),data.getUpdateUserName());
                    }
                }
            });

            View likeLayout = holder3.likeLayout;
            ImageView likeIcon = holder3.likeIcon;
            // liked is captured at bind time; 0 means not liked and any other value means liked.
            // The same value picks the icon and decides between like and cancelLike on click.
            int liked = data.getLiked();
            int likeCount = data.getLikeCount();
            if (liked == 0) {
                likeIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_like_new));
            } else {
                likeIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_liked_new));
            }

            // A click needs a stored, logged-in user with an alias id; otherwise it opens login.
            // The scale animation plays at once, but the icon and counter change only when the
            // reply rebinds the row through notifyItemChanged.
            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    User user = SPUtils.getObject(context, "user",User.class);
                    if(user!=null && user.isLogin()&&user.getAliasId()!=null){
                        if (liked == 0) {
                            like(data, position);
                        } else {
                            cancelLike(data, position);
                        }
                        likeIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
                    }else{
                        IntentJump.goLoginActivity(context);
                    }
                }
            });

            // Tapping anywhere else on the row opens the note.
            holder3.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNoteDetail(data,position);
                }
            });
        } else {

            // Mirrors the type 2 block for the single-image holder, so a change to one block must
            // be matched in the other.
            TopicHome1ViewHolder holder1 = (TopicHome1ViewHolder) holder;
            TextView settop = holder1.topTag;

            settop.setVisibility(TextUtils.isEmpty(""+data.getRecommendTime())||TextUtils.equals(""+data.getRecommendTime(),"0")?View.GONE:View.VISIBLE);

            TextView titleText = holder1.titleText;
            if (TextUtils.isEmpty(data.getTitle())) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(data.getTitle());
            }

            TextView contentText = holder1.contentText;
            if (TextUtils.isEmpty(data.getContent())) {
                contentText.setVisibility(View.GONE);
            } else {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(data.getContent());
            }

            RecyclerView topic = holder1.topicsRecycler;
            List<Topics> topics = data.getTopicList();

            FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
            topic.setLayoutManager(manager);
            TopicsTagAdapter tagAdapter = new TopicsTagAdapter(context, topics,topicId);
            topic.setAdapter(tagAdapter);
            tagAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int topicId) {
                    if(topicId == TopicDetailAdapter.this.topicId ){
                        openNoteDetail(data,position);
                    }else {
                        IntentJump.goTopicDetailsActivity(context,topicId);
                    }
                }
            });

            holder1.replyText.setText(data.getCommentCount() + "");
            holder1.likeText.setText(data.getLikeCount() + "");

            //用户个人信息
            View userLayout = holder1.userLayout;
            userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    User user = SPUtils.getObject(context, "user",User.class);
                    String updateUserId = data.getUpdateUserId();
                    if(user!=null && user.getAliasId()!=null && updateUserId!=null && TextUtils.equals(user.getAliasId(),updateUserId)){
                        IntentJump.goPersonalActivity(context);
                    }else{
                        IntentJump.goOthersInfoAcitviy(context,updateUserId,data.getAvter(),data.getUpdateUserName());
                    }
                }
            });

            //点赞
            View likeLayout = holder1.likeLayout;
            ImageView likeIcon = holder1.likeIcon;
            // Same bind-time capture of the like state as in the multi-image block.
            int liked = data.getLiked();
            int likeCount = data.getLikeCount();
            if (liked == 0) {
                likeIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_like_new));
            } else {
                likeIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_liked_new));
            }

            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    User user = SPUtils.getObject(context, "user",User.class);
                    if(user!=null && user.isLogin()&&user.getAliasId()!=null){
                        if (liked == 0) {
                            like(data, position);
                        } else {
                            cancelLike(data, position);
                        }
                        likeIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
                    }else{
                        IntentJump.goLoginActivity(context);
                    }
                }
            });

            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNoteDetail(data,position);
                }
            });
        }

    }


    /**
     * Holds the views of the note_item_home1 layout, used by types 0 and 1. Views are looked up
     * once here, so binding avoids repeated findViewById calls.
     */
    public static class TopicHome1ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView dateText;
        private ImageView userTagView;
        private ImageView avatarView;
        private View      imageLayout;
        private View	  playLayout;		//跳转播放器
        private ImageView imageOne;
        private TextView  gifTag;
        private TextView durationText;  //视频时长
        private TextView topTag;
        private TextView titleText;
        private TextView replyText;
        private TextView likeText;
        private TextView contentText;
        private ImageView likeIcon;
        private RelativeLayout likeLayout;
        private RecyclerView topicsRecycler;
        private RelativeLayout userLayout;
        public TopicHome1ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            userTagView = (ImageView) itemView.findViewById(R.id.userTag);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_vatar);
            imageLayout = itemView.findViewById(R.id.layout_image);
            playLayout  =  itemView.findViewById(R.id.layout_play);
            imageOne = (ImageView) itemView.findViewById(R.id.image_one);
            gifTag = (TextView) itemView.findViewById(R.id.tv_gif);
            durationText = (TextView) itemView.findViewById(R.id.time);
            topTag = (TextView)itemView.findViewById(R.id.settop);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            topicsRecycler = (RecyclerView)itemView.findViewById(R.id.topicsView);
            replyText = (TextView) itemView.findViewById(R.id.tv_reply);
            likeText = (TextView)itemView.findViewById(R.id.tv_like);
            likeLayout = (RelativeLayout)itemView.findViewById(R.id.re_like);
            likeIcon =(ImageView) itemView.findViewById(R.id.img_like);
            userLayout = (RelativeLayout) itemView.findViewById(R.id.layout_user);
        }
    }

    /**
     * Holds the views of note_item_home3, used by type 2, including the three thumbnail slots,
     * their GIF markers and the image counter.
     */
    public static class TopicHome3ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView dateText;
        private ImageView userTagView;
        private ImageView avatarView;
        private LinearLayout picLayout;
        private TextView gifOne;
        private TextView gifTwo;
        private ImageView imageOne;
        private ImageView imageTwo;
        private TextView numText;
        private ImageView imageThree;
        private TextView gifThree;
        private TextView topTag;
        private TextView titleText;
        private TextView replyText;
        private TextView likeText;
        private TextView contentText;
        private RecyclerView topicsRecycler;
        private RelativeLayout likeLayout;
        private ImageView likeIcon;
        private View picLayoutThree;
        private RelativeLayout userLayout;

        public TopicHome3ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            userTagView = (ImageView) itemView.findViewById(R.id.userTag);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_vatar);
            picLayout = (LinearLayout) itemView.findViewById(R.id.layout_pic);
            gifOne = (TextView) itemView.findViewById(R.id.tv_gif_one);
            gifTwo = (TextView) itemView.findViewById(R.id.tv_gif_two);
            imageOne = (ImageView) itemView.findViewById(R.id.img_note);
            imageTwo = (ImageView) itemView.findViewById(R.id.img_note2);
            numText = (TextView) itemView.findViewById(R.id.tv_num);
            imageThree = (ImageView) itemView.findViewById(R.id.img_note3);
            picLayoutThree = itemView.findViewById(R.id.img_layout3);
            gifThree = (TextView) itemView.findViewById(R.id.tv_gif_three);

            topTag = (TextView)itemView.findViewById(R.id.settop);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            topicsRecycler = (RecyclerView)itemView.findViewById(R.id.topicsView);
            replyText = (TextView) itemView.findViewById(R.id.tv_reply);
            likeText = (TextView)itemView.findViewById(R.id.tv_like);
            likeLayout = (RelativeLayout)itemView.findViewById(R.id.re_like);
            likeIcon =(ImageView) itemView.findViewById(R.id.img_like);
            userLayout = (RelativeLayout) itemView.findViewById(R.id.layout_user);
        }
    }

    /**打开笔记详情页*/
    private void openNoteDetail(TopicDetailsBean.NotesBean data, int position) {
        // A note opens as a video only when noteType is 2 and it has a non-empty video URL; the
        // video screen then gets the note id, the list position and the video size. All other
        // notes open the regular note screen, including type 2 notes without a URL.
        if(data.getNoteType()==2 && data.getNoteVideo()!=null && !TextUtils.isEmpty(data.getNoteVideo().getVideoUrl())){
            int width = data.getNoteVideo().getWidth();
            int height = data.getNoteVideo().getHeight();
            IntentJump.goVideoNoteActivity(context,data.getId(),position,width,height);
        }else{
            IntentJump.goNoteActivity(context,data.getId(),position);
        }
    }


    /**
     * 给笔记点赞
     */
    public void like(TopicDetailsBean.NotesBean note, int position) {

        // Like and unlike share one endpoint, NOTELIKECARD followed by the note id. POST here adds
        // the like, and DELETE in cancelLike removes it.
        int noteId = note.getId();
        String url = ResourceConstants.NOTELIKECARD + "/" + noteId;
        Logger.format(logTag, "like: ---" + url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                // A failed request is only logged, so the row stays as it was.
                Log.i(logTag, "onFailure: ===" + code);
            }

            @Override
            public void onResponse(final String response) {

                Logger.format(logTag, "onResponse: ===" + response);

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback may run off the main thread, so the model update and
                        // notifyItemChanged are posted through runOnUiThread. That call needs the
                        // context to be an Activity.
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only the server's success message counts. Any other message leaves
                            // the note unchanged, and malformed JSON is caught and printed.
                            if (!json.isNull("message") && json.getString("message").equals("操作成功")) {
                                // Updates the note object in the list directly; for example, a
                                // count of 7 becomes 8 and liked becomes 1. Then only this row is
                                // rebound, which also rebinds its like click with the new state.
                                int num = note.getLikeCount();
                                note.setLikeCount(num + 1);
                                note.setLiked(1);
                                notifyItemChanged(position);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }


        });

    }

    /**
     * 取消点赞
     */
    public void cancelLike(TopicDetailsBean.NotesBean note, int position) {
        int noteId = note.getId();
        String url = ResourceConstants.NOTELIKECARD + "/" + noteId;

        Logger.format(logTag, "cancelLike: ---" + url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                Log.i(logTag, "onFailure: ===" + code);
            }

            @Override
            public void onResponse(final String response) {

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (!json.isNull("message") && json.getString("message").equals("操作成功")) {

                                // Mirror of like: a count of 8 becomes 7 and liked goes back to 0.
                                int num = note.getLikeCount();
                                note.setLikeCount(num - 1);
                                note.setLiked(0);
                                notifyItemChanged(position);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // This log runs after the update is posted, so it may appear before the row
                // changes.
                Logger.format(logTag, "cancelLike: ===" + response);
            }

        });

    }

    /**
     * 添加广点通广告View到List中
     */
    public void addGdtAD(int position,NativeExpressADView adView) {
        // Positions past the last index are ignored. An ad can therefore go before any existing
        // item but cannot be appended at the end, and an empty list accepts nothing. No notify
        // call is made, so the caller has to refresh the list.
        if(position > items.size()-1){
            return;
        }
        // A null view is skipped; a null item would match no class in getItemViewType and get -1.
        if(adView!=null){
            items.add(position,adView);
        }
    }

    /**
     * 添加穿山甲广告数据到List中
     */
    public void addTTADFeed(int position,TTFeedAd ttAD) {
        if(position > items.size()-1){
            return;
        }

        // Same bounds rule as addGdtAD; the ad is inserted as given.
        items.add(position,ttAD);
    }

    /**
     * 添加穿山甲广告数据到List中
     */
    public void addTTADFeeds(int position,List<TTFeedAd> ttAD) {
        if(position > items.size()-1){
            return;
        }
        if(ttAD!=null){
            // Inserts the whole batch at one index, keeping its order and pushing later items down
            // by its size.
            items.addAll(position,ttAD);
        }
    }

    /**
     * 添加neets广告数据到List中
     */
    public void addNativeAD(int position,NativeAdModel model) {
        if(position > items.size()-1){
            return;
        }
        // Same bounds rule; the model becomes a type 103 row.
        items.add(position,model);
    }

    /**关闭广告相关Item*/
    public void removeADItem(int position){
        if(position > items.size()-1){
            return;
        }
        // Removes whatever sits at the index; the ad close buttons call this. A GDT view is also
        // dropped from the position map and destroyed once it leaves the list.
        Object removed = items.remove(position);
        if(removed instanceof NativeExpressADView){
            gdtViewPositions.remove(removed);
            ((NativeExpressADView) removed).destroy();
        }
        // A full refresh is used instead of notifyItemRemoved, so every row is rebound and the
        // positions captured by click listeners match the shifted list.
        notifyDataSetChanged();
    }

    /**移除全部Item*/
    public void removeAllItems(){
        // GDT views are destroyed before the list is cleared, while other ads and notes are simply
        // dropped. No notify call is made here.
        if(items!=null && items.size()>0){
            for (Object item : items) {
                if(item instanceof NativeExpressADView){
                    ((NativeExpressADView) item).destroy();
                }
            }
            items.clear();
        }
        gdtViewPositions.clear();
    }

    /**记录广告点击*/
    public void adClickEvent(){
        // Does nothing until setCsjAdParam has supplied both values. The event carries advID as
        // the id and slot joined by "#"; for example, id "123" and slot "456" give "123#456".
        if(!TextUtils.isEmpty(csjAdId)&&!TextUtils.isEmpty(csjAdSlot)){
            JSONObject mData = null;
            try {
                mData = new JSONObject();
                mData.put("advID", csjAdId+"#"+csjAdSlot);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SendMessageService.sendEvent( "话题详情页广告", "TopicDetailsAdActivity",
                    "clickADV", "count", "点击广告",mData);
        }
    }
    /**穿山甲广告参数*/
    public void setCsjAdParam(String mCsjAdId, String mCsjAdSlot) {
        // Must be called before an ad click, or adClickEvent sends no report.
        this.csjAdId = mCsjAdId;
        this.csjAdSlot = mCsjAdSlot;
    }
}
