/*
 * Shows one community note in detail, with the author, title, content, images, videos, topics and
 * likes in a header above a paged list of comments. The user can like the note, follow its author,
 * comment, reply, share, report it, or delete it if they own it. onCreate works out noteId from
 * whichever extra the caller passed. loadNoteDetails then hands the parsed note to
 * showNoteDetails, which starts loadFollowState; load-more and updata keep the shared comments
 * list in step with the server. The bottom input bar switches between comment and reply modes in
 * onLayoutChange, and keeps unsent text in draftTexts and draftReplies. Outcomes go back to
 * callers through setResult codes and EventBus events.
 */
package com.velvenia.neets.module.community;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.CommentsAdapter;
import com.velvenia.neets.adapter.NoteImgViewAdapter;
import com.velvenia.neets.adapter.NoteItemVideoAdapter;
import com.velvenia.neets.adapter.TopicsTagAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.MyNoteBean;
import com.velvenia.neets.model.Topics;
import com.velvenia.neets.model.communitybean.CommentBean;
import com.velvenia.neets.model.communitybean.CommunityHomeBean;
import com.velvenia.neets.model.communitybean.DeteleNote;
import com.velvenia.neets.model.communitybean.IInvolvedBean;
import com.velvenia.neets.model.communitybean.ImgUrlBean;
import com.velvenia.neets.model.communitybean.Like;
import com.velvenia.neets.model.communitybean.LikesBean;
import com.velvenia.neets.model.communitybean.MyDeteleNote;
import com.velvenia.neets.model.communitybean.NoteDetailsBean;
import com.velvenia.neets.model.communitybean.OthersNoteBean;
import com.velvenia.neets.model.communitybean.PostBean;
import com.velvenia.neets.model.communitybean.Refresh;
import com.velvenia.neets.model.communitybean.Release;
import com.velvenia.neets.model.communitybean.RepliesBean;
import com.velvenia.neets.model.communitybean.TopicDetailsBean;
import com.velvenia.neets.model.communitybean.TopicHomeBean;
import com.velvenia.neets.model.event.LoginSuccessEvent;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.personal.OthersHomePageActivity;
import com.velvenia.neets.module.personal.PersonalHomePageActivity;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.FileUtils;
import com.velvenia.neets.util.CornersTransform;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.ImagPagerUtil;
import com.velvenia.neets.util.ImageUtils;
import com.velvenia.neets.util.ImgUtils;
import com.velvenia.neets.util.JSONUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.PermissionCheckUtil;
import com.velvenia.neets.util.PermissionRequestUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.ActionSheetDialog;
import com.velvenia.neets.widget.BottonChoicePopwindw;
import com.velvenia.neets.widget.CopyText.SelectableTextHelper;
import com.velvenia.neets.widget.CustomView.CircleImageView;
import com.velvenia.neets.widget.CustomView.CustomProgressDialog;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.velvenia.neets.widget.MyRelativeLayout;
import com.velvenia.neets.widget.PopWindow.SharePopWindow;
import com.velvenia.neets.widget.dialog.CameraPermissionDialog;
import com.velvenia.neets.wxapi.WXEntryActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/*
 * 笔记详情
 * */
public class NoteActivity extends AppCompatActivity implements View.OnClickListener, View.OnLayoutChangeListener, WXEntryActivity.ShareListener, IUiListener {
    /**
     * Tag used by most Log calls here, so the request URLs and raw responses can be filtered in
     * logcat.
     */
    private String logTag = "ht---";
    /**
     * Note id put into every request URL in this screen. It is resolved once in onCreate from the
     * launch extras, and stays empty if none of them supplied one.
     */
    private String noteId = "";

    private LinearLayout noteLayout;
    private RelativeLayout backButton;
    private RelativeLayout reportButton;
    private RelativeLayout shareButton;
    /**
     * Holds the note header (added with addHeaderView) followed by the comments. It also provides
     * the pull-to-refresh, load-more footer and network-error retry hooks wired in initViews.
     */
    private LRecyclerView recyclerView;
    private RelativeLayout frameLayout;
    private ImageView cameraImage;
    private ImageView albumImage;
    /**
     * COMMENT_FLG with RESULT_COMMENT_FLG is the request/result pair that makes onActivityResult
     * reset paging and reload the whole note from page 1.
     */
    public static final int COMMENT_FLG = 500;
    public static final int RESULT_COMMENT_FLG = 501;
    /**
     * Comment page most recently requested. It starts at 1, is raised by the load-more listener
     * before loadMoreComments runs, goes back to 1 on refresh, and drops by one when a load-more
     * request fails so a retry asks for the same page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Copy of the server's liked flag, taken in showNoteDetails; 0 means the current user has not
     * liked the note. Later like toggles update noteDetails rather than this field.
     */
    private int liked;
    /**
     * Parsed result of the latest successful loadNoteDetails call. It is null until then, which is
     * why share, like and the author-area click check it before use.
     */
    private NoteDetailsBean noteDetails;
    private BottonChoicePopwindw choicePopup;
    /**
     * Text and bit-sum of the report reasons chosen in the report popup. feedback() sends both,
     * and every outcome of feedback() resets them to empty and 0.
     */
    private String reportReason = "";
    private int reportReasonFlag = 0;
    private String shareUrlPrefix = "https://notely.example/postDetail/";
    /**
     * Bottom input bar. It is hidden, together with the list, when the server answers a details
     * request with an extension error.
     */
    private MyRelativeLayout bottomLayout;
    /**
     * Row holding the camera and album buttons. It is visible only in top-level comment mode, so
     * onLayoutChange and the scroll listener use its visibility, with the two buttons, to decide
     * which draft slot the typed text belongs to.
     */
    private RelativeLayout relaLayout;
    private EditText commentEdit;
    /**
     * Each of these caller-specific beans is read only in onCreate, to take the note id and
     * sometimes the list position from the extras.
     */
    private CommunityHomeBean.NoteModulesBean.NotesBean homeNoteBean;
    private PostBean.ListBean postBean;
    private LikesBean.ListBean likeBean;
    private RepliesBean.ListBean repliesBean;
    private TopicDetailsBean.NotesBean topicNoteBean;
    private TopicHomeBean.CustomModules.Customs customBean;
    private CommunityHomeBean.TopicModulesBean.TopicsBean topicsBean;
    private IInvolvedBean.NotesBean involvedNoteBean;
    private CustomProgressDialog progressDialog;
    /**
     * HTTP method for the like request: DELETE when the note is already liked (to unlike it), POST
     * otherwise. Set in like() just before the call.
     */
    private NetClient.Mode requestMode;
    private TopicHomeBean.Notes topicNote;
    /**
     * Id of the comment a reply is addressed to. reply() builds its URL from it, and it also
     * supplies the provisional id given to a reply inserted locally.
     */
    private String replyCommentId;
    private TextView likeCountView;
    private RelativeLayout likedImagesLayout;//点赞头像
    private LinearLayout likeLayout;
    private TextView likeText;//点赞文字
    /**
     * Send button shown while the keyboard is up. Its text colour also acts as state:
     * afterTextChanged sets #5EAEFF only when the text is sendable, and the tv_release branch
     * sends only when it reads that colour back.
     */
    private TextView issueButton;//键盘右侧发布按钮
    private ImageView likeIcon;//点赞图标
    private LinearLayout likedLayout;//已点赞布局
    private TextView noLikedView;//第一个点赞文字
    private RelativeLayout releaseLayout;//键盘发布布局
    private RequestOptions glideOptions;
    private ImageView likeIconBottom;//底部点赞布局
    private TextView likeCountBottom;//底部点赞文字数量

    private RecyclerView videoRecycler;//视频
    private LinearLayout videoCard;//视频外层布局

    /**
     * Avatar padding and size in pixels, converted from 2dp and 30dp at the end of initViews and
     * used by showLikeAvatars to size and space the liker avatars.
     */
    private int padding;
    private int avatarSize;
    private CircleImageView avatarView;
    private TextView timeView;
    private TextView nameView;
    private ImageView userTagView;
    private TextView followButton;
    private RelativeLayout emptyLayout;
    private TextView emptyInfo;
    private View headerView;
    /**
     * Adapter for the comment rows. It is wrapped by recyclerAdapter so the header can sit above
     * the rows, and receives the whole comments list through addData.
     */
    private CommentsAdapter commentsAdapter;
    private TextView titleView;
    private TextView contentView;
    private WebView webView;
    /**
     * 点击图片事件监听
     */
    public NoteImgViewAdapter.isHeadListenet isHeadListenet;
    /**
     * Id of the note's author, taken from getUpdateUserId. It decides between the delete and
     * report menus and between the personal and others' home page, and it goes into every
     * follow/relationship URL.
     */
    private String authorId;
    private String authorAvatar;

    private String authorName;

    /**
     * Login state read from SPUtils. Most click paths read it again before use, so a login
     * finished in another screen is picked up without restarting this one.
     */
    private User user;

    private RecyclerView topicsView;
    private MyNoteBean.NotesBean myNoteBean;
    private OthersNoteBean.NotesBean othersNoteBean;

    //分享
    private SharePopWindow sharePopWindow;

    /**
     * Request code for the camera capture started by openCamera, matched first in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 0;

    /**
     * Request code for ReleaseNoteActivity. When that screen returns result 202, the text it hands
     * back becomes the saved comment draft.
     */
    private static final int RELEASE_NOTE_REQUESTCODE = 201;//发布页面请求码
    /**
     * Result code set after a successful like; TOPICNOTE_RETURNCODE below is set after a
     * successful unlike. Only the latest one reaches the caller.
     */
    private static final int MYNOTE_RETURNCODE = 666;//详情页点赞后返回码

    /**
     * Result code set by deleteNote, together with the list position, so the caller can drop the
     * deleted row.
     */
    private static final int DELETE_RETURNCOCE = 103;
    private static final int TOPICNOTE_RETURNCODE = 555;//详情页取消点赞后返回码

    private LRecyclerViewAdapter recyclerAdapter;
    private InputMethodManager inputMethodManager;

