/*
 * Shows a user's own notes in a RecyclerView, each row using either a layout topped by a
 * horizontal image strip or one topped by a single cover image or video frame. One MyNoteBean, set
 * by addData and extended by addNote, holds the list that row types, counts and binding all read
 * by position. Binding fills text, counts and the avatar, then wires clicks: like taps go through
 * like or cancelLike, which call the server and update the row's NotesBean and, if the row still
 * shows it, its icon and count. Item, topic and author taps open other screens, and note openings
 * also log a statistics event.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.MyNoteBean;
import com.velvenia.neets.model.MyNoteBean.NotesBean;
import com.velvenia.neets.module.community.NoteActivity;
import com.velvenia.neets.module.community.TopicDetailsActivity;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.TimeUtil;
import com.luck.picture.lib.tools.DateUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row view types come from getItemViewType: 0 inflates note_item_home with a MultiImageViewHolder,
 * 1 inflates note_item_two_home with a SingleMediaViewHolder; both holder classes are nested in
 * NoteAdapter.
 */
public class MyNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Whole data set for the list; every position maps to an entry of its notes list, and it must
     * be set through addData before addNote is called.
     */
    private MyNoteBean noteBean;
    /**
     * Hosting screen, used for image loading, resources, starting other screens for results and
     * posting network callbacks back to the UI thread.
     */
    private Activity activity;

    private DisplayMetrics displayMetrics;
    /**
     * Pixel height given to the horizontal image strip of multi-image rows, fixed once in the
     * constructor from the screen width.
     */
    private int imageHeight;
    /**
     * Optional listener told of item clicks before a note screen is opened; may stay null.
     */
    private AdapterClickListener clickListener;
    /**
     * Request code passed with every note detail launch, so the hosting activity can match results
     * from either the video or the plain note screen; login launches use 1001 instead.
     */
    private int requestCode = 102;

    public MyNoteAdapter(Activity activity) {
        this.activity = activity;
        if (displayMetrics == null) {
            displayMetrics = activity.getResources().getDisplayMetrics();
            int margin = DisplayUtils.dp2px(activity,36.0F);
            // Splits the screen width minus a fixed margin into three, so about three thumbnails
            // fit across; for a 1080 px wide screen where dp2px returns 108, the strip is (1080 -
            // 108) / 3 = 324 px tall.
            imageHeight = (displayMetrics.widthPixels - margin) / 3;
        }
    }

    /**
     * Replaces the data set wholesale and redraws every row; passing null leaves the list empty
     * because getItemCount then returns 0.
     */
    public void addData(MyNoteBean noteBean) {
        this.noteBean = null;
        this.noteBean = noteBean;
        notifyDataSetChanged();
    }

    public MyNoteBean getMyNoteBean() {
        return noteBean;
    }


    /**
     * The listener receives the clicked view and the row position.
     */
    public void setAdapterClickListener(AdapterClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each inflated root gets match-parent width and wrap-content height as RecyclerView
        // layout params, so rows span the list and grow with their content.
        switch (viewType) {
            case 0:
                // 多图RecyclerView在顶部的情况
                View multiImageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_item_home, parent, false);
                multiImageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new NoteAdapter.MultiImageViewHolder(multiImageView);
            case 1:
                // 单图ImageView在顶部的情况
                View singleMediaView = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_item_two_home, parent, false);
                singleMediaView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new NoteAdapter.SingleMediaViewHolder(singleMediaView);
            // Only types 0 and 1 are produced by getItemViewType.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Handlers below capture this list and the bound position and read notes.get(position)
        // when clicked, so they see whatever the list holds at that index at click time.
        List<NotesBean> notes = noteBean.getNotes();
        String coverUrl;
        // Single-media rows: type 1, which getItemViewType gives to video notes and to notes with
        // exactly one image.
        if (holder instanceof NoteAdapter.SingleMediaViewHolder) {
            // Inside this block noteBean is the row's NotesBean, shadowing the adapter-wide
            // MyNoteBean field of the same name.
            final NotesBean noteBean = notes.get(position);
            if(noteBean!=null){
                // Note type 2 is treated as a video note: play icon and duration are shown, gif
                // badge and layer hidden.
                if(noteBean.getNoteType()==2){
                    ((NoteAdapter.SingleMediaViewHolder) holder).playIcon.setVisibility(View.VISIBLE);
                    ((NoteAdapter.SingleMediaViewHolder) holder).layerImage.setVisibility(View.GONE);
                    ((NoteAdapter.SingleMediaViewHolder) holder).gifBadge.setVisibility(View.GONE);
                    ((NoteAdapter.SingleMediaViewHolder) holder).durationView.setVisibility(View.VISIBLE);
                    int width = noteBean.getNoteVideo().getWidth();
                    int height = noteBean.getNoteVideo().getHeight();
                    int length = noteBean.getNoteVideo().getLength();
                    // The cover URL is built by TimeUtil.formatUrl from the video URL, its width,
                    // height and length, and the snapshot URL, then loaded at the video's width
                    // and height.
                    coverUrl= TimeUtil.formatUrl(noteBean.getNoteVideo().getVideoUrl(),width,height,length,noteBean.getNoteVideo().getSnapshotUrl());
                    GlideCacheUtil.getInstance().loadVideoNotePic(activity,coverUrl,((NoteAdapter.SingleMediaViewHolder) holder).coverImage,width,height);
                    // Duration text is only set when a video URL exists; length is multiplied by
                    // 1000 before formatting, so a length of 75 is passed as 75000.
                    if(noteBean.getNoteVideo().getVideoUrl()!=null){
                        ((NoteAdapter.SingleMediaViewHolder) holder).durationView.setText(DateUtils.timeParse(noteBean.getNoteVideo().getLength()*1000));
                    }

                }else{
                    // Image notes hide the play icon, layer and duration; when the list has at
                    // least one image, its first image becomes the cover.
                    List<MyNoteBean.NotesBean.ImageListBean> imageList = noteBean.getImageList();
                    ((NoteAdapter.SingleMediaViewHolder) holder).playIcon.setVisibility(View.GONE);
                    ((NoteAdapter.SingleMediaViewHolder) holder).layerImage.setVisibility(View.GONE);
                    ((NoteAdapter.SingleMediaViewHolder) holder).durationView.setVisibility(View.GONE);
                    if (imageList != null && imageList.size() > 0) {
                        GlideCacheUtil.getInstance().loadNotePic(activity, imageList.get(0).getImageUrl(), ((NoteAdapter.SingleMediaViewHolder) holder).coverImage,
                                imageList.get(0).getWidth(), imageList.get(0).getHeight());
                        // The gif badge comes from a case-sensitive substring test on the URL for
                        // ".gif" or ".GIF", so "a.gif?x=1" gets the badge while a mixed-case
                        // ".Gif" does not.
                        if (imageList.get(0).getImageUrl().contains(".gif") || imageList.get(0).getImageUrl().contains(".GIF")) {
                            ((NoteAdapter.SingleMediaViewHolder) holder).gifBadge.setVisibility(View.VISIBLE);
                        } else {
                            ((NoteAdapter.SingleMediaViewHolder) holder).gifBadge.setVisibility(View.GONE);
                        }
                    }
                }
                // Title and brief content are hidden when null or blank after trimming, so "   "
                // hides the view just like null.
                if(noteBean.getTitle()==null||noteBean.getTitle().trim().equals("")){
                    ((NoteAdapter.SingleMediaViewHolder)holder).titleView.setVisibility(View.GONE);
                }else{
                    ((NoteAdapter.SingleMediaViewHolder) holder).titleView.setVisibility(View.VISIBLE);
                    ((NoteAdapter.SingleMediaViewHolder) holder).titleView.setText(noteBean.getTitle());
                }
                if(noteBean.getBriefContent()==null||noteBean.getBriefContent().trim().equals("")){
                    ((NoteAdapter.SingleMediaViewHolder)holder).contentView.setVisibility(View.GONE);
                }else{
                    ((NoteAdapter.SingleMediaViewHolder) holder).contentView.setVisibility(View.VISIBLE);
                    ((NoteAdapter.SingleMediaViewHolder) holder).contentView.setText(noteBean.getBriefContent());
                }
                ((NoteAdapter.SingleMediaViewHolder) holder).userNameView.setText(noteBean.getUpdateUserName());
                ((NoteAdapter.SingleMediaViewHolder) holder).dateView.setText(noteBean.getNoteTime());
                ((NoteAdapter.SingleMediaViewHolder) holder).replyCountView.setText(noteBean.getCommentCount() + "");
                ((NoteAdapter.SingleMediaViewHolder) holder).abstractView.setText("#" + noteBean.getTopicName());
                ((NoteAdapter.SingleMediaViewHolder) holder).likeCountView.setText(noteBean.getLikeCount() + "");
                ((NoteAdapter.SingleMediaViewHolder) holder).topBadge.setVisibility(View.GONE);
                // The avatar is loaded through the shared GlideCacheUtil instance; the top badge
                // was hidden just above, so this list never shows it.
                GlideCacheUtil.getInstance().loadAvter(activity, noteBean.getAvter(), ((NoteAdapter.SingleMediaViewHolder) holder).avatarImage);
                final int id = noteBean.getId();
                // liked is captured only to choose the initial like icon below; click handlers
                // re-read noteBean.getLiked() so a second tap reverses the first once the server
                // callback has updated the bean. The bean is also stored as the count view's tag
                // so like and cancelLike can tell whether this view still shows it.
                final int liked = noteBean.getLiked();
                ((NoteAdapter.SingleMediaViewHolder) holder).likeCountView.setTag(noteBean);
                ((NoteAdapter.SingleMediaViewHolder) holder).likeLayout.setOnClickListener(new View.OnClickListener() {
                    // The like layout and the like icon get the same handler, so tapping either
                    // toggles the like.
                    @Override
                    public void onClick(View v) {
                        // Login state is read fresh from stored preferences on each tap; with no
                        // stored user, or one not logged in, the login screen opens for result
                        // with request code 1001 and nothing is sent.
                        User user = SPUtils.getObject(activity, "user", User.class);
                        if (user != null) {
                            if (user.isLogin()) {
                                ((NoteAdapter.SingleMediaViewHolder) holder).likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));

                                // The request chosen depends on the bean's current liked value: 0
                                // sends a like, any other value sends a cancel. The scale
                                // animation plays locally without waiting for the server.
                                if (noteBean.getLiked() == 0) {

                                    like(id + "", noteBean, position, ((NoteAdapter.SingleMediaViewHolder) holder).likeIcon, ((NoteAdapter.SingleMediaViewHolder) holder).likeCountView);
                                } else {
                                    cancelLike(id + "", noteBean, position, ((NoteAdapter.SingleMediaViewHolder) holder).likeIcon, ((NoteAdapter.SingleMediaViewHolder) holder).likeCountView);
                                }
                                ((NoteAdapter.SingleMediaViewHolder) holder).likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));
                            } else {
                                activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                            }
                        } else {
                            activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                        }
                    }
                });
                ((NoteAdapter.SingleMediaViewHolder) holder).likeIcon.setOnClickListener(new View.OnClickListener() {
                    // Same flow as the like layout handler above.
                    @Override
                    public void onClick(View v) {
                        User user = SPUtils.getObject(activity, "user", User.class);
                        if (user != null) {
                            if (user.isLogin()) {
                                ((NoteAdapter.SingleMediaViewHolder) holder).likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));

                                if (noteBean.getLiked() == 0) {

                                    like(id + "", noteBean, position, ((NoteAdapter.SingleMediaViewHolder) holder).likeIcon, ((NoteAdapter.SingleMediaViewHolder) holder).likeCountView);
                                } else {
                                    cancelLike(id + "", noteBean, position, ((NoteAdapter.SingleMediaViewHolder) holder).likeIcon, ((NoteAdapter.SingleMediaViewHolder) holder).likeCountView);
                                }
                                ((NoteAdapter.SingleMediaViewHolder) holder).likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));
                            } else {
                                activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                            }
                        } else {
                            activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                        }
                    }
                });
                // Initial icon: 0 shows the unliked drawable, any other value the liked one.
                if (liked == 0) {
                    ((NoteAdapter.SingleMediaViewHolder) holder).likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_like_new));
                } else {
                    ((NoteAdapter.SingleMediaViewHolder) holder).likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_liked_new));
                }

                ((NoteAdapter.SingleMediaViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                    // Opening a note: a type 2 note with a non-empty video URL goes to the video
                    // note screen with its id and position; any other note is passed whole as a
                    // Parcelable under "MynotesBean" to NoteActivity. Both paths notify
                    // clickListener first, launch for result with requestCode, then log the event.
                    @Override
                    public void onClick(View v) {
                        int id;
                        final NotesBean notesBean = notes.get(position);
                        // A type 2 note without a video object or with an empty URL falls through
                        // to the plain NoteActivity path.
                        if (notesBean.getNoteType() == 2 && notesBean.getNoteVideo() != null && !TextUtils.isEmpty(notesBean.getNoteVideo().getVideoUrl())) {
                            id = notesBean.getId();
                            if (clickListener != null) {
                                clickListener.ClickItem(v, position);
                            }
                            IntentJump.goVideoNoteActivityForResult(activity, id,position,requestCode);
                            dramaEvent();
                            return;
                        }

                        if (clickListener != null) {
                            clickListener.ClickItem(v, position);
                        }
                        Intent intent = new Intent(activity, NoteActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("MynotesBean", notesBean);
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent,requestCode);
                        dramaEvent();
                    }
                });

                ((NoteAdapter.SingleMediaViewHolder) holder).abstractView.setOnClickListener(new View.OnClickListener() {
                    // Tapping the topic label hands the whole note as "personTopic" to
                    // TopicDetailsActivity without expecting a result.
                    @Override
                    public void onClick(View v) {
                        final NotesBean notesBean = notes.get(position);
                        Intent intent = new Intent(activity, TopicDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("personTopic", notesBean);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });
                ((NoteAdapter.SingleMediaViewHolder) holder).userLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The author link goes to the user's own personal page only when both
                        // alias ids are non-null and equal; any other case, including no stored
                        // user, opens the other-user page with the note's author id, avatar and
                        // name.
                        final NotesBean notesBean = notes.get(position);
                        User user = SPUtils.getObject(activity,"user",User.class);
                        if(user!=null&&user.getAliasId()!=null&&notesBean.getUpdateUserId()!=null
                                && TextUtils.equals(user.getAliasId(),notesBean.getUpdateUserId())){
                            //进入我的个人中心界面
                            IntentJump.goPersonalActivity(activity);
                        }else{
                            IntentJump.goOthersInfoAcitviy(activity,notesBean.getUpdateUserId(),notesBean.getAvter(),notesBean.getUpdateUserName());
                        }
                    }
                });
            }
        } else if (holder instanceof NoteAdapter.MultiImageViewHolder) {
            // Multi-image rows: type 0, which getItemViewType gives to non-video notes whose image
            // list is null or has any size other than one, so exactly one of the two branches
            // below runs.
            final NotesBean noteBean = notes.get(position);
            String content = noteBean.getContent();
            // The content view is hidden only for an exact empty string; null content leaves it
            // visible here, and the no-image branch below sets it again from the brief content.
            if (content != null && content.equals("")) {
                ((NoteAdapter.MultiImageViewHolder) holder).contentView.setVisibility(View.GONE);
            } else {
                ((NoteAdapter.MultiImageViewHolder) holder).contentView.setVisibility(View.VISIBLE);
            }
            // Titles that are empty or the literal text "null" are hidden.
            if (TextUtils.isEmpty(noteBean.getTitle()) || noteBean.getTitle().equals("null")) {
                ((NoteAdapter.MultiImageViewHolder) holder).titleView.setVisibility(View.GONE);
            } else {
                ((NoteAdapter.MultiImageViewHolder) holder).titleView.setVisibility(View.VISIBLE);
            }
            List<NotesBean.ImageListBean> imageList = noteBean.getImageList();
            // With two or more images the strip is shown at imageHeight and gets a new horizontal
            // MyNoteImgAdapter on every bind.
            if (imageList != null && imageList.size() >= 2) {
                ((NoteAdapter.MultiImageViewHolder) holder).imageRecycler.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams imageRecyclerParams = (LinearLayout.LayoutParams) ((NoteAdapter.MultiImageViewHolder) holder).imageRecycler.getLayoutParams();
                imageRecyclerParams.height = imageHeight;
                ((NoteAdapter.MultiImageViewHolder) holder).imageRecycler.setLayoutParams(imageRecyclerParams);
                ((NoteAdapter.MultiImageViewHolder) holder).imageRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                // Taps on a strip image are routed to the same open-note flow as the item layout,
                // so tapping a thumbnail opens the note rather than a single image.
                MyNoteImgAdapter adapter = new MyNoteImgAdapter(activity, imageList, true);
                adapter.setAdapterClickListener(new AdapterClickListener() {
                    @Override
                    public void ClickItem(View view, Object o) {
                        int id;
                        final NotesBean notesBean = notes.get(position);
                        if (notesBean.getNoteType() == 2 && notesBean.getNoteVideo() != null && !TextUtils.isEmpty(notesBean.getNoteVideo().getVideoUrl())) {
                            id = notesBean.getId();
                            if (clickListener != null) {
                                clickListener.ClickItem(view, position);
                            }
                            IntentJump.goVideoNoteActivityForResult(activity, id,position,requestCode);
                            dramaEvent();
                            return;
                        }

                        if (clickListener != null) {
                            clickListener.ClickItem(view, position);
                        }
                        // This reads the same list index as notesBean above, so it holds the same
                        // entry unless the list changed between the two reads.
                        final NotesBean notesBean1 = notes.get(position);
                        Intent intent = new Intent(activity, NoteActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("MynotesBean", notesBean1);
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent,requestCode);
                        dramaEvent();
                    }
                });
                ((NoteAdapter.MultiImageViewHolder) holder).imageRecycler.setAdapter(adapter);

                ((NoteAdapter.MultiImageViewHolder) holder).titleView.setText(noteBean.getTitle() + "");
                ((NoteAdapter.MultiImageViewHolder) holder).userNameView.setText(noteBean.getUpdateUserName());
                ((NoteAdapter.MultiImageViewHolder) holder).dateView.setText(noteBean.getNoteTime());
                ((NoteAdapter.MultiImageViewHolder) holder).contentView.setText(noteBean.getContent());
                ((NoteAdapter.MultiImageViewHolder) holder).replyCountView.setText(noteBean.getCommentCount() + "");
                ((NoteAdapter.MultiImageViewHolder) holder).abstractView.setText("#" + noteBean.getTopicName());
                ((NoteAdapter.MultiImageViewHolder) holder).likeCountView.setText(noteBean.getLikeCount() + "");
                ((NoteAdapter.MultiImageViewHolder) holder).topBadge.setVisibility(View.GONE);
                GlideCacheUtil.getInstance().loadAvter(activity, noteBean.getAvter(), ((NoteAdapter.MultiImageViewHolder) holder).avatarImage);
            } else if (imageList == null || imageList.size() == 0) {
                ((NoteAdapter.MultiImageViewHolder) holder).imageRecycler.setVisibility(View.GONE);
                // This branch treats null brief content the same as empty content.
                if (noteBean.getBriefContent() == null || noteBean.getBriefContent().equals("")) {
                    ((NoteAdapter.MultiImageViewHolder) holder).contentView.setVisibility(View.GONE);
                } else {
                    ((NoteAdapter.MultiImageViewHolder) holder).contentView.setVisibility(View.VISIBLE);
                    ((NoteAdapter.MultiImageViewHolder) holder).contentView.setText(noteBean.getBriefContent());
                }
                ((NoteAdapter.MultiImageViewHolder) holder).titleView.setText(noteBean.getBriefTitle()+"");
                ((NoteAdapter.MultiImageViewHolder) holder).userNameView.setText(noteBean.getUpdateUserName());
                ((NoteAdapter.MultiImageViewHolder) holder).dateView.setText(noteBean.getNoteTime());
                ((NoteAdapter.MultiImageViewHolder) holder).replyCountView.setText(noteBean.getCommentCount() + "");
                ((NoteAdapter.MultiImageViewHolder) holder).abstractView.setText("#" + noteBean.getTopicName());
                ((NoteAdapter.MultiImageViewHolder) holder).likeCountView.setText(noteBean.getLikeCount() + "");
                ((NoteAdapter.MultiImageViewHolder) holder).topBadge.setVisibility(View.GONE);
                GlideCacheUtil.getInstance().loadAvter(activity, noteBean.getAvter(), ((NoteAdapter.MultiImageViewHolder) holder).avatarImage);
            }
            // Same capture and tag rules as in the single-media block: liked only picks the
            // initial icon, and the tag lets the network callbacks find out whether this row still
            // shows the bean.
            final int id = noteBean.getId();
            final int liked = noteBean.getLiked();
            ((NoteAdapter.MultiImageViewHolder) holder).likeCountView.setTag(noteBean);
            ((NoteAdapter.MultiImageViewHolder) holder).likeIcon.setOnClickListener(new View.OnClickListener() {
                // Only the like icon is clickable here, and the scale animation plays once after
                // the request is sent.
                @Override
                public void onClick(View v) {
                    User user = SPUtils.getObject(activity, "user", User.class);
                    if (user != null) {
                        if (user.isLogin()) {
                            if (noteBean.getLiked() == 0) {
                                like(id + "", noteBean, position, ((NoteAdapter.MultiImageViewHolder) holder).likeIcon, ((NoteAdapter.MultiImageViewHolder) holder).likeCountView);
                            } else {
                                cancelLike(id + "", noteBean, position, ((NoteAdapter.MultiImageViewHolder) holder).likeIcon, ((NoteAdapter.MultiImageViewHolder) holder).likeCountView);
                            }
                            ((NoteAdapter.MultiImageViewHolder) holder).likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));
                        } else {
                            activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                        }
                    } else {
                        activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                    }
                }
            });
            if (liked == 0) {
                ((NoteAdapter.MultiImageViewHolder) holder).likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_like_new));
            } else {
                ((NoteAdapter.MultiImageViewHolder) holder).likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_liked_new));
            }
            ((NoteAdapter.MultiImageViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                // Same open-note flow as the single-media item layout: video notes with a URL go
                // to the video screen, all others to NoteActivity, both for result with
                // requestCode.
                @Override
                public void onClick(View v) {
                    int id;
                    final NotesBean notesBean = notes.get(position);
                    if (notesBean.getNoteType() == 2 && notesBean.getNoteVideo() != null && !TextUtils.isEmpty(notesBean.getNoteVideo().getVideoUrl())) {
                        id = notesBean.getId();
                        if (clickListener != null) {
                            clickListener.ClickItem(v, position);
                        }
                        IntentJump.goVideoNoteActivityForResult(activity, id,position,requestCode);
                        dramaEvent();
                        return;
                    }

                    if (clickListener != null) {
                        clickListener.ClickItem(v, position);
                    }
                    Intent intent = new Intent(activity, NoteActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("MynotesBean", notesBean);
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent,requestCode);
                    dramaEvent();
                }
            });

            ((NoteAdapter.MultiImageViewHolder) holder).abstractView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final NotesBean notesBean = notes.get(position);
                    Intent intent = new Intent(activity, TopicDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("personTopic", notesBean);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });

            ((NoteAdapter.MultiImageViewHolder) holder).userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same own-page versus other-user check as the single-media author link.
                    final NotesBean notesBean = notes.get(position);
                    User user = SPUtils.getObject(activity,"user",User.class);
                    if(user!=null&&user.getAliasId()!=null&&notesBean.getUpdateUserId()!=null
                            && TextUtils.equals(user.getAliasId(),notesBean.getUpdateUserId())){
                        //进入我的个人中心界面
                        IntentJump.goPersonalActivity(activity);
                    }else{
                        IntentJump.goOthersInfoAcitviy(activity,notesBean.getUpdateUserId(),notesBean.getAvter(),notesBean.getUpdateUserName());
                    }
                }
            });
        }
    }

    /**
     * Removes the like by sending DELETE to NOTELIKECARD followed by "/" and the note id, with no
     * form body. Failures are ignored, leaving the bean and views unchanged.
     */
    private void cancelLike(String id, final NotesBean noteBean, final int position, final ImageView likeIcon, final TextView likeCount) {
        String carUrl=ResourceConstants.NOTELIKECARD+"/"+id;
        NetClient.getNetClient().CallFormBody(carUrl, null, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onResponse(final String s) {
                // The response is handled inside runOnUiThread because the icon and count views
                // below must be touched on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("message");
                            // Only a response whose message equals the fixed success text counts;
                            // any other message changes nothing, and JSON without a "message" key
                            // ends in the caught JSONException.
                            if (message.equals("操作成功")) {
                                // The count drops by one locally instead of being reread, so 5
                                // likes become 4, and liked is reset to 0.
                                int likeCount1 = noteBean.getLikeCount();
                                noteBean.setLikeCount(likeCount1 - 1);
                                noteBean.setLiked(0);
                                // The bean is updated first so the data stays right even if the
                                // row has since been rebound to another note; the views are only
                                // touched when the count view's tag is still this bean.
                                if (likeCount.getTag() != noteBean) {
                                    return;
                                }
                                // liked was just set to 0, so the unliked icon is shown.
                                if (noteBean.getLiked() == 0) {
                                    likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_like_new));
                                } else {
                                    likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_liked_new));
                                }
                                likeCount.setText(noteBean.getLikeCount() + "");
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
     * 点赞
     */
    private void like(String id, final NotesBean noteBean, final int position, final ImageView likeIcon, final TextView likeCount) {
        // Adds a like with POST to the same URL shape as cancelLike; success raises the count by
        // one, so 5 becomes 6, and sets liked to 1.
        String carUrl=ResourceConstants.NOTELIKECARD+"/"+id;
        NetClient.getNetClient().CallFormBody(carUrl, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onResponse(final String s) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("message");
                            if (message.equals("操作成功")) {
                                int likeCount1 = noteBean.getLikeCount();
                                noteBean.setLikeCount(likeCount1 + 1);
                                noteBean.setLiked(1);
                                // Same rebound-row guard as in cancelLike: the bean keeps its new
                                // count even when the views are left alone.
                                if (likeCount.getTag() != noteBean) {
                                    return;
                                }
                                if (noteBean.getLiked() == 0) {
                                    likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_like_new));
                                } else {
                                    likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_liked_new));
                                }
                                likeCount.setText(noteBean.getLikeCount() + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A type 2 note always gets type 1; otherwise a null image list gives 0, exactly one image
        // gives 1, and an empty list or two or more images give 0. So a note with three images
        // uses the strip layout and a note with one uses the single cover.
        List<NotesBean> notes = noteBean.getNotes();
        if (notes != null) {
            if(notes.get(position).getNoteType()==2){
                return 1;
            }
            List<NotesBean.ImageListBean> imageList = notes.get(position).getImageList();
            if (imageList == null) {
                return 0;
            }
            if (notes.get(position) != null) {
                if (imageList.size() == 1) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
        // With no notes list the default type from RecyclerView.Adapter, 0, is used.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Zero rows while no data set or no notes list is present, so binding and type lookup get
        // no positions to read.
        return (noteBean != null && noteBean.getNotes() != null) ? noteBean.getNotes().size() : 0;
    }


    /**
     * Appends a further page to the existing notes list in place and redraws all rows; null input,
     * or a data set whose notes list is null, does nothing. noteBean must already be set by
     * addData.
     */
    public void addNote(List<NotesBean> list) {
        if (list != null) {
            List<NotesBean> notes = noteBean.getNotes();
            if (notes != null) {
                notes.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Records a statistics event for opening a note from this list, with a "tab" property naming
     * the list; each note launch above calls it right after starting the screen.
     */
    public void dramaEvent() {
        JSONObject p = null;
        try {
            p = new JSONObject();
            p.put("tab", "我的贴子");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is still sent if filling the property object fails, since p is created before
        // put is called.
        SendMessageService.sendEvent("个人中心", "PersonalHomePageActivity", "My", "count", "我的", p);
    }
}
