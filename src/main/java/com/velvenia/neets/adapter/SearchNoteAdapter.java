/*
 * Binds note search results in three view types chosen by image count: none, one, or two or more.
 * getItemViewType derives the type from each note's image list, and onCreateViewHolder picks one
 * of two layouts, with types 0 and 1 sharing one. onBindViewHolder fills in user info, images or a
 * video snapshot, keyword-highlighted title and content, topics, counts and like state. A like tap
 * only calls the ClickLikeListener; the caller then calls clickLike or cancelLike, which update
 * the note in mList, rebind that row and post a LikeEvent on EventBus. The multi-image strip is
 * sized from imageSize, computed in the constructor from the screen width.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.velvenia.neets.R;
import com.velvenia.neets.model.Topics;
import com.velvenia.neets.model.communitybean.NoteVideo;
import com.velvenia.neets.model.communitybean.SearchNoteBean;
import com.velvenia.neets.model.event.LikeEvent;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.SpannedUtil;
import com.velvenia.neets.util.TimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchNoteAdapter extends BaseRvAdapter<BaseRvHolder, SearchNoteBean.ListBean> {

    public SearchNoteAdapter(Context context) {
        super(context);

        // displayMetrics has no initializer, so this block runs for every new adapter. Each grid
        // cell is a third of the screen width after 36 dp of padding. On a 1080-px screen where
        // dp2px gives 108 for that padding, imageSize = (1080-108)/3 = 324.
        if (displayMetrics == null) {
            displayMetrics = mContext.getResources().getDisplayMetrics();
            int padding = DisplayUtils.dp2px(mContext, 36);
            imageSize = (displayMetrics.widthPixels - padding) / 3;
        }
    }

    private String keyWord;
    public void setKeyWord(String keyWord) {
        this.keyWord=keyWord;
    }
    /**
     * 根据不同的图片数量返回不同的view type
     *
     * @return
     */
    @Override
    public int getItemViewType(int position) {

        //根据不同的图片数量返回不同的view type
        List<SearchNoteBean.ListBean.ImageUrlsBean> imageUrls = mList.get(position).getImageUrls();
        // 0 = no images (text or video note), 1 = exactly one image, 2 = two or more.
        if (imageUrls == null || imageUrls.size() == 0) {
            return 0;
        }
        if (imageUrls.size() == 1) {
            return 1;
        } else
            return 2;
    }


    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRvHolder holder;
        // Types 0 and 1 share the single-image layout. For type 0, onBindViewHolder decides
        // whether to show a video snapshot or hide the image area.
        if (viewType == 2) {//多张图的
            holder = new BaseRvHolder(mInflater.inflate(R.layout.note_item_home3, parent, false));
        } else {//无图或单张图
            holder = new BaseRvHolder(mInflater.inflate(R.layout.note_item_home1, parent, false));
        }
        return holder;
    }

    /**
     * Whether the divider under each row is shown; false until setIsShowLine(true).
     */
    private boolean showLine = false;

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {

        int itemViewType = getItemViewType(position);
        final SearchNoteBean.ListBean item = mList.get(position);
        holder.setText(R.id.tv_name, item.getUpdateUserName());
        holder.setText(R.id.tv_date, item.getNoteTime() + "");
        String tag = item.getUserTag();
        ImageView userTag = holder.getImageViewById(R.id.userTag);

        // The badge is hidden for a "0", empty or null tag. Any other tag shows it, with "1" as
        // the VIP mark and every other value as the official mark.
        if (TextUtils.equals(tag, "0") || TextUtils.isEmpty(tag)) {
            userTag.setVisibility(View.GONE);
        } else {
            userTag.setVisibility(View.VISIBLE);
        }
        // The image is set even when hidden, so a recycled view always holds the mark that matches
        // its current tag.
        userTag.setImageResource(TextUtils.equals(tag, "1") ? R.mipmap.mark_vip : R.mipmap.mark_vip_official);
        GlideCacheUtil.getInstance().loadAvter(mContext, item.getAvter(), holder.getImageViewById(R.id.iv_vatar));

        if (itemViewType == 2){
            LinearLayout images = (LinearLayout) holder.getViewById(R.id.layout_pic);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) images.getLayoutParams();
            // The strip is one cell tall plus 12 dp.
            params.height = imageSize + DisplayUtils.dp2px(mContext, 12);
            images.setLayoutParams(params);
            List<SearchNoteBean.ListBean.ImageUrlsBean> imageUrls = item.getImageUrls();
            // Type 2 guarantees at least two images, so indexes 0 and 1 exist. The GIF label needs
            // a case-sensitive "gif" suffix: "a.gif" shows it, "a.GIF" does not.
            String imageUrl = imageUrls.get(0).getImageUrl();
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith("gif")) {
                holder.getTextViewById(R.id.tv_gif_one).setVisibility(View.VISIBLE);
            }else{
                holder.getTextViewById(R.id.tv_gif_one).setVisibility(View.GONE);
            }
            ImageView img_one =  holder.getImageViewById(R.id.img_note);
            GlideCacheUtil.getInstance().loadImgviewSize2(mContext, imageUrl, img_one,imageSize,imageSize);
            String imageUrl2 = imageUrls.get(1).getImageUrl();
            if (!TextUtils.isEmpty(imageUrl2) && imageUrl2.endsWith("gif")) {
                holder.getTextViewById(R.id.tv_gif_two).setVisibility(View.VISIBLE);
            }else{
                holder.getTextViewById(R.id.tv_gif_two).setVisibility(View.GONE);
            }
            ImageView img_two = holder.getImageViewById(R.id.img_note2);
            GlideCacheUtil.getInstance().loadImgviewSize2(mContext, imageUrl2, img_two,imageSize,imageSize);
            TextView img_num =  holder.getTextViewById(R.id.tv_num);
            ImageView img_three = holder.getImageViewById(R.id.img_note3);
            View img_layout3 =  holder.getViewById(R.id.img_layout3);

            // With exactly two images, the third slot is INVISIBLE rather than GONE, so it still
            // takes up its space in the strip. Its count and GIF labels are hidden too.
            if (imageUrls.size() >= 3) {
                String imageUrl3 = imageUrls.get(2).getImageUrl();
                if (!TextUtils.isEmpty(imageUrl3) && imageUrl3.endsWith("gif")) {
                    holder.getTextViewById(R.id.tv_gif_three).setVisibility(View.VISIBLE);
                }else{
                    holder.getTextViewById(R.id.tv_gif_three).setVisibility(View.GONE);
                }
                GlideCacheUtil.getInstance().loadImgviewSize2(mContext, imageUrl3, img_three,imageSize,imageSize);
                // The total label appears only past three images: 5 images shows "共5张".
                if (imageUrls.size() > 3){
                    img_num.setVisibility(View.VISIBLE);
                    img_num.setText("共"+imageUrls.size()+"张");
                }else{
                    img_num.setVisibility(View.GONE);
                }
                img_layout3.setVisibility(View.VISIBLE);
            }else{
                img_num.setVisibility(View.GONE);
                holder.getTextViewById(R.id.tv_gif_three).setVisibility(View.GONE);
                img_layout3.setVisibility(View.INVISIBLE);
            }
        }else {
            List<SearchNoteBean.ListBean.ImageUrlsBean> imageUrls = item.getImageUrls();
            View layout_image =  holder.getViewById(R.id.layout_image);
            View layout_play =  holder.getViewById(R.id.layout_play);
            ImageView image_one = holder.getImageViewById(R.id.image_one);
            TextView tv_gif  =  holder.getTextViewById(R.id.tv_gif);
            // With no images, the video snapshot, play overlay and duration are shown if the note
            // has a non-empty video URL; otherwise the whole image area is hidden.
            if (imageUrls == null || imageUrls.size() == 0) {
                NoteVideo noteVideo = item.getNoteVideo();
                if (noteVideo != null && !TextUtils.isEmpty(noteVideo.getVideoUrl())) {
                    layout_image.setVisibility(View.VISIBLE);
                    layout_play.setVisibility(View.VISIBLE);
                    int width = noteVideo.getWidth();
                    int height = noteVideo.getHeight();
                    int duration = noteVideo.getLength();
                    // The address loaded here comes from TimeUtil.formatUrl, given the video URL,
                    // its width, height, length and snapshot URL, and is drawn at the video's
                    // width and height.
                    GlideCacheUtil.getInstance().loadVideoNotePic(mContext, TimeUtil.formatUrl(noteVideo.getVideoUrl(),width,height,duration,noteVideo.getSnapshotUrl()), image_one,width,height);
                    holder.setText(R.id.time,TimeUtil.formatHms(duration));
                }else{
                    layout_image.setVisibility(View.GONE);
                    layout_play.setVisibility(View.GONE);
                }
                tv_gif.setVisibility(View.GONE);
            }else{
                // One image: it is shown at its own recorded width and height, and the play
                // overlay is hidden.
                layout_image.setVisibility(View.VISIBLE);
                layout_play.setVisibility(View.GONE);
                SearchNoteBean.ListBean.ImageUrlsBean image=imageUrls.get(0);
                String ImageUrl =image.getImageUrl();
                GlideCacheUtil.getInstance().loadNotePic(mContext, ImageUrl, image_one,image.getWidth(),image.getHeight());

                if (!TextUtils.isEmpty(ImageUrl) && ImageUrl.endsWith("gif")) {
                    tv_gif.setVisibility(View.VISIBLE);
                }else{
                    tv_gif.setVisibility(View.GONE);
                }
            }
        }

        TextView title =  holder.getTextViewById(R.id.tv_title);
        // Title and content are each hidden when empty. Otherwise each is shown through
        // SpannedUtil.getTitle with keyWord and the color "#D91515".
        if (TextUtils.isEmpty(item.getTitle())){
            title.setVisibility(View.GONE);
        }else{
            title.setVisibility(View.VISIBLE);
            title.setText(SpannedUtil.getTitle(item.getTitle(),keyWord,"#D91515"));
        }
        TextView content =  holder.getTextViewById(R.id.tv_content);
        if (TextUtils.isEmpty(item.getContent())){
            content.setVisibility(View.GONE);
        }else{
            content.setVisibility(View.VISIBLE);
            content.setText(SpannedUtil.getTitle(item.getContent(),keyWord,"#D91515"));
        }
        //话题
        RecyclerView topicsView = (RecyclerView) holder.getViewById(R.id.topicsView);
        List<Topics> topicNames = item.getTopicNames();
        // A new FlexboxLayoutManager and TopicsTagAdapter are created on every bind, so the topic
        // row always matches this note's topics.
        topicsView.setLayoutManager(new FlexboxLayoutManager(mContext));
        topicsView.setAdapter(new TopicsTagAdapter(mContext,topicNames));
        holder.setText(R.id.tv_reply, ""+item.getCommentCount());
        holder.setText(R.id.tv_like, ""+item.getLikeCount());
        View lineView =  holder.getViewById(R.id.view_line);
        // showLine applies to every row. setIsShowLine does not notify, so only rows bound
        // afterwards change.
        if (showLine) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
        final View re_like =  holder.getViewById(R.id.re_like);
        final ImageView likeImage = holder.getImageViewById(R.id.img_like);

        // liked is read at bind time, and 0 means not liked. A tap then asks the listener to like;
        // any other value asks it to unlike.
        final int liked = item.getLiked();
        final int likecount = item.getLikeCount();
        if (liked == 0) {
            likeImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_like_new));
        } else {
            likeImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_liked_new));
        }
        re_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, not even the scale animation.
                if (clickLikeListener != null) {
                    clickLikeListener.clickLike(liked == 0, item, position);
                    likeImage.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale));
                }
            }
        });

        holder.getViewById(R.id.layout_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User user = SPUtils.getObject(mContext, "user", User.class);
                String updateUserId = item.getUpdateUserId();
                // Opens the user's own profile only when the stored "user" object's alias id
                // equals the note author's id. A missing user, alias id or author id leads to the
                // other-user page.
                if (user != null && user.getAliasId() != null && updateUserId != null && TextUtils.equals(user.getAliasId(), updateUserId)) {
                    IntentJump.goPersonalActivity(mContext);
                } else {
                    IntentJump.goOthersInfoAcitviy(mContext, updateUserId, item.getAvter(),item.getUpdateUserName());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the note and the position it was bound at.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, position);
                }
            }
        });

    }

    /**
     * Screen metrics read in the constructor; used only to compute imageSize.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Pixel side of one cell in the multi-image strip.
     */
    private int imageSize;

    /**
     * Adds one to the like count and marks the note liked, e.g. 7 becomes 8, then notifies the row
     * with payload 1. The LikeEvent carries true, the id, state 1 and the new count, so EventBus
     * subscribers can update the same note. position must index this note in mList.
     */
    public void clickLike(String id, int position) {
        SearchNoteBean.ListBean listBean = mList.get(position);
        int likeRecount = listBean.getLikeCount() + 1;
        listBean.setLikeCount(likeRecount);
        listBean.setLiked(1);
        this.notifyItemChanged(position, 1);
        EventBus.getDefault().post(new LikeEvent(true, id, 1, likeRecount));
    }

    /**
     * Mirrors clickLike: subtracts one (8 becomes 7), marks the note unliked and posts a LikeEvent
     * with false, state 0 and the new count.
     */
    public void cancelLike(String id, int position) {
        SearchNoteBean.ListBean listBean = mList.get(position);
        int likeRecount = listBean.getLikeCount() - 1;
        listBean.setLikeCount(likeRecount);
        listBean.setLiked(0);
        this.notifyItemChanged(position, 1);
        EventBus.getDefault().post(new LikeEvent(false, id, 0, likeRecount));
    }

    /**
     * Set through setClickLikeListener; while it is null, like taps are ignored.
     */
    private ClickLikeListener clickLikeListener;

    public void setClickLikeListener(ClickLikeListener clickLikeListener) {
        this.clickLikeListener = clickLikeListener;
    }

    public void setIsShowLine(boolean isShowLine) {
        showLine = isShowLine;
    }

    /**
     * 点赞接口
     *
     * @param <T>
     */
    public interface ClickLikeListener<T> {
        /**
         * islike is true when the note was not liked at bind time, meaning the tap asks for a
         * like.
         */
        void clickLike(boolean islike, T note, int position);
    }
}