    /**
     * Total comment count reported by the server. loadMoreComments compares it with the held list
     * size to decide when the footer shows no more.
     */
    private int totalComments;
    private boolean pendingRefresh = false;
    /**
     * True while pages are being appended and false after a refresh. showNoteDetails clears the
     * held comments only when this is false, so a full reload starts from an empty list.
     */
    private boolean loadingMore = false;
    /**
     * Request code for CommentAllActivity. Result 130 from that screen forces a list refresh.
     */
    private int commentRequestCode = 120;
    /**
     * True after the adapter asks to reply to a comment. It decides which draft onLayoutChange
     * restores when the keyboard opens and which path the send button takes. It is cleared by
     * scrolling, the back key, tapping the comment box, and a successful reply.
     */
    private boolean replyMode = false;
    /**
     * Image URLs of the note as last reported by JsInterface.disply. showBigImg opens the image
     * pager over this list, and a refresh empties it until the page reports again.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Position of this note in the caller's list. It travels back in setResult extras and in the
     * Like, DeteleNote and MyDeteleNote events so the caller can update that row.
     */
    private int listPosition;
    /**
     * Sub-comment and parent comment picked in showEditTextView. When both are set, a successful
     * reply is inserted locally instead of reloading; scrolling and the back key clear them.
     */
    private NoteDetailsBean.CommentsBean.SubCommentsInfo selectedSubComment;
    private NoteDetailsBean.CommentsBean selectedComment;
    /**
     * Comment id used as the key into draftReplies, so a reply draft comes back only when the user
     * reopens a reply to that same comment.
     */
    private String replyToCommentId = "";
    /**
     * Unsent text kept while the keyboard is down. Index 0 holds the top-level comment draft;
     * index 1 holds the reply draft without its reply prefix.
     */
    private String[] draftTexts = {"", ""};
    /**
     * Reply drafts keyed by comment id. Every put in this class follows a clear(), so at most one
     * entry exists at a time.
     */
    private HashMap<String, String> draftReplies = new HashMap<>();
    /**
     * Text of the form 回复name: put in front of a reply. Text equal to just this prefix counts as
     * empty for the send button, and reply() strips it before sending.
     */
    private String replyPrefix = "";
    private int commentPosition;
    private String activityTag = "NoteActivity";
    /**
     * Set by openCamera. The next keyboard-show event then keeps the like bar visible instead of
     * the send bar, and clears this flag.
     */
    private boolean cameraReturned = false;
    private List<NoteDetailsBean.LikeUserInfo> likeUsers = new ArrayList<>();
    private List<NoteDetailsBean.CommentsBean> comments = new ArrayList<>();
    private int screenHeight = 0;
    /**
     * Minimum change of the frame's bottom edge, in pixels, that onLayoutChange treats as the
     * keyboard opening or closing. Starting at 0, any shift counts.
     */
    private int keyboardThreshold = 0;
    private String emptyText = "";
    private int deleteResultCode = DELETE_RETURNCOCE;
    private String replyContent = "";
    /**
     * Divider between comment rows. It is added in initViews and removed when a load leaves 0 or 1
     * comments.
     */
    private DividerDecoration divider;
    /**
     * Text-selection helper on the note content. The scroll listener destroys it so the selection
     * handles disappear as the list moves.
     */
    private SelectableTextHelper selectableTextHelper;
    /**
     * One-shot flag set before leaving for the image viewer or camera, or when the adapter's hide
     * callback fires. The next keyboard-show then skips restoring a draft and shows the compact
     * send bar; that event and the back key reset it.
     */
    private boolean skipInputRefresh = false;


    /**
     * Order matters here: the views and adapters must exist before the note id is resolved and
     * loadNoteDetails runs, because its callback fills them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        StatusBarUtil2.myStatusBar(this);
        // Keeps the keyboard closed when the screen opens, so the comment box does not take focus
        // straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Blocking loading dialog. The callbacks of loadNoteDetails and loadMoreComments dismiss
        // it, and onDestroy dismisses it too.
        progressDialog = CustomProgressDialog.show(this, "数据加载中", true, null);
        initViews();
        user = SPUtils.getObject(this, "user", User.class);


        //笔记详情根据不同的页面传过来的id展示
        Intent intent = getIntent();
        // The extras below are checked in a fixed order and each one found overwrites noteId. An
        // explicit noteId extra is checked again at the end, so it wins: with notesBean id 42 and
        // noteId "7" both present, the id used is "7".
        noteId = intent.getStringExtra("noteId");

        homeNoteBean = (CommunityHomeBean.NoteModulesBean.NotesBean) getIntent().getSerializableExtra("notesBean");
        if (homeNoteBean != null) {
            noteId = homeNoteBean.getId() + "";
        }

        postBean = (PostBean.ListBean) getIntent().getSerializableExtra("listBean");
        if (postBean != null) {
            noteId = postBean.getId() + "";
            // Only callers that pass a list-row bean also pass a position. getExtras() is used
            // directly because the bean's presence implies extras exist.
            listPosition = getIntent().getExtras().getInt("position");
        }

        topicNote = (TopicHomeBean.Notes) getIntent().getSerializableExtra("noteBean");
        if (topicNote != null) {
            noteId = topicNote.id + "";
            listPosition = getIntent().getExtras().getInt("position");
        }

        likeBean = (LikesBean.ListBean) getIntent().getSerializableExtra("listBeanInfo");
        if (likeBean != null) {
            // Liked-item beans may carry a note id of 0; in that case resourceId gives the id
            // instead.
            if (likeBean.getNoteId() == 0) {
                noteId = likeBean.getResourceId() + "";
            } else {
                noteId = likeBean.getNoteId() + "";
            }
        }

        repliesBean = (RepliesBean.ListBean) getIntent().getSerializableExtra("ReplieslistBean");
        if (repliesBean != null) {
            noteId = repliesBean.getNoteId() + "";
        }

        topicNoteBean = (TopicDetailsBean.NotesBean) getIntent().getSerializableExtra("notesBeaninfo");
        if (topicNoteBean != null) {
            noteId = topicNoteBean.getId() + "";
            listPosition = getIntent().getExtras().getInt("position");
        }
        customBean = (TopicHomeBean.CustomModules.Customs) getIntent().getSerializableExtra("customBean");
        if (customBean != null) {
            noteId = "" + customBean.resourceId;
            listPosition = getIntent().getExtras().getInt("position");
        }

        // topicsBean, MynotesBean and othersnotesBean come in as Parcelable while the other beans
        // are Serializable, so each is read with the matching getter.
        topicsBean = getIntent().getParcelableExtra("topicsBean");
        if (topicsBean != null) {
            noteId = topicsBean.getId() + "";
        }

        involvedNoteBean = (IInvolvedBean.NotesBean) getIntent().getSerializableExtra("IInvolvedBean");
        if (involvedNoteBean != null) {
            noteId = involvedNoteBean.getId() + "";
        }

        myNoteBean = getIntent().getParcelableExtra("MynotesBean");
        if (null != myNoteBean) {
            noteId = myNoteBean.getId() + "";
        }

        othersNoteBean = getIntent().getParcelableExtra("othersnotesBean");
        if (null != othersNoteBean) {
            noteId = othersNoteBean.getId() + "";
        }
        Intent otherIntent = getIntent();
        if (otherIntent.hasExtra("noteId")) {
            noteId = otherIntent.getStringExtra("noteId");
        }
        // A plain position extra overrides any position read with the beans above, and defaults to
        // 0 when present without a value.
        if (otherIntent.hasExtra("position")) {
            listPosition = otherIntent.getIntExtra("position", 0);
        }

        // Registers for share results; ShareListener then shows the result and reports the share
        // count.
        WXEntryActivity.setShareListener(this);
        // Options for the author avatar in the header: 3-unit rounded corners, centre crop, and
        // the head placeholder for both the loading and the error state.
        glideOptions = new RequestOptions()
                .transform(new CornersTransform(3))
                .centerCrop()
                .placeholder(R.mipmap.placeholder_head)
                .error(R.mipmap.placeholder_head);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The guard avoids registering twice. onDestroy unregisters, which keeps the Release,
        // login and Refresh subscribers from outliving the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadNoteDetails();
    }

    /**
     * Requests page pageNo (already advanced by the load-more listener) and appends its comments
     * to the list held here. On failure pageNo steps back and the footer completes.
     */
    private void loadMoreComments() {
        // Same endpoint as loadNoteDetails; only the page number differs.
        String url = ResourceConstants.NOTEDETAILS + noteId + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        Log.i(logTag, "initData: url" + url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int loadError) {
                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoing the increment lets the next load-more or retry ask for the same
                        // page again, and refreshComplete releases the footer's loading state.
                        pageNo--;
                        recyclerView.refreshComplete(pageSize);
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                Log.i(logTag, "DataLoad===: ." + json);
                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();

                        NoteDetailsBean noteDetailsBean = JSONObject.parseObject(json, NoteDetailsBean.class);
                        List<NoteDetailsBean.CommentsBean> comments = noteDetailsBean.getComments();
                        // A page with comments is appended to the held list. With no comments on
                        // the page: 0 or 1 held comments drop the divider; otherwise, when the
                        // held count already equals totalComments, the footer shows no more and
                        // the adapter is left untouched.
                        if (comments != null) {
                            NoteActivity.this.comments.addAll(comments);
                        } else {
                            if (NoteActivity.this.comments.size() == 0 || NoteActivity.this.comments.size() == 1) {
                                recyclerView.removeItemDecoration(divider);
                            } else if (comments == null) {
                                if (NoteActivity.this.comments != null && NoteActivity.this.comments.size() > 0) {
                                    if (NoteActivity.this.comments.size() == totalComments) {
                                        recyclerView.setNoMore(true, true);
                                        return;
                                    }
                                }
                            }
                        }
                        // Passes the whole accumulated list, not only the new page, then ends the
                        // footer's loading state.
                        commentsAdapter.addData(NoteActivity.this.comments);
                        recyclerView.refreshComplete(pageSize);

                        if (NoteActivity.this.comments != null && NoteActivity.this.comments.size() > 0) {
                            // The footer switches to no more only when the server's more flag is
                            // false and at least one comment is held.
                            if (!noteDetailsBean.isMore()) {
                                recyclerView.setNoMore(true, true);
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Requests the current pageNo. An extension object in the reply means the note cannot be
     * shown, so the list and input bar are swapped for the empty view with the server's message.
     * Otherwise the note is parsed, the image page is loaded, and the header and comments are
     * filled. On failure only a network toast is shown.
     */
    private void loadNoteDetails() {
        String url = ResourceConstants.NOTEDETAILS + noteId + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        Log.i(logTag, "initData: url" + url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int loadError) {
                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            Toast.makeText(NoteActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                Log.i(logTag, "onResponse: ." + json);

                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (StringUtil.isNotEmpty(json)) {
                            try {
                                JSONObject msg = JSON.parseObject(json);
                                // Error replies carry an extension object whose message is shown
                                // as-is. The early return leaves noteDetails unchanged.
                                if (msg.getJSONObject("extension") != null) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    String message = msg.getJSONObject("extension").getString("message");
                                    recyclerView.setVisibility(View.GONE);
                                    bottomLayout.setVisibility(View.GONE);
                                    emptyInfo.setText(message);
                                    return;
                                }
                                noteDetails = JSONObject.parseObject(json, NoteDetailsBean.class);
                                // Local asset page that shows the images. Its script calls the
                                // JsInterface registered as load, whose disply method returns this
                                // note's image URLs, so noteDetails must be set before this load.
                                webView.loadUrl("file:///android_asset/imageview.html");
                                Log.i(logTag, "run: " + noteDetails.toString());

                                // commentsAdapter is created in initViews; the check only protects
                                // against a reply arriving before it exists.
                                if (commentsAdapter != null) {
                                    showNoteDetails();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
            }
        });


    }

    /**
     * Copies author and count fields from noteDetails into fields and header views, rebuilds the
     * comment list, and only then asks for the follow state, because that URL needs authorId set
     * here.
     */
    private void showNoteDetails() {
        totalComments = noteDetails.getTotal();
        authorId = noteDetails.getUpdateUserId();
        final List<Topics> topics = noteDetails.getTopics();

        // A fresh FlexboxLayoutManager and TopicsTagAdapter are created on every load, so topic
        // tags wrap onto new lines and reflect only the latest response.
        topicsView.setLayoutManager(new FlexboxLayoutManager(this));
        topicsView.setAdapter(new TopicsTagAdapter(this, topics));
        authorName = noteDetails.getUpdateUserName();
        nameView.setText(authorName);


        String timeStamp = noteDetails.getNoteTime();
        timeView.setText(timeStamp);

        //头像标签
        String userTag = noteDetails.getUserTag();
        // The tag icon is hidden for "0" or empty. "1" shows mark_vip and any other value shows
        // mark_vip_official; for example "2" is visible with the official mark.
        userTagView.setVisibility(!TextUtils.equals(userTag, "0") && !TextUtils.isEmpty(userTag) ? View.VISIBLE : View.GONE);
        userTagView.setImageResource(TextUtils.equals(userTag, "1") ? R.mipmap.mark_vip : R.mipmap.mark_vip_official);
        authorAvatar = noteDetails.getAvter();

        Glide.with(getApplicationContext())
                .load(authorAvatar)
                .apply(glideOptions)
                .into(avatarView);


        //设置标题和内容
        if (TextUtils.isEmpty(noteDetails.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(noteDetails.getTitle());
        }

        String content = noteDetails.getContent();
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }

        int likeCount = noteDetails.getLikeCount();
        // With zero likes the avatar row is hidden and the first-like prompt shown. Otherwise the
        // count text and the avatar row come from getLikeUserInfos.
        if (likeCount == 0) {
            likedLayout.setVisibility(View.GONE);
            noLikedView.setVisibility(View.VISIBLE);
        } else {
            likedLayout.setVisibility(View.VISIBLE);
            noLikedView.setVisibility(View.GONE);
            likeCountView.setText(likeCount + "人点赞");
            likeUsers = noteDetails.getLikeUserInfos();
            showLikeAvatars(likeUsers);
        }
        // The bottom bar shows the bare number, e.g. 5, while the header shows it followed by 人点赞.
        likeCountBottom.setText(likeCount + "");

        liked = noteDetails.getLiked();
        // 0 shows the not-liked icon, grey text and plain background; any other value shows the
        // liked icon, red text and liked background in both the header and bottom bar.
        if (liked == 0) {
            likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_like_new));
            likeIconBottom.setImageDrawable(getResources().getDrawable(R.mipmap.icon_like_new));
            likeText.setText("喜欢一下");
            likeText.setTextColor(Color.parseColor("#999999"));
            likeLayout.setBackgroundResource(R.drawable.shape_like_bg);
        } else {
            likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_liked_new));
            likeIconBottom.setImageDrawable(getResources().getDrawable(R.mipmap.icon_liked_new));
            likeText.setText("谢谢喜欢");
            likeText.setTextColor(Color.parseColor("#FF6160"));
            likeLayout.setBackgroundResource(R.drawable.shape_liked_bg);
        }

        // A refresh or first load starts from an empty list so the first page is not added twice;
        // during load-more the held comments are kept.
        if (!loadingMore) {
            comments.clear();
        }
        List<NoteDetailsBean.ItemVideoVOS> itemVideoVOS = noteDetails.getItemVideoVOS();
        // The horizontal video strip appears only when the note has at least one video entry.
        if (itemVideoVOS == null || itemVideoVOS.size() == 0) {
            videoCard.setVisibility(View.GONE);
        } else {
            videoCard.setVisibility(View.VISIBLE);
            videoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            videoRecycler.setAdapter(new NoteItemVideoAdapter(this, itemVideoVOS));
        }
        recyclerView.setHasFixedSize(true);
        List<NoteDetailsBean.CommentsBean> pageComments = noteDetails.getComments();
        // With no comments returned, a held list of 0 or 1 entries loses its divider, as in
        // loadMoreComments.
        if (pageComments != null) {
            this.comments.addAll(pageComments);
        } else {
            if (comments.size() == 0 || comments.size() == 1) {
                recyclerView.removeItemDecoration(divider);
            }
        }
        // The adapter receives the full held list. The footer then leaves its loading state and,
        // if the server says there are no more pages, shows no more.
        commentsAdapter.addData(this.comments);
        recyclerView.refreshComplete(pageSize);

        if (this.comments != null && this.comments.size() > 0) {
            if (!noteDetails.isMore()) {
                recyclerView.setNoMore(true, true);
            }
        }
        // Must follow the authorId assignment above, because the relationship URL is built from
        // it.
        loadFollowState();

    }

    /**
     * Redraws up to five overlapping liker avatars. The loop runs from the end of the list but
     * only draws indexes 4 down to 0, so index 0 is added last and sits on top at the start edge.
     * With a 90px avatar each step is 90 - 22 = 68px, so index 2 starts at 136px.
     */
    private void showLikeAvatars(List<NoteDetailsBean.LikeUserInfo> likeUsers) {
        //每个用户头像之间的横向间距为头像宽度的3/4
        likedImagesLayout.removeAllViews();
        for (int i = likeUsers.size() - 1; i >= 0; --i) {
            if (i < 5) {
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(R.drawable.shape_bg_white_round);
                imageView.setPadding(padding, padding, padding, padding);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
                layoutParams.setMarginStart((avatarSize - avatarSize / 4) * i);
                imageView.setLayoutParams(layoutParams);
                NoteDetailsBean.LikeUserInfo likeUserInfo = likeUsers.get(i);
                // Glide refuses to start a load for a destroyed activity, and a late like response
                // can redraw the avatars after the screen has closed.
                if (!isDestroyed()) {
                    Glide.with(this)
                            .load(likeUserInfo.getAvter())
                            .apply(RequestOptions.errorOf(R.mipmap.placeholder_head)
                                    .placeholder(R.mipmap.placeholder_head)
                                    .transforms(new CenterCrop(), new CircleCrop()))
                            .into(imageView);
                }
                likedImagesLayout.addView(imageView);
            }
        }


    }

    /**
     * 接口:笔记表态
     */
    public void like(boolean isLiked) {
        // isLiked is the state before the tap. true sends DELETE to unlike, false sends POST to
        // like. Success is recognised only by the message 操作成功; any other reply, or a failure,
        // leaves the UI unchanged.
        String url = ResourceConstants.NOTELIKECARD + "/" + noteDetails.getId();
        HashMap<String, String> header = new HashMap<>();
        // The Authorization header is added only for a logged-in user with a non-empty alias id;
        // the other headers are always sent.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getAliasId())) {
                header.put("Authorization", "userId=" + user.getAliasId());
            }
        }
        header.put("Content-Type", "application/json;charset=UTF-8");
        header.put("X-Neets-Realm", "neets-community");
        header.put("X-Neets-Version", DeviceUtils.getVersionHeader(NoteActivity.this));
        header.put("X-Neets-Authorization", "mac token='' mac='");
        Log.i(logTag, "like: url===" + url);
        if (isLiked) {
            requestMode = NetClient.Mode.DELETE;
        } else {
            requestMode = NetClient.Mode.POST;
        }
        NetClient.getNetClient().CallFormBody(url, header, requestMode, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int loadError) {

            }

