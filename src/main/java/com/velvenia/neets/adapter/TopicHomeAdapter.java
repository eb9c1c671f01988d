/*
 * Feeds one RecyclerView with a mixed list of community entries: single notes, topic modules, note
 * modules, custom image modules and article groups. getItemViewType turns each entry's runtime
 * class, plus its resourceType and displayType or its image and custom counts, into a numeric
 * code. onCreateViewHolder inflates the layout and holder for that code, and onBindViewHolder
 * picks its branch by holder class, then re-checks the entry's class before casting, because
 * several holders serve more than one entry class. Like taps update the note and its views at once
 * and then send a request through like or cancelLike, while most navigation taps go through
 * IntentJump and report a tracking event through topicEvemt.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.velvenia.neets.BurialPointStatistics.BuriedPointEventUtils;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.communitybean.CommunityArticleBean;
import com.velvenia.neets.model.communitybean.CommunityHomeBean;
import com.velvenia.neets.model.communitybean.PostBean;
import com.velvenia.neets.model.communitybean.TopicHomeBean;
import com.velvenia.neets.module.community.IInvolvedActivity;
import com.velvenia.neets.module.community.NoteActivity;
import com.velvenia.neets.module.community.TopicDetailsActivity;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.personal.PersonalNoteFragment;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.GlideImageLoader;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.TimeUtil;
import com.velvenia.neets.util.TopicHomeHolder;
import com.velvenia.neets.widget.HomeDividerGridItemDecoration;
import com.luck.picture.lib.tools.DateUtils;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.DisplayUtil;

/**
 * 话题首页adapter
 */

