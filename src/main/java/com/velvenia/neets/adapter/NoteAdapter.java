/*
 * Feeds a RecyclerView of community posts and picks a layout per row: a single-media layout for a
 * video or one image, or a multi-image layout with a nested horizontal image list. The post list
 * comes from outside through addData and is read by binding and by every click handler, so
 * getItemViewType and onBindViewHolder must agree on which rows use which holder. Binding fills
 * text, badges, avatar and cover, then attaches handlers that open a post, a topic, a profile or
 * the login screen. Like taps update the item, icon and count at once, then send a POST or DELETE
 * through NetClient.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gcssloop.widget.RCRelativeLayout;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.communitybean.PostBean;
import com.velvenia.neets.module.community.NoteActivity;
import com.velvenia.neets.module.community.TopicDetailsActivity;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.TimeUtil;
import com.velvenia.neets.widget.CustomView.CircleImageView;
import com.luck.picture.lib.tools.DateUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the Activity both as the Context for inflating, image loading and resources and as the
 * host that starts follow-up screens, so results for request codes 150 and 1001 arrive in that
 * Activity.
 */
public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until addData runs; getItemCount reports zero in that state, and the other methods
     * index it by adapter position.
     */
    private List<PostBean.ListBean> posts;
    private Activity activity;
    /**
     * Rebuilt on each onCreateViewHolder call for their view type, so they only hold the params of
     * the latest view created.
     */
    private RecyclerView.LayoutParams homeLayoutParams, twoHomeLayoutParams;
    protected boolean isScrolling = false;
    /**
     * Tag used by every Log.i call in this adapter.
     */
    private String logTag = "ht----";
    /**
     * Points at the nested image adapter made by the most recent multi-image bind; each such bind
     * replaces it.
     */
    private NoteImgAdapter imgAdapter;

    public NoteAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the given reference in place of the current list instead of appending to it, then
     * redraws every row.
     */
    public void addData(List<PostBean.ListBean> posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }

    /**
     * Empties the stored list in place; since addData keeps the caller's reference, the caller's
     * own list is emptied too.
     */
    public void clearData() {
        posts.clear();
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which only yields 0 or 1, so one of the two cases
        // always assigns the holder.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                // Type 0 covers posts with no image or with two or more images.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_item_home, parent, false);
                // Full width and wrapped height replace whatever params the inflated root had, so
                // each card sizes to its own content.
                homeLayoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(homeLayoutParams);
                holder = new MultiImageViewHolder(view);
                break;
            case 1:
                // Type 1 covers video posts and posts with exactly one image.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_item_two_home, parent, false);
                twoHomeLayoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(twoHomeLayoutParams);
                holder = new SingleMediaViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Caches the views of the single-media row so binding does not search the tree again;
     * onCreateViewHolder pairs it with note_item_two_home.
     */
    static class SingleMediaViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView topBadge;
        public TextView abstractView;
        public TextView replyCountView;
        public TextView likeCountView;
        public ImageView coverImage;
        public TextView contentView;
        public ImageView likeIcon;
        CircleImageView userAvatar;
        TextView userNameView;
        TextView timeView;
        LinearLayout itemLayout;
        public RelativeLayout likeLayout;
        public RoundedImageView avatarImage;
        public ImageView playIcon;
        public ImageView layerImage;
        public TextView durationView;
        public TextView dateView;
        public LinearLayout userLayout;
        public RCRelativeLayout picLayout;
        public TextView gifBadge;

        /**
         * Each view is looked up once by id when the holder is created and reused on every later
         * bind of this holder.
         */
        public SingleMediaViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            topBadge = (TextView) view.findViewById(R.id.settop);
            abstractView = (TextView) view.findViewById(R.id.tv_abstract);
            replyCountView = (TextView) view.findViewById(R.id.tv_reply);
            likeCountView = (TextView) view.findViewById(R.id.tv_like);
            coverImage = (ImageView) view.findViewById(R.id.image_one);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            likeIcon = (ImageView) view.findViewById(R.id.img_like);
            userAvatar = (CircleImageView) view.findViewById(R.id.userImageView);
            userNameView = (TextView) view.findViewById(R.id.tv_name);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            itemLayout = (LinearLayout) view.findViewById(R.id.linear_layout);
            likeLayout = (RelativeLayout) view.findViewById(R.id.re_like);
            avatarImage = (RoundedImageView) view.findViewById(R.id.iv_vatar);
            playIcon = (ImageView) view.findViewById(R.id.iv_play);
            layerImage = (ImageView) view.findViewById(R.id.iv_layer);
            durationView = (TextView) view.findViewById(R.id.tv_duration);
            dateView = (TextView) view.findViewById(R.id.tv_date);
            userLayout = (LinearLayout) view.findViewById(R.id.layout_user);
            picLayout = (RCRelativeLayout) view.findViewById(R.id.layout_pic);
            gifBadge = (TextView) view.findViewById(R.id.tv_gif);

        }


    }

    /**
     * Caches the views of the multi-image row, including the nested RecyclerView that lays the
     * images out side by side.
     */
    static class MultiImageViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView imageRecycler;
        public TextView titleView;
        public TextView topBadge;
        public TextView abstractView;
        public TextView replyCountView;
        public TextView likeCountView;
        public TextView contentView;
        public ImageView likeIcon;
        TextView userNameView;
        TextView timeView;
        public RelativeLayout likeLayout;
        LinearLayout itemLayout;
        public RoundedImageView avatarImage;
        public TextView dateView;
        public LinearLayout userLayout;


        public MultiImageViewHolder(View view) {
            super(view);
            imageRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            topBadge = (TextView) view.findViewById(R.id.settop);
            abstractView = (TextView) view.findViewById(R.id.tv_abstract);
            replyCountView = (TextView) view.findViewById(R.id.tv_reply);
            likeCountView = (TextView) view.findViewById(R.id.tv_like);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            likeIcon = (ImageView) view.findViewById(R.id.img_like);
            userNameView = (TextView) view.findViewById(R.id.tv_name);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            likeLayout = (RelativeLayout) view.findViewById(R.id.re_like);
            itemLayout = (LinearLayout) view.findViewById(R.id.linear_layout);
            avatarImage = (RoundedImageView) view.findViewById(R.id.iv_vatar);
            dateView = (TextView) view.findViewById(R.id.tv_date);
            userLayout = (LinearLayout) view.findViewById(R.id.layout_user);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Read before the holder type is checked; the single-media branch guards it for null and
        // size, the multi-image branch reads its size directly.
        List<PostBean.ListBean.ImageListBean> imageList = posts.get(position).getImageList();
        if (holder instanceof SingleMediaViewHolder) {
            final SingleMediaViewHolder viewHolder = (SingleMediaViewHolder) holder;
            ImageView coverImage = viewHolder.coverImage;

            // A note type of 2 marks a video post; getItemViewType sends every such post to this
            // holder.
            int type = posts.get(position).getNoteType();
            if (type == 2) {
                // Holders are recycled, so each branch sets the play, layer and duration overlays
                // explicitly instead of relying on layout defaults.
                viewHolder.playIcon.setVisibility(View.VISIBLE);
                viewHolder.layerImage.setVisibility(View.VISIBLE);
                viewHolder.durationView.setVisibility(View.VISIBLE);
                viewHolder.gifBadge.setVisibility(View.GONE);

                // Width, height and length come from the video object and feed both the cover URL
                // and the loader's sizing.
                int width = posts.get(position).getNoteVideo().getWidth();
                int height = posts.get(position).getNoteVideo().getHeight();
                int length = posts.get(position).getNoteVideo().getLength();
                // The cover is loaded from a URL that TimeUtil.formatUrl builds from the video
                // URL, its size and length, and the snapshot URL.
                GlideCacheUtil.getInstance().loadVideoNotePic(activity,
                        TimeUtil.formatUrl(posts.get(position).getNoteVideo().getVideoUrl(), width, height, length,
                                posts.get(position).getNoteVideo().getSnapshotUrl()),
                        coverImage, width, height);

                if (posts.get(position).getNoteVideo().getVideoUrl() != null) {
                    // The length is multiplied by 1000 before formatting; for example a length of
                    // 75 is passed as 75000.
                    viewHolder.durationView.setText(DateUtils.timeParse(posts.get(position).getNoteVideo().getLength() * 1000));
                }

            } else {
                viewHolder.playIcon.setVisibility(View.GONE);
                viewHolder.layerImage.setVisibility(View.GONE);
                viewHolder.durationView.setVisibility(View.GONE);
                // Reaching here means the note type is not 2, so getItemViewType chose this holder
                // because the post has exactly one image; the null and size check still guards the
                // read.
                if (imageList != null && imageList.size() > 0) {
                    // The first image's width and height arrive as strings and are parsed to int
                    // for sizing the loaded picture.
                    GlideCacheUtil.getInstance().loadNotePic(activity, imageList.get(0).getImageUrl(), coverImage,
                            Integer.parseInt(imageList.get(0).getWidth()), Integer.parseInt(imageList.get(0).getHeight()));
                    // The GIF badge depends only on the URL text and matches ".gif" in all lower
                    // or all upper case; a mixed form such as ".Gif" leaves the badge hidden.
                    if (imageList.get(0).getImageUrl().contains(".gif") || imageList.get(0).getImageUrl().contains(".GIF")) {
                        viewHolder.gifBadge.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.gifBadge.setVisibility(View.GONE);
                    }
                }
            }


            // A title that is null or only whitespace hides the view so no empty line takes space;
            // the brief content below follows the same rule.
            if (posts.get(position).getTitle() == null || posts.get(position).getTitle().trim().equals("")) {
                viewHolder.titleView.setVisibility(View.GONE);
            } else {
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(posts.get(position).getTitle());
            }
            if (posts.get(position).getBriefContent() == null || posts.get(position).getBriefContent().trim().equals("")) {
                viewHolder.contentView.setVisibility(View.GONE);
            } else {
                viewHolder.contentView.setVisibility(View.VISIBLE);
                viewHolder.contentView.setText(posts.get(position).getBriefContent());
            }
            viewHolder.userNameView.setText(posts.get(position).getUpdateUserName());
            viewHolder.dateView.setText(posts.get(position).getNoteTime());
            // Counts are joined to an empty string so setText always receives text.
            viewHolder.replyCountView.setText("" + posts.get(position).getCommentCount());
            // The topic name is shown with a leading #, and this same view opens the topic screen
            // when tapped.
            viewHolder.abstractView.setText("#" + posts.get(position).getTopicName());
            viewHolder.likeCountView.setText("" + posts.get(position).getLikeCount());

            // The top badge shows whenever recommendTime is non-empty and not "0"; null, "" and
            // "0" hide it, while a value such as "5" shows it.
            if (TextUtils.isEmpty(posts.get(position).getRecommendTime()) || "0".equals(posts.get(position).getRecommendTime())) {
                viewHolder.topBadge.setVisibility(View.GONE);
            } else {
                viewHolder.topBadge.setVisibility(View.VISIBLE);
            }

            // The author's avatar loads through the shared GlideCacheUtil instance into the
            // rounded avatar view.
            GlideCacheUtil.getInstance().loadAvter(activity, posts.get(position).getAvter(), viewHolder.avatarImage);

            // id and liked are captured at bind time; id goes to the like handlers, while liked
            // only picks the initial icon below.
            final int id = posts.get(position).getId();
            final int liked = posts.get(position).getLiked();
            // The like area and the icon itself carry the same handler, so a tap on either toggles
            // the like.
            viewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored user is read on every tap, so a login finished after binding is
                    // picked up; a missing user, a logged-out user or a missing alias id each
                    // opens the login screen with request code 1001.
                    User user = SPUtils.getObject(activity, "user", User.class);
                    if (user != null) {
                        if (user.isLogin()) {
                            if (user.getAliasId() != null) {
                                viewHolder.likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));
                                // The liked flag is read from the item at tap time rather than the
                                // captured value, so after each optimistic update the next tap
                                // calls the other method.
                                if (posts.get(position).getLiked() == 0) {
                                    like("" + id, posts.get(position), position, viewHolder.likeIcon, viewHolder.likeCountView);
                                } else {
                                    cancelLike("" + id, posts.get(position), position, viewHolder.likeIcon, viewHolder.likeCountView);
                                }
                                viewHolder.likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));
                            } else {
                                activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                            }
                        } else {
                            activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                        }
                    } else {
                        activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                    }


                }
            });

            viewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    User user = SPUtils.getObject(activity, "user", User.class);
                    if (user != null) {
                        if (user.isLogin()) {
                            if (user.getAliasId() != null) {
                                viewHolder.likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));
                                if (posts.get(position).getLiked() == 0) {
                                    like("" + id, posts.get(position), position, viewHolder.likeIcon, viewHolder.likeCountView);
                                } else {
                                    cancelLike("" + id, posts.get(position), position, viewHolder.likeIcon, viewHolder.likeCountView);
                                }
                                viewHolder.likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));
                            } else {
                                activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                            }
                        } else {
                            activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                        }
                    } else {
                        activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                    }
                }

            });
            // The initial icon follows the bind-time flag: 0 shows the unliked drawable, any other
            // value the liked one.
            if (liked == 0) {
                viewHolder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_like_new));
            } else {
                viewHolder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_liked_new));
            }


            // Tapping the card body opens the post: a video post with a usable video URL goes to
            // the video note screen, any other post to NoteActivity.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostBean.ListBean listBean = posts.get(position);
                    // All three conditions must hold for the video route; a type-2 post with no
                    // video object or an empty URL falls back to NoteActivity.
                    if (listBean.getNoteType() == 2 && listBean.getNoteVideo() != null && !TextUtils.isEmpty(listBean.getNoteVideo().getVideoUrl())) {
                        IntentJump.goVideoNoteActivity(activity, listBean.getId(), position);
                    } else {
                        Intent intent = new Intent(activity, NoteActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole item travels as a Serializable extra along with its adapter
                        // position, and request code 150 lets the host Activity receive the
                        // result.
                        bundle.putSerializable("listBean", listBean);
                        bundle.putInt("position", position);

                        intent.putExtras(bundle);

                        Log.i(logTag, "onClick: 点击帖子了");
                        // The statistics event uses sort 3 and a one-based row index, so the first
                        // row reports subSort 1.
                        topicEvemt(listBean.getTopicName(), listBean.getTopicId(), 3, position + 1);
                        activity.startActivityForResult(intent, 150);
                    }


                }

            });
            // Tapping the topic label opens the topic details screen with the whole item and
            // expects no result.
            viewHolder.abstractView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostBean.ListBean listBean = posts.get(position);
                    Intent intent = new Intent(activity, TopicDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listBean", listBean);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostBean.ListBean listBean = posts.get(position);
                    if (listBean.getNoteType() == 2 && listBean.getNoteVideo() != null && !TextUtils.isEmpty(listBean.getNoteVideo().getVideoUrl())) {
                        IntentJump.goVideoNoteActivity(activity, listBean.getId(), position);
                    } else {
                        Intent intent = new Intent(activity, NoteActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("listBean", listBean);
                        bundle.putInt("position", position);

                        intent.putExtras(bundle);

                        Log.i(logTag, "onClick: 点击帖子了");
                        topicEvemt(listBean.getTopicName(), listBean.getTopicId(), 3, position + 1);
                        activity.startActivityForResult(intent, 150);
                    }

                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostBean.ListBean listBean = posts.get(position);
                    if (listBean.getNoteType() == 2 && listBean.getNoteVideo() != null && !TextUtils.isEmpty(listBean.getNoteVideo().getVideoUrl())) {
                        IntentJump.goVideoNoteActivity(activity, listBean.getId(), position);
                    } else {
                        Intent intent = new Intent(activity, NoteActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("listBean", listBean);
                        bundle.putInt("position", position);

                        intent.putExtras(bundle);

                        Log.i(logTag, "onClick: 点击帖子了");
                        topicEvemt(listBean.getTopicName(), listBean.getTopicId(), 3, position + 1);
                        activity.startActivityForResult(intent, 150);
                    }

                }
            });
            viewHolder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用户个人信息页
                    PostBean.ListBean listBean = posts.get(position);
                    // The author's page opens as the user's own profile only when the stored alias
                    // id equals the post's updateUserId; a missing value or a mismatch opens the
                    // other-user page with the author's id, avatar and name.
                    User user = SPUtils.getObject(activity, "user", User.class);
                    if (user != null && user.getAliasId() != null && listBean.getUpdateUserId() != null
                            && TextUtils.equals(user.getAliasId(), listBean.getUpdateUserId())) {
                        IntentJump.goPersonalActivity(activity);
                    } else {
                        IntentJump.goOthersInfoAcitviy(activity,
                                listBean.getUpdateUserId(), listBean.getAvter(), listBean.getUpdateUserName());
                    }
                }
            });

        } else if (holder instanceof MultiImageViewHolder) {
            // getItemViewType routes here only non-video posts without exactly one image, so the
            // list size is either 0 or at least 2 and these two branches cover every case.
            if (imageList.size() >= 2) {
                final MultiImageViewHolder viewHolder = (MultiImageViewHolder) holder;
                // Set back to visible because a recycled holder may have been hidden by the
                // no-image branch.
                viewHolder.imageRecycler.setVisibility(View.VISIBLE);
                // Content and title here are hidden only when exactly empty; text made only of
                // whitespace is still shown.
                if (posts.get(position).getContent().equals("")) {
                    viewHolder.contentView.setVisibility(View.GONE);
                } else {
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                    viewHolder.contentView.setText(posts.get(position).getContent());
                }

                if (posts.get(position).getTitle().equals("")) {
                    viewHolder.titleView.setVisibility(View.GONE);
                } else {
                    viewHolder.titleView.setVisibility(View.VISIBLE);
                    viewHolder.titleView.setText(posts.get(position).getTitle());
                }
                // The nested list is set up on every bind: it cannot take focus in touch mode,
                // uses a horizontal LinearLayoutManager and has item animations turned off.
                viewHolder.imageRecycler.setFocusableInTouchMode(false);
                viewHolder.imageRecycler.setHasFixedSize(false);
                viewHolder.imageRecycler.requestFocus();
                viewHolder.imageRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                // A fresh NoteImgAdapter is built on each bind from this post's image list, so a
                // recycled row does not keep the previous post's images.
                imgAdapter = new NoteImgAdapter(activity, imageList);
                viewHolder.imageRecycler.setAdapter(imgAdapter);
                viewHolder.imageRecycler.setItemAnimator(null);
                // Tapping an image in the nested list opens the post in NoteActivity with request
                // code 150, without sending a statistics event.
                imgAdapter.setAdapterClickListener(new AdapterClickListener() {
                    @Override
                    public void ClickItem(View view, Object obj) {
                        PostBean.ListBean listBean = posts.get(position);

                        Intent intent = new Intent(activity, NoteActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("listBean", listBean);
                        bundle.putInt("position", position);

                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent, 150);
                    }
                });

                viewHolder.userNameView.setText(posts.get(position).getUpdateUserName());
                viewHolder.dateView.setText(posts.get(position).getNoteTime());
                viewHolder.contentView.setText(posts.get(position).getContent());
                viewHolder.replyCountView.setText("" + posts.get(position).getCommentCount());
                viewHolder.abstractView.setText("#" + posts.get(position).getTopicName());
                viewHolder.likeCountView.setText("" + posts.get(position).getLikeCount());
                if (TextUtils.isEmpty(posts.get(position).getRecommendTime()) || "0".equals(posts.get(position).getRecommendTime())) {
                    viewHolder.topBadge.setVisibility(View.GONE);
                } else {
                    viewHolder.topBadge.setVisibility(View.VISIBLE);
                }

                GlideCacheUtil.getInstance().loadAvter(activity, posts.get(position).getAvter(), viewHolder.avatarImage);
            } else if (imageList.size() == 0) {
                final MultiImageViewHolder viewHolder = (MultiImageViewHolder) holder;
                viewHolder.imageRecycler.setVisibility(View.GONE);
                if (posts.get(position).getBriefContent().equals("")) {
                    //不显示
                    viewHolder.contentView.setVisibility(View.GONE);
                } else {
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                    viewHolder.contentView.setText(posts.get(position).getContent());
                }
                if (posts.get(position).getTitle().equals("")) {
                    viewHolder.titleView.setVisibility(View.GONE);
                } else {
                    viewHolder.titleView.setVisibility(View.VISIBLE);
                    viewHolder.titleView.setText(posts.get(position).getTitle());
                }
                // The text fields, counts, badge and avatar repeat the filling done in the
                // two-or-more branch.
                viewHolder.userNameView.setText(posts.get(position).getUpdateUserName());
                viewHolder.dateView.setText(posts.get(position).getNoteTime());
                viewHolder.replyCountView.setText("" + posts.get(position).getCommentCount());
                viewHolder.abstractView.setText("#" + posts.get(position).getTopicName());
                viewHolder.likeCountView.setText("" + posts.get(position).getLikeCount());
                if (TextUtils.isEmpty(posts.get(position).getRecommendTime())
                        || "0".equals(posts.get(position).getRecommendTime())) {
                    viewHolder.topBadge.setVisibility(View.GONE);
                } else {
                    viewHolder.topBadge.setVisibility(View.VISIBLE);
                }

                GlideCacheUtil.getInstance().loadAvter(activity, posts.get(position).getAvter(), viewHolder.avatarImage);
            }


            // From here the code runs for both image-count cases; the holder is cast again because
            // the earlier casts were scoped to their branches.
            final int id = posts.get(position).getId();
            final int liked = posts.get(position).getLiked();
            final MultiImageViewHolder viewHolder = (MultiImageViewHolder) holder;

            // Same login checks and toggle as in the single-media holder, except the scale
            // animation starts once, after the request is started.
            viewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    User user = SPUtils.getObject(activity, "user", User.class);
                    if (user != null) {
                        if (user.isLogin()) {
                            if (user.getAliasId() != null) {
                                if (posts.get(position).getLiked() == 0) {
                                    like("" + id, posts.get(position), position, viewHolder.likeIcon, viewHolder.likeCountView);
                                } else {
                                    cancelLike("" + id, posts.get(position), position, viewHolder.likeIcon, viewHolder.likeCountView);
                                }
                                viewHolder.likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));
                            } else {
                                activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                            }
                        } else {
                            activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                        }
                    } else {
                        activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                    }
                }
            });

            viewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    User user = SPUtils.getObject(activity, "user", User.class);
                    if (user != null) {
                        if (user.isLogin()) {
                            if (user.getAliasId() != null) {
                                if (posts.get(position).getLiked() == 0) {
                                    like("" + id, posts.get(position), position, viewHolder.likeIcon, viewHolder.likeCountView);
                                } else {
                                    cancelLike("" + id, posts.get(position), position, viewHolder.likeIcon, viewHolder.likeCountView);
                                }
                                viewHolder.likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));
                            } else {
                                activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                            }
                        } else {
                            activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                        }
                    } else {
                        activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                    }
                }
            });
            if (liked == 0) {
                viewHolder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_like_new));
            } else {
                viewHolder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_liked_new));
            }


            // Every post in this holder opens NoteActivity, since no video post reaches it; the
            // statistics event is sent after the screen is started.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostBean.ListBean listBean = posts.get(position);
                    Intent intent = new Intent(activity, NoteActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listBean", listBean);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    Log.i(logTag, "onClick: 点击帖子了");
                    activity.startActivityForResult(intent, 150);
                    topicEvemt(listBean.getTopicName(), listBean.getTopicId(), 3, position
                            + 1);
                }

            });

            // The whole row opens the same screen as the inner layout, so a tap anywhere on the
            // card reaches the post.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostBean.ListBean listBean = posts.get(position);
                    Intent intent = new Intent(activity, NoteActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listBean", listBean);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    Log.i(logTag, "onClick: 点击帖子了");
                    activity.startActivityForResult(intent, 150);
                    topicEvemt(listBean.getTopicName(), listBean.getTopicId(), 3, position
                            + 1);
                }

            });

            viewHolder.abstractView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostBean.ListBean listBean = posts.get(position);
                    Intent intent = new Intent(activity, TopicDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listBean", listBean);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });

            viewHolder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用户个人信息页
                    PostBean.ListBean listBean = posts.get(position);
                    User user = SPUtils.getObject(activity, "user", User.class);
                    if (user != null && user.getAliasId() != null && listBean.getUpdateUserId() != null
                            && TextUtils.equals(user.getAliasId(), listBean.getUpdateUserId())) {
                        IntentJump.goPersonalActivity(activity);
                    } else {
                        IntentJump.goOthersInfoAcitviy(activity,
                                listBean.getUpdateUserId(), listBean.getAvter(), listBean.getUpdateUserName());
                    }
                }
            });


        }


    }


    @Override
    public int getItemCount() {
        // A null list before addData counts as empty, so the RecyclerView can be attached before
        // data arrives.
        return posts == null ? 0 : posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 for a video post or a post with exactly one image, type 0 for none or two or
        // more; for example a non-video post with three images gives 0, one image gives 1, and a
        // video gives 1 whatever its images.
        if (posts.get(position).getNoteType() == 2) {
            return 1;
        } else if (posts.get(position).getImageList().size() == 1) {
            return 1;
        }
        return 0;
    }

    public void like(String id, final PostBean.ListBean listBean, final int position, ImageView likeIcon, TextView likeCountView) {
        // The post id is appended to the like endpoint as a path segment; the same URL serves
        // liking with POST and unliking with DELETE.
        String url = ResourceConstants.NOTELIKECARD + "/" + id;
        // The item is changed before the request so the row reacts at once; a later rebind reads
        // the same item and keeps the new count and flag, for example a count of 4 shows 5.
        listBean.setLikeCount(listBean.getLikeCount() + 1);
        listBean.setLiked(1);
        if (listBean.getLiked() == 0) {
            likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_like_new));
        } else {
            likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_liked_new));
        }
        // The count text is read through posts at the given position, which must still hold the
        // same item passed as listBean.
        likeCountView.setText("" + posts.get(position).getLikeCount());

        // The id travels only in the URL; the body argument is null.
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                // A failure is only logged; the count and icon set above stay as they are.
                Log.i(logTag, "onFailure: ===" + code);
            }

            @Override
            public void onResponse(final String result) {
                Log.i(logTag, "onResponse: ===" + result);

                // Parsing of the response is posted to the host Activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only a response whose message is absent or not the success text, and
                            // which has an extension object, gets its extension message read; a
                            // malformed body or missing key ends in the JSONException handler.
                            if ((jsonObject.isNull("message") || !jsonObject.getString("message").equals("操作成功"))
                                    && !jsonObject.isNull("extension")) {
                                JSONObject object = jsonObject.getJSONObject("extension");
                                // the result of this check is not used
                                object.getString("message").equals("已经点过赞");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


            }

        });


    }


    public void cancelLike(String id, final PostBean.ListBean listBean, final int position, ImageView likeIcon, TextView likeCountView) {
        String url = ResourceConstants.NOTELIKECARD + "/" + id;
        Log.i(logTag, "like: ---" + url);
        // Mirror of like: the count drops by one and the flag becomes 0 before the DELETE is sent,
        // so a count of 5 shows 4 at once.
        listBean.setLikeCount(listBean.getLikeCount() - 1);
        //item更新
        listBean.setLiked(0);

        if (listBean.getLiked() == 0) {
            likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_like_new));
        } else {
            likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_liked_new));
        }
        likeCountView.setText("" + posts.get(position).getLikeCount());

        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                Log.i(logTag, "onFailure: ===" + code);
            }

            @Override
            public void onResponse(final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            if ((jsonObject.isNull("message") || !jsonObject.getString("message").equals("操作成功"))
                                    && !jsonObject.isNull("extension")) {
                                JSONObject object = jsonObject.getJSONObject("extension");
                                // the result of this check is not used
                                object.getString("message").equals("已经点过赞");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // This log runs after the parsing task is posted, so it may appear before that
                // task has run.
                Log.i(logTag, "onResponse: ===" + result);

            }

        });


    }

    /*
    Sends a statistics event for a click on a topic card.
     */
    public void topicEvemt(String topicName, int topicId, int sort, int subSort) {
        // Field errors are caught and printed, so the event is still sent with whatever fields
        // were added before the failure.
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("sort", sort);
            obj.put("subSort", subSort);
            // The topic name goes under "name" and its id under "topicId", next to the sort and
            // one-based subSort the caller passes.
            obj.put("name", topicName);
            obj.put("topicId", topicId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The event labels are fixed, so only the JSON payload differs between rows and topics.
        SendMessageService.sendEvent("话题页", "CommunityHomeFragment", "topic", "count", "话题card", obj);

    }
}