            @Override
            public void onResponse(String json) {
                Log.i(logTag, "onResponse: ===" + json);
                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                            if (jsonObject.getString("message").equals("操作成功")) {
                                int likeCount = noteDetails.getLikeCount();

                                // The local model is updated by one instead of reloading: liking 4
                                // gives 5 and unliking 4 gives 3, and these numbers drive the
                                // header and bottom labels below.
                                if (!isLiked) {
                                    noteDetails.setLiked(1);
                                    noteDetails.setLikeCount(likeCount + 1);

                                    likeIconBottom.setImageDrawable(getResources().getDrawable(R.mipmap.icon_liked_new));
                                    likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_liked_new));
                                    likeText.setText("谢谢喜欢");
                                    likeText.setTextColor(Color.parseColor("#FF6160"));
                                    likeLayout.setBackgroundResource(R.drawable.shape_liked_bg);
                                    // The current user goes to the front of the liker list, so
                                    // their avatar is drawn at the start edge and on top.
                                    likeUsers.add(0, new NoteDetailsBean.LikeUserInfo(user.getAvatar(), user.getAliasId()));
                                    showLikeAvatars(likeUsers);
                                    // The last like action decides what the caller receives: 666
                                    // after a like, 555 after an unlike.
                                    setResult(MYNOTE_RETURNCODE);
                                } else {
                                    noteDetails.setLiked(0);
                                    noteDetails.setLikeCount(likeCount - 1);

                                    likeIconBottom.setImageDrawable(getResources().getDrawable(R.mipmap.icon_like_new));
                                    likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_like_new));
                                    likeText.setText("喜欢一下");
                                    likeText.setTextColor(Color.parseColor("#999999"));
                                    likeLayout.setBackgroundResource(R.drawable.shape_like_bg);
                                    // Removes every entry with the current user's id. Stepping i
                                    // back after a removal re-checks the element that shifted into
                                    // that slot.
                                    for (int i = 0; i < likeUsers.size(); ++i) {
                                        NoteDetailsBean.LikeUserInfo likeUserInfo = likeUsers.get(i);
                                        if (TextUtils.equals(likeUserInfo.getUserId(), user.getAliasId())) {
                                            likeUsers.remove(i);
                                            --i;
                                        }
                                    }
                                    showLikeAvatars(likeUsers);
                                    setResult(TOPICNOTE_RETURNCODE);
                                }
                                likeIcon.startAnimation(AnimationUtils.loadAnimation(NoteActivity.this,
                                        R.anim.scale_new));
                                likeCountView.setText(noteDetails.getLikeCount() + "人点赞");
                                likeCountBottom.setText(noteDetails.getLikeCount() + "");
                                likeIconBottom.startAnimation(AnimationUtils.loadAnimation(NoteActivity.this,
                                        R.anim.scale_two));

                                // The avatar row and the no-likes prompt follow the new count, as
                                // in showNoteDetails.
                                if (noteDetails.getLikeCount() == 0) {
                                    likedLayout.setVisibility(View.GONE);
                                    noLikedView.setVisibility(View.VISIBLE);
                                } else {
                                    likedLayout.setVisibility(View.VISIBLE);
                                    noLikedView.setVisibility(View.GONE);
                                }
                                // Tells list screens the new liked state and count for the row at
                                // listPosition.
                                EventBus.getDefault().post(new Like(noteDetails.getLiked() == 1 ? true : false, listPosition, noteDetails.getLikeCount()));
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
     * Finds the screen views, inflates the note header, and wires every listener: the comment box,
     * follow and author clicks, the adapter callbacks, refresh/load-more/retry, and the scroll
     * listener that saves drafts. It must run before any load so the callbacks have views to fill.
     */
    private void initViews() {
        emptyLayout = (RelativeLayout) findViewById(R.id.eEmpty);
        likeIconBottom = (ImageView) findViewById(R.id.my_laud);
        likeCountBottom = (TextView) findViewById(R.id.tv_laud);
        emptyInfo = (TextView) findViewById(R.id.tv_empty_info);
        noteLayout = (LinearLayout) findViewById(R.id.note_layout);
        backButton = (RelativeLayout) findViewById(R.id.img_back);
        reportButton = (RelativeLayout) findViewById(R.id.img_report);
        shareButton = (RelativeLayout) findViewById(R.id.img_share);
        recyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);
        frameLayout = (RelativeLayout) findViewById(R.id.frame_layout);
        relaLayout = (RelativeLayout) findViewById(R.id.rela_layout);
        cameraImage = (ImageView) findViewById(R.id.img_camera);
        albumImage = (ImageView) findViewById(R.id.img_album);

        bottomLayout = (MyRelativeLayout) findViewById(R.id.bottom_layout);
        cameraImage.setOnClickListener(this);
        albumImage.setOnClickListener(this);

        releaseLayout = (RelativeLayout) findViewById(R.id.tv_release);
        releaseLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Display.getHeight gives the screen height in pixels; it is stored in screenHeight.
        Display display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();

        issueButton = (TextView) findViewById(R.id.tv_issue);
        commentEdit = (EditText) findViewById(R.id.ed_pl);
        // The cursor stays hidden until the box is tapped, and is hidden again whenever the
        // keyboard closes.
        commentEdit.setCursorVisible(false);
        commentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the box always means a top-level comment. If the hint shows [未发送] and
                // the shared image list holds more than one URL, the release screen reopens with
                // draftTexts[0] instead of typing here; logged-out users are sent to login with
                // request 1001.
                replyMode = false;
                commentEdit.setCursorVisible(true);
                user = SPUtils.getObject(NoteActivity.this, "user", User.class);
                if (user != null) {
                    if (user.isLogin()) {
                        String commentHint = commentEdit.getHint().toString();
                        if (commentHint.equals("[未发送]") && ImgUrlBean.newInstance() != null) {
                            List<String> listurl = ImgUrlBean.newInstance().getListurl();
                            if (listurl != null && listurl.size() > 1) {
                                InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                commentEdit.setCursorVisible(false);
                                Intent intent = new Intent(NoteActivity.this, ReleaseNoteActivity.class);
                                Bundle content = new Bundle();
                                content.putString("imagePath", "");
                                content.putString("noteId", noteId);
                                content.putString("content", draftTexts[0]);
                                content.putBoolean("Album", true);
                                intent.putExtras(content);
                                startActivityForResult(intent, RELEASE_NOTE_REQUESTCODE);
                            }
                        }
                    } else {
                        Intent loginIntent = new Intent(NoteActivity.this, NewLoginActivity.class);
                        startActivityForResult(loginIntent, 1001);
                    }
                } else {
                    Intent loginIntent = new Intent(NoteActivity.this, NewLoginActivity.class);
                    startActivityForResult(loginIntent, 1001);
                }
            }
        });
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Grey marks nothing to send: empty text, or text equal to the reply prefix. With
                // prefix 回复X:, the text 回复X: stays grey while 回复X:ok turns blue, and tv_release
                // only sends on blue.
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    issueButton.setTextColor(Color.parseColor("#BFBFBF"));
                } else {
                    if (!TextUtils.isEmpty(replyPrefix) && replyPrefix.equals(editable.toString())) {
                        issueButton.setTextColor(Color.parseColor("#BFBFBF"));
                    } else {
                        issueButton.setTextColor(Color.parseColor("#5EAEFF"));
                    }
                }
            }
        });

        // Inflated with the content view as parent only for layout params; it is attached later
        // through recyclerAdapter.addHeaderView.
        headerView = getLayoutInflater().inflate(R.layout.note_details_item, (ViewGroup) findViewById(android.R.id.content), false);
        avatarView = (CircleImageView) headerView.findViewById(R.id.userImageView);
        timeView = (TextView) headerView.findViewById(R.id.tv_time);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        userTagView = (ImageView) headerView.findViewById(R.id.userTag);
        followButton = (TextView) headerView.findViewById(R.id.tv_follow);
        // Logged-out users go to login first. Otherwise -1 (self) only shows a toast, 0 and 2
        // follow the author, and 1 and 3 unfollow, following the relationType loaded in
        // loadFollowState.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SPUtils.isLogin(NoteActivity.this)) {
                    IntentJump.goNewLoginActivity(NoteActivity.this);
                    return;
                }
                if (relationType == RELATION_TYPE_HIMSELF) {
                    ToastUitl.showShort("是自己哦");
                    return;
                }
                if (relationType == RELATION_TYPE_STRANGER) {
                    followUser();
                    return;
                }
                if (relationType == RELATION_TYPE_LOGINED) {
                    unfollowUser();
                    return;
                }
                if (relationType == RELATION_TYPE_FOLLOWED) {
                    followUser();
                    return;
                }
                if (relationType == RELATION_TYPE_FOLLOWING) {
                    unfollowUser();
                    return;
                }
            }
        });
        RelativeLayout userInfoLayout = (RelativeLayout) headerView.findViewById(R.id.relative_user_info);
        // Does nothing until the note has loaded. The author's own page opens when the alias id
        // matches authorId; otherwise, or with no saved user, the others' page opens with the
        // author's id, avatar and name.
        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noteDetails != null) {
                    if (user != null) {
                        if (authorId.equals(user.getAliasId())) {
                            Intent person = new Intent(NoteActivity.this, PersonalHomePageActivity.class);
                            startActivity(person);
                        } else {
                            Intent otherIntent = new Intent(NoteActivity.this, OthersHomePageActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("updateUserId", authorId);
                            bundle.putString("avter", authorAvatar);
                            bundle.putString("updateUserName", authorName);
                            otherIntent.putExtras(bundle);
                            startActivity(otherIntent);
                        }
                    } else {
                        Intent otherIntent = new Intent(NoteActivity.this, OthersHomePageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("updateUserId", authorId);
                        bundle.putString("avter", authorAvatar);
                        bundle.putString("updateUserName", authorName);
                        otherIntent.putExtras(bundle);
                        startActivity(otherIntent);
                    }
                }
            }
        });

        videoRecycler = (RecyclerView) headerView.findViewById(R.id.rv_itemVideo);
        videoCard = (LinearLayout) headerView.findViewById(R.id.my_cardview);

        titleView = (TextView) headerView.findViewById(R.id.tv_title);
        // Long-pressing the title copies it to the clipboard. Returning false leaves the long
        // click unconsumed.
        titleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData cData = ClipData.newPlainText(null, titleView.getText().toString());
                clipboard.setPrimaryClip(cData);
                ToastUitl.showShort("标题已复制");
                return false;
            }
        });

        contentView = (TextView) headerView.findViewById(R.id.tv_content);

        // JavaScript is enabled so the asset page can call the object registered as load, reaching
        // disply and showBigImg in JsInterface. The WebView cannot take focus.
        webView = (WebView) headerView.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(new JsInterface(), "load");
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setFocusable(false);

        topicsView = (RecyclerView) headerView.findViewById(R.id.topicsView);

        noLikedView = (TextView) headerView.findViewById(R.id.layout_noLiked);
        likedLayout = (LinearLayout) headerView.findViewById(R.id.layout_liked);
        likeCountView = (TextView) headerView.findViewById(R.id.num_like);
        likedImagesLayout = (RelativeLayout) headerView.findViewById(R.id.liked_imgs);
        likedImagesLayout.setOnClickListener(this);

        likeLayout = (LinearLayout) headerView.findViewById(R.id.layout_like);
        likeLayout.setOnClickListener(this);
        likeIcon = (ImageView) headerView.findViewById(R.id.img_like);
        likeText = (TextView) headerView.findViewById(R.id.tv_like);


        //分割线
        divider = new DividerDecoration.Builder(this)
                .setPadding(R.dimen.delive_height)
                .setHeight(R.dimen.delive_height_home)
                .setColorResource(R.color.line_home)
                .build();
        // The divider added here is removed again by the loads when at most one comment is held.
        recyclerView.addItemDecoration(divider);
        // The VirtualLayoutManager set next replaces this LinearLayoutManager, so it is the one in
        // effect.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        commentsAdapter = new CommentsAdapter(this, getSupportFragmentManager());

        /**
         * 防止内部的Item闪烁
         */
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter calls isHide before it raises the keyboard itself, so the next keyboard-show
        // in onLayoutChange does not overwrite the box with a saved draft.
        commentsAdapter.setHideListener(new CommentsAdapter.HideListener() {
            @Override
            public void isHide() {
                skipInputRefresh = true;
            }
        });
        commentsAdapter.setShowEditText(new CommentsAdapter.showEditText() {
            //展示全部评论
            @Override
            public void showAllComment(String commentContent, String commentId) {
                Intent intent = new Intent(NoteActivity.this, CommentAllActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("commentId", commentId);
                bundle.putString("noteId", noteId);
                intent.putExtras(bundle);
                startActivityForResult(intent, commentRequestCode);
            }

            //回复某一条评论
            @Override
            public void showTextContet(String replyName, String postId, String commentId) {
                Log.i(logTag, "showTextContet:commentId=== " + commentId);
                replyToCommentId = commentId;
                replyCommentId = commentId;
                replyPrefix = "回复" + replyName + ":";
                replyMode = true;
                commentEdit.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

            /**
             * 点击评论回复
             */
            @Override
            public void showEditTextView(String replyName, String commentId, int pos, NoteDetailsBean.CommentsBean.SubCommentsInfo commentsInfo) {
                if (comments.size() > 0) {
                    commentPosition = pos;
                    selectedComment = comments.get(pos);
                    Log.i(logTag, "showEditTextView: ===" + commentId);
                    replyToCommentId = commentId;
                    selectedSubComment = commentsInfo;
                    replyCommentId = commentId;
                    replyPrefix = "回复" + commentsInfo.getReplyName() + ":";
                    replyMode = true;
                    commentEdit.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        // The wrapper adds header and footer support, so row positions in the inner adapter are
        // offset by the header.
        recyclerAdapter = new LRecyclerViewAdapter(commentsAdapter);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        recyclerAdapter.addHeaderView(headerView);

        // A full reload starts at page 1 and leaves load-more mode, so showNoteDetails replaces
        // the held comments rather than appending.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // disply replaces the image URLs when the page reloads; the old ones are dropped
                // here first.
                imageUrls.clear();
                pageNo = 1;
                loadingMore = false;
                loadNoteDetails();
            }
        });
        // The page is advanced before the request; loadMoreComments steps it back if the request
        // fails.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                loadingMore = true;
                loadMoreComments();
            }
        });
        // A retry from the footer reloads the note details at the current pageNo.
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                loadNoteDetails();
            }
        });

        //用来隐藏键盘
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Any scroll state change leaves reply mode, saves the typed text as a comment draft
            // (slot 0) when the camera/album row is showing or as a reply draft (slot 1)
            // otherwise, and hides the keyboard. Empty text does not overwrite a saved draft.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    replyMode = false;
                    String content = commentEdit.getText().toString();
                    if (relaLayout.getVisibility() == View.VISIBLE && albumImage.getVisibility() == View.VISIBLE && cameraImage.getVisibility() == View.VISIBLE) {
                        if (!TextUtils.isEmpty(content)) {
                            draftTexts[0] = content;
                        }
                    } else {
                        if (!TextUtils.isEmpty(content)) {
                            draftTexts[1] = content;
                        }
                    }
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                }

                // Destroying both selection helpers removes any open selection handles and copy
                // menu in the header and the comment rows.
                if (selectableTextHelper != null) {
                    selectableTextHelper.destroy();
                }
                // Clearing the selection makes a reply sent after scrolling reload through updata
                // instead of inserting locally.
                selectedComment = null;
                selectedSubComment = null;
                if (commentsAdapter != null) {
                    SelectableTextHelper mSelectableTextHelper = commentsAdapter.getmSelectableTextHelper();
                    if (mSelectableTextHelper != null) {
                        mSelectableTextHelper.destroy();
                    }
                }

            }
        });

        // Adds long-press text selection with handles to the note content view.
        selectableTextHelper = new SelectableTextHelper.Builder((TextView) headerView.findViewById(R.id.tv_content))
                .setSelectedColor(getResources().getColor(R.color.selected_blue))
                .setCursorHandleSizeInDp(20)
                .setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color))
                .build();
        // 2dp and 30dp in pixels; at density 3 these are 6px and 90px, the values used in the
        // avatar example in showLikeAvatars.
        padding = DisplayUtils.dp2px(this, 2);
        avatarSize = DisplayUtils.dp2px(this, 30);


    }

    /**
     * 分享成功后上报分享次数
     */
    private void reportShare() {
        // Any reply body, including an error, raises the displayed share count by one, e.g. "7"
        // becomes "8", then the list is rebound. A failure is only logged.
        String url = ResourceConstants.SHARE + noteId;
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int loadError) {
                Log.i(logTag, "onFailure: ===" + loadError);
            }

            @Override
            public void onResponse(String json) {

                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (noteDetails != null) {
                            int shareCount = Integer.parseInt(noteDetails.getShareCount());
                            noteDetails.setShareCount(shareCount + 1 + "");
                            recyclerAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        });
    }


    /**
     * Routes every click registered with this activity. Actions that need an account read the
     * saved user again and send logged-out users to login with request 1001.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_album:
                // Hands the typed text to the release screen for an image comment and empties the
                // box; the text can come back through result 202.
                Intent intent = new Intent(this, ReleaseNoteActivity.class);
                Bundle content = new Bundle();
                content.putString("imagePath", "");
                content.putString("noteId", noteId);
                content.putString("content", commentEdit.getText().toString());
                intent.putExtras(content);
                startActivityForResult(intent, RELEASE_NOTE_REQUESTCODE);
                commentEdit.setText("");
                break;

            case R.id.img_back:
                finish();
                break;
            case R.id.img_camera:
                // Without camera permission, an explanation dialog is shown first when
                // CacheManagerUtil's flag allows it, then the permission is requested. openCamera
                // runs once the request callback fires.
                if (!PermissionCheckUtil.checkCameraPermission(this)) {
                    if (CacheManagerUtil.getinstance().isPermissionDialog()) {
                        CameraPermissionDialog permissionDialog = new CameraPermissionDialog(this);
                        permissionDialog.show();
                        permissionDialog.setConfirmClickListener(() -> {
                            new PermissionRequestUtil().requestCamerPermission(this, () -> {
                                openCamera();
                            });
                        });
                    } else {
                        new PermissionRequestUtil().requestCamerPermission(this, () -> {
                            openCamera();
                        });
                    }
                } else {
                    //拍摄图片
                    openCamera();
                }
                break;

            case R.id.img_report:
                user = SPUtils.getObject(this, "user", User.class);
                if (user != null) {
                    if (user.isLogin()) {
                        Log.i(logTag, "onClick: 我的id" + user.getAliasId());
                        Log.i(logTag, "onClick: iiid" + authorId);
                        // The owner of the note gets a delete action; anyone else gets a report
                        // action that opens the reason popup.
                        if (user.getAliasId().equals(authorId)) {
                            new ActionSheetDialog(NoteActivity.this).builder().setTitle(null).setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    //删除
                                                    deleteNote();
                                                }
                                            }).show();
                        } else {
                            new ActionSheetDialog(NoteActivity.this).builder().setTitle(null).setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Red,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    choicePopup = new BottonChoicePopwindw(NoteActivity.this);
                                                    choicePopup.showAtLocation((View) findViewById(R.id.frame_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                    choicePopup.setBottonChoiceClickListener(new BottonChoicePopwindw.BottonChoiceClickListener() {
                                                        @Override
                                                        public void BottonChoiceClick(boolean unsuitable, boolean abuse, boolean obscene, boolean unlawful, boolean advertising, boolean other) {
                                                            // Each chosen reason appends its text and adds its
                                                            // bit: unsuitable 1, unlawful 2, abuse 4,
                                                            // advertising 8, obscene 16, other 32. Choosing
                                                            // unsuitable and advertising gives reportReasonFlag
                                                            // 9 and the reason 引起不适,广告传销.
                                                            if (unsuitable) {
                                                                reportReason = "引起不适";
                                                                reportReasonFlag = 1;
                                                            }
                                                            if (unlawful) {
                                                                reportReason = reportReason + ",政治反动";
                                                                reportReasonFlag = reportReasonFlag + 2;
                                                            }
                                                            if (abuse) {
                                                                reportReason = reportReason + ",语言恶意攻击";
                                                                reportReasonFlag = reportReasonFlag + 4;
                                                            }
                                                            if (advertising) {
                                                                reportReason = reportReason + ",广告传销";
                                                                reportReasonFlag = reportReasonFlag + 8;
                                                            }

                                                            if (obscene) {
                                                                reportReason = reportReason + ",淫秽色情";
                                                                reportReasonFlag = reportReasonFlag + 16;
                                                            }
                                                            if (other) {
                                                                reportReason = reportReason + ",其他";
                                                                reportReasonFlag = reportReasonFlag + 32;
                                                            }
                                                            //举报
                                                            feedback();
                                                        }
                                                    });
                                                }
                                            }).show();
                        }
                    } else {
                        Intent loginIntent = new Intent(NoteActivity.this, NewLoginActivity.class);
                        startActivityForResult(loginIntent, 1001);
                    }
                } else {
                    Intent loginIntent = new Intent(NoteActivity.this, NewLoginActivity.class);
                    startActivityForResult(loginIntent, 1001);
                }

                break;
            case R.id.img_share:
                user = SPUtils.getObject(this, "user", User.class);
                if (user != null) {
                    if (user.isLogin()) {
                        if (user.getAliasId() != null) {
                            // Sharing waits for the note to load, because the title, text and
                            // first image are taken from it.
                            if (noteDetails == null) {
                                break;
                            }
                            // An empty title or content is replaced by a fixed share text, and the
                            // image is the note's first image or empty. A completed share reports
                            // the count through reportShare.
                            sharePopWindow = new SharePopWindow(this, shareUrlPrefix + noteId,
                                    noteDetails.getTitle() != null && !TextUtils.equals(noteDetails.getTitle(), "") ? noteDetails.getTitle() : "来自Notely的分享",
                                    noteDetails.getContent() != null && !TextUtils.equals(noteDetails.getContent(), "") ? noteDetails.getContent() : "www.notely.example",
                                    noteDetails.getImageList() != null && noteDetails.getImageList().size() > 0 ? noteDetails.getImageList().get(0).getImageUrl() : "",
                                    null
                                    , "1");
                            sharePopWindow.setOnCompleteListener(new SharePopWindow.onCompleteListener() {
                                @Override
                                public void onComplete() {
                                    reportShare();
                                }
                            });
                            sharePopWindow.showAtLocation((View) findViewById(R.id.frame_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        } else {
                            Intent loginIntent = new Intent(NoteActivity.this, NewLoginActivity.class);
                            startActivityForResult(loginIntent, 1001);
                        }
                    } else {
                        Intent loginIntent = new Intent(NoteActivity.this, NewLoginActivity.class);
                        startActivityForResult(loginIntent, 1001);
                    }
                } else {
                    Intent loginIntent = new Intent(NoteActivity.this, NewLoginActivity.class);
                    startActivityForResult(loginIntent, 1001);
                }

                break;
            case R.id.layout_like:
                user = SPUtils.getObject(this, "user", User.class);
                if (user != null) {
                    if (user.isLogin()) {
                        // With the note loaded, liked 0 sends a like and anything else an unlike;
                        // before the note loads, tapping does nothing.
                        int isLiked = 0;
                        if (noteDetails != null) {
                            isLiked = noteDetails.getLiked();
                        }
                        if (noteDetails != null && isLiked == 0) {
                            like(false);
                        } else if (noteDetails != null) {
                            like(true);
                        }
                    } else {
                        startActivityForResult(new Intent(this, NewLoginActivity.class), 1001);
                    }
                } else {
                    startActivityForResult(new Intent(this, NewLoginActivity.class), 1001);
                }

                break;
            case R.id.liked_imgs:
                IntentJump.goLikedUsersActivity(this, noteId);
                break;
            case R.id.tv_release:
                user = SPUtils.getObject(this, "user", User.class);
                if (user != null) {
                    if (user.isLogin()) {

                        // In reply mode, text that starts with the prefix and has more after it
                        // goes to reply(); anything else goes to postComment(). Every send path
                        // here needs the blue button colour, which only non-empty text other than
                        // the bare prefix produces.
                        if (replyMode) {
                            if (user.getAliasId() != null) {
                                int colorCode = issueButton.getCurrentTextColor();
                                replyMode = false;
                                if (replyPrefix != null && !TextUtils.isEmpty(replyPrefix) && commentEdit.getText().toString().equals(replyPrefix)) {
                                    if (colorCode == Color.parseColor("#5EAEFF")) {
                                        postComment();
                                    }

                                } else if (replyPrefix != null && !TextUtils.isEmpty(replyPrefix) && commentEdit.getText().toString().startsWith(replyPrefix)) {
                                    if (colorCode == Color.parseColor("#5EAEFF")) {
                                        reply();
                                    }
                                } else {
                                    if (colorCode == Color.parseColor("#5EAEFF")) {
                                        postComment();
                                    }
                                }
                            }
                        } else {
                            if (user.getAliasId() != null) {

                                // With the like icon and count visible the keyboard is down, so
                                // this button toggles the like instead of sending text.
                                if (likeIconBottom.getVisibility() == View.VISIBLE && likeCountBottom.getVisibility() == View.VISIBLE) {
                                    //表情
                                    int laudState = -1;
                                    if (noteDetails != null) {
                                        laudState = noteDetails.getLiked();
                                    }
                                    if (noteDetails != null && laudState == 0) {
                                        like(false);
                                    } else {
                                        like(true);
                                    }
                                } else {
                                    int colorCode = issueButton.getCurrentTextColor();
                                    // Outside reply mode, prefixed text is sent as a reply only
                                    // when the camera/album row is hidden; with the row shown it
                                    // is posted as an ordinary comment.
                                    if (replyPrefix != null && !TextUtils.isEmpty(replyPrefix) && commentEdit.getText().toString().startsWith(replyPrefix)) {
                                        if (relaLayout.getVisibility() == View.VISIBLE) {
                                            if (colorCode == Color.parseColor("#5EAEFF")) {
                                                postComment();
                                            }
                                        } else {
                                            if (colorCode == Color.parseColor("#5EAEFF")) {
                                                reply();
                                            }
                                        }
                                    } else {
                                        if (colorCode == Color.parseColor("#5EAEFF")) {
                                            postComment();
                                        }
                                    }

                                }
                            }
                        }
                    } else {
                        startActivityForResult(new Intent(this, NewLoginActivity.class), 1001);
                    }
                } else {
                    startActivityForResult(new Intent(this, NewLoginActivity.class), 1001);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Deletes the note by id. On any reply the caller's result is set to 103 with the list
     * position. Only the message 操作成功 closes the screen, posts both delete events for that
     * position, and shows a toast.
     */
    private void deleteNote() {
        String url = ResourceConstants.DELETENOTE + noteId;
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int loadError) {
                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(logTag, "onFailure: 哈哈哈");
                    }
                });
            }

            @Override
            public void onResponse(String json) {

                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result is set before the message is checked, so the caller receives
                        // 103 even when the server refuses the delete.
                        setResult(deleteResultCode, getIntent().putExtra("position", listPosition));
                        JSONObject object = JSON.parseObject(json);
                        Log.i(logTag, "run: 删除" + json);
                        String message = object.getString("message");
                        if (message.equals("操作成功")) {
                            finish();
                            EventBus.getDefault().post(new DeteleNote(true, listPosition));
                            EventBus.getDefault().post(new MyDeteleNote(true, listPosition));
                            Toast.makeText(NoteActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }


    /**
     * Posts the box's whole text, including any reply prefix, as a new comment with an empty image
     * list. On success the box and comment draft are cleared, the hint reset, the keyboard hidden,
     * and the comments reloaded through updata.
     */
    private void postComment() {
        if (commentEdit.getText().toString().equals("")) {
            Toast.makeText(NoteActivity.this, "内容不能为空哟!", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.i(logTag, "comment:is=====" + replyMode);
        CustomProgressDialog customProgressDialog = CustomProgressDialog.show(this, "", true, null);
        String url = ResourceConstants.COMMENT + noteId + "/comment";
        new CommentBean();
        JSONObject json = new JSONObject();
        Log.i(logTag, "comment: url===" + url);
        ArrayList<String> list = new ArrayList<>();
        json.put("content", commentEdit.getText().toString());
        json.put("imageUrls", list);
        Log.i(logTag, "json===: " + json.toJSONString());
        NetClient.getNetClient().CallFormBodyPostBean(url, json.toJSONString(), NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int loadError) {
                Log.i("TAG", "onFailure: " + loadError);
                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customProgressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                Log.i("TAG", "onResponse: " + json);
                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Error replies are found by looking for extension in the raw body. Their
                        // message is shown and the text and comment draft are discarded, just as
                        // on success.
                        if (json.indexOf("extension") != -1) {
                            customProgressDialog.dismiss();
                            JSONObject msg = JSON.parseObject(json);
                            String message = msg.getJSONObject("extension").getString("message");
                            Toast.makeText(NoteActivity.this, message, Toast.LENGTH_SHORT).show();
                            commentEdit.setText("");
                            commentEdit.setHint("写评论......");
                            draftTexts[0] = "";
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(json);
                        String message = jsonObject.getString("message");
                        String hint = jsonObject.getString("hint");
                        if (message.equals("操作成功")) {
                            commentEdit.setText("");
                            commentEdit.setHint("写评论......");
                            draftTexts[0] = "";
                            Toast.makeText(NoteActivity.this, hint, Toast.LENGTH_LONG).show();
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                            updata();
                            customProgressDialog.dismiss();
                            Log.i(logTag, "run: 评论成功----");
                        }
                    }
                });
            }
        });
    }


    /**
     * 举报笔记
     */
    public void feedback() {
        // Sends the report for this note with feedbackType 0 and the reason text and flags built
        // in the popup. After a success the fields reset only if the popup exists; failures and
        // any other message always reset them.
        String url = ResourceConstants.FEEDBACK;
        HashMap<Object, Object> params = new HashMap<>();
        params.put("resourceId", noteId);
        params.put("feedbackType", 0);
        params.put("reasonFlag", reportReasonFlag);
        params.put("reason", reportReason);
        NetClient.getNetClient().CallFormBodyPost(url, params, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int loadError) {
                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NoteActivity.this, "当前网络不稳定", Toast.LENGTH_LONG).show();
                        reportReasonFlag = 0;
                        reportReason = "";
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                // The reply is parsed on the callback's own thread; only the toasts and field
                // resets are posted to the UI thread.
                JSONObject result = JSONObject.parseObject(json);
                String msg = result.getString("message");
                if ("操作成功".equals(msg)) {
                    NoteActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(NoteActivity.this, "举报成功", Toast.LENGTH_LONG).show();
                            if (choicePopup != null) {
                                choicePopup.dismiss();
                                reportReasonFlag = 0;
                                reportReason = "";
                            }
                        }
                    });

                } else {
                    NoteActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(NoteActivity.this, "当前网络不稳定", Toast.LENGTH_LONG).show();
                            reportReasonFlag = 0;
                            reportReason = "";
                        }
                    });
                }
            }
        });
    }

    /**
     * 键盘弹出和收起的监听
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The frame's bottom edge moving up means the keyboard opened: for example oldBottom 1920
        // and bottom 1100 give 820, more than keyboardThreshold. A zero bottom on either side is
        // ignored, as happens during first layout.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
            // Comment mode shows the camera/album row and the send button and brings back the
            // comment draft, with the cursor at the end, unless skipInputRefresh is set.
            if (!replyMode) {
                relaLayout.setVisibility(View.VISIBLE);
                likeIconBottom.setVisibility(View.GONE);
                likeCountBottom.setVisibility(View.GONE);
                issueButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(draftTexts[0]) && !skipInputRefresh) {
                    commentEdit.setText(draftTexts[0]);
                    commentEdit.setSelection(commentEdit.getText().length());
                }
            } else {
                // Reply mode hides the camera/album row. The box is refilled with the prefix plus
                // the saved draft for replyToCommentId, or just the prefix when none is saved, so
                // a draft written for another comment is not reused.
                relaLayout.setVisibility(View.GONE);
                likeIconBottom.setVisibility(View.GONE);
                likeCountBottom.setVisibility(View.GONE);
                issueButton.setVisibility(View.VISIBLE);
                commentEdit.setCursorVisible(true);
                if (!TextUtils.isEmpty(draftTexts[1])) {
                    if (!skipInputRefresh) {
                        if (TextUtils.isEmpty(replyToCommentId)) {
                            commentEdit.setText(replyPrefix + draftTexts[1]);
                            commentEdit.setSelection(commentEdit.getText().length());
                        } else {
                            String s = draftReplies.get(replyToCommentId);
                            if (s != null) {
                                commentEdit.setText(replyPrefix + s);
                            } else {
                                commentEdit.setText(replyPrefix);
                            }
                            commentEdit.setSelection(commentEdit.getText().length());
                        }
                    }
                } else {
                    if (!skipInputRefresh) {
                        if (TextUtils.isEmpty(replyToCommentId)) {
                            commentEdit.setText(replyPrefix);
                            commentEdit.setSelection(commentEdit.getText().length());
                        } else {
                            String s = draftReplies.get(replyToCommentId);
                            commentEdit.setText(replyPrefix);
                            commentEdit.setSelection(commentEdit.getText().length());
                        }

                    }
                }
            }
            // An opening caused by the adapter, image viewer or camera keeps the compact send bar
            // whatever mode was chosen above.
            if (skipInputRefresh) {
                relaLayout.setVisibility(View.GONE);
                likeIconBottom.setVisibility(View.GONE);
                likeCountBottom.setVisibility(View.GONE);
                issueButton.setVisibility(View.VISIBLE);
                bottomLayout.requestLayout();
            }
            // After the camera, the like icon and count stay showing and the send button stays
            // hidden.
            if (cameraReturned) {
                relaLayout.setVisibility(View.GONE);
                likeIconBottom.setVisibility(View.VISIBLE);
                likeCountBottom.setVisibility(View.VISIBLE);
                issueButton.setVisibility(View.GONE);
                bottomLayout.requestLayout();
            }
            // Both flags apply to one keyboard opening only.
            cameraReturned = false;

            skipInputRefresh = false;


        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
            String content = commentEdit.getText().toString();
            // Comment mode: non-empty text becomes draftTexts[0]. With no text and no saved draft,
            // the hint shows [未发送] while the shared image list holds more than one URL, and the
            // default hint otherwise.
            if (relaLayout.getVisibility() == View.VISIBLE && albumImage.getVisibility() == View.VISIBLE && cameraImage.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(content)) {
                    draftTexts[0] = content;
                } else if (TextUtils.isEmpty(content) && TextUtils.isEmpty(draftTexts[0])) {
                    commentEdit.setCursorVisible(false);

                    List<String> listurl = ImgUrlBean.newInstance().getListurl();
                    if (listurl != null && listurl.size() > 1) {
                        commentEdit.setHint("[未发送]");
                        commentEdit.setText("");
                    } else {
                        draftTexts[0] = "";
                        commentEdit.setHint("写评论......");
                    }
                } else {
                    List<String> listurl = ImgUrlBean.newInstance().getListurl();
                    if (listurl == null || listurl.size() <= 1) {
                        // 没有未完成的草稿
                        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(draftTexts[0])) {
                            draftTexts[0] = "";
                            commentEdit.setHint("写评论......");
                            commentEdit.setCursorVisible(false);
                        } else if (TextUtils.isEmpty(content)) {
                            // 内容为空时清空草稿
                            draftTexts[0] = "";
                            commentEdit.setText("");
                            commentEdit.setHint("写评论......");
                            commentEdit.setCursorVisible(false);
                        }
                    }
                }
            } else {
                // Reply mode with real text after the prefix: the part after the prefix becomes
                // the only stored reply draft for this comment. With prefix 回复X: and text 回复X:ok,
                // draftTexts[1] is ok and draftReplies maps the current comment id to ok.
                if (!TextUtils.isEmpty(content) && content.startsWith(replyPrefix) && !content.equals(replyPrefix)) {
                    draftTexts[1] = content;
                    draftReplies.clear();

                    if (draftTexts[1].startsWith(replyPrefix)) {
                        draftTexts[1] = draftTexts[1].substring(replyPrefix.length(), draftTexts[1].length());
                    }
                    draftReplies.put(replyToCommentId, draftTexts[1]);
                } else if (!TextUtils.isEmpty(content) && content.startsWith(replyPrefix) && !content.equals(replyPrefix) && !TextUtils.isEmpty(replyPrefix)) {
                    draftTexts[1] = content;
                    draftReplies.clear();

                    if (draftTexts[1].startsWith(replyPrefix)) {
                        draftTexts[1] = draftTexts[1].replace(replyPrefix, "");
                    }
                    draftReplies.put(replyToCommentId, draftTexts[1]);
                } else if (!TextUtils.isEmpty(content) && !content.equals(replyPrefix) && !TextUtils.isEmpty(replyPrefix)) {
                    String keyBoardTextReplay = draftReplies.get(replyToCommentId);
                    if (keyBoardTextReplay == null && TextUtils.isEmpty(keyBoardTextReplay)) {
                        if (keyBoardTextReplay == null) {
                            if (!TextUtils.isEmpty(content) && !content.startsWith(replyPrefix)) {
                                draftTexts[0] = content;
                            }
                        }
                        replyPrefix = "";
                        commentEdit.setText("");
                        commentEdit.setHint("写评论......");
                    } else {

                        draftTexts[1] = "";
                        draftReplies.clear();
                        draftReplies.put(replyToCommentId, draftTexts[1]);
                        if (!TextUtils.isEmpty(content) && !content.startsWith(replyPrefix)) {
                            draftTexts[0] = content;
                        }
                    }


                } else {
                    // Text that is empty or just the prefix: when a non-empty reply is stored for
                    // this comment and the text equals the prefix, that stored reply is cleared.
                    String keyBoardTextReplay = draftReplies.get(replyToCommentId);
                    if (keyBoardTextReplay != null && !TextUtils.isEmpty(keyBoardTextReplay)) {
                        if (!TextUtils.isEmpty(content)) {
                            if (content.equals(replyPrefix)) {
                                draftTexts[1] = "";
                                draftReplies.clear();
                                draftReplies.put(replyToCommentId, draftTexts[1]);
                            }

                        }
                    }
                }
            }

            // With the keyboard down the bottom bar shows the like icon and count instead of the
            // send button and camera/album row.
            relaLayout.setVisibility(View.GONE);
            bottomLayout.requestLayout();
            likeIconBottom.setVisibility(View.VISIBLE);
            likeCountBottom.setVisibility(View.VISIBLE);
            issueButton.setVisibility(View.GONE);


            // The hint reflects what is pending: no drafts shows [未发送] only while images are
            // waiting, and the default hint otherwise; a comment draft shows [未发送]; only a reply
            // draft shows the default hint.
            if (TextUtils.isEmpty(draftTexts[0]) && TextUtils.isEmpty(draftTexts[1])) {
                List<String> listurl = ImgUrlBean.newInstance().getListurl();
                if (listurl != null && listurl.size() > 1) {
                    commentEdit.setHint("[未发送]");
                    commentEdit.setText("");
                } else {
                    draftTexts[0] = "";
                    commentEdit.setHint("写评论......");
                    commentEdit.setText("");
                }
            } else if (!TextUtils.isEmpty(draftTexts[0])) {
                commentEdit.setHint("[未发送]");
                commentEdit.setText("");
            } else {
                commentEdit.setHint("写评论......");
                commentEdit.setText("");
            }
            commentEdit.setCursorVisible(false);
        }
    }

    /**
     * Sends a reply to replyCommentId. With no selected sub-comment, or after an extension error,
     * the list comes from the server through updata or is left unchanged; with one, the reply is
     * inserted into that comment's sub-list locally.
     */
    public void reply() {
        //加载圈
        CustomProgressDialog customProgressDialog = CustomProgressDialog.show(this, "", true, null);
        String url = ResourceConstants.REPLY + noteId + "/" + replyCommentId + "/reply";
        Log.i(logTag, "reply: " + url);
        JSONObject json = new JSONObject();
        String content = commentEdit.getText().toString();
        Log.i(logTag, "评论reply: ====" + content);
        // When the text starts with the prefix and has more after it, the sent content is normally
        // the part after the prefix. replyContent keeps that part for the local entry.
        if (content.startsWith(replyPrefix) && !content.equals(replyPrefix)) {
            // Quoting makes the prefix match literally. With prefix 回复X: and text 回复X:ok the split
            // is ["", "ok"], so ok is sent. With 回复X:a回复X:b the split has three parts and the text
            // after the first prefix, a回复X:b, is sent.
            String[] split = content.split(Pattern.quote(replyPrefix));
            if (split.length == 2) {
                json.put("content", content.substring(replyPrefix.length(), content.length()));
                replyContent = split[1];
            } else {
                if (split != null && split.length == 0) {
                    json.put("content", content.substring(0, replyPrefix.length()));
                    replyContent = content.substring(replyPrefix.length(), content.length());
                } else {
                    json.put("content", content.substring(replyPrefix.length(), content.length()));
                    replyContent = content.substring(replyPrefix.length(), content.length());
                }
            }

        } else {
            // Text without the prefix is sent whole, and replyContent keeps whatever it held
            // before.
            json.put("content", content);
        }

        NetClient.getNetClient().CallFormBodyPostBean(url, json.toJSONString(), NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int loadError) {
                Log.i(logTag, "onFailure: " + loadError);
                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customProgressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                Log.i(logTag, "onResponse: -----" + json);
                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customProgressDialog.dismiss();
                        // An extension error shows the server's message and leaves the typed text
                        // and reply state in place, so the user can edit and resend.
                        if (json.indexOf("extension") != -1) {
                            JSONObject msg = JSON.parseObject(json);
                            String message = msg.getJSONObject("extension").getString("message");
                            Toast.makeText(NoteActivity.this, message, Toast.LENGTH_LONG).show();
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(json);
                        String message = jsonObject.getString("message");
                        String hint = jsonObject.getString("hint");
                        // A successful reply clears the prefix, the box, the reply drafts and
                        // reply mode. The hint then shows [未发送] if a comment draft is still
                        // waiting.
                        if (message.equals("操作成功")) {
                            replyPrefix = "";
                            String s = commentEdit.getText().toString();
                            commentEdit.setText("");
                            draftTexts[1] = "";
                            if (!TextUtils.isEmpty(draftTexts[0])) {
                                commentEdit.setHint("[未发送]");
                            } else {
                                commentEdit.setHint("写评论......");
                            }
                            draftReplies.clear();
                            replyMode = false;
                            Toast.makeText(NoteActivity.this, hint, Toast.LENGTH_LONG).show();
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘

                            NoteDetailsBean.CommentsBean.SubCommentsInfo subCommentInfo = new NoteDetailsBean.CommentsBean.SubCommentsInfo();
                            // Both selections exist only after a tap on a sub-comment through
                            // showEditTextView; replies started from a top-level comment reload
                            // instead.
                            if (selectedComment != null && selectedSubComment != null) {
                                Log.i(logTag, "run: commentsBean==" + selectedComment.getReplyName());
                                subCommentInfo.setContent(replyContent);
                                replyContent = "";
                                subCommentInfo.setReplyName(user.getNickName());
                                subCommentInfo.setRepliedName(selectedSubComment.getReplyName());
                                Log.i(logTag, "run: setRepliedName==hahah" + s);
                                //回复者的ID
                                subCommentInfo.setReplyId(user.getAliasId());
                                //被回复者的ID
                                subCommentInfo.setRepliedId(selectedSubComment.getRepliedId());

                                if (!TextUtils.isEmpty(replyCommentId)) {
                                    // The local entry gets a provisional id one above the comment
                                    // id it replies to; for example "57" gives "58".
                                    int rid = Integer.parseInt(replyCommentId) + 1;
                                    subCommentInfo.setId(rid + "");
                                }
                                // Set when the last sub-comment has an id. When it has no id, and
                                // the list does not hold exactly one entry, the new reply goes in
                                // before that last entry so it stays at the end.
                                boolean addLoadingMore = false;
                                List<NoteDetailsBean.CommentsBean.SubCommentsInfo> subComments = selectedComment.getSubComments();
                                if (subComments.size() > 0) {
                                    NoteDetailsBean.CommentsBean.SubCommentsInfo subCommentsInfo = subComments.get(subComments.size() - 1);
                                    if (subCommentsInfo != null) {
                                        if (subCommentsInfo.getId() != null) {
                                            addLoadingMore = true;
                                        }
                                    }
                                }

                                // Example: three sub-comments whose last has a null id puts the
                                // new reply at index 2; a single sub-comment, or a last entry with
                                // an id, gets the reply appended.
                                if (subComments.size() != 1 && !addLoadingMore) {
                                    subComments.add(subComments.size() - 1, subCommentInfo);
                                    selectedComment.setSubComments(subComments);
                                    commentsAdapter.notifyDataSetChanged();
                                    commentsAdapter.getSubCommentsAdapter().notifyDataSetChanged();
                                    selectedComment = null;
                                    selectedSubComment = null;
                                } else {
                                    subComments.add(subCommentInfo);
                                    selectedComment.setSubComments(subComments);
                                    commentsAdapter.notifyDataSetChanged();
                                    commentsAdapter.getSubCommentsAdapter().notifyDataSetChanged();
                                }
                            } else {
                                updata();
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * Directory on external storage where camera captures and their scaled copies are written.
     */
    private String cameraDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/camera/";
    /**
     * Path of the capture in progress. After the capture it is replaced with the path of the
     * scaled copy passed to the release screen.
     */
    private String cameraImagePath;//绝对路径

    /**
     * The layout listener that detects the keyboard is attached here, so keyboard tracking starts
     * once the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        frameLayout.addOnLayoutChangeListener(this);
    }

    /**
     * Sets cameraReturned for the next keyboard event and creates the directory when external
     * storage is mounted. It then starts the capture into a file named by date and time to the
     * second, e.g. 20240102030405.jpg, through a shareable content Uri with read/write grants.
     */
    public void openCamera() {
        cameraReturned = true;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //先判断文件夹(文件路径)是否存在，如果不存在就去创建文件夹
            File file = new File(cameraDir);
            if (!file.exists()) {
                file.mkdirs();//去创建文件夹(真正的路径就创建出来了)
            }
        }

        if (cameraDir != null && !"".equals(cameraDir)) {
            //年月日时分秒.jpg
            String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            //用来保存开启相机拍照之后，返回的数据结果
            File photoFile = new File(cameraDir, fileName);
            Uri photoUri = FileUtils.shareableUri(this, photoFile);
            cameraImagePath = cameraDir + fileName;//绝对路径
            //意图
            Intent intents = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //将拍照得到的图片保存到指定的uri中
            intents.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intents, REQUEST_CODE_CAMERA);
        } else {
            System.out.println("无法保存照片，请检查SD卡是否挂载");
        }
    }


    /**
     * Tencent's handler sees every result first, then the request code picks the branch: camera
     * capture, share results, comment reload, comment-thread refresh, or a draft coming back from
     * the release screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == REQUEST_CODE_CAMERA) {//相机
            if (StringUtil.isNotEmpty(cameraImagePath)) {
                Log.i(logTag, "onActivityResult: " + cameraImagePath);
                // The capture is decoded, scaled with imageZoom and saved under a new millisecond
                // name, so the original file is left as it was. The release screen opens only when
                // scaling produced a bitmap.
                Bitmap cameraBitmap = ImageUtils.imageZoom(getBitmap(cameraImagePath), 210.0);

                String name = System.currentTimeMillis() + ".jpg";
                cameraImagePath = cameraDir + name;
                saveImage(cameraBitmap, cameraImagePath);
                if (cameraBitmap != null) {
                    //拍摄完成之后跳转到发布页面
                    Intent intent = new Intent(this, ReleaseNoteActivity.class);
                    Bundle content = new Bundle();
                    content.putString("imagePath", cameraImagePath);
                    content.putString("noteId", noteId);
                    content.putString("content", commentEdit.getText().toString());
                    intent.putExtras(content);
                    startActivityForResult(intent, RELEASE_NOTE_REQUESTCODE);
                    commentEdit.setText("");
                }
                // Set even when no bitmap was produced, so the next keyboard event does not
                // restore a draft over the box.
                skipInputRefresh = true;

            }
        } else if (requestCode == 10100) {
            // For request 10100 only these three result codes are passed to
            // Tencent.handleResultData.
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        } else if (requestCode == COMMENT_FLG && resultCode == RESULT_COMMENT_FLG) {
            // A comment change reported with 500/501 reloads the note from page 1 and replaces the
            // held comments.
            pageNo = 1;
            loadingMore = false;
            loadNoteDetails();
        } else if (requestCode == commentRequestCode && resultCode == 130) {
            recyclerView.forceToRefresh();
            recyclerAdapter.notifyDataSetChanged();
        } else if (requestCode == RELEASE_NOTE_REQUESTCODE && resultCode == 202) {
            // The release screen returns unsent text as editextinfo, which becomes draftTexts[0].
            // The box shows it only while the send button is visible, and the hint becomes [未发送]
            // either way.
            if (data != null) {
                String content = data.getStringExtra("editextinfo");
                if (content != null && !TextUtils.isEmpty(content)) {
                    commentEdit.setCursorVisible(false);
                    draftTexts[0] = content;
                    if (issueButton.getVisibility() == View.VISIBLE) {
                        commentEdit.setText(content);
                        commentEdit.setHint("[未发送]");
                    } else {
                        commentEdit.setHint("[未发送]");
                    }
                } else {
                    // With no text returned, the hint still shows [未发送] while more than one image
                    // URL is waiting in the shared list.
                    List<String> listurl = ImgUrlBean.newInstance().getListurl();
                    if (listurl != null && listurl.size() > 1) {
                        commentEdit.setCursorVisible(false);
                        draftTexts[0] = "";
                        commentEdit.setHint("[未发送]");
                    } else {
                        commentEdit.setCursorVisible(false);
                        draftTexts[0] = "";
                        commentEdit.setHint("写评论......");
                    }
                }
            }
        }

    }

    /**
     * 保存图片到本地
     */
    public static boolean saveImage(Bitmap bm, String cameraImagePath) {
        // Writes the bitmap as a JPEG at quality 100, replacing any file at the path. Any
        // exception, including a null bitmap, closes the stream, deletes the file and returns
        // false.
        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(cameraImagePath, false));
            //将bitmap返回的这张图片压缩到流当中去， 100---->>原封不动，不压缩
            //参数1:保存图片的一个格式
            //参数2:压缩的质量
            //参数3:流 文件输出流    文件    网络
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
            new File(cameraImagePath).delete();
        }
        return false;
    }

    /**
     * 从path路径得到bitmap(如果没有得到创建)
     */

    public static Bitmap getBitmap(String path) {
        //1.先实例化一个文件
        //2.判断这个文件是否存在，如果不存在就去创建
        InputStream inputStream = null;
        // A missing path is first created as an empty file. Decoding an empty file gives null, so
        // the caller receives null and the empty file stays behind.
        try {
            File file = new File(path);
            if (!file.exists()) {
                boolean isSuccess = false;
                try {
                    isSuccess = file.createNewFile();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                //文件没有创建成功，result---false  文件创建成功，result---true
                System.out.println("---创建文件结果----" + isSuccess);

            }
            inputStream = new FileInputStream(file);
            //创建好文件或者找到文件
            //得到文件之后，将文件解析成一个bitmap位图
            return BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The WebView is detached from its parent before destroy so it is not destroyed while still in
     * the view tree. The shared image list is reset so a [未发送] hint does not carry into the next
     * note screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.setVisibility(View.GONE);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
        ImgUrlBean.newInstance().setListImgUrl(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Tencent UI callbacks need no action here; share counting runs through ShareListener and the
     * share popup's completion listener.
     */
    @Override
    public void onComplete(Object o) {

    }


    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * On release of the back key, the one-shot flags and the reply selection are dropped and the
     * hint reflects whether any draft remains. The event still goes to super, so back behaves as
     * usual.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {


            skipInputRefresh = false;
            replyMode = false;

            selectedComment = null;
            selectedSubComment = null;
            if (TextUtils.isEmpty(draftTexts[0]) && TextUtils.isEmpty(draftTexts[1])) {
                commentEdit.setHint("写评论......");
            } else {
                commentEdit.setHint("[未发送]");
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A published release empties the comment draft and box and reloads the comments, so the new
     * entry appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRelease(Release release) {
        if (release.isIsrelease()) {
            draftTexts[0] = "";
            commentEdit.setText("");
            commentEdit.setHint("写评论.....");
            updata();
        }
    }

    /**
     * New intents are passed to the share popup, which uses them for its share result callback.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (sharePopWindow != null) {
            sharePopWindow.setResultCallback(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, as when the permission request is interrupted, returns without
        // reading a result.
        handlePermissionResult(grantResults);
    }

    private void handlePermissionResult(int[] grantResults) {
        if (grantResults.length == 0) {
            return;
        }
        int result = grantResults[0];
    }

    /**
     * Exposed to the asset page under the name load. Both methods run on a WebView thread, so view
     * and list changes are posted to the UI thread.
     */
    public class JsInterface {

        /**
         * Called from page JavaScript off the UI thread. Returns {"image": [...]} with the note's
         * image URLs and also replaces imageUrls with them for the viewer.
         */
        @JavascriptInterface
        public String disply() {
            // If the image list is null, the loop throws, the exception is caught, and the page
            // receives {} without an image key.
            org.json.JSONObject json = new org.json.JSONObject();
            JSONArray array = new JSONArray();
            try {
                if (noteDetails != null) {
                    List<NoteDetailsBean.ImageListBean> imageList = noteDetails.getImageList();
                    List<String> urls = new ArrayList<>();
                    for (NoteDetailsBean.ImageListBean imageListBean : imageList) {
                        array.put(imageListBean.getImageUrl());
                        urls.add(imageListBean.getImageUrl());
                    }
                    // The swap happens on the UI thread, where showBigImg reads imageUrls, so the
                    // pager never sees a half-filled list.
                    NoteActivity.this.runOnUiThread(() -> imageUrls = urls);
                }

                json.put("image", array);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return json.toString();
        }

        /**
         * Opens the pager on the tapped image. pos is the index as a string; empty opens the first
         * image. skipInputRefresh stops the keyboard listener restoring a draft when the screen
         * comes back.
         */
        @JavascriptInterface
        public void showBigImg(String url, String pos) {
            NoteActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    skipInputRefresh = true;
                    initImageLoader();
                    ImagPagerUtil imagePagerFragment = new ImagPagerUtil(NoteActivity.this, imageUrls);
                    if (StringUtil.isNotEmpty(pos)) {
                        imagePagerFragment.setPosition(Integer.parseInt(pos));
                    } else {
                        imagePagerFragment.setPosition(0);
                    }
                    imagePagerFragment.setContentText("");
                    imagePagerFragment.show();
                    // Once a full image has loaded, the save action asks for storage permission
                    // and writes that bitmap to the gallery, with a toast on success.
                    imagePagerFragment.setBitmapLoadedImage(bitmap -> imagePagerFragment.setConserveListener(() -> {
                        new PermissionRequestUtil().requestStoragePermission(NoteActivity.this, () -> {
                            if (ImgUtils.saveImageToGallery(NoteActivity.this, bitmap)) {
                                CustomToastView.showToast(NoteActivity.this, "保存成功");
                            }
                        });
                    }));

                }
            });
        }
    }

    /**
     * Reloads page 1 sized to hold every comment already shown plus one, so a new comment fits in
     * one request: 12 held comments give pageSize 13. A failure is ignored and the list stays as
     * it was.
     */
    public void updata() {
        int pageSize = comments != null ? comments.size() + 1 : 10;
        String url = ResourceConstants.NOTEDETAILS + noteId + "?pageNo=1&pageSize=" + pageSize;
        Log.i(logTag, "initData: url===" + url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int loadError) {

            }

            @Override
            public void onResponse(String json) {
                Log.i(logTag, "onResponse: ." + json);
                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject msg = JSON.parseObject(json);
                        // The same extension-error handling as loadNoteDetails swaps the list for
                        // the empty view.
                        if (msg.getJSONObject("extension") != null) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            String message = msg.getJSONObject("extension").getString("message");
                            recyclerView.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.GONE);
                            emptyInfo.setText(message);
                            return;
                        }
                        NoteDetailsBean noteDetailsBean = JSONObject.parseObject(json, NoteDetailsBean.class);
                        List<NoteDetailsBean.CommentsBean> comments = noteDetailsBean.getComments();
                        // The held list is replaced only when the reply contains comments; both
                        // adapters are then notified and the footer is updated from the more flag.
                        if (NoteActivity.this.comments != null && comments != null) {
                            NoteActivity.this.comments.clear();
                            NoteActivity.this.comments.addAll(comments);
                            if (commentsAdapter != null) {
                                commentsAdapter.notifyDataSetChanged();
                                recyclerAdapter.notifyDataSetChanged();
                            }
                            if (!noteDetailsBean.isMore()) {
                                recyclerView.setNoMore(true, true);
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Sets up the image loader used by the pager the first time an image is opened. LIFO order
     * loads the most recently requested image first.
     */
    public void initImageLoader() {
        if (imageLoaderConfig == null) {
            imageLoaderConfig = new ImageLoaderConfiguration.Builder(this)
                    .threadPriority(Thread.NORM_PRIORITY - 2)//设置线程优先级
                    .denyCacheImageMultipleSizesInMemory()//防止同一个图片，在不同大小的ImageView上，存在多个缓存
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())//设置用文件名做key
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .writeDebugLogs()
                    .build();
            ImageLoader.getInstance().init(imageLoaderConfig);
        }

    }


    /**
     * Config built once by initImageLoader; a non-null value skips building it again on later
     * image taps.
     */
    private ImageLoaderConfiguration imageLoaderConfig;


    /**
     * A successful share from the share flow shows its message and reports the share to the
     * server.
     */
    @Override
    public void ShareListener(String result) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        reportShare();
    }

    /**
     * Stores the header image click listener for this screen.
     */
    public void setIsHeadListenet(NoteImgViewAdapter.isHeadListenet isHeadListenet) {
        this.isHeadListenet = isHeadListenet;
    }

    /**
     * 用于登录成功后更新该页面的状态：是否已关注、点赞等
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent loginSuccessEvent) {
        // Only a true login flag triggers a list refresh, so liked and follow state are read again
        // for the newly logged-in user.
        if (loginSuccessEvent.isLoginSuccess()) {
            recyclerView.forceToRefresh();
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSuccess(Refresh refresh) {
        if (refresh == null) return;
        if (!refresh.isRefresh()) return;
        recyclerView.forceToRefresh();
        recyclerAdapter.notifyDataSetChanged();
    }

    /* ----------关注逻辑--------- start */
    private static final int RELATION_TYPE_HIMSELF = -1;//自己的主页
    private static final int RELATION_TYPE_STRANGER = 0;//陌生人
    private static final int RELATION_TYPE_LOGINED = 1;//已关注
    private static final int RELATION_TYPE_FOLLOWED = 2;//被关注
    private static final int RELATION_TYPE_FOLLOWING = 3;//已关注、被关注(互相关注)

    /**
     * Starts at 0 (stranger) until loadFollowState answers, so a follow tap before then calls
     * followUser.
     */
    private int relationType;//我与这个用户之间的关系：-1(自己)、0(陌生人)、1(已关注)、2(被关注)、3(已关注、被关注)

    /**
     * 加载关注状态
     */
    private void loadFollowState() {
        // Loads how the current user relates to the author. An extension reply leaves the button
        // and relationType unchanged, and a parse error keeps the previous relationType. -1 hides
        // the button, 1 and 3 show the followed style, and 0 and 2 show the follow style.
        String url = ResourceConstants.RELATIONSHIP + authorId + "/relationship";
        Logger.d("relation", url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int errorCode) {
                runOnUiThread(() -> {
                    setFollowButtonState(false);
                });
            }

            @Override
            public void onResponse(String json) {
                runOnUiThread(() -> {
                    Logger.d("follow", json);
                    if (JSONUtils.JSONExtension(json)) return;
                    //   获取关注状态
                    try {
                        JSONObject jsonObject = JSON.parseObject(json);
                        relationType = jsonObject.getIntValue("relationTypeForMe");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //更新UI
                    if (relationType == RELATION_TYPE_HIMSELF) {
                        followButton.setVisibility(View.GONE);
                        setFollowButtonState(false);
                    } else if (relationType == RELATION_TYPE_STRANGER) {
                        setFollowButtonState(false);
                    } else if (relationType == RELATION_TYPE_LOGINED) {
                        setFollowButtonState(true);
                    } else if (relationType == RELATION_TYPE_FOLLOWED) {
                        setFollowButtonState(false);
                    } else if (relationType == RELATION_TYPE_FOLLOWING) {
                        setFollowButtonState(true);
                    }
                });
            }
        });
    }

    /**
     * 关注
     */
    private void followUser() {
        // Follows the author. Success shows the followed style and sets relationType to 1, so the
        // next tap unfollows. A failure shows the unfollowed style.
        String url = ResourceConstants.RELATIONSHIP + authorId + "/follow";
        Logger.d("relation", url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int errorCode) {
                runOnUiThread(() -> {
                    runOnUiThread(() -> {
                        setFollowButtonState(false);
                    });
                });
            }

            @Override
            public void onResponse(String json) {
                runOnUiThread(() -> {
                    Logger.d("follow", json);
                    if (JSONUtils.JSONExtension(json.toString())) return;
                    setFollowButtonState(true);
                    relationType = RELATION_TYPE_LOGINED;
                    ToastUitl.showShort("关注成功");
                });
            }
        });
    }

    /**
     * 取消关注
     */
    private void unfollowUser() {
        // Unfollows the author with PUT. Success shows the follow style and sets relationType to
        // 0, so the next tap follows again. A failure also shows the follow style.
        String url = ResourceConstants.RELATIONSHIP + authorId + "/cancel-follow";
        Logger.d("relation", url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.PUT, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int errorCode) {
                runOnUiThread(() -> {
                    runOnUiThread(() -> {
                        setFollowButtonState(false);
                    });
                });
            }

            @Override
            public void onResponse(String json) {
                runOnUiThread(() -> {
                    Logger.d("follow", json);
                    if (JSONUtils.JSONExtension(json)) return;
                    setFollowButtonState(false);
                    relationType = RELATION_TYPE_STRANGER;
                    ToastUitl.showShort("取消关注");
                });
            }
        });
    }

    /**
     * 更新关注控件UI
     */
    private void setFollowButtonState(boolean isFollowed) {
        // true shows 已关注 with the selected background, false shows 关注 with the normal background.
        // The null check covers calls made before the header view exists.
        if (followButton != null) {
            if (isFollowed) {
                followButton.setText("已关注");
                followButton.setTextColor(getResources().getColor(R.color.userinfo_edit_tip_normal));
                followButton.setBackgroundResource(R.drawable.rectangle_follow_selector_bg);
            } else {
                followButton.setText("关注");
                followButton.setTextColor(getResources().getColor(R.color.umeng_black));
                followButton.setBackgroundResource(R.drawable.rectangle_follow_normal_bg);
            }
        }
    }
    /* ----------关注逻辑--------- over */

    public interface isHeadListenet {
        /**
         * This nested interface is separate from NoteImgViewAdapter.isHeadListenet, which is the
         * type of the isHeadListenet field.
         */
        void isHead();
    }
}