public class TopicHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating, loading resources and starting screens, and cast to Activity for
     * startActivityForResult, runOnUiThread and several child adapters. The adapter therefore has
     * to be built with an Activity, or those casts throw ClassCastException when they run.
     */
    private Context context;
    /**
     * Holds the screen width from DimenUtil minus 24; for a reported width of 1080 it holds 1056.
     */
    private int itemWidth;
    /**
     * One divider decoration shared by every quick-pick row that shows four entries. It is created
     * the first time such a row binds and then reused. Each bind removes it from the row's inner
     * list before any re-add, so a recycled list never carries it twice.
     */
    private HomeDividerGridItemDecoration homeDividerDecoration;
    /**
     * One spacing decoration shared by every video-grid row, built on first bind with 8dp gaps in
     * the white colour resource. Later binds remove it and add it back so each inner list holds it
     * once.
     */
    private GridItemDecoration gridItemDecoration = null;
    /**
     * Rows in display order. The class of each element, not a separate type field, decides which
     * view type and bind branch it gets, so any new entry class needs matching code in
     * getItemViewType and onBindViewHolder.
     */
    private List<Object> items = new ArrayList<>();

    public TopicHomeAdapter(Context context) {
        this.context = context;
        // The 2 * 12 is plain integer arithmetic on the value DimenUtil returns, so a width of 720
        // gives 696.
        itemWidth = DimenUtil.getScreenWidth(context) - 2 * 12;
    }

    /**
     * Replaces the whole list rather than appending, and keeps the caller's list object itself, so
     * later changes the caller makes to that list show up at the next bind. notifyDataSetChanged
     * then rebinds every row. A null argument makes the next getItemCount throw.
     */
    public void addData(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Each case matches a code that getItemViewType can return, with the same numbers on both
     * sides. Every code getItemViewType emits (1 to 14, and 99) has a case here, so the default
     * null return is not reached from that method. The context field, not the parent's own
     * context, is used to inflate, and passing false keeps the view unattached so RecyclerView can
     * attach it itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // Code 99 is the fallback for any entry that no getItemViewType rule matches. Its
            // holder is bound to nothing in onBindViewHolder, so the item_no layout shows as
            // inflated.
            case 99:
                view = LayoutInflater.from(context).inflate(R.layout.item_no, parent, false);
                return new TopicHomeHolder.NoViewHolder(view);
            //单图笔记
            case 1:
                // Code 1 serves both picture notes with exactly one image and every video note
                // (noteType 2), and the bind branch tells them apart again by noteType.
                view = LayoutInflater.from(context).inflate(R.layout.item_note_one_big_pic, parent, false);
                return new TopicHomeHolder.OnePicViewHolder(view);
            //多图笔记
            case 2:
                // Code 2 gets non-video notes whose image list is not of size one, so the list
                // here holds either zero images or at least two.
                view = LayoutInflater.from(context).inflate(R.layout.item_note_more_pic, parent, false);
                return new TopicHomeHolder.MorePicViewHolder(view);
            //快选
            case 3:
                // Code 3 is the quick-pick card (displayType 0) for both topic modules and note
                // modules. Its bind branch lays out one large image, a three-column grid, a
                // two-column grid or a vertical list, depending on the entry count.
                view = LayoutInflater.from(context).inflate(R.layout.ecommend_layout_item_x, parent, false);
                return new TopicHomeHolder.PostageStampViewHolder(view);
            //轮播图
            case 4:
                // Code 4 is displayType 1, bound as a horizontally scrolling list of topics or
                // notes.
                view = LayoutInflater.from(context).inflate(R.layout.ecommend_layout_item_y, parent, false);
                return new TopicHomeHolder.ShufflingViewHolder(view);
            case 5:
                // Code 5 is displayType 2, bound as an auto-playing image banner built from each
                // entry's module image.
                view = LayoutInflater.from(context).inflate(R.layout.community_banner_item, parent, false);
                return new TopicHomeHolder.BannerViewHolder(view);
            //话题合集
            case 6:
                // Code 6 is displayType 3, a card with four fixed text slots: three topic names
                // and a "more" link.
                view = LayoutInflater.from(context).inflate(R.layout.item_topic_more, parent, false);
                return new TopicHomeHolder.TopicCollectionViewHolder(view);
            case 7:
                // Code 7 is only produced for video-note modules with displayType 4, which are
                // bound into a hand-built horizontal strip of video cards.
                view = LayoutInflater.from(context).inflate(R.layout.item_community_video_horizontal, parent, false);
                return new TopicHomeHolder.VideoHorizontalViewHolder(view);
            case 8:
                // Code 8 covers video-note modules of any other displayType and shows at most four
                // notes in a two-column grid.
                view = LayoutInflater.from(context).inflate(R.layout.item_community_video_more, parent, false);
                return new TopicHomeHolder.VideoMoreViewHolder(view);
            case 9:
                // Codes 9 to 13 are custom modules chosen by image count: one through four images
                // map to 9 to 12, and five or more map to 13.
                view = LayoutInflater.from(context).inflate(R.layout.item_community_one_pic, parent, false);
                return new TopicHomeHolder.CustomOnePicViewHolder(view);
            case 10:
                view = LayoutInflater.from(context).inflate(R.layout.item_community_two_pic, parent, false);
                return  new TopicHomeHolder.CustomTwoPicViewHolder(view);
            case 11:
                view = LayoutInflater.from(context).inflate(R.layout.item_community_three_pic, parent, false);
                return new TopicHomeHolder.CustomThreePicViewHolder(view);
            case 12:
                view = LayoutInflater.from(context).inflate(R.layout.item_community_four_pic, parent, false);
                return new TopicHomeHolder.CustomFourPicViewHolder(view);
            case 13:
                view = LayoutInflater.from(context).inflate(R.layout.item_community_five_pic, parent, false);
                return new TopicHomeHolder.CustomFivePicViewHolder(view);
            case 14:
                // Code 14 holds an article group, whose whole list is shown by a nested vertical
                // RecyclerView.
                return new TopicHomeHolder.ArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.community_page_article_view, parent, false));
            default:
                return null;
        }
    }

    /**
     * Dispatch is by holder class and not by the viewType code, so each branch casts the holder
     * and then tests the item's class. If the classes don't match, the branch does nothing and the
     * recycled views keep their previous content. position is captured by many click listeners, so
     * taps use the index the row had when it was bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof TopicHomeHolder.OnePicViewHolder) {
            //单图笔记，noteType为2时是视频笔记
            final TopicHomeHolder.OnePicViewHolder onePicViewHolder = (TopicHomeHolder.OnePicViewHolder) holder;
            // A OnePicViewHolder is bound only from a Notes entry; any other entry class leaves
            // the holder untouched.
            if (this.items.get(position) instanceof TopicHomeBean.Notes) {
                final TopicHomeBean.Notes note = (TopicHomeBean.Notes) this.items.get(position);

                // noteType 2 marks a video note. Its cover shows the play icon, dark layer and
                // duration, and hides the GIF label, because the cover is a video frame and not an
                // image file.
                if (note.noteType == 2) {
                    onePicViewHolder.iv_play.setVisibility(View.VISIBLE);//播放按钮
                    onePicViewHolder.iv_layer.setVisibility(View.VISIBLE);//遮罩层
                    onePicViewHolder.tv_duration.setVisibility(View.VISIBLE);//时长
                    onePicViewHolder.tv_gif.setVisibility(View.GONE);//GIF

                    //视频笔记
                    if (note.noteVideo != null) {
                        // The picture block is shown only when a noteVideo object exists;
                        // otherwise the else branch hides it, so the row collapses to text.
                        onePicViewHolder.layoutPic.setVisibility(View.VISIBLE);
                        int width = note.noteVideo.width;
                        int height = note.noteVideo.height;
                        int length = note.noteVideo.length;
                        // TimeUtil.formatUrl builds the cover address from the video URL, its
                        // width, height and length, and the snapshot URL. The width and height are
                        // also passed to the loader so it can size the image view.
                        GlideCacheUtil.getInstance().loadVideoNotePic(context,
                                TimeUtil.formatUrl(note.noteVideo.videoUrl, width, height, length, note.noteVideo.snapshotUrl), onePicViewHolder.image_one, width, height);
                        // length is multiplied by 1000 before DateUtils.timeParse, so it is
                        // treated as seconds and passed on as milliseconds. A 75-second video is
                        // passed as 75000. The duration text is set only when videoUrl is
                        // non-null.
                        if (note.noteVideo.videoUrl != null) {
                            //显示时长
                            onePicViewHolder.tv_duration.setText(DateUtils.timeParse(length * 1000));
                        }
                    } else {
                        onePicViewHolder.layoutPic.setVisibility(View.GONE);
                    }
                } else {
                    //图文笔记
                    onePicViewHolder.iv_play.setVisibility(View.GONE);//播放按钮
                    onePicViewHolder.iv_layer.setVisibility(View.GONE);//遮罩层
                    onePicViewHolder.tv_duration.setVisibility(View.GONE);//时长
                    // Only the first image of the list is shown. Null or empty lists hide the
                    // picture block, which keeps a recycled holder from showing an earlier note's
                    // image.
                    if (null != note.imageList && note.imageList.size() > 0) {
                        onePicViewHolder.layoutPic.setVisibility(View.VISIBLE);
                        GlideCacheUtil.getInstance().loadNotePic(context, note.imageList.get(0).imageUrl, onePicViewHolder.image_one, note.imageList.get(0).width, note.imageList.get(0).height);
                        if (note.imageList.get(0).imageUrl != null) {
                            // The GIF label follows the URL text: it shows when the URL contains
                            // ".gif" in all-lower or all-upper case, so "a.gif" and "A.GIF" match,
                            // and any other mix of case does not.
                            if (note.imageList.get(0).imageUrl.contains(".gif") || note.imageList.get(0).imageUrl.contains(".GIF")) {
                                onePicViewHolder.tv_gif.setVisibility(View.VISIBLE);
                            } else {
                                onePicViewHolder.tv_gif.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        onePicViewHolder.layoutPic.setVisibility(View.GONE);
                    }
                }

                // The title is trimmed before the empty test, so a whitespace-only title is hidden
                // just like a null or empty one; content gets the same treatment below.
                if (note.title == null || note.title.trim().equals("")) {
                    onePicViewHolder.tv_title.setVisibility(View.GONE);
                } else {
                    onePicViewHolder.tv_title.setVisibility(View.VISIBLE);
                    onePicViewHolder.tv_title.setText(note.title);
                }
                if (note.content == null || note.content.trim().equals("")) {
                    onePicViewHolder.tv_content.setVisibility(View.GONE);
                } else {
                    onePicViewHolder.tv_content.setVisibility(View.VISIBLE);
                    onePicViewHolder.tv_content.setText(note.content);
                }
                // Numeric counts are joined with an empty string because TextView.setText(int)
                // reads an int as a string resource id. commentCount 12 becomes the text "12". The
                // topic label is always prefixed with '#'.
                onePicViewHolder.tv_name.setText(note.updateUserName);
                onePicViewHolder.tv_data.setText(note.noteTime);
                onePicViewHolder.tv_reply.setText(note.commentCount + "");
                onePicViewHolder.tv_abstract.setText("#" + note.topicName);

                // After the like count, the mark icon follows userTag: "0" hides it, "1" shows the
                // VIP badge and "2" shows the official badge. The constant-first equals calls
                // cannot throw on a null userTag. For null or any other value, none of the three
                // branches runs, so the mark keeps whatever this holder showed before.
                onePicViewHolder.tv_like.setText(note.likeCount + "");//点赞数
                // 按照userTag,处理标识，userTag用户标标识（0.普通；1.vip；2.官方）
                if ("0".equals(note.userTag)) {
                    onePicViewHolder.iv_mark.setVisibility(View.GONE);
                } else if ("1".equals(note.userTag)) {
                    onePicViewHolder.iv_mark.setBackgroundResource(R.mipmap.mark_vip);
                    onePicViewHolder.iv_mark.setVisibility(View.VISIBLE);
                } else if ("2".equals(note.userTag)) {
                    onePicViewHolder.iv_mark.setBackgroundResource(R.mipmap.mark_vip_official);
                    onePicViewHolder.iv_mark.setVisibility(View.VISIBLE);
                }
                // A FlexboxLayoutManager laid out in rows from the start edge lets the topic chips
                // wrap onto new lines. A fresh manager and MoreTopicsAdapter are built on every
                // bind so the chips always reflect this note's topicList.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                // 设置主轴排列方式
                layoutManager.setFlexDirection(FlexDirection.ROW);
                layoutManager.setJustifyContent(JustifyContent.FLEX_START);

                onePicViewHolder.recycler_more_topic.setLayoutManager(layoutManager);
                MoreTopicsAdapter adapter = new MoreTopicsAdapter(context);
                adapter.setList(note.topicList);
                adapter.setTypeDelete(false);
                onePicViewHolder.recycler_more_topic.setAdapter(adapter);
                adapter.setOnItemClickListener(new MoreTopicsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int positions, View view) {
                        // A chip index at or past the end of topicList is ignored, so a tap that
                        // arrives after the list shrank cannot throw IndexOutOfBoundsException.
                        if (positions >= note.topicList.size()) {
                            return;
                        }
                        IntentJump.goTopicDetailsActivity(context, note.topicList.get(positions).getTopicId());
                    }
                });

                // Only isTop equal to 1 shows the pinned marker; 0 and every other value hide it.
                if (note.isTop == 1) {
                    onePicViewHolder.setTop.setVisibility(View.VISIBLE);
                } else {
                    onePicViewHolder.setTop.setVisibility(View.GONE);
                }

                GlideCacheUtil.getInstance().loadAvter(context, note.avter, onePicViewHolder.iv_vatar);


                final int noteId = note.id;
                // liked equal to 0 gets the outline icon, and any non-zero value gets the filled
                // one. like and cancelLike set the field to exactly 1 or 0.
                if (0 == note.liked) {
                    onePicViewHolder.img_like.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_like_new));//默认
                } else {
                    onePicViewHolder.img_like.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_liked_new));//点赞后
                }


                // Before any like request, three checks must pass: a User saved under the key
                // "user" must load, isLogin must be true and aliasId must be non-null. Failing any
                // of them opens NewLoginActivity for result with request code 1001, which returns
                // to the hosting Activity. note.liked is read at tap time, so repeated taps
                // alternate between like and cancelLike.
                onePicViewHolder.re_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        User tUser = SPUtils.getObject(context, "user", User.class);
                        //登录了
                        if (tUser != null) {
                            if (tUser.isLogin()) {
                                if (tUser.getAliasId() != null) {
                                    // The scale animation is started once before and again after
                                    // the like call. Starting an animation on the same view
                                    // replaces the running one, so the one that plays is the one
                                    // started after the icon has been swapped.
                                    onePicViewHolder.img_like.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
                                    if (0 == note.liked) {
                                        like(noteId + "", note, position, onePicViewHolder.img_like, onePicViewHolder.tv_like);
                                    } else {
                                        cancelLike(noteId + "", note, position, onePicViewHolder.img_like, onePicViewHolder.tv_like);
                                    }
                                    onePicViewHolder.img_like.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
                                } else {
                                    ((Activity) context).startActivityForResult(new Intent(context, NewLoginActivity.class), 1001);
                                }
                            } else {
                                ((Activity) context).startActivityForResult(new Intent(context, NewLoginActivity.class), 1001);
                            }
                        } else {
                            ((Activity) context).startActivityForResult(new Intent(context, NewLoginActivity.class), 1001);
                        }

                    }
                });

                // Gives the heart icon the same handler as the surrounding re_like area, so a tap
                // on either toggles the like. The two must stay identical, or the result would
                // depend on where the tap lands.
                onePicViewHolder.img_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        User tUser = SPUtils.getObject(context, "user", User.class);
                        //登录了
                        if (tUser != null) {
                            if (tUser.isLogin()) {
                                if (tUser.getAliasId() != null) {
                                    onePicViewHolder.img_like.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
                                    if (0 == note.liked) {
                                        like(noteId + "", note, position, onePicViewHolder.img_like, onePicViewHolder.tv_like);
                                    } else {
                                        cancelLike(noteId + "", note, position, onePicViewHolder.img_like, onePicViewHolder.tv_like);
                                    }
                                    onePicViewHolder.img_like.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
                                } else {
                                    ((Activity) context).startActivityForResult(new Intent(context, NewLoginActivity.class), 1001);
                                }
                            } else {
                                ((Activity) context).startActivityForResult(new Intent(context, NewLoginActivity.class), 1001);
                            }
                        } else {
                            ((Activity) context).startActivityForResult(new Intent(context, NewLoginActivity.class), 1001);
                        }

                    }
                });

                //跳转笔记页面
                onePicViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A note opens the video screen only when it is a video note with a
                        // noteVideo and a non-empty videoUrl. Every other note opens the note
                        // screen and reports a tracking event with sort 3 and subSort position+1,
                        // a 1-based index, so row 4 reports 5. The video path reports no event.
                        if(note.noteType == 2 && note.noteVideo != null && !TextUtils.isEmpty(note.noteVideo.videoUrl)){
                            IntentJump.goVideoNoteActivity(context, note.id, position);
                        }else {
                            IntentJump.goNoteActivity(context, note.id, position);
                            topicEvemt(note.topicName,  note.topicId, 3, position+1);
                        }
                    }
                });

                //跳转话题页面
                onePicViewHolder.tv_abstract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole Notes object goes under "noteBean" with putSerializable, which
                        // means Notes must stay Serializable for this to compile and for the topic
                        // screen to read it back.
                        Intent intent = new Intent(context, TopicDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("noteBean", note);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    }
                });


                //跳转笔记页面
                onePicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeats the note or video choice of the linearLayout handler for taps
                        // anywhere on the row. Any exception thrown while starting the screen or
                        // sending the event is caught and dropped, so the tap simply does nothing.
                        try {

                            if(note.noteType == 2 && note.noteVideo != null && !TextUtils.isEmpty(note.noteVideo.videoUrl)){
                                IntentJump.goVideoNoteActivity(context, note.id, position);
                            }else {
                                IntentJump.goNoteActivity(context, note.id, position);
                                topicEvemt(note.topicName,  note.topicId, 3, position+1);
                            }
                        }catch (Exception e){}

                    }
                });

                //判断用户的资料
                onePicViewHolder.layout_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A saved user is compared with the note's author only when the user, its
                        // aliasId and updateUserId are all non-null. A match opens the user's own
                        // page. A different author, or any missing value, opens the author's
                        // profile with their id, avatar and name.
                        User tUser = SPUtils.getObject(context, "user", User.class);
                        //登录了
                        if (tUser != null && tUser.getAliasId() != null && note.updateUserId != null) {
                            // 如果自己则跳到 (我的主页)
                            if (TextUtils.equals(tUser.getAliasId(), note.updateUserId)) {
                                // TextUtils.equals treats two nulls as equal, but both ids are
                                // already known to be non-null at this point.
                                IntentJump.goPersonalActivity(context);
                            } else {
                                IntentJump.goOthersInfoAcitviy(context, note.updateUserId, note.avter,note.updateUserName);
                            }
                        } else {
                            IntentJump.goOthersInfoAcitviy(context, note.updateUserId, note.avter,note.updateUserName);

                        }
                    }
                });
            }


        } else if (holder instanceof TopicHomeHolder.MorePicViewHolder) {
            // The multi-picture branch mirrors the single-picture one for the header, counts,
            // badge, chips and like handling. The picture area here is a horizontal list instead
            // of one image.
            final TopicHomeHolder.MorePicViewHolder morePicViewHolder = (TopicHomeHolder.MorePicViewHolder) holder;
            if (this.items.get(position) instanceof TopicHomeBean.Notes) {
                final TopicHomeBean.Notes note = (TopicHomeBean.Notes) this.items.get(position);
                // With two or more images, each TopicHomeBean image is copied into a PostBean
                // image bean. Width and height become strings, so 640 becomes "640", because that
                // is what NoteImgAdapter's list type takes.
                if (null != note.imageList && note.imageList.size() >= 2) {
                    morePicViewHolder.recyclerView.setVisibility(View.VISIBLE);
                    morePicViewHolder.recyclerView.setFocusableInTouchMode(false);
                    morePicViewHolder.recyclerView.setHasFixedSize(false);
                    morePicViewHolder.recyclerView.requestFocus();
                    //水平滚动
                    morePicViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    List<PostBean.ListBean.ImageListBean> list = new ArrayList<>();
                    for (int i = 0; i < note.imageList.size(); i++) {
                        PostBean.ListBean.ImageListBean imageBean = new PostBean.ListBean.ImageListBean();
                        imageBean.setDisplayOrder(note.imageList.get(i).displayOrder);
                        imageBean.setImageUrl(note.imageList.get(i).imageUrl);
                        imageBean.setWidth(note.imageList.get(i).width + "");
                        imageBean.setHeight(note.imageList.get(i).height + "");
                        list.add(imageBean);
                    }
                    NoteImgAdapter noteImgAdapter = new NoteImgAdapter((Activity) context, list);

                    morePicViewHolder.recyclerView.setAdapter(noteImgAdapter);
                    // With a null item animator, the thumbnails appear without change animations;
                    // any thumbnail tap opens the note screen at this row's position.
                    morePicViewHolder.recyclerView.setItemAnimator(null);
                    noteImgAdapter.setAdapterClickListener(new AdapterClickListener() {
                        @Override
                        public void ClickItem(View view, Object obj) {
                            IntentJump.goNoteActivity(context, note.id, position);
                        }
                    });
                } else if (null != note.imageList && note.imageList.size() == 0) {
                    // Only an empty list hides the picture row. getItemViewType sends null lists
                    // to code 99 and single-image lists to code 1, so this branch sees either zero
                    // images or at least two.
                    morePicViewHolder.recyclerView.setVisibility(View.GONE);
                }

                // Unlike the single-picture branch, title and content are not trimmed here, so a
                // value made only of spaces still shows.
                if (note.title == null || note.title.equals("")) {
                    morePicViewHolder.tv_title.setVisibility(View.GONE);
                } else {
                    morePicViewHolder.tv_title.setVisibility(View.VISIBLE);
                    morePicViewHolder.tv_title.setText(note.title);

                }

                if (note.content == null || note.content.equals("")) {
                    morePicViewHolder.tv_content.setVisibility(View.GONE);
                } else {
                    morePicViewHolder.tv_content.setVisibility(View.VISIBLE);
                    morePicViewHolder.tv_content.setText(note.content);
                }
                morePicViewHolder.tv_name.setText(note.updateUserName);
                morePicViewHolder.tv_date.setText(note.noteTime);
                morePicViewHolder.tv_reply.setText(note.commentCount + "");
                morePicViewHolder.tv_abstract.setText("#" + note.topicName);

                morePicViewHolder.tv_like.setText(note.likeCount + "");//点赞数

                // 按照userTag,处理标识，userTag用户标标识（0.普通；1.vip；2.官方）
                if ("0".equals(note.userTag)) {
                    morePicViewHolder.iv_mark.setVisibility(View.GONE);
                } else if ("1".equals(note.userTag)) {
                    morePicViewHolder.iv_mark.setBackgroundResource(R.mipmap.mark_vip);
                    morePicViewHolder.iv_mark.setVisibility(View.VISIBLE);
                } else if ("2".equals(note.userTag)) {
                    morePicViewHolder.iv_mark.setBackgroundResource(R.mipmap.mark_vip_official);
                    morePicViewHolder.iv_mark.setVisibility(View.VISIBLE);
                }

                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                // 设置主轴排列方式
                layoutManager.setFlexDirection(FlexDirection.ROW);
                layoutManager.setJustifyContent(JustifyContent.FLEX_START);

                morePicViewHolder.recycler_more_topic.setLayoutManager(layoutManager);
                MoreTopicsAdapter adapter = new MoreTopicsAdapter(context);
                adapter.setList(note.topicList);
                adapter.setTypeDelete(false);
                morePicViewHolder.recycler_more_topic.setAdapter(adapter);
                adapter.setOnItemClickListener(new MoreTopicsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int positions, View view) {

                        if (positions >= note.topicList.size()) {
                            return;
                        }
                        IntentJump.goTopicDetailsActivity(context, note.topicList.get(positions).getTopicId());

                    }
                });


                if (note.isTop == 1) {
                    morePicViewHolder.setTop.setVisibility(View.VISIBLE);
                } else {
                    morePicViewHolder.setTop.setVisibility(View.GONE);
                }

                GlideCacheUtil.getInstance().loadAvter(context, note.avter, morePicViewHolder.iv_vatar);


                final int noteId = note.id;

                if (0 == note.liked) {
                    morePicViewHolder.img_like.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_like_new));//默认
                } else {
                    morePicViewHolder.img_like.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_liked_new));//点赞后
                }

                // Same login checks and like or unlike choice as the single-picture row, but here
                // the scale animation is started only once, after the request call.
                morePicViewHolder.re_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        User tUser = SPUtils.getObject(context, "user", User.class);
                        //登录了
                        if (tUser != null) {
                            if (tUser.isLogin()) {
                                if (tUser.getAliasId() != null) {
                                    if (0 == note.liked) {
                                        like(noteId + "", note, position, morePicViewHolder.img_like, morePicViewHolder.tv_like);
                                    } else {
                                        cancelLike(noteId + "", note, position, morePicViewHolder.img_like, morePicViewHolder.tv_like);
                                    }
                                    morePicViewHolder.img_like.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
                                } else {
                                    ((Activity) context).startActivityForResult(new Intent(context, NewLoginActivity.class), 1001);
                                }
                            } else {
                                ((Activity) context).startActivityForResult(new Intent(context, NewLoginActivity.class), 1001);
                            }
                        } else {
                            ((Activity) context).startActivityForResult(new Intent(context, NewLoginActivity.class), 1001);
                        }


                    }
                });

                morePicViewHolder.img_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        User tUser = SPUtils.getObject(context, "user", User.class);
                        //登录了
                        if (tUser != null) {
                            if (tUser.isLogin()) {
                                if (tUser.getAliasId() != null) {
                                    if (0 == note.liked) {
                                        like(noteId + "", note, position, morePicViewHolder.img_like, morePicViewHolder.tv_like);
                                    } else {
                                        cancelLike(noteId + "", note, position, morePicViewHolder.img_like, morePicViewHolder.tv_like);
                                    }
                                    morePicViewHolder.img_like.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
                                } else {
                                    ((Activity) context).startActivityForResult(new Intent(context, NewLoginActivity.class), 1001);
                                }
                            } else {
                                ((Activity) context).startActivityForResult(new Intent(context, NewLoginActivity.class), 1001);
                            }
                        } else {
                            ((Activity) context).startActivityForResult(new Intent(context, NewLoginActivity.class), 1001);
                        }

                    }
                });

                //跳转笔记页面
                morePicViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In this row type both the inner layout and the whole item always open
                        // the plain note screen and report the sort 3 event with a 1-based
                        // subSort, since a row of this type never holds a video note.
                        IntentJump.goNoteActivity(context, note.id, position);
                        topicEvemt(note.topicName,  note.topicId, 3, position+1);
                    }
                });

                //跳转笔记页面
                morePicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentJump.goNoteActivity(context, note.id, position);
                        topicEvemt(note.topicName,  note.topicId, 3, position+1);
                    }
                });

                //跳转话题页面
                morePicViewHolder.tv_abstract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped '#topic' label passes the whole note under "noteBean", the
                        // same key and form as in the single-picture row.
                        Intent intent = new Intent(context, TopicDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("noteBean", note);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

                //判断用户的资料
                morePicViewHolder.layout_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        User tUser = SPUtils.getObject(context, "user", User.class);
                        //登录了
                        if (tUser != null && tUser.getAliasId() != null && note.updateUserId != null) {
                            // 如果自己则跳到 (我的主页)
                            if (TextUtils.equals(tUser.getAliasId(), note.updateUserId)) {
                                IntentJump.goPersonalActivity(context);
                            } else {
                                IntentJump.goOthersInfoAcitviy(context, note.updateUserId, note.avter, note.updateUserName);
                            }
                        } else {
                            IntentJump.goOthersInfoAcitviy(context, note.updateUserId, note.avter, note.updateUserName);

                        }
                    }
                });
            }


        } else if (holder instanceof TopicHomeHolder.PostageStampViewHolder) {
            // Quick-pick cards come from both TopicModules and NoteModules, and the two
            // sub-branches differ in bean types, extras keys and the screens they open.
            final TopicHomeHolder.PostageStampViewHolder holder1 = (TopicHomeHolder.PostageStampViewHolder) holder;
            if (this.items.get(position) instanceof TopicHomeBean.TopicModules) {
                final TopicHomeBean.TopicModules modules = (TopicHomeBean.TopicModules) this.items.get(position);
                // title must not be null because equals is called on it. An empty title hides the
                // whole header strip, and any other title is shown as given.
                if (modules.title.equals("")) {
                    holder1.ll_title.setVisibility(View.GONE);
                } else {
                    holder1.ll_title.setVisibility(View.VISIBLE);
                    holder1.tv_groom.setText(modules.title);

                }
                // With exactly one topic, the inner grid is hidden and a single large image with a
                // '#name' caption is shown, with the second divider in place of the first.
                if (modules.topics.size() == 1) {
                    holder1.rl_relative_layout.setVisibility(View.VISIBLE);
                    holder1.recyclerView.setVisibility(View.GONE);
                    holder1.view_line.setVisibility(View.GONE);
                    holder1.view_line2.setVisibility(View.VISIBLE);
                    if (modules.topics.size() > 0) {
                        holder1.tv_elated_five.setText("#" + modules.topics.get(0).getTopicName());
                    }
                    holder1.my_elated.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // resourceType 0 opens the topic details screen with the bean as a
                            // Parcelable under "topicsBean", and any other value opens
                            // NoteActivity with the same extra. Both report sort 2, subSort 1,
                            // because only one entry exists.
                            if (modules.resourceType == 0) {
                                //话题
                                CommunityHomeBean.TopicModulesBean.TopicsBean bean = modules.topics.get(0);
                                Intent intent = new Intent(context, TopicDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("topicsBean", bean);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                topicEvemt(bean.getTopicName(),  bean.getId(), 2, 1);
                            } else {
                                CommunityHomeBean.TopicModulesBean.TopicsBean bean = modules.topics.get(0);
                                Intent intent = new Intent(context, NoteActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("topicsBean", bean);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                topicEvemt(bean.getTopicName(),  bean.getId(), 2, 1);
                            }
                        }
                    });

                    // An empty module image string shows the bundled placeholder instead of asking
                    // the loader for an empty address. getModuleImage must not return null, since
                    // equals is called on it.
                    if (modules != null && modules.topics != null && modules.topics.size() > 0) {
                        if (modules.topics.get(0).getModuleImage().equals("")) {
                            holder1.my_elated.setImageDrawable(context.getResources().getDrawable(R.mipmap.picture_holding_page));
                        } else {
                            GlideCacheUtil.getInstance().loadImageNoPic(context, modules.topics.get(0).getModuleImage(), holder1.my_elated);
                        }
                    }


                } else if (modules.topics != null && modules.topics.size() >= 2) {

                    // With two or more topics, the single-image area is hidden. The shared divider
                    // is detached first because this recycled inner list may still have it from an
                    // earlier four-item bind.
                    holder1.rl_relative_layout.setVisibility(View.GONE);
                    holder1.recyclerView.setVisibility(View.VISIBLE);
                    holder1.view_line.setVisibility(View.VISIBLE);
                    holder1.view_line2.setVisibility(View.GONE);
                    if (homeDividerDecoration != null) {
                        holder1.recyclerView.removeItemDecoration(homeDividerDecoration);
                    }
                    // This RecommendAdapter is attached at once. The size checks below may replace
                    // it, and it stays the inner list's adapter only for five topics or for seven
                    // and more. With seven or more, the list keeps whatever layout manager it
                    // already had.
                    RecommendAdapter recommendAdapter = new RecommendAdapter((Activity) context, true, modules.topics);
                    holder1.recyclerView.setAdapter(recommendAdapter);

                    /**
                     * 快选样式：3个或6个时按三列网格显示
                     */
                    if (modules.topics.size() == 3 || modules.topics.size() == 6) {
                        // Three or six topics fill a three-column grid with no padding, so six
                        // entries make two full rows of three. The RHorizontalAdapter replaces the
                        // adapter set above, and its taps report no tracking event.
                        holder1.recyclerView.setPadding(0, 0, 0, 0);
                        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                        holder1.recyclerView.setLayoutManager(layoutManager);
                        RHorizontalAdapter adapter = new RHorizontalAdapter((Activity) context, true, modules.topics);
                        holder1.recyclerView.setAdapter(adapter);
                        adapter.setAdapterClickListener(new AdapterClickListener() {
                            @Override
                            public void ClickItem(View view, Object obj) {
                                if (modules.resourceType == 0) {
                                    //话题
                                    CommunityHomeBean.TopicModulesBean.TopicsBean bean = (CommunityHomeBean.TopicModulesBean.TopicsBean) obj;
                                    Intent intent = new Intent(context, TopicDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("topicsBean", bean);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else {
                                    //笔记
                                    CommunityHomeBean.TopicModulesBean.TopicsBean bean = (CommunityHomeBean.TopicModulesBean.TopicsBean) obj;
                                    Intent intent = new Intent(context, NoteActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("topicsBean", bean);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    } else if (modules.topics.size() == 4 || modules.topics.size() == 2) {
                        // Two or four topics use a two-column grid with 16 pixels of right
                        // padding. The shared divider is attached only for four, giving a 2x2 grid
                        // with dividers; a two-entry row stays without it because it was removed
                        // above.
                        holder1.recyclerView.setPadding(0, 0, 16, 0);
                        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                        if (homeDividerDecoration == null) {
                            if (modules.topics.size() == 4) {
                                homeDividerDecoration = new HomeDividerGridItemDecoration(context);
                                holder1.recyclerView.addItemDecoration(homeDividerDecoration);
                            }
                        } else {
                            // Removing before adding guarantees the divider appears once in this
                            // list, since RecyclerView would otherwise accept the same decoration
                            // a second time.
                            if (modules.topics.size() == 4) {
                                holder1.recyclerView.removeItemDecoration(homeDividerDecoration);
                                holder1.recyclerView.addItemDecoration(homeDividerDecoration);
                            }
                        }
                        RecommendHomeAdapter recommendHomeAdapter = new RecommendHomeAdapter((Activity) context, true, modules.topics);
                        holder1.recyclerView.setLayoutManager(layoutManager);
                        holder1.recyclerView.setAdapter(recommendHomeAdapter);
                        recommendHomeAdapter.setAdapterCllick(new RecommendAdapter.AdapterCllick() {
                            @Override
                            public void ItemClick(Object obj, int positions) {
                                CommunityHomeBean.TopicModulesBean.TopicsBean bean = (CommunityHomeBean.TopicModulesBean.TopicsBean) obj;
                                // An entry whose topic name equals that fixed text opens
                                // IInvolvedActivity instead of a topic screen. Other entries open
                                // topic details unless resourceType is 1. positions is passed to
                                // topicEvemt unchanged, without the +1 used elsewhere.
                                if (bean.getTopicName().equals("我参与的话题")) {
                                    Intent intent = new Intent(context, IInvolvedActivity.class);
                                    context.startActivity(intent);
                                    topicEvemt(bean.getTopicName(),  bean.getId(), 2, positions);
                                } else {
                                    if (modules.resourceType != 1) {

                                        Intent intent = new Intent(context, TopicDetailsActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("topicsBean", bean);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                        topicEvemt(bean.getTopicName(),  bean.getId(), 2, positions);
                                    }
                                }
                            }
                        });
                    } else if (modules.topics.size() == 5) {
                        // Five topics become a vertical list with 16 pixels of left padding. The
                        // adapter is switched to its large-size mode and given the module title
                        // before being re-attached.
                        holder1.recyclerView.setPadding(16, 0, 0, 0);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                        holder1.recyclerView.setLayoutManager(linearLayoutManager);
                        recommendAdapter.setSize(true);
                        recommendAdapter.setTitle(modules.title);
                        holder1.recyclerView.setAdapter(recommendAdapter);
                    }

                    // This listener is set on the first RecommendAdapter even when a size branch
                    // above has replaced it. Its taps therefore arrive only for five or seven-plus
                    // topics, and only TopicsBean objects are acted on.
                    recommendAdapter.setAdapterCllick(new RecommendAdapter.AdapterCllick() {
                        @Override
                        public void ItemClick(Object obj, int positions) {
                            if (obj instanceof CommunityHomeBean.TopicModulesBean.TopicsBean) {
                                CommunityHomeBean.TopicModulesBean.TopicsBean bean = (CommunityHomeBean.TopicModulesBean.TopicsBean) obj;
                                if (bean.getTopicName().equals("我参与的话题")) {
                                    Intent intent = new Intent(context, IInvolvedActivity.class);
                                    context.startActivity(intent);
                                    topicEvemt(bean.getTopicName(),  bean.getId(), 2, positions);
                                } else {
                                    if (modules.resourceType != 1) {

                                        Intent intent = new Intent(context, TopicDetailsActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("topicsBean", bean);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                        topicEvemt(bean.getTopicName(),  bean.getId(), 2, positions);
                                    }
                                }
                            }

                        }
                    });
                }

            } else if (this.items.get(position) instanceof TopicHomeBean.NoteModules) {
                // A note module bound as a quick-pick card reads its caption from topics and its
                // click targets from notes, so both lists must be non-null here.
                final TopicHomeBean.NoteModules modules = (TopicHomeBean.NoteModules) this.items.get(position);

                // The title is set without an empty check, and the header strip's visibility is
                // not changed in this branch.
                holder1.tv_groom.setText(modules.title);


                if (modules != null && modules.notes.size() == 1) {
                    // Any exception in the single-note layout, such as a null title or image
                    // string, is caught and dropped. Whatever was set before the throw stays on
                    // screen and the rest is skipped.
                    try {
                        holder1.recyclerView.setVisibility(View.GONE);
                        holder1.rl_relative_layout.setVisibility(View.VISIBLE);
                        holder1.view_line.setVisibility(View.GONE);
                        holder1.view_line2.setVisibility(View.VISIBLE);

                        // An empty first-note title hides the caption. When it is not empty, the
                        // caption text comes from the first topic's name, not from the note.
                        if (null != modules && modules.notes.size() > 0 && modules.notes.get(0).getTitle().equals("")) {
                            holder1.tv_elated_five.setVisibility(View.GONE);
                        } else {
                            holder1.tv_elated_five.setVisibility(View.VISIBLE);
                        }

                        if (null != modules && modules.topics.size() > 0) {
                            holder1.tv_elated_five.setText("#" + modules.topics.get(0).getTopicName());
                        }

                        holder1.my_elated.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // resourceType 0 opens topic details and any other value opens
                                // NoteActivity; both pass the note under "notesBean" with
                                // putSerializable and report sort 2, subSort 1, using the note's
                                // topic name and topic id.
                                if (modules.resourceType == 0) {
                                    //话题
                                    CommunityHomeBean.NoteModulesBean.NotesBean bean = modules.notes.get(0);
                                    Intent intent = new Intent(context, TopicDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("notesBean", bean);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                    topicEvemt(bean.getTopicName(),  bean.getTopicId(), 2, 1);

                                } else {
                                    CommunityHomeBean.NoteModulesBean.NotesBean bean = modules.notes.get(0);
                                    Intent intent = new Intent(context, NoteActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("notesBean", bean);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                    topicEvemt(bean.getTopicName(),  bean.getTopicId(), 2, 1);
                                }
                            }
                        });

                        // The placeholder test reads the first topic's module image, but the
                        // picture actually loaded is the first note's module image with a fixed
                        // query suffix appended. With an empty topics list, the note image is
                        // loaded.
                        if (null != modules && modules.topics.size() > 0 && modules.topics.get(0).getModuleImage().equals("")) {
                            holder1.my_elated.setImageDrawable(context.getResources().getDrawable(R.mipmap.picture_holding_page));
                        } else {
                            // This path calls Glide directly rather than GlideCacheUtil, so none
                            // of that helper's settings apply to this image.
                            Glide.with(context).load(modules.notes.get(0).getModuleImage() + "?x-oss-process=style/webp").into(holder1.my_elated);
                        }


                    } catch (Exception e) {

                    }
                } else if (modules.notes.size() >= 2) {
                    // For two or more notes, the same count rules as the topic version apply: 3 or
                    // 6 go to a three-column grid, 2 or 4 to a two-column grid (with the divider
                    // only for 4), and 5 to a vertical list.
                    holder1.rl_relative_layout.setVisibility(View.GONE);
                    final RecommendAdapter recommendAdapter = new RecommendAdapter((Activity) context, modules.notes);
                    holder1.recyclerView.setVisibility(View.VISIBLE);
                    holder1.view_line.setVisibility(View.VISIBLE);
                    holder1.view_line2.setVisibility(View.GONE);
                    // The inner list goes into a local variable so the grid, divider and adapter
                    // calls below all target the same view.
                    final RecyclerView recyclerView = holder1.recyclerView;
                    if (homeDividerDecoration != null) {
                        recyclerView.removeItemDecoration(homeDividerDecoration);
                    }

                    /**
                     * 快选样式：3个或6个时按三列网格显示
                     */
                    if (modules.notes.size() == 3 || modules.notes.size() == 6) {
                        holder1.recyclerView.setPadding(0, 0, 0, 0);
                        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                        recyclerView.setLayoutManager(layoutManager);
                        RHorizontalAdapter adapter = new RHorizontalAdapter((Activity) context, modules.notes);
                        recyclerView.setAdapter(adapter);

                        // Taps act only on NotesBean objects. resourceType 0 opens topic details
                        // and any other value opens NoteActivity, both with the bean under
                        // "notesBean" and no tracking event.
                        adapter.setAdapterClickListener(new AdapterClickListener() {
                            @Override
                            public void ClickItem(View view, Object obj) {
                                if (obj instanceof CommunityHomeBean.NoteModulesBean.NotesBean) {
                                    if (modules.resourceType == 0) {
                                        //话题
                                        CommunityHomeBean.NoteModulesBean.NotesBean bean = (CommunityHomeBean.NoteModulesBean.NotesBean) obj;
                                        Intent intent = new Intent(context, TopicDetailsActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("notesBean", bean);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else {
                                        CommunityHomeBean.NoteModulesBean.NotesBean bean = (CommunityHomeBean.NoteModulesBean.NotesBean) obj;
                                        Intent intent = new Intent(context, NoteActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("notesBean", bean);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }
                                }


                            }
                        });
                    } else if (modules.notes.size() == 4 || modules.notes.size() == 2) {
                        // Padding values passed to setPadding are in pixels, so the 16 here is not
                        // scaled by screen density.
                        holder1.recyclerView.setPadding(0, 0, 16, 0);
                        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                        if (homeDividerDecoration == null) {
                            if (modules.notes.size() == 4) {
                                homeDividerDecoration = new HomeDividerGridItemDecoration(context);
                                recyclerView.addItemDecoration(homeDividerDecoration);
                            }
                        } else {
                            if (modules.notes.size() == 4) {
                                recyclerView.removeItemDecoration(homeDividerDecoration);
                                recyclerView.addItemDecoration(homeDividerDecoration);
                            }
                        }
                        RecommendHomeAdapter recommendHomeAdapter = new RecommendHomeAdapter((Activity) context, modules.notes);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(recommendHomeAdapter);
                        recommendHomeAdapter.setAdapterCllick(new RecommendAdapter.AdapterCllick() {
                            @Override
                            public void ItemClick(Object obj, int positions) {
                                CommunityHomeBean.NoteModulesBean.NotesBean bean = (CommunityHomeBean.NoteModulesBean.NotesBean) obj;
                                // Only resourceType 1 opens the note screen with an event.
                                // getItemViewType gives code 3 to a NoteModules only when
                                // resourceType is 1, so every row it produced passes this check.
                                if (modules.resourceType == 1) {
                                    Intent intent = new Intent(context, NoteActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("notesBean", bean);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                    topicEvemt(bean.getTopicName(),  bean.getTopicId(), 2, positions);
                                }
                            }
                        });
                    } else if (modules.notes.size() == 5) {
                        // The five-note vertical layout reuses the RecommendAdapter built above,
                        // now in large-size mode with the module title.
                        holder1.recyclerView.setPadding(16, 0, 0, 0);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recommendAdapter.setSize(true);
                        recommendAdapter.setTitle(modules.title);
                        recyclerView.setAdapter(recommendAdapter);
                    }
                }
            }
        } else if (holder instanceof TopicHomeHolder.ShufflingViewHolder) {
            // Carousel rows (code 4) show a horizontal list. RecommendHorizontalAdapter takes
            // notes as its second argument and topics as its third, and the unused one is passed
            // as null.
            final TopicHomeHolder.ShufflingViewHolder shufflingViewHolder = (TopicHomeHolder.ShufflingViewHolder) holder;
            if (this.items.get(position) instanceof TopicHomeBean.TopicModules) {
                final TopicHomeBean.TopicModules model = (TopicHomeBean.TopicModules) this.items.get(position);
                final List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics = model.topics;
                // The title must not be null because equals is called on it; an empty title hides
                // the header.
                if (model.title.equals("")) {
                    shufflingViewHolder.ll_title.setVisibility(View.GONE);
                } else {
                    shufflingViewHolder.ll_title.setVisibility(View.VISIBLE);
                    shufflingViewHolder.tv_groom.setText(model.title);

                }
                RecyclerView recyclerView = shufflingViewHolder.recyclerView;
                //水平滚动
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                // A fresh adapter per bind replaces any earlier list in the recycled holder, and
                // taps on topic entries open the topic details screen without a tracking event.
                RecommendHorizontalAdapter adapter = new RecommendHorizontalAdapter((Activity) context, null, topics);
                recyclerView.setAdapter(adapter);
                adapter.setAdapterClickListener(new AdapterClickListener() {
                    @Override
                    public void ClickItem(View view, Object obj) {
                        if (obj instanceof CommunityHomeBean.TopicModulesBean.TopicsBean) {

                            CommunityHomeBean.TopicModulesBean.TopicsBean bean = (CommunityHomeBean.TopicModulesBean.TopicsBean) obj;
                            Intent intent = new Intent(context, TopicDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("topicsBean", bean);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        }
                    }
                });
            } else if (this.items.get(position) instanceof TopicHomeBean.NoteModules) {
                final TopicHomeBean.NoteModules model = (TopicHomeBean.NoteModules) this.items.get(position);
                final List<CommunityHomeBean.NoteModulesBean.NotesBean> notes = model.notes;
                if (model.title.equals("")) {
                    shufflingViewHolder.ll_title.setVisibility(View.GONE);
                } else {
                    shufflingViewHolder.ll_title.setVisibility(View.VISIBLE);
                    shufflingViewHolder.tv_groom.setText(model.title);
                }
                RecyclerView recyclerView = shufflingViewHolder.recyclerView;
                //水平滚动
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                // For note modules, the note list fills the second argument, and taps on NotesBean
                // entries open NoteActivity with the bean under "notesBean".
                RecommendHorizontalAdapter adapter = new RecommendHorizontalAdapter((Activity) context, notes, null);
                recyclerView.setAdapter(adapter);
                adapter.setAdapterClickListener(new AdapterClickListener() {
                    @Override
                    public void ClickItem(View view, Object obj) {
                        if (obj instanceof CommunityHomeBean.NoteModulesBean.NotesBean) {
                            CommunityHomeBean.NoteModulesBean.NotesBean bean = (CommunityHomeBean.NoteModulesBean.NotesBean) obj;
                            Intent intent = new Intent(context, NoteActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("notesBean", bean);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        }
                    }
                });
            }
        } else if (holder instanceof TopicHomeHolder.BannerViewHolder) {
            // Banner rows (code 5) turn each entry's module image into one page, in list order,
            // and auto-play with a 3000 ms delay, so each page stays three seconds. All setters
            // run before start(), which begins playback with that setup.
            TopicHomeHolder.BannerViewHolder bannerViewHolder = (TopicHomeHolder.BannerViewHolder) holder;
            if (this.items.get(position) instanceof TopicHomeBean.TopicModules) {
                final TopicHomeBean.TopicModules modules = (TopicHomeBean.TopicModules) this.items.get(position);
                bannerViewHolder.viewPager.setBannerStyle(1);
                bannerViewHolder.viewPager.setImageLoader(new GlideImageLoader());
                // topics must be non-null. A null module image string goes into the image list as
                // a null element, and the loader receives it unchanged.
                final List<CommunityHomeBean.TopicModulesBean.TopicsBean> topics = modules.topics;
                List<String> list = new ArrayList<>();
                for (int i = 0; i < topics.size(); i++) {
                    list.add(topics.get(i).getModuleImage());
                }
                bannerViewHolder.viewPager.setImages(list);
                bannerViewHolder.viewPager.isAutoPlay(true);
                bannerViewHolder.viewPager.setDelayTime(3000);
                bannerViewHolder.viewPager.setIndicatorGravity(6);
                bannerViewHolder.viewPager.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int posiont) {
                        // Only resourceType 0 reacts to taps. The banner index picks the topic,
                        // and subSort adds one, so index 2 reports 3 with sort 1.
                        if (modules.resourceType == 0) {
                            //话题
                            CommunityHomeBean.TopicModulesBean.TopicsBean bean = topics.get(posiont);
                            Intent intent = new Intent(context, TopicDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("topicsBean", bean);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            topicEvemt(bean.getTopicName(),  bean.getId(), 1, posiont+1);
                        }

                    }
                });
                // start() is called on every bind, so a recycled banner restarts with the current
                // entry's images.
                bannerViewHolder.viewPager.start();

            } else if (this.items.get(position) instanceof TopicHomeBean.NoteModules) {
                final TopicHomeBean.NoteModules bean = (TopicHomeBean.NoteModules) this.items.get(position);
                BannerPagerCommunityAdapter bannerAdapter = new BannerPagerCommunityAdapter(context);
                bannerViewHolder.viewPager.setBannerStyle(1);
                bannerViewHolder.viewPager.setImageLoader(new GlideImageLoader());
                final List<CommunityHomeBean.NoteModulesBean.NotesBean> notes = bean.notes;
                List<String> list = new ArrayList<>();
                for (int i = 0; i < notes.size(); i++) {
                    list.add(notes.get(i).getModuleImage());
                }
                bannerViewHolder.viewPager.setImages(list);
                // Note banners also use the depth-page transition, and their taps work only when
                // resourceType is 1, opening NoteActivity with the note under "notesBean".
                bannerViewHolder.viewPager.setBannerAnimation(Transformer.DepthPage);
                bannerViewHolder.viewPager.isAutoPlay(true);
                bannerViewHolder.viewPager.setDelayTime(3000);
                bannerViewHolder.viewPager.setIndicatorGravity(6);
                bannerViewHolder.viewPager.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int posiont) {
                        if (bean.resourceType == 1) {
                            CommunityHomeBean.NoteModulesBean.NotesBean notesBean = notes.get(posiont);
                            Intent intent = new Intent(context, NoteActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("notesBean", notesBean);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            topicEvemt(notesBean.getTopicName(),  notesBean.getTopicId(), 1, posiont+1);
                        }
                    }
                });
                bannerViewHolder.viewPager.start();
            }
        } else if (holder instanceof TopicHomeHolder.TopicCollectionViewHolder) {
            // Topic collection rows (code 6) show three topic names and a fourth "more" slot. Both
            // module classes fill them from the topics list.
            final TopicHomeHolder.TopicCollectionViewHolder holder1 = (TopicHomeHolder.TopicCollectionViewHolder) holder;
            if (this.items.get(position) instanceof TopicHomeBean.TopicModules) {
                final TopicHomeBean.TopicModules modules = (TopicHomeBean.TopicModules) this.items.get(position);
                //判断标题是否有
                if (TextUtils.isEmpty(modules.title)) {
                    // TextUtils.isEmpty treats null and "" alike, so this check, unlike the equals
                    // checks in other branches, also works for a null title.
                    holder1.ll_title.setVisibility(View.GONE);
                } else {
                    holder1.ll_title.setVisibility(View.VISIBLE);
                    holder1.tv_title.setText(modules.title);
                }

                // Slot texts are set only when topics holds at least four entries; with fewer,
                // this bind leaves the four texts as they were. The fourth slot shows subTitle, or
                // the fixed "more" text when subTitle is null.
                if (null != modules && modules.topics.size() >= 4) {
                    holder1.tv_topic_one.setText(modules.topics.get(0).getTopicName());
                    holder1.tv_topic_two.setText(modules.topics.get(1).getTopicName());
                    holder1.tv_topic_three.setText(modules.topics.get(2).getTopicName());
                    if (modules.subTitle == null) {
                        holder1.tv_topic_four.setText("查看更多");
                    } else {
                        holder1.tv_topic_four.setText(modules.subTitle);
                    }
                }
            } else if (this.items.get(position) instanceof TopicHomeBean.NoteModules) {
                final TopicHomeBean.NoteModules modules = (TopicHomeBean.NoteModules) this.items.get(position);
                //判断标题是否有
                if (TextUtils.isEmpty(modules.title)) {
                    holder1.ll_title.setVisibility(View.GONE);
                } else {
                    holder1.ll_title.setVisibility(View.VISIBLE);
                    holder1.tv_title.setText(modules.title);
                }

                // The note-module version always uses the fixed "more" text for the fourth slot,
                // ignoring any subtitle.
                if (null != modules && modules.topics.size() >= 4) {
                    holder1.tv_topic_one.setText(modules.topics.get(0).getTopicName());
                    holder1.tv_topic_two.setText(modules.topics.get(1).getTopicName());
                    holder1.tv_topic_three.setText(modules.topics.get(2).getTopicName());
                    holder1.tv_topic_four.setText("查看更多");
                }

            }

            // The slot listeners are set whatever the item class. On tap they re-read the entry at
            // the bind-time position and re-check its class, then open topic details for the
            // matching topic index (0, 1 or 2 for the first three slots).
            holder1.ll_topic_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TopicHomeAdapter.this.items.get(position) instanceof TopicHomeBean.TopicModules) {
                        final TopicHomeBean.TopicModules modules = (TopicHomeBean.TopicModules) TopicHomeAdapter.this.items.get(position);
                        IntentJump.goTopicDetailsActivity(context, modules.topics.get(0).getId());
                    } else if (TopicHomeAdapter.this.items.get(position) instanceof TopicHomeBean.NoteModules) {
                        final TopicHomeBean.NoteModules modules = (TopicHomeBean.NoteModules) TopicHomeAdapter.this.items.get(position);
                        IntentJump.goTopicDetailsActivity(context, modules.topics.get(0).getId());
                    }
                }
            });

            holder1.ll_topic_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TopicHomeAdapter.this.items.get(position) instanceof TopicHomeBean.TopicModules) {
                        final TopicHomeBean.TopicModules modules = (TopicHomeBean.TopicModules) TopicHomeAdapter.this.items.get(position);
                        IntentJump.goTopicDetailsActivity(context, modules.topics.get(1).getId());
                    } else if (TopicHomeAdapter.this.items.get(position) instanceof TopicHomeBean.NoteModules) {
                        final TopicHomeBean.NoteModules modules = (TopicHomeBean.NoteModules) TopicHomeAdapter.this.items.get(position);
                        IntentJump.goTopicDetailsActivity(context, modules.topics.get(1).getId());
                    }
                }
            });

            holder1.ll_topic_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TopicHomeAdapter.this.items.get(position) instanceof TopicHomeBean.TopicModules) {
                        final TopicHomeBean.TopicModules modules = (TopicHomeBean.TopicModules) TopicHomeAdapter.this.items.get(position);
                        IntentJump.goTopicDetailsActivity(context, modules.topics.get(2).getId());
                    } else if (TopicHomeAdapter.this.items.get(position) instanceof TopicHomeBean.NoteModules) {
                        final TopicHomeBean.NoteModules modules = (TopicHomeBean.NoteModules) TopicHomeAdapter.this.items.get(position);
                        IntentJump.goTopicDetailsActivity(context, modules.topics.get(2).getId());
                    }
                }
            });

            holder1.ll_topic_four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fourth slot opens the "look more" screen with the module id as a string
                    // and a label. For topic modules the label is subTitle, or the fixed "more"
                    // text when subTitle is null; for note modules it is always that text.
                    if (TopicHomeAdapter.this.items.get(position) instanceof TopicHomeBean.TopicModules) {
                        final TopicHomeBean.TopicModules modules = (TopicHomeBean.TopicModules) TopicHomeAdapter.this.items.get(position);
                        String subTitle = "";
                        if (modules.subTitle == null) {
                            subTitle = "查看更多";
                        } else {
                            subTitle = modules.subTitle;
                        }
                        IntentJump.goLookMoreTopicActivity(context, modules.id + "", subTitle);
                    } else if (TopicHomeAdapter.this.items.get(position) instanceof TopicHomeBean.NoteModules) {
                        final TopicHomeBean.NoteModules modules = (TopicHomeBean.NoteModules) TopicHomeAdapter.this.items.get(position);
                        IntentJump.goLookMoreTopicActivity(context, modules.id + "", "查看更多");
                    }
                }
            });


        } else if (holder instanceof TopicHomeHolder.VideoHorizontalViewHolder) {
            TopicHomeHolder.VideoHorizontalViewHolder holder1 = (TopicHomeHolder.VideoHorizontalViewHolder) holder;
            // Topic modules reach this holder only if their codes line up, and this branch binds
            // nothing for them.
            if (items.get(position) instanceof TopicHomeBean.TopicModules) {
                //话题模块
            } else if (items.get(position) instanceof TopicHomeBean.NoteModules) {
                final TopicHomeBean.NoteModules module = (TopicHomeBean.NoteModules) items.get(position);
                holder1.ll_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header tap passes displayType, the id as a string, the colour, the
                        // image URL and the header image view itself to IntentJump.
                        IntentJump.goVideosModuleActivity((Activity) context, module.displayType, module.id + "", module.backgroundColor, module.imageUrl, holder1.iv_bg);
                    }
                });
                holder1.tv_title.setText(module.topicName);
                holder1.tv_content.setText(module.remark);
                GlideCacheUtil.getInstance().loadImageNoPic(context, module.imageUrl, holder1.iv_bg);
                // backgroundColor has to be hex digits without a leading '#', since one is
                // prepended here. "3366FF" becomes "#3366FF". Color.parseColor throws
                // IllegalArgumentException on anything it cannot parse, and a null value yields
                // "#null", which fails the same way.
                holder1.iv_layer.setBackgroundColor(Color.parseColor("#" + module.backgroundColor));
                // The colour layer is drawn at 30% opacity over the header image so the picture
                // still shows through.
                holder1.iv_layer.setAlpha(0.3f);

                // Card width in dp: subtract 27 twice and 1 from the screen width, then halve with
                // integer division. A width of 360 gives (360 - 55) / 2 = 152.
                int width = (DimenUtil.getScreenWidth(context) - 27 * 2 - 1) / 2;

                // Scrolling back to the left edge and removing all children reset a recycled
                // strip, so cards from the previous module never mix with this one's.
                holder1.hs.fullScroll(HorizontalScrollView.FOCUS_LEFT);
                holder1.ll_hs.removeAllViews();
                // Cards are inflated by hand into a LinearLayout inside a HorizontalScrollView,
                // one per note with no upper limit. The loop copies its index into noteIndex so
                // each click listener keeps its own value.
                for (int i = 0; i < module.notes.size(); i++) {
                    View view = View.inflate(context, R.layout.item_community_video_horizontal_list, null);
                    TextView tv_title = view.findViewById(R.id.tv_title);
                    TextView tv_duration = view.findViewById(R.id.tv_duration);
                    ImageView iv_video_image = view.findViewById(R.id.iv_video_image);
                    final int noteIndex = i;
                    iv_video_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goVideoNoteActivity(context, module.notes.get(noteIndex).getId(), position);
                        }
                    });
                    // A note title made only of spaces hides the title view. getTitle must not
                    // return null, because trim is called on it.
                    if (TextUtils.isEmpty(module.notes.get(i).getTitle().trim())) {
                        tv_title.setVisibility(View.GONE);
                    } else {
                        tv_title.setVisibility(View.VISIBLE);
                        tv_title.setText(module.notes.get(i).getTitle());
                    }
                    // The cover address is built by TimeUtil.formatUrl from the video URL, width,
                    // height, length and module image, the same helper used for single video
                    // notes.
                    GlideCacheUtil.getInstance().loadVideoPic(context, TimeUtil.formatUrl(module.notes.get(i).getVideoUrl(), module.notes.get(i).getWidth(), module.notes.get(i).getHeight(), module.notes.get(i).getLength(), module.notes.get(i).getModuleImage()), iv_video_image);

                    // The first card gets 12dp margins on both sides and every later card gets
                    // 12dp on the right only, so the strip starts and ends with equal gaps. A
                    // one-note strip takes the first branch only.
                    if (i == 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.width = DisplayUtil.dp2px(context, width);
                        params.gravity = Gravity.TOP | Gravity.LEFT;
                        params.setMargins(DisplayUtil.dp2px(context, 12), 0, DisplayUtil.dp2px(context, 12), 0);
                        view.findViewById(R.id.frame_layout).setLayoutParams(params);
                    } else if (i == module.notes.size() - 1) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.width = DisplayUtil.dp2px(context, width);
                        params.gravity = Gravity.TOP | Gravity.LEFT;
                        params.setMargins(0, 0, DisplayUtil.dp2px(context, 12), 0);
                        view.findViewById(R.id.frame_layout).setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.width = DisplayUtil.dp2px(context, width);
                        params.gravity = Gravity.TOP | Gravity.LEFT;
                        params.setMargins(0, 0, DisplayUtil.dp2px(context, 12), 0);
                        view.findViewById(R.id.frame_layout).setLayoutParams(params);
                    }
                    holder1.ll_hs.addView(view);

                }

            }
        } else if (holder instanceof TopicHomeHolder.VideoMoreViewHolder) {
            // Video-grid rows (code 8) show at most the first four notes of a module in a
            // two-column grid.
            TopicHomeHolder.VideoMoreViewHolder holder1 = (TopicHomeHolder.VideoMoreViewHolder) holder;
            if (items.get(position) instanceof TopicHomeBean.TopicModules) {
                //话题模块
            } else if (items.get(position) instanceof TopicHomeBean.NoteModules) {
                final  TopicHomeBean.NoteModules module = (TopicHomeBean.NoteModules) items.get(position);

                //判断标题是否有
                if (TextUtils.isEmpty(module.title)) {
                    holder1.ll_title.setVisibility(View.GONE);
                } else {
                    holder1.ll_title.setVisibility(View.VISIBLE);
                    holder1.tv_title.setText(module.title);
                }

                final List mData = new ArrayList<>();
                for (int i = 0; i < module.notes.size(); i++) {
                    // The loop walks the whole list but adds only indexes 0 to 3, so a module of
                    // ten notes fills mData with four.
                    if (i < 4) {
                        mData.add(module.notes.get(i));
                    }
                }
                // 两列网格
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                holder1.recyclerView.setLayoutManager(gridLayoutManager);

                final CommunityVideoMoreAdapter adapter = new CommunityVideoMoreAdapter(context, mData);
                // LRecyclerViewAdapter wraps the grid adapter so a footer can be added. The
                // footer, with its "more" link, is added only when mData holds exactly four notes,
                // which means the module had four or more.
                LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
                if (mData.size() == 4) {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.item_more, null, false);
                    TextView tv_more = inflate.findViewById(R.id.tv_more);
                    tv_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The footer link opens the same videos module screen as the
                            // horizontal row's header but passes null instead of a header image
                            // view.
                            IntentJump.goVideosModuleActivity((Activity) context, module.displayType, module.id + "", module.backgroundColor, module.imageUrl, null);
                        }
                    });
                    lRecyclerViewAdapter.addFooterView(inflate);
                }

                holder1.recyclerView.setAdapter(lRecyclerViewAdapter);
                lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The listener's own position parameter shadows the row position. It
                        // indexes module.notes directly and is also passed on as the position, and
                        // because mData holds the first notes in order, index 2 is the third card
                        // in both lists.
                        IntentJump.goVideoNoteActivity(context, module.notes.get(position).getId(), position);

                    }
                });

                // The shared spacing decoration is created once and re-attached on later binds.
                // Remove-then-add keeps exactly one copy on each inner list.
                if (gridItemDecoration == null) {
                    gridItemDecoration = new GridItemDecoration(DisplayUtils.dp2px(context, 8), DisplayUtils.dp2px(context, 8), context.getResources().getColor(R.color.white));
                    holder1.recyclerView.addItemDecoration(gridItemDecoration);
                } else {
                    holder1.recyclerView.removeItemDecoration(gridItemDecoration);
                    holder1.recyclerView.addItemDecoration(gridItemDecoration);
                }
            }
        } else if (holder instanceof TopicHomeHolder.CustomOnePicViewHolder) {
            // Custom rows (codes 9 to 13) share one pattern: a title that falls back to the fixed
            // custom-module text when empty, then one image slot per index. Each slot is filled
            // only if customs has an entry at that index.
            TopicHomeHolder.CustomOnePicViewHolder holder1 = (TopicHomeHolder.CustomOnePicViewHolder) holder;
            if (items.get(position) instanceof TopicHomeBean.CustomModules) {
                final TopicHomeBean.CustomModules module = (TopicHomeBean.CustomModules) items.get(position);
                if (module.title != null && !TextUtils.isEmpty(module.title)) {
                    holder1.tv_title.setText(module.title);
                } else {
                    holder1.tv_title.setText("自定义模块");
                }

                // A tap passes the whole module, the slot index (0 here) and the row position to
                // IntentJump.goToCustomActivity, so the target screen receives the full custom
                // list.
                if (null != module && module.customs != null && module.customs.size() > 0) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(0).imageUrl, holder1.image_one);
                    holder1.image_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 0, position);
                        }
                    });
                }
            }
        } else if (holder instanceof TopicHomeHolder.CustomTwoPicViewHolder) {
            TopicHomeHolder.CustomTwoPicViewHolder holder1 = (TopicHomeHolder.CustomTwoPicViewHolder) holder;
            if (items.get(position) instanceof TopicHomeBean.CustomModules) {
                final TopicHomeBean.CustomModules module = (TopicHomeBean.CustomModules) items.get(position);
                if (module.title != null && !TextUtils.isEmpty(module.title)) {
                    holder1.tv_title.setText(module.title);
                } else {
                    holder1.tv_title.setText("自定义模块");
                }

                // Two-image rows guard each index on its own, so a list that shrank to one entry
                // still fills the first slot and leaves the second as it was.
                if (null != module && module.customs != null && module.customs.size() > 0) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(0).imageUrl, holder1.image_one);
                    holder1.image_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 0, position);
                        }
                    });
                }

                if (null != module && module.customs != null && module.customs.size() > 1) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(1).imageUrl, holder1.image_two);
                    holder1.image_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 1, position);
                        }
                    });
                }
            }
        } else if (holder instanceof TopicHomeHolder.CustomThreePicViewHolder) {
            TopicHomeHolder.CustomThreePicViewHolder holder1 = (TopicHomeHolder.CustomThreePicViewHolder) holder;
            if (items.get(position) instanceof TopicHomeBean.CustomModules) {
                final TopicHomeBean.CustomModules module = (TopicHomeBean.CustomModules) items.get(position);
                if (module.title != null && !TextUtils.isEmpty(module.title)) {
                    holder1.tv_title.setText(module.title);
                } else {
                    holder1.tv_title.setText("自定义模块");
                }

                // Three-image rows follow the same guards for indexes 0, 1 and 2, each passing its
                // own index when tapped.
                if (null != module && module.customs != null && module.customs.size() > 0) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(0).imageUrl, holder1.image_one);
                    holder1.image_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 0, position);
                        }
                    });
                }

                if (null != module && module.customs != null && module.customs.size() > 1) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(1).imageUrl, holder1.image_two);
                    holder1.image_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 1, position);
                        }
                    });
                }

                if (null != module && module.customs != null && module.customs.size() > 2) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(2).imageUrl, holder1.image_three);
                    holder1.image_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 2, position);
                        }
                    });
                }
            }
        } else if (holder instanceof TopicHomeHolder.CustomFourPicViewHolder) {
            TopicHomeHolder.CustomFourPicViewHolder holder1 = (TopicHomeHolder.CustomFourPicViewHolder) holder;
            if (items.get(position) instanceof TopicHomeBean.CustomModules) {
                final TopicHomeBean.CustomModules module = (TopicHomeBean.CustomModules) items.get(position);
                if (module.title != null && !TextUtils.isEmpty(module.title)) {
                    holder1.tv_title.setText(module.title);
                } else {
                    holder1.tv_title.setText("自定义模块");
                }

                // Four-image rows fill indexes 0 to 3 in the same way.
                if (null != module && module.customs != null && module.customs.size() > 0) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(0).imageUrl, holder1.image_one);
                    holder1.image_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 0, position);
                        }
                    });
                }

                if (null != module && module.customs != null && module.customs.size() > 1) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(1).imageUrl, holder1.image_two);
                    holder1.image_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 1, position);
                        }
                    });
                }

                if (null != module && module.customs != null && module.customs.size() > 2) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(2).imageUrl, holder1.image_three);
                    holder1.image_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 2, position);
                        }
                    });
                }

                if (null != module && module.customs != null && module.customs.size() > 3) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(3).imageUrl, holder1.image_four);
                    holder1.image_four.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 3, position);
                        }
                    });
                }
            }
        } else if (holder instanceof TopicHomeHolder.CustomFivePicViewHolder) {
            TopicHomeHolder.CustomFivePicViewHolder holder1 = (TopicHomeHolder.CustomFivePicViewHolder) holder;
            // getItemViewType sends modules with five or more customs here, and only indexes 0 to
            // 4 are shown, so extra entries exist only in the module passed on tap.
            if (items.get(position) instanceof TopicHomeBean.CustomModules) {
                final TopicHomeBean.CustomModules module = (TopicHomeBean.CustomModules) items.get(position);
                if (module.title != null && !TextUtils.isEmpty(module.title)) {
                    holder1.tv_title.setText(module.title);
                } else {
                    holder1.tv_title.setText("自定义模块");
                }

                if (null != module && module.customs != null && module.customs.size() > 0) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(0).imageUrl, holder1.image_one);
                    holder1.image_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 0, position);
                        }
                    });
                }

                if (null != module && module.customs != null && module.customs.size() > 1) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(1).imageUrl, holder1.image_two);
                    holder1.image_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 1, position);
                        }
                    });
                }

                if (null != module && module.customs != null && module.customs.size() > 2) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(2).imageUrl, holder1.image_three);
                    holder1.image_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 2, position);
                        }
                    });
                }

                if (null != module && module.customs != null && module.customs.size() > 3) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(3).imageUrl, holder1.image_four);
                    holder1.image_four.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 3, position);
                        }
                    });
                }

                if (null != module && module.customs != null && module.customs.size() > 4) {
                    GlideCacheUtil.getInstance().loadImageNoPic(context, module.customs.get(4).imageUrl, holder1.image_five);
                    holder1.image_five.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentJump.goToCustomActivity(context, module, 4, position);
                        }
                    });
                }

            }

        }else if (holder instanceof TopicHomeHolder.ArticleViewHolder) {
            // Article rows build a fresh vertical list from the group's getList on each bind. Taps
            // forward the article id to itemClickListener only when one has been set.
            if (items.get(position) instanceof CommunityArticleBean) {
                CommunityArticleBean pageBean = (CommunityArticleBean) items.get(position);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                // The adapter and layout manager are set per bind. Nested scrolling is turned off
                // so drags on the inner list scroll the outer page, and fixed size tells the inner
                // list that item changes do not resize it.
                CommunityArticleAdapter adapter = new CommunityArticleAdapter(pageBean.getList());
                adapter.setClickListener(articleId -> {
                    if (itemClickListener != null) {
                        itemClickListener.click(articleId);
                    }
                });
                ((TopicHomeHolder.ArticleViewHolder) holder).recyclerView.setAdapter(adapter);
                ((TopicHomeHolder.ArticleViewHolder) holder).recyclerView.setLayoutManager(layoutManager);
                ((TopicHomeHolder.ArticleViewHolder) holder).recyclerView.setItemAnimator(new DefaultItemAnimator());
                ((TopicHomeHolder.ArticleViewHolder) holder).recyclerView.setHasFixedSize(true);
                ((TopicHomeHolder.ArticleViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);
                ((TopicHomeHolder.ArticleViewHolder) holder).btnMore.setOnClickListener(view -> {
                    // The "more" button logs a module event with fixed labels and opens the
                    // article category screen; the labels are passed exactly as written.
                    BuriedPointEventUtils.sendEventHomeArticleModule("推荐", "more");
                    IntentJump.goArticleCategory(context);
                });
            }
        } else if (holder instanceof TopicHomeHolder.NoViewHolder) {

        }

    }

    @Override
    public int getItemCount() {
        // Logs the count under PersonalNoteFragment's tag each time RecyclerView asks, which can
        // happen many times per layout pass.
        Log.d(PersonalNoteFragment.TAG, "count=" + items.size());
        return items.size();
    }

    /**
     * Log tag for like and cancelLike request and response logging.
     */
    private String logTag = "ht----";

    /**
     * Set only through setClickListener. It stays null until then, and article taps are ignored
     * while it is null.
     */
    private TopicHomeAdapter.clickListener itemClickListener;

    /**
     * Result codes, traced: a video note gives 1; a picture note gives 1 for one image, 2 for zero
     * or several images, and 99 for a null list. A topic module with resourceType 0 maps
     * displayType 0 to 3 onto codes 3 to 6. A note module with resourceType 1 uses the same
     * mapping, and resourceType 2 gives 7 for displayType 4 and 8 otherwise. Custom modules with
     * resourceType 3 give 9 to 13 by image count, and article groups give 14.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof TopicHomeBean.Notes) {
            TopicHomeBean.Notes note = (TopicHomeBean.Notes) items.get(position);
            if (note.noteType == 2) {
                //单图视频笔记
                return 1;
            } else {
                // Example: a non-video note with three images gets 2, one with a single image gets
                // 1, and a null imageList falls through to 99.
                if (note.imageList != null) {
                    if (note.imageList.size() == 1) {
                        //单图笔记
                        return 1;
                    } else {
                        //多图笔记
                        return 2;
                    }
                }
            }
        } else if (items.get(position) instanceof TopicHomeBean.TopicModules) {
            TopicHomeBean.TopicModules modules = (TopicHomeBean.TopicModules) items.get(position);
            // A topic module with any resourceType other than 0, or with a displayType outside 0
            // to 3, falls through to 99.
            if (modules.resourceType == 0) {
                //话题模块 （资源类型(0.话题;1.笔记;2.视频笔记;3.自定义）)
                switch (modules.displayType) {
                    //显示类型（0.快选;1.轮播图;2.轮播图+图片;3.话题合集）
                    case 0: //快选
                        return 3;
                    case 1: //轮播图
                        return 4;
                    case 2://轮播图加图片
                        return 5;
                    case 3://话题合集
                        return 6;
                }
            }
        } else if (items.get(position) instanceof TopicHomeBean.NoteModules) {
            TopicHomeBean.NoteModules modules = (TopicHomeBean.NoteModules) items.get(position);
            // Example: resourceType 1 with displayType 2 gives 5; resourceType 2 with displayType
            // 4 gives 7, and with displayType 0 gives 8.
            if (modules.resourceType == 1) {
                //笔记模块 （资源类型(0.话题;1.笔记;2.视频笔记;3.自定义）)
                switch (modules.displayType) {
                    //显示类型（0.快选;1.轮播图;2.轮播图+图片;3.话题合集）
                    case 0: //快选
                        return 3;
                    case 1: //轮播图
                        return 4;
                    case 2://轮播图加图片
                        return 5;
                    case 3://话题合集
                        return 6;
                }
            } else if (modules.resourceType == 2) {
                //视频笔记
                if (modules.displayType == 4) {
                    //水平滑动
                    return 7;
                } else {
                    return 8;
                }
            }
        } else if (items.get(position) instanceof TopicHomeBean.CustomModules) {
            TopicHomeBean.CustomModules modules = (TopicHomeBean.CustomModules) items.get(position);
            // customs must be non-null here. An empty list matches no size check and gets 99, and
            // a list of seven gets 13.
            if (modules.resourceType == 3) {
                //自定义模块，按图片数量区分
                if (modules.customs.size() == 1) {
                    return 9;
                } else if (modules.customs.size() == 2) {
                    return 10;
                } else if (modules.customs.size() == 3) {
                    return 11;
                } else if (modules.customs.size() == 4) {
                    return 12;
                } else if (modules.customs.size() >= 5) {
                    return 13;
                }
            }
        } else if (items.get(position) instanceof CommunityArticleBean) {
            //文章分类
            return 14;
        }

        // 99 is the placeholder row for any entry class or field combination that the rules above
        // do not cover.
        return 99;
    }

    /**
     * @param id        笔记id
     * @param note      笔记数据
     * @param position  点击的位置
     */
    public void like(String id, final TopicHomeBean.Notes note, final int position, final ImageView likeImage, final TextView likeCount) {
        // Builds the like address from the shared like constant and the note id; cancelLike uses
        // the same address with DELETE instead of POST. The note fields and views change before
        // the request is sent, so the screen updates at once.
        String url = ResourceConstants.NOTELIKECARD + "/" + id;

        // The count goes up by one and liked becomes 1, so the next tap on this row calls
        // cancelLike. A count of 7 shows 8 straight away.
        note.likeCount++;
        note.liked = 1;
        // liked was just set to 1, so this check always picks the filled icon.
        if (0 == note.liked) {
            likeImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_like_new));//默认
        } else {
            likeImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_liked_new));//点赞后
        }
        likeCount.setText(note.likeCount + "");

        // The POST goes out with no form body. On failure only the code is logged, and the raised
        // count and filled icon already on screen are left as they are.
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                Log.i(logTag, "onFailure: ===" + code);
            }

            @Override
            public void onResponse(final String json) {
                Log.i(logTag, "onResponse: ===" + json);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String message = null;
                        String errorMessage = null;
                        try {
                            // If the top-level message equals the fixed success text, the runnable
                            // returns early. Otherwise extension.message is read when extension is
                            // present, and getString throws if that key is missing. Any
                            // JSONException, including one from malformed JSON, is caught and
                            // printed.
                            JSONObject jsonObject = new JSONObject(json);
                            if (!jsonObject.isNull("message")) {
                                message = jsonObject.getString("message");
                                if (message.equals("操作成功")) {
                                    return;
                                }
                            }
                            if (!jsonObject.isNull("extension")) {
                                JSONObject extension = jsonObject.getJSONObject("extension");
                                errorMessage = extension.getString("message");
                                if (errorMessage.equals("已经点过赞")) {
                                }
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
     * Mirror of like, using DELETE. The count drops and liked becomes 0 before the request is
     * sent, and a failure is only logged.
     */
    public void cancelLike(String id, final TopicHomeBean.Notes note, final int position, final ImageView likeImage, final TextView likeCount) {
        String url = ResourceConstants.NOTELIKECARD + "/" + id;
        Log.i(logTag, "like: ---" + url);

        // The decrement has no lower bound, so a stored count of 0 becomes -1 on screen.
        note.likeCount--;
        note.liked = 0;
        if (0 == note.liked) {
            likeImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_like_new));//默认
        } else {
            likeImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_liked_new));//点赞后
        }
        likeCount.setText(note.likeCount + "");

        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                Log.i(logTag, "onFailure: ===" + code);
            }

            @Override
            public void onResponse(final String json) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String message = null;
                        String errorMessage = null;
                        try {
                            // The response is handled exactly as in like: an early return on the
                            // success text, otherwise a read of extension.message, with parse
                            // errors printed.
                            JSONObject jsonObject = new JSONObject(json);
                            if (!jsonObject.isNull("message")) {
                                message = jsonObject.getString("message");
                                if (message.equals("操作成功")) {
                                    return;
                                }
                            }
                            if (!jsonObject.isNull("extension")) {
                                JSONObject extension = jsonObject.getJSONObject("extension");
                                errorMessage = extension.getString("message");
                                if (errorMessage.equals("已经点过赞")) {
                                }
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
     * Sends one tracking event whose JSON carries sort, subSort, name and topicId, together with
     * five fixed page and action labels. Callers use sort 1 for banner taps, 2 for quick-pick taps
     * and 3 for note rows. subSort is the 1-based slot where callers add one, and the raw
     * inner-list position elsewhere.
     */
    public void topicEvemt(String name,int topicId,int sort,int subSort) {
        JSONObject  json = null;
        try {
            // org.json's put with a null value removes the key, so a null name sends the event
            // without "name". If put throws, the partly filled object is still sent.
            json = new JSONObject();
            json.put("sort", sort);
            json.put("subSort",subSort);
            json.put("name", name);
            json.put("topicId",topicId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These labels are fixed for every event from this adapter and are passed to sendEvent
        // exactly as written.
        String siteNumber="话题页";

        String pageName="CommunityHomeFragment";

        String pageActionName="topic";

        String objectName="count";

        String contentName="话题card";

        SendMessageService.sendEvent(siteNumber,pageName,pageActionName,objectName,contentName,json);
    }
    /**
     * Lets the host receive the id of a tapped article.
     */
    public interface clickListener {  //自定义监听事件接口
        /**
         * Receives the id of the tapped article from the nested article list.
         */
        public void click(int articleId);//将点击的文章id传递出去
    }

    /**
     * Stores the listener used by the article rows. Setting it to null makes later article taps do
     * nothing, and rows already bound pick up the new value because their lambdas read the field
     * at tap time.
     */
    public void setClickListener(TopicHomeAdapter.clickListener itemClickListener) {//设置监听事件
        this.itemClickListener = itemClickListener;
    }
}
