/*
 * Shows one video note: a player sized to the video, the author, title, text, topics, linked
 * shows, likes, a paged comment list and a follow button, all filled from one detail call to the
 * presenter. The detail response also carries the first comment page. Later pages and reloads go
 * through getNoteComments, with pageNo, hasMore and loadingComments guarding the paging. The
 * bottom bar switches between a like view and a comment editor as focus and the keyboard change.
 * Text comments and replies are sent directly with NetClient, while image comments go to
 * ReleaseNoteActivity. Like and follow changes also call NetClient directly, update local state
 * only after a response, and report back through setResult and EventBus.
 */
package com.velvenia.neets.module.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.CommentsAdapter;
import com.velvenia.neets.adapter.NoteItemVideoAdapter;
import com.velvenia.neets.adapter.TopicsTagAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.communitybean.Like;
import com.velvenia.neets.model.communitybean.NoteDetailsBean;
import com.velvenia.neets.model.communitybean.NoteVideo;
import com.velvenia.neets.model.communitybean.Refresh;
import com.velvenia.neets.model.communitybean.Release;
import com.velvenia.neets.model.event.LoginSuccessEvent;
import com.velvenia.neets.module.community.contract.VideoNoteContract;
import com.velvenia.neets.module.community.model.VideoNoteModel;
import com.velvenia.neets.module.community.presenter.VideoNotePresenter;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.FileUtils;
import com.velvenia.neets.util.CornersTransform;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.ImageUtils;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.PermissionCheckUtil;
import com.velvenia.neets.util.PermissionRequestUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.TimeUtil;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.CustomView.CircleImageView;
import com.velvenia.neets.widget.CustomView.CustomProgressDialog;
import com.velvenia.neets.widget.MyRelativeLayout;
import com.velvenia.neets.widget.dialog.CameraPermissionDialog;
import com.velvenia.neets.widget.gsyplayer.LandLayoutVideo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 视频笔记详情
 * */
public class VideoNoteActivity extends BaseMvpActivity<VideoNotePresenter, VideoNoteModel> implements VideoNoteContract.View, View.OnLayoutChangeListener {

    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.frame_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.title_left)
    TextView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.relative_user_info)
    RelativeLayout relativeUserInfo;
    @BindView(R.id.userImageView)
    CircleImageView userImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.userTag)
    ImageView avaterTag;
    @BindView(R.id.my_cardview)
    LinearLayout myCardview;
    @BindView(R.id.rv_itemVideo)
    RecyclerView rvItemVideo;
    @BindView(R.id.layout_noLiked)
    TextView layoutNoLiked;
    @BindView(R.id.layout_liked)
    LinearLayout layoutLiked;
    @BindView(R.id.num_like)
    TextView numLike;
    @BindView(R.id.liked_imgs)
    RelativeLayout likedImgs;
    @BindView(R.id.layout_like)
    LinearLayout layoutLike;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.topicsView)
    RecyclerView topicsView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ed_pl)
    EditText editText;
    @BindView(R.id.tv_laud)
    TextView tvLaud;
    @BindView(R.id.my_laud)
    ImageView myLaud;
    @BindView(R.id.tv_issue)
    TextView tvIssue;
    @BindView(R.id.rela_layout)
    RelativeLayout relaLayout;
    /**
     * Holds the comment editor and the like button. It is hidden together with the scroll view
     * when the note cannot be loaded.
     */
    @BindView(R.id.bottom_layout)
    MyRelativeLayout bottomLayout;
    @BindView(R.id.img_album)
    ImageView imgAlbum;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.footer)
    TextView footer;
    @BindView(R.id.loding)
    ProgressBar loding;
    @BindView(R.id.tv_empty_info)
    TextView tvEmptyInfo;
    @BindView(R.id.eEmpty)
    RelativeLayout eEmpty;
    @BindView(R.id.tv_follow)
    TextView tv_follow;

    /**
     * 点赞/取消点赞后给 startActivityForResult 的调用方的返回码（和图文笔记详情相同），
     * 返回的 Intent 带 "position"。
     */
    private static final int LIKE_RETURNCODE = 666;
    private static final int CANCEL_LIKE_RETURNCODE = 555;
    /**
     * Request code for the system camera capture started by openCamera.
     */
    private static final int REQUEST_CODE_CAMERA = 0;
    private static final int RELEASE_NOTE_REQUESTCODE = 201;//发布(图片评论)页面请求码
    private static final int COMMENT_ALL_REQUESTCODE = 120;//全部回复页面请求码

    /**
     * Stays empty if the Intent has no "noteId".
     */
    private String noteId = "";
    /**
     * The caller's list index, echoed back in like results and the Like event.
     */
    private int listPosition;
    /**
     * Size hint from the caller, used to size the player before the detail arrives. A value of 0
     * means unknown.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * 评论分页：第1页随笔记详情一起返回，之后每页10条。
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * hasMore mirrors the server's isMore flag for the last page. loadingComments blocks
     * overlapping page requests.
     */
    private boolean hasMore = false;
    private boolean loadingComments = false;
    private List<NoteDetailsBean.CommentsBean> comments = new ArrayList<>();
    private CommentsAdapter commentsAdapter;

    /**
     * Stays null until the first successful detail. returnFail uses this to choose between a
     * full-page error and a toast.
     */
    private NoteDetailsBean noteDetails;
    private List<NoteDetailsBean.LikeUserInfo> likeUsers = new ArrayList<>();
    /**
     * The cached login user from SPUtils. It is read again before liking, sending and opening the
     * author page, because login can happen while this screen is open.
     */
    private User user;
    private String authorId;
    private String authorAvatar;
    private String authorName;
    private TextView contentView;

    /**
     * 回复的评论 id，为空时发的是一级评论。
     */
    private String replyCommentId;
    private InputMethodManager inputMethodManager;
    /**
     * A quarter of the screen height in pixels. onLayoutChange treats a larger growth of the
     * root's bottom edge as the keyboard closing.
     */
    private int keyboardThreshold;
    private int padding;
    /**
     * padding (2dp) and avatarSize (30dp) lay out the like avatars.
     */
    private int avatarSize;

    /**
     * 拍照保存在外部存储根目录的 camera 文件夹
     */
    private String cameraDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/camera/";
    /**
     * Path the camera writes to. It is kept across activity recreation through the saved instance
     * state.
     */
    private String cameraImagePath;

    @Override
    protected int getContentView() {
        return R.layout.activity_video_note;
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
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // ADJUST_RESIZE makes the root layout shrink and grow with the keyboard, which is the
        // change onLayoutChange watches for.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Intent intent = getIntent();
        if (intent.hasExtra("noteId")) {
            noteId = intent.getStringExtra("noteId");
        }
        listPosition = intent.getIntExtra("position", 0);
        videoWidth = intent.getIntExtra("width", 0);
        videoHeight = intent.getIntExtra("height", 0);
        user = SPUtils.getObject(this, "user", User.class);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        padding = DisplayUtils.dp2px(this, 2);
        avatarSize = DisplayUtils.dp2px(this, 30);
        // For example, a 2000 px tall screen gives a threshold of 500 px.
        keyboardThreshold = getResources().getDisplayMetrics().heightPixels / 4;

        // Sizes the player from the Intent hint right away, or 16:9 when no hint was given.
        resizePlayer(videoWidth, videoHeight);
        detailPlayer.setLinkScroll(true);
        if (detailPlayer.getFullscreenButton() != null) {
            detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detailPlayer.startWindowFullscreen(VideoNoteActivity.this, true, true);
                }
            });
        }

        // 折叠后在标题栏中间显示笔记标题
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar counts as collapsed once the offset reaches the total scroll range. For
                // example, with a range of 600, an offset of -600 is collapsed and -599 is not.
                boolean collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
                titleCenter.setText(collapsed && noteDetails != null ? showTitle(noteDetails) : "");
            }
        });

        contentView = (TextView) findViewById(R.id.tv_content);

        // Nested scrolling is turned off on the inner lists so that they scroll with the outer
        // NestedScrollView, which drives paging.
        topicsView.setLayoutManager(new FlexboxLayoutManager(this));
        topicsView.setNestedScrollingEnabled(false);
        rvItemVideo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        commentsAdapter = new CommentsAdapter(this, getSupportFragmentManager());
        commentsAdapter.setShowEditText(new CommentsAdapter.showEditText() {
            //回复某一条评论的回复
            @Override
            public void showEditTextView(String replyName, String commentId, int position, NoteDetailsBean.CommentsBean.SubCommentsInfo subCommentsInfo) {
                // When replying to a sub-comment, the sub-comment's reply name is shown instead of
                // the top-level name.
                startReply(subCommentsInfo != null ? subCommentsInfo.getReplyName() : replyName, commentId);
            }

            //回复某一条评论
            @Override
            public void showTextContet(String replyName, String postId, String commentId) {
                startReply(replyName, commentId);
            }

            //展示全部评论
            @Override
            public void showAllComment(String commentContent, String commentId) {
                Intent intent = new Intent(VideoNoteActivity.this, CommentAllActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("commentId", commentId);
                bundle.putString("noteId", noteId);
                intent.putExtras(bundle);
                // The all-replies page returns result 130 when comments should be reloaded.
                startActivityForResult(intent, COMMENT_ALL_REQUESTCODE);
            }
        });
        recyclerView.setAdapter(commentsAdapter);

        // 滑到底部时加载下一页评论
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View child = v.getChildAt(0);
                // Fires only while scrolling down within one footer height of the bottom. For
                // example, with content 3000, viewport 1800 and footer 60, it triggers at scrollY
                // ≥ 1140. loadMoreComments then filters repeated calls.
                if (child != null && scrollY > oldScrollY
                        && scrollY >= child.getMeasuredHeight() - v.getMeasuredHeight() - footer.getHeight()) {
                    loadMoreComments();
                }
                // Any scroll closes the keyboard.
                if (scrollY != oldScrollY) {
                    hideKeyboard();
                }
            }
        });
        footer.setVisibility(View.GONE);
        loding.setVisibility(View.GONE);
        eEmpty.setVisibility(View.GONE);

        // 底部评论框：收起时右侧是点赞，展开(键盘弹出)时是相册/拍照和发布
        editText.setCursorVisible(false);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showInputBar(hasFocus);
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest is sent to login and the field loses focus, so the editor does not
                // expand.
                if (!SPUtils.isLogin(VideoNoteActivity.this)) {
                    editText.clearFocus();
                    IntentJump.goNewLoginActivity(VideoNoteActivity.this);
                    return;
                }
                showInputBar(true);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send label turns blue once there is non-blank text, and stays grey
                // otherwise.
                tvIssue.setTextColor(Color.parseColor(TextUtils.isEmpty(s.toString().trim()) ? "#BFBFBF" : "#5EAEFF"));
            }
        });
        // Starts in the collapsed state, showing the like button.
        showInputBar(false);

        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtils.isLogin(VideoNoteActivity.this)) {
                    IntentJump.goNewLoginActivity(VideoNoteActivity.this);
                    return;
                }
                // A stranger, or someone who follows me, gets a follow request. Every other
                // relation except self is treated as already followed and is unfollowed.
                if (relationType == RELATION_TYPE_HIMSELF) {
                    ToastUitl.showShort("是自己哦");
                } else if (relationType == RELATION_TYPE_STRANGER || relationType == RELATION_TYPE_FOLLOWED) {
                    followUser();
                } else {
                    unfollowUser();
                }
            }
        });

        // Registers once. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        loadNoteDetail();
    }

    /**
     * Resets paging because the detail response carries page 1 of the comments.
     */
    private void loadNoteDetail() {
        pageNo = 1;
        mPresenter.getNoteDetail(noteId);
    }

    /**
     * 视频区域按视频宽高比设置高度，竖屏视频最多占屏幕高度的 60%，未知时按 16:9。
     */
    private void resizePlayer(int width, int height) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // Integer math multiplies before dividing. On a 1080 px wide screen, a 1920x1080 video
        // gives 1080*1080/1920 = 607, and unknown sizes give 1080*9/16 = 607.
        int playerHeight = width > 0 && height > 0 ? screenWidth * height / width : screenWidth * 9 / 16;
        // Caps the height at 60% of the screen. For example, a 1080x1920 video wants 1920 px but
        // on a 2340 px screen is capped at 1404.
        playerHeight = Math.min(playerHeight, metrics.heightPixels * 3 / 5);
        ViewGroup.LayoutParams params = detailPlayer.getLayoutParams();
        params.height = playerHeight;
        detailPlayer.setLayoutParams(params);
    }

    private String showTitle(NoteDetailsBean details) {
        // Uses the title, falling back to the content and then to an empty string.
        return !TextUtils.isEmpty(details.getTitle()) ? details.getTitle() : StringUtil.isNotEmpty(details.getContent()) ? details.getContent() : "";
    }

    @Override
    public void returnNoteDetail(NoteDetailsBean noteDetailsBean) {
        if (noteDetailsBean == null) {
            return;
        }
        // The player is set up only on the first load. Later reloads after login or refresh update
        // the rest of the page without restarting playback.
        boolean firstLoad = noteDetails == null;
        noteDetails = noteDetailsBean;
        eEmpty.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);

        // 视频
        NoteVideo noteVideo = noteDetailsBean.getNoteVideo();
        if (firstLoad && noteVideo != null) {
            // The server's size is used only when the Intent gave none.
            if (videoWidth <= 0 || videoHeight <= 0) {
                resizePlayer(noteVideo.getWidth(), noteVideo.getHeight());
            }
            detailPlayer.setUp(noteVideo.getVideoUrl(), true, showTitle(noteDetailsBean));
            detailPlayer.setTotlaTime(TimeUtil.formatHms(noteVideo.getLength()));
            ImageView thumb = (ImageView) detailPlayer.findViewById(R.id.thumb);
            if (thumb != null && !TextUtils.isEmpty(noteVideo.getSnapshotUrl())) {
                Glide.with(this).load(noteVideo.getSnapshotUrl()).into(thumb);
            }
            // 只在 WiFi 下自动播放，移动网络由用户点击播放（会先提示流量）
            if (NetworkUtils.isWifiConnected(this)) {
                detailPlayer.startPlayLogic();
            }
        }

        // 作者
        authorId = noteDetailsBean.getUpdateUserId();
        authorName = noteDetailsBean.getUpdateUserName();
        authorAvatar = noteDetailsBean.getAvter();
        tvName.setText(authorName);
        tvTime.setText(noteDetailsBean.getNoteTime());
        String userTag = noteDetailsBean.getUserTag();
        // The badge is hidden for an empty or "0" tag. "1" shows the vip mark, and any other value
        // shows the official mark.
        avaterTag.setVisibility(!TextUtils.equals(userTag, "0") && !TextUtils.isEmpty(userTag) ? View.VISIBLE : View.GONE);
        avaterTag.setImageResource(TextUtils.equals(userTag, "1") ? R.mipmap.mark_vip : R.mipmap.mark_vip_official);
        Glide.with(getApplicationContext())
                .load(authorAvatar)
                .apply(new RequestOptions()
                        .transform(new CornersTransform(3))
                        .centerCrop()
                        .placeholder(R.mipmap.placeholder_head)
                        .error(R.mipmap.placeholder_head))
                .into(userImageView);

        // 标题和内容
        if (TextUtils.isEmpty(noteDetailsBean.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(noteDetailsBean.getTitle());
        }
        if (contentView != null) {
            if (TextUtils.isEmpty(noteDetailsBean.getContent())) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(noteDetailsBean.getContent());
            }
        }

        // 话题
        topicsView.setAdapter(new TopicsTagAdapter(this, noteDetailsBean.getTopics()));

        // 关联的剧
        List<NoteDetailsBean.ItemVideoVOS> itemVideoVOS = noteDetailsBean.getItemVideoVOS();
        if (itemVideoVOS == null || itemVideoVOS.size() == 0) {
            myCardview.setVisibility(View.GONE);
        } else {
            myCardview.setVisibility(View.VISIBLE);
            rvItemVideo.setAdapter(new NoteItemVideoAdapter(this, itemVideoVOS));
        }

        // 点赞
        likeUsers = noteDetailsBean.getLikeUserInfos() != null ? noteDetailsBean.getLikeUserInfos() : new ArrayList<NoteDetailsBean.LikeUserInfo>();
        showLikeState();

        // 第一页评论
        showComments(noteDetailsBean, true);

        // Needs the authorId set above to build the relationship URL.
        loadFollowState();
    }

    @Override
    public void returnNoteComments(NoteDetailsBean noteDetailsBean) {
        // Cleared first so that any answer, even a null one, unblocks paging.
        loadingComments = false;
        if (noteDetailsBean == null) {
            return;
        }
        // pageNo 1 means a reload, so existing comments are replaced. Any other page is appended.
        showComments(noteDetailsBean, pageNo == 1);
    }

    /**
     * replace 为 true 时(第1页)替换已有评论，否则追加。
     */
    private void showComments(NoteDetailsBean page, boolean replace) {
        if (replace) {
            comments.clear();
        }
        if (page.getComments() != null) {
            comments.addAll(page.getComments());
        }
        hasMore = page.isMore();
        // The adapter is given the whole accumulated list each time, not just the new page.
        commentsAdapter.addData(comments);
        loding.setVisibility(View.GONE);
        if (comments.size() == 0) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.VISIBLE);
            footer.setText(hasMore ? "上拉加载更多" : "到底了,没有更多评论了");
        }
    }

    private void loadMoreComments() {
        // Stops when there is no next page, a request is pending, or the note never loaded.
        if (!hasMore || loadingComments || noteDetails == null) {
            return;
        }
        loadingComments = true;
        // The page is advanced before the request. returnFail rolls it back on failure.
        pageNo++;
        loding.setVisibility(View.VISIBLE);
        footer.setText("拼命加载中");
        mPresenter.getNoteComments(noteId, pageNo, pageSize);
    }

    /**
     * 发表评论/回复后从第1页重新加载评论。
     */
    private void reloadComments() {
        // Unlike loadMoreComments, this reload shows no loading spinner.
        pageNo = 1;
        loadingComments = true;
        mPresenter.getNoteComments(noteId, pageNo, pageSize);
    }

    @Override
    public void returnFail(String message) {
        loadingComments = false;
        loding.setVisibility(View.GONE);
        // No detail has ever arrived, so the whole page switches to the empty view with the
        // message or a network fallback.
        if (noteDetails == null) {
            // 笔记不存在或已删除：整页显示提示
            eEmpty.setVisibility(View.VISIBLE);
            tvEmptyInfo.setText(TextUtils.isEmpty(message) ? "网络异常" : message);
            scrollView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            // A failed load-more steps the page back so the next scroll asks for the same page.
            // For example, if page 3 fails, pageNo returns to 2 and the next scroll requests 3
            // again.
            if (pageNo > 1 && hasMore) {
                pageNo--;
                footer.setText("网络不给力啊，点击再试一次吧");
            }
            if (!TextUtils.isEmpty(message)) {
                ToastUitl.showShort(message);
            }
        }
    }

    /**
     * Reads noteDetails without a null check. Both callers run only after it has been set.
     */
    private void showLikeState() {
        int likeCount = noteDetails.getLikeCount();
        if (likeCount == 0) {
            layoutLiked.setVisibility(View.GONE);
            layoutNoLiked.setVisibility(View.VISIBLE);
        } else {
            layoutLiked.setVisibility(View.VISIBLE);
            layoutNoLiked.setVisibility(View.GONE);
            numLike.setText(likeCount + "人点赞");
            showLikeAvatars(likeUsers);
        }
        tvLaud.setText(likeCount + "");
        // Only 0 means not liked. Any other value shows the liked icons and text.
        if (noteDetails.getLiked() == 0) {
            imgLike.setImageResource(R.mipmap.icon_like_new);
            myLaud.setImageResource(R.mipmap.icon_like_new);
            tvLike.setText("喜欢一下");
            tvLike.setTextColor(Color.parseColor("#999999"));
            layoutLike.setBackgroundResource(R.drawable.shape_like_bg);
        } else {
            imgLike.setImageResource(R.mipmap.icon_liked_new);
            myLaud.setImageResource(R.mipmap.icon_liked_new);
            tvLike.setText("谢谢喜欢");
            tvLike.setTextColor(Color.parseColor("#FF6160"));
            layoutLike.setBackgroundResource(R.drawable.shape_liked_bg);
        }
    }

    /**
     * 最多画前5个点赞用户的头像，互相重叠 1/4。
     */
    private void showLikeAvatars(List<NoteDetailsBean.LikeUserInfo> users) {
        likedImgs.removeAllViews();
        // Draws at most 5 avatars, from the highest index down to 0, so the first liker is added
        // last and sits on top. Each margin is (size - size/4) * i, so with 90 px avatars the
        // offsets are 0, 68, 136 and so on.
        for (int i = Math.min(users.size(), 5) - 1; i >= 0; --i) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.shape_bg_white_round);
            imageView.setPadding(padding, padding, padding, padding);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
            layoutParams.setMarginStart((avatarSize - avatarSize / 4) * i);
            imageView.setLayoutParams(layoutParams);
            // Image loading is skipped once the activity is destroyed, but the placeholder view is
            // still added.
            if (!isDestroyed()) {
                Glide.with(this)
                        .load(users.get(i).getAvter())
                        .apply(RequestOptions.errorOf(R.mipmap.placeholder_head)
                                .placeholder(R.mipmap.placeholder_head)
                                .transforms(new CenterCrop(), new CircleCrop()))
                        .into(imageView);
            }
            likedImgs.addView(imageView);
        }
    }

    /**
     * 接口:笔记表态；isLiked 为 true 时取消点赞
     */
    private void like(final boolean isLiked) {
        if (noteDetails == null) {
            return;
        }
        String url = ResourceConstants.NOTELIKECARD + "/" + noteDetails.getId();
        // DELETE removes the like and POST adds it, both at the note's like URL.
        NetClient.getNetClient().CallFormBody(url, null, isLiked ? NetClient.Mode.DELETE : NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int loadError) {
                runOnUiThread(() -> ToastUitl.showShort("网络异常"));
            }

            @Override
            public void onResponse(String json) {
                runOnUiThread(() -> {
                    // Local state changes only after the server answers. The update is skipped if
                    // the screen is closing or JSONUtils.JSONExtension flags the response.
                    if (isFinishing() || JSONUtils.JSONExtension(json)) {
                        return;
                    }
                    int likeCount = noteDetails.getLikeCount();
                    if (!isLiked) {
                        noteDetails.setLiked(1);
                        noteDetails.setLikeCount(likeCount + 1);
                        // The current user is added at the front, so their avatar shows first.
                        likeUsers.add(0, new NoteDetailsBean.LikeUserInfo(user.getAvatar(), user.getAliasId()));
                        setResult(LIKE_RETURNCODE, new Intent().putExtra("position", listPosition));
                    } else {
                        noteDetails.setLiked(0);
                        // Clamped so that the count never goes below 0.
                        noteDetails.setLikeCount(Math.max(likeCount - 1, 0));
                        // Removes every entry with the user's id. The --i keeps the index on the
                        // element that shifted into the removed slot.
                        for (int i = 0; i < likeUsers.size(); ++i) {
                            if (TextUtils.equals(likeUsers.get(i).getUserId(), user.getAliasId())) {
                                likeUsers.remove(i);
                                --i;
                            }
                        }
                        setResult(CANCEL_LIKE_RETURNCODE, new Intent().putExtra("position", listPosition));
                    }
                    showLikeState();
                    imgLike.startAnimation(AnimationUtils.loadAnimation(VideoNoteActivity.this, R.anim.scale_new));
                    myLaud.startAnimation(AnimationUtils.loadAnimation(VideoNoteActivity.this, R.anim.scale_two));
                    // Tells other screens the new liked state, list position and count.
                    EventBus.getDefault().post(new Like(noteDetails.getLiked() == 1, listPosition, noteDetails.getLikeCount()));
                });
            }
        });
    }

    private void toggleLike() {
        // Read again because the user may have logged in since the screen opened.
        user = SPUtils.getObject(this, "user", User.class);
        if (user == null || !user.isLogin()) {
            IntentJump.goNewLoginActivity(this);
            return;
        }
        if (noteDetails != null) {
            // A non-zero liked value means the tap removes the like.
            like(noteDetails.getLiked() != 0);
        }
    }

    @OnClick({R.id.title_left, R.id.title_center, R.id.relative_user_info, R.id.liked_imgs, R.id.layout_like,
            R.id.rela_layout, R.id.img_album, R.id.img_camera, R.id.tv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_center:
                // 回到顶部
                scrollView.smoothScrollTo(0, 0);
                appBar.setExpanded(true);
                break;
            case R.id.relative_user_info:
                openAuthorPage();
                break;
            case R.id.liked_imgs:
                IntentJump.goLikedUsersActivity(this, noteId);
                break;
            case R.id.layout_like:
                toggleLike();
                break;
            // Tapping the album/camera row itself does nothing.
            case R.id.rela_layout:
                break;
            case R.id.img_album:
                if (!SPUtils.isLogin(this)) {
                    IntentJump.goNewLoginActivity(this);
                    return;
                }
                openReleaseNote("");
                break;
            case R.id.img_camera:
                if (!SPUtils.isLogin(this)) {
                    IntentJump.goNewLoginActivity(this);
                    return;
                }
                // Without camera permission, an explanation dialog is shown first when
                // CacheManagerUtil says so. Either way, openCamera runs once permission is
                // granted.
                if (!PermissionCheckUtil.checkCameraPermission(this)) {
                    if (CacheManagerUtil.getinstance().isPermissionDialog()) {
                        CameraPermissionDialog permissionDialog = new CameraPermissionDialog(this);
                        permissionDialog.show();
                        permissionDialog.setConfirmClickListener(() -> new PermissionRequestUtil().requestCamerPermission(this, () -> openCamera()));
                    } else {
                        new PermissionRequestUtil().requestCamerPermission(this, () -> openCamera());
                    }
                } else {
                    openCamera();
                }
                break;
            case R.id.tv_release:
                // Sends the comment while the editor is expanded and the send label is visible. In
                // the collapsed bar, the same view toggles the like.
                if (tvIssue.getVisibility() == View.VISIBLE) {
                    send();
                } else {
                    toggleLike();
                }
                break;
            default:
                break;
        }
    }

    private void openAuthorPage() {
        if (noteDetails == null) {
            return;
        }
        user = SPUtils.getObject(this, "user", User.class);
        // The logged-in user's own note opens their personal page. Anyone else's opens the
        // author's profile with the cached name and avatar.
        if (user != null && TextUtils.equals(authorId, user.getAliasId())) {
            IntentJump.goPersonalActivity(this);
        } else {
            IntentJump.goOthersInfoAcitviy(this, authorId, authorAvatar, authorName);
        }
    }

    /* ----------评论框--------- */

    /**
     * expanded 为 true 时显示相册/拍照(仅一级评论)和发布按钮，否则显示底部点赞。
     */
    private void showInputBar(boolean expanded) {
        if (expanded) {
            editText.setCursorVisible(true);
            // Album and camera are offered only for top-level comments. A reply has a
            // replyCommentId, so the row stays hidden.
            relaLayout.setVisibility(TextUtils.isEmpty(replyCommentId) ? View.VISIBLE : View.GONE);
            myLaud.setVisibility(View.GONE);
            tvLaud.setVisibility(View.GONE);
            tvIssue.setVisibility(View.VISIBLE);
        } else {
            editText.setCursorVisible(false);
            relaLayout.setVisibility(View.GONE);
            myLaud.setVisibility(View.VISIBLE);
            tvLaud.setVisibility(View.VISIBLE);
            tvIssue.setVisibility(View.GONE);
            // Collapsing with no text leaves reply mode. A non-empty draft keeps its reply target
            // and shows an unsent hint.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                // 没有输入内容时退出回复状态
                replyCommentId = null;
                editText.setHint("写评论......");
            } else {
                editText.setHint("[未发送]");
            }
        }
        // Re-lays out the bottom bar after its children change visibility.
        bottomLayout.requestLayout();
    }

    private void startReply(String replyName, String commentId) {
        if (!SPUtils.isLogin(this)) {
            IntentJump.goNewLoginActivity(this);
            return;
        }
        // Set before showInputBar so that the album/camera row is hidden for a reply.
        replyCommentId = commentId;
        String replyPrefix = "回复" + (replyName == null ? "" : replyName) + ":";
        // Clears the field so that the hint shows the "reply to" prefix.
        editText.setText("");
        editText.setHint(replyPrefix);
        editText.requestFocus();
        showInputBar(true);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard() {
        if (inputMethodManager != null && editText.hasFocus()) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
        }
    }

    private void send() {
        user = SPUtils.getObject(this, "user", User.class);
        if (user == null || !user.isLogin()) {
            IntentJump.goNewLoginActivity(this);
            return;
        }
        String content = editText.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            ToastUitl.showShort("内容不能为空哟!");
            return;
        }
        String url;
        JSONObject json = new JSONObject();
        json.put("content", content);
        // A top-level comment posts to the note's comment URL with an empty imageUrls list. A
        // reply posts to a URL that also carries the comment id.
        if (TextUtils.isEmpty(replyCommentId)) {
            url = ResourceConstants.COMMENT + noteId + "/comment";
            json.put("imageUrls", new ArrayList<String>());
        } else {
            url = ResourceConstants.REPLY + noteId + "/" + replyCommentId + "/reply";
        }
        // The dialog is dismissed in both the failure and the response callbacks.
        CustomProgressDialog progressDialog = CustomProgressDialog.show(this, "", true, null);
        NetClient.getNetClient().CallFormBodyPostBean(url, json.toJSONString(), NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int loadError) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    ToastUitl.showShort("网络异常");
                });
            }

            @Override
            public void onResponse(String response) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    if (isFinishing() || JSONUtils.JSONExtension(response)) {
                        return;
                    }
                    JSONObject result = JSON.parseObject(response);
                    // Shows the server's "hint" field if present, otherwise a default success
                    // text.
                    String hint = result != null ? result.getString("hint") : null;
                    ToastUitl.showShort(!TextUtils.isEmpty(hint) ? hint : "评论成功");
                    editText.setText("");
                    // After sending, the screen leaves reply mode, collapses the bar and reloads
                    // comments from page 1.
                    replyCommentId = null;
                    hideKeyboard();
                    showInputBar(false);
                    reloadComments();
                });
            }
        });
    }

    /**
     * 带图评论：打开发布页，imagePath 为空时在发布页里选图。
     */
    private void openReleaseNote(String imagePath) {
        Intent intent = new Intent(this, ReleaseNoteActivity.class);
        Bundle content = new Bundle();
        content.putString("imagePath", imagePath);
        content.putString("noteId", noteId);
        // Hands the current draft to the release page and clears the editor. The draft comes back
        // with result 202 if it is not sent.
        content.putString("content", editText.getText().toString());
        intent.putExtras(content);
        startActivityForResult(intent, RELEASE_NOTE_REQUESTCODE);
        editText.setText("");
        hideKeyboard();
    }

    public void openCamera() {
        // The folder is created only when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(cameraDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        // The file name is a timestamp to the second, for example 20240101120000.jpg.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        cameraImagePath = cameraDir + fileName;
        File photoFile = new File(cameraImagePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Passes a shareable URI and read/write grants so that the camera app can write to the
        // file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.shareableUri(this, photoFile));
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 键盘收起时(根布局底边下移)收起评论框
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A growth of the bottom edge larger than the threshold means the keyboard closed. For
        // example, with a threshold of 500, a bottom edge going from 1200 to 2000 (800) collapses
        // the bar. The zero checks skip the first layout pass.
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
            editText.clearFocus();
            showInputBar(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for layout changes only while the screen is resumed.
        rootLayout.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        rootLayout.removeOnLayoutChangeListener(this);
        // 离开页面时暂停播放
        if (detailPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
            detailPlayer.clickStartIcon();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app can cause this activity to be recreated, so the target path is saved.
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keeps a path that is already set and restores only a missing one.
        if (cameraImagePath == null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == RESULT_OK && StringUtil.isNotEmpty(cameraImagePath)) {
                // 压缩后另存，再带着图片打开发布页
                Bitmap cameraBitmap = ImageUtils.imageZoom(NoteActivity.getBitmap(cameraImagePath), 210.0);
                if (cameraBitmap != null) {
                    String path = cameraDir + System.currentTimeMillis() + ".jpg";
                    NoteActivity.saveImage(cameraBitmap, path);
                    openReleaseNote(path);
                }
            }
        } else if (requestCode == RELEASE_NOTE_REQUESTCODE && resultCode == 202) {
            // 发布页未发送的文字带回评论框
            if (data != null) {
                String content = data.getStringExtra("editextinfo");
                if (!TextUtils.isEmpty(content)) {
                    editText.setText(content);
                    editText.setSelection(content.length());
                    editText.setHint("[未发送]");
                }
            }
        } else if (requestCode == COMMENT_ALL_REQUESTCODE && resultCode == 130) {
            reloadComments();
        }
    }

    /**
     * 发布页发出带图评论后刷新评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRelease(Release release) {
        // A posted image comment clears the editor and reloads the comments.
        if (release != null && release.isIsrelease()) {
            editText.setText("");
            editText.setHint("写评论......");
            reloadComments();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSuccess(Refresh refresh) {
        if (refresh != null && refresh.isRefresh()) {
            // Reloads the full detail. Since noteDetails is already set, the player is not set up
            // again.
            loadNoteDetail();
        }
    }

    /**
     * 登录成功后刷新点赞、关注状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent loginSuccessEvent) {
        if (loginSuccessEvent.isLoginSuccess()) {
            // Reads the user again so that like and follow use the new login, then reloads the
            // detail, which also reloads the follow state.
            user = SPUtils.getObject(this, "user", User.class);
            loadNoteDetail();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus before releasing the player.
        EventBus.getDefault().unregister(this);
        detailPlayer.getCurrentPlayer().release();
        super.onDestroy();
    }

    /* ----------关注逻辑--------- start */
    private static final int RELATION_TYPE_HIMSELF = -1;//自己
    /**
     * Values compared with relationTypeForMe from the relationship response.
     */
    private static final int RELATION_TYPE_STRANGER = 0;//陌生人
    private static final int RELATION_TYPE_LOGINED = 1;//已关注
    private static final int RELATION_TYPE_FOLLOWED = 2;//被关注
    private static final int RELATION_TYPE_FOLLOWING = 3;//互相关注

    /**
     * Starts at 0 (stranger) until loaded. A parse failure keeps the previous value.
     */
    private int relationType;

    /**
     * Fetches the relationship to the author. A failed call shows the unfollowed look.
     */
    private void loadFollowState() {
        String url = ResourceConstants.RELATIONSHIP + authorId + "/relationship";
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int errorCode) {
                runOnUiThread(() -> setFollowButtonState(false));
            }

            @Override
            public void onResponse(String json) {
                runOnUiThread(() -> {
                    Logger.d("follow", json);
                    if (JSONUtils.JSONExtension(json)) return;
                    try {
                        relationType = JSON.parseObject(json).getIntValue("relationTypeForMe");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The follow button is hidden on the user's own note.
                    tv_follow.setVisibility(relationType == RELATION_TYPE_HIMSELF ? View.GONE : View.VISIBLE);
                    // Shows the followed look only for RELATION_TYPE_LOGINED and
                    // RELATION_TYPE_FOLLOWING.
                    setFollowButtonState(relationType == RELATION_TYPE_LOGINED || relationType == RELATION_TYPE_FOLLOWING);
                });
            }
        });
    }

    private void followUser() {
        String url = ResourceConstants.RELATIONSHIP + authorId + "/follow";
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int errorCode) {
                // A failed follow restores the unfollowed look and leaves relationType unchanged.
                runOnUiThread(() -> setFollowButtonState(false));
            }

            @Override
            public void onResponse(String json) {
                runOnUiThread(() -> {
                    if (JSONUtils.JSONExtension(json)) return;
                    setFollowButtonState(true);
                    // The state is set locally without reading the relationship again, so the next
                    // tap unfollows.
                    relationType = RELATION_TYPE_LOGINED;
                    ToastUitl.showShort("关注成功");
                });
            }
        });
    }

    private void unfollowUser() {
        String url = ResourceConstants.RELATIONSHIP + authorId + "/cancel-follow";
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.PUT, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int errorCode) {
                // A failed unfollow restores the followed look and leaves relationType unchanged.
                runOnUiThread(() -> setFollowButtonState(true));
            }

            @Override
            public void onResponse(String json) {
                runOnUiThread(() -> {
                    if (JSONUtils.JSONExtension(json)) return;
                    setFollowButtonState(false);
                    relationType = RELATION_TYPE_STRANGER;
                    ToastUitl.showShort("取消关注");
                });
            }
        });
    }

    /**
     * Changes only the button's text, colour and background. Callers keep relationType in step.
     */
    private void setFollowButtonState(boolean isFollowed) {
        if (isFollowed) {
            tv_follow.setText("已关注");
            tv_follow.setTextColor(getResources().getColor(R.color.userinfo_edit_tip_normal));
            tv_follow.setBackgroundResource(R.drawable.rectangle_follow_selector_bg);
        } else {
            tv_follow.setText("关注");
            tv_follow.setTextColor(getResources().getColor(R.color.umeng_black));
            tv_follow.setBackgroundResource(R.drawable.rectangle_follow_normal_bg);
        }
    }
    /* ----------关注逻辑--------- over */
}
