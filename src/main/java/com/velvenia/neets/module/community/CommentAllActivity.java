/*
 * Shows one comment thread of a note: a header with the main comment and a paged list of its
 * replies, plus a bottom bar that works as a like button or a send box. onCreate reads the note
 * and comment ids from the intent, builds the views and fetches page one. loadComments and
 * bindMainComment fill the header and the list, DataLoad appends later pages, and updata reloads
 * after a post. onLayoutChange watches the root layout to tell when the keyboard opens or closes;
 * this switches the bar's role and is where reply and comment drafts are saved and restored.
 * Likes, deletion, reports and posts each call the server through NetClient and switch to the UI
 * thread before touching views.
 */
package com.velvenia.neets.module.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.CommentAllAdapter;
import com.velvenia.neets.adapter.CommentsImgAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.communitybean.CommentAllBean;
import com.velvenia.neets.model.communitybean.CommentNewAllBean;
import com.velvenia.neets.model.communitybean.Refresh;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.personal.OthersHomePageActivity;
import com.velvenia.neets.module.personal.PersonalHomePageActivity;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.widget.ActionSheetDialog;
import com.velvenia.neets.widget.BottonChoicePopwindw;
import com.velvenia.neets.widget.CustomView.CircleImageView;
import com.velvenia.neets.widget.CustomView.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click listener, used only for the back button, and its own layout-change
 * listener on frameLayout, used to detect the soft keyboard.
 */
public class CommentAllActivity extends AppCompatActivity implements View.OnClickListener, View.OnLayoutChangeListener {
    private RelativeLayout backLayout;
    private LRecyclerView recyclerView;
    private String noteId;
    private LRecyclerViewAdapter wrapperAdapter;
    private CommentAllAdapter commentAdapter;
    /**
     * Page number for the next list request. It starts at 1, is reset to 1 on pull-to-refresh, is
     * raised before each load-more and is lowered again if that load fails.
     */
    private int pageNo = 1;
    /**
     * Replies per page. It is also the count passed to refreshComplete and the divisor updata uses
     * to work out pageNo.
     */
    private int pageSize = 10;
    /**
     * Replies shown in the list. It is cleared and refilled from commentBean on each bind or
     * reload, and DataLoad appends to it. Its size is compared with totalCount to decide when
     * there is nothing more to load.
     */
    private ArrayList<CommentAllBean.SumCommentsBean> commentList = new ArrayList<>();
    /**
     * Id of the main comment, as read from the intent. It goes into the list, post and delete
     * URLs.
     */
    private String commentId;
    private View headerView;
    private RelativeLayout userInfoLayout, shareLayout, likeLayout, likeButtonLayout;
    private CircleImageView userAvatarView;
    private TextView timeText, likeCountText, contentText, nameText, bottomLikeCountText, issueText;
    /**
     * Last response parsed from the first-page or reload request. bindMainComment and the
     * user-info click read the main comment from it.
     */
    private CommentAllBean commentBean;
    /**
     * Main comment shown in the header. After a like or unlike succeeds, its liked flag and count
     * are changed here and the header is redrawn from it.
     */
    private CommentAllBean.MainCommentBean mainComment;
    private ImageView likeIcon, bottomLikeIcon, userTagView;
    private RelativeLayout bottomLayout;
    private RelativeLayout releaseLayout;
    private EditText commentEdit;
    private String logTag = "ht-------";
    /**
     * Reply total reported by the server. bindMainComment updates it only when the response has a
     * main comment; updata updates it on every reload.
     */
    private int totalCount;
    /**
     * Author id of the main comment. The share menu compares it with the signed-in user's alias id
     * to offer delete instead of report.
     */
    private String mainReplierId = "";
    /**
     * Report popup, kept so that feedback can dismiss it after a successful report.
     */
    private BottonChoicePopwindw choicePopup;
    /**
     * Comma-joined report reasons and their bit flags. The report popup callback builds them, and
     * feedback resets them to empty and 0 after its request.
     */
    private String reportReason = "";
    private int reportReasonFlag = 0;
    /**
     * List inside the header that shows the main comment's images. bindMainComment gives it a new
     * adapter on each bind.
     */
    private RecyclerView imageRecyclerView;
    private boolean isMainReply = true;
    private RelativeLayout frameLayout;//父布局的id
    /**
     * Reply being written, set by the adapter's reply callback. It is cleared after a successful
     * reply, on back-key release and each time the keyboard closes. While it is non-null, the send
     * button may post a reply instead of a main comment.
     */
    private CommentAllBean.SumCommentsBean replyTarget;
    /**
     * Id of replyTarget. It goes into the reply URL and, as a string, is the key into replyDrafts.
     */
    private int targetCommentId;
    /**
     * Unsent drafts. Index 0 holds the reply body without its prefix, index 1 the main-comment
     * text. A non-empty index 1 makes the input show the pending hint when the keyboard closes.
     */
    private String[] draftTexts = {"", ""};
    /**
     * Reply drafts keyed by target comment id. Every put follows a clear, so it holds at most one
     * entry.
     */
    private HashMap<String, String> replyDrafts = new HashMap<>();
    /**
     * Text of the form 回复 + name + colon, placed in front of a reply; it is empty when not
     * replying. The text watcher and the send logic treat input equal to the prefix alone as
     * having nothing to send.
     */
    private String replyPrefix = "";
    /**
     * Result code set when the user leaves through the back button or the back key.
     */
    private int backResultCode = 130;
    private int savedScrollOffset = 0;
    private int keyboardHeightThreshold = 0; // 键盘高度阈值，超过此值才判定为键盘弹出
    /**
     * Signed-in user cached from SPUtils at start. The header's user click reads it, and the
     * header like button reloads it before use.
     */
    private User currentUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_all_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtil2.myStatusBar(this);
        // getStringExtra gives null for a missing extra. Both ids are joined into request URLs
        // unchanged.
        commentId = getIntent().getStringExtra("commentId");
        noteId = getIntent().getStringExtra("noteId");
        Log.i(logTag, "commentId: " + commentId);
        Log.i(logTag, "noteId: " + noteId);
        // May be null when no user has been stored. Every use of currentUser checks for null
        // first.
        currentUser = SPUtils.getObject(this, "user", User.class);
        // initViews has to run before loadComments, because the response callback writes into the
        // header views and the adapter that initViews creates.
        initViews();
        loadComments();
    }

    /**
     * Fetches one page of the thread (main comment plus replies) for noteId and commentId, using
     * the current pageNo and pageSize, and hands the parsed bean to bindMainComment. It runs at
     * start and on pull-to-refresh, each time with pageNo 1.
     */
    private void loadComments() {
        String url = ResourceConstants.SPREAD + noteId + "/" + commentId + "?" + "pageNo=" + pageNo + "&pageSize=" + pageSize;
        Log.i(logTag, "initData: url===" + url);
        // Both handlers switch to the UI thread with runOnUiThread before touching views or the
        // shared list.
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the spinner on failure too, so the list does not stay in its
                        // loading state.
                        recyclerView.refreshComplete(pageSize);
                        Toast.makeText(CommentAllActivity.this, "当前网络不稳定", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(String data) {
                Log.i(logTag, "onResponse: ." + data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is emptied before parsing; bindMainComment clears it again and
                        // refills it from the new bean.
                        commentList.clear();
                        commentBean = JSONObject.parseObject(data, CommentAllBean.class);
                        bindMainComment();
                    }
                });
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts watching the root layout for size changes, which onLayoutChange reads as the
        // keyboard opening or closing.
        frameLayout.addOnLayoutChangeListener(this);
    }

    /**
     * Draws the main comment into the header and refills the list from commentBean. It also runs
     * after a like or unlike: on success it redraws from the updated mainComment, and on failure
     * it puts back the icon and count that the click handlers changed ahead of time.
     */
    private void bindMainComment() {
        commentList.clear();
        mainComment = commentBean.getMainComment();
        if (mainComment != null) {
            String userImg = mainComment.getAvter();
            String name = mainComment.getReplyName();
            // totalCount and mainReplierId change only when the response carries a main comment.
            totalCount = commentBean.getTotal();
            mainReplierId = mainComment.getReplyId();
            nameText.setText(name);
            String replierTag = mainComment.getReplierTag();
            // Tag value 0 or empty hides the badge. Value 1 shows one badge image, and any other
            // non-empty value shows the other.
            userTagView.setVisibility(TextUtils.equals(replierTag, "0") || TextUtils.isEmpty(replierTag) ? View.GONE : View.VISIBLE);
            userTagView.setImageResource(TextUtils.equals(replierTag, "1") ? R.mipmap.mark_vip : R.mipmap.mark_vip_official);
            // Skips the avatar load on a destroyed activity, because a response can arrive after
            // finish and Glide rejects a destroyed activity.
            if (!isDestroyed()) {
                GlideCacheUtil.getInstance().loadAvter(this, userImg, userAvatarView);
            }
            // liked 0 means not liked. Any other value shows the liked icon in both the header and
            // the bottom bar.
            if (mainComment.getLiked() == 0) {
                likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_like_new));
                bottomLikeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_like_new));
            } else {
                likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_liked_new));
                bottomLikeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_liked_new));
            }
            // The count is concatenated into a string because setText(int) would treat the number
            // as a resource id.
            likeCountText.setText(mainComment.getLikeCount() + "");
            bottomLikeCountText.setText(mainComment.getLikeCount() + "");
            // dataValid "0" marks a deleted comment. Its text is replaced by a grey placeholder in
            // a larger size; otherwise the content is shown in dark text at 14.
            if (mainComment.getDataValid().equals("0")) {
                contentText.setText("该条评论已经删除");
                contentText.setTextColor(Color.parseColor("#999999"));
                contentText.setTextSize(16);
            } else {
                contentText.setText(mainComment.getContent() + "");
                contentText.setTextColor(Color.parseColor("#111111"));
                contentText.setTextSize(14);
            }
            timeText.setText(mainComment.getCommentTime() + "");

            // A new layout manager and image adapter are set on every bind, replacing the ones
            // from the last bind.
            imageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            CommentsImgAdapter commentsImgAdapter = new CommentsImgAdapter(this, mainComment.getImageList());
            imageRecyclerView.setAdapter(commentsImgAdapter);

        }
        // Replies from commentBean replace the list contents. A null reply list leaves the list
        // empty.
        List<CommentAllBean.SumCommentsBean> sumCommentsBeans = commentBean.getSumComments();
        if (sumCommentsBeans != null) {
            commentList.addAll(sumCommentsBeans);
        }
        if (mainComment != null) {
            String replyName = mainComment.getReplyName();
            // The adapter gets the note id and the main author's name before the rows themselves.
            commentAdapter.addNoteiID(commentBean.getMainComment().getNoteId() + "", replyName);
        }
        commentAdapter.addData(commentList);
        recyclerView.refreshComplete(pageSize);
        // Marks the end of the list once every reply is held. For example, a total of 7 with
        // pageSize 10 sets no-more after the first page, while a total of 23 keeps load-more on.
        if (commentList.size() == totalCount) {
            recyclerView.setNoMore(true);
            return;
        }

    }

    /**
     * Finds the views, wires every listener, and sets up the list with the header. It runs once,
     * before any request callback can touch these views or the adapter.
     */
    private void initViews() {
        recyclerView = findViewById(R.id.mRecyclerView);
        bottomLayout = findViewById(R.id.bottom_layout);
        bottomLikeIcon = findViewById(R.id.my_laud);
        bottomLikeCountText = findViewById(R.id.tv_laud);
        releaseLayout = findViewById(R.id.tv_release);
        // The bottom button has two roles, picked by whether the like icon and count are visible.
        // onLayoutChange shows them when the keyboard closes, making this a like toggle, and hides
        // them when it opens, making this the send button. A user who is missing or signed out
        // goes to login with request code 1001.
        releaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read from SPUtils again on every tap, so a login finished from this
                // screen counts at once.
                User user = SPUtils.getObject(CommentAllActivity.this, "user", User.class);
                if (null != user) {
                    if (user.isLogin()) {
                        // Like role. The count shown changes by one before the server answers.
                        // likeComment or cancelLikeComment then update mainComment and rebind on
                        // success, or rebind unchanged on failure to put the old count back.
                        if (bottomLikeIcon.getVisibility() == View.VISIBLE && bottomLikeCountText.getVisibility() == View.VISIBLE) {
                            if (mainComment == null) {
                                return;
                            }
                            if (mainComment.getLiked() == 0) {
                                // Example: with count 4 and not liked, the bottom bar shows 5 at
                                // once, while the header keeps 4 until the request succeeds and
                                // bindMainComment runs.
                                int count = mainComment.getLikeCount();
                                bottomLikeCountText.setText("" + (count + 1));
                                likeComment();
                                bottomLikeIcon.startAnimation(AnimationUtils.loadAnimation(CommentAllActivity.this, R.anim.scale_two));
                                bottomLikeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_liked_new));
                            } else {
                                int count = mainComment.getLikeCount();
                                bottomLikeCountText.setText("" + (count - 1));
                                cancelLikeComment();
                                bottomLikeIcon.startAnimation(AnimationUtils.loadAnimation(CommentAllActivity.this, R.anim.scale_two));
                                bottomLikeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_like_new));
                            }
                        } else {
                            // Send role. The text color that the text watcher gives issueText is
                            // used as the send-enabled flag: #5EAEFF means the input holds more
                            // than just the reply prefix.
                            setResult(501);
                            int textColor = issueText.getCurrentTextColor();
                            // With a reply target, the text goes out as a reply only if it starts
                            // with the prefix and has more after it. Otherwise it is posted as a
                            // main-level comment through submitComment.
                            if (replyTarget != null){
                                commentEdit.setHint("写评论...");
                                if (replyPrefix != null && !TextUtils.isEmpty(replyPrefix) && commentEdit.getText().toString().startsWith(replyPrefix) && !commentEdit.getText().toString().equals(replyPrefix)){
                                    if (textColor == Color.parseColor("#5EAEFF")){
                                        submitReply();
                                    }
                                }else{
                                    if (textColor == Color.parseColor("#5EAEFF")){
                                        submitComment();
                                    }
                                }
                            }else if (textColor == Color.parseColor("#5EAEFF")) {
                                submitComment();
                            }
                        }
                    } else {
                        Intent intent = new Intent(CommentAllActivity.this, NewLoginActivity.class);
                        startActivityForResult(intent, 1001);
                    }
                }else {
                    Intent intent = new Intent(CommentAllActivity.this, NewLoginActivity.class);
                    startActivityForResult(intent, 1001);
                }

            }
        });
        commentEdit = findViewById(R.id.ed_pl);
        issueText = findViewById(R.id.tv_issue);
        // The cursor stays hidden until the input is tapped or the keyboard opens.
        commentEdit.setCursorVisible(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        backLayout = findViewById(R.id.img_back);
        backLayout.setOnClickListener(this);
        frameLayout = findViewById(R.id.frame_layout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.delive_height_home)
                .setColorResource(R.color.line_home)
                .build();
        recyclerView.addItemDecoration(divider);

        // Tapping shows the cursor. onLayoutChange hides it again when the keyboard closes with
        // nothing worth keeping.
        commentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentEdit.setCursorVisible(true);
            }
        });
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    if (!TextUtils.isEmpty(replyPrefix) && replyPrefix.equals(s.toString())){
                        issueText.setTextColor(Color.parseColor("#BFBFBF"));
                    }else{
                        issueText.setTextColor(Color.parseColor("#5EAEFF"));
                    }

                } else {
                    issueText.setTextColor(Color.parseColor("#BFBFBF"));
                }
            }
        });
        recyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setRefreshProgressStyle(23);
        // Inflated against the content root with attachToRoot false, so it gets layout params but
        // is added only through the wrapper adapter below.
        headerView = getLayoutInflater().inflate(R.layout.note_commentall_header, (ViewGroup) findViewById(android.R.id.content), false);
        userAvatarView = headerView.findViewById(R.id.userImageView);
        nameText = headerView.findViewById(R.id.tv_name);
        likeButtonLayout = headerView.findViewById(R.id.img_like);
        shareLayout = headerView.findViewById(R.id.img_fx);
        timeText = headerView.findViewById(R.id.tv_time);
        userTagView = headerView.findViewById(R.id.userTag);

        likeLayout = headerView.findViewById(R.id.re_like);
        likeIcon = headerView.findViewById(R.id.img_like_like);
        userInfoLayout = headerView.findViewById(R.id.relative_ueserinfo);
        imageRecyclerView = headerView.findViewById(R.id.mRecyclerView);
        // Opens the main author's own profile page when the author is the signed-in user.
        // Otherwise, or when no user is cached, it opens the other-user page with the author's id,
        // avatar and name.
        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentBean != null) {
                    if (currentUser == null) {
                        Intent intent2 = new Intent(CommentAllActivity.this, OthersHomePageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("updateUserId", commentBean.getMainComment().getReplyId());
                        bundle.putString("avter", commentBean.getMainComment().getAvter());
                        bundle.putString("updateUserName", commentBean.getMainComment().getReplyName());
                        intent2.putExtras(bundle);
                        startActivity(intent2);
                    } else {
                        if (commentBean.getMainComment() != null && commentBean.getMainComment().getReplyId().equals(currentUser.getAliasId())) {
                            Intent intent2 = new Intent(CommentAllActivity.this, PersonalHomePageActivity.class);
                            startActivity(intent2);
                        } else {
                            Intent intent2 = new Intent(CommentAllActivity.this, OthersHomePageActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("updateUserId", commentBean.getMainComment().getReplyId());
                            bundle.putString("avter", commentBean.getMainComment().getAvter());
                            bundle.putString("updateUserName", commentBean.getMainComment().getReplyName());
                            intent2.putExtras(bundle);
                            startActivity(intent2);
                        }
                    }
                }
            }
        });

        // Toggles the header like without checking login. The icon flips at once, and the server
        // call changes the count only on success.
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainComment == null) {
                    return;
                }
                if (mainComment.getLiked() == 0) {
                    likeComment();
                    likeIcon.startAnimation(AnimationUtils.loadAnimation(CommentAllActivity.this, R.anim.scale));
                    likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_liked_new));
                } else {
                    cancelLikeComment();
                    likeIcon.startAnimation(AnimationUtils.loadAnimation(CommentAllActivity.this, R.anim.scale));
                    likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_like_new));
                }
            }
        });
        // Opens a one-item sheet: delete when the signed-in user wrote the main comment, report
        // otherwise. A missing or signed-out user is sent to login instead.
        shareLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                User user = SPUtils.getObject(CommentAllActivity.this, "user", User.class);
                if (null != user) {
                    if (user.isLogin()) {
                        Log.i(logTag, "onClick: 我的id" + user.getAliasId());
                        // mainReplierId is set by bindMainComment; until the first response
                        // arrives it is the empty string.
                        if (user.getAliasId().equals(mainReplierId)) {
                            new ActionSheetDialog(CommentAllActivity.this).builder()
                                    .setTitle(null)
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    deleteComment();
                                                }
                                            }).show();
                        } else {
                            new ActionSheetDialog(CommentAllActivity.this).builder()
                                    .setTitle(null)
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Red,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    //举报---底部弹窗
                                                    choicePopup = new BottonChoicePopwindw(CommentAllActivity.this);
                                                    // The report popup is anchored at the bottom of
                                                    // frame_layout, centered horizontally.
                                                    choicePopup.showAtLocation((View) findViewById(R.id.frame_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                    choicePopup.setBottonChoiceClickListener(new BottonChoicePopwindw.BottonChoiceClickListener() {
                                                        @Override
                                                        public void BottonChoiceClick(boolean unsuitable, boolean abuse, boolean obscene, boolean unlawful, boolean advertising, boolean other) {
                                                            if (unsuitable) {
                                                                reportReason = "引起不适";
                                                                reportReasonFlag = 0x01;
                                                            }
                                                            if (unlawful) {
                                                                reportReason = reportReason + ",政治反动";
                                                                reportReasonFlag = reportReasonFlag + 0x02;
                                                            }
                                                            if (abuse) {
                                                                reportReason = reportReason + ",语言恶意攻击";
                                                                reportReasonFlag = reportReasonFlag + 0x04;
                                                            }
                                                            if (advertising) {
                                                                reportReason = reportReason + ",广告传销";
                                                                reportReasonFlag = reportReasonFlag + 0x08;
                                                            }
                                                            if (obscene) {
                                                                reportReason = reportReason + ",淫秽色情";
                                                                reportReasonFlag = reportReasonFlag + 0x10;
                                                            }
                                                            if (other) {
                                                                reportReason = reportReason + "," + "其他";
                                                                reportReasonFlag = reportReasonFlag + 0x20;
                                                            }
                                                            // Sends the report built above. feedback resets both
                                                            // report fields when its request ends.
                                                            feedback();
                                                        }
                                                    });
                                                }
                                            }).show();
                        }
                    } else {
                        Intent intent = new Intent(CommentAllActivity.this, NewLoginActivity.class);
                        startActivityForResult(intent, 1001);
                    }
                }else {
                    Intent intent = new Intent(CommentAllActivity.this, NewLoginActivity.class);
                    startActivityForResult(intent, 1001);
                }

            }
        });
        likeCountText = headerView.findViewById(R.id.tv_like);
        contentText = headerView.findViewById(R.id.tv_content);
        commentAdapter = new CommentAllAdapter(this);
        // The inner adapter is wrapped by LRecyclerViewAdapter, which adds the header, refresh and
        // load-more rows around the inner adapter's rows.
        wrapperAdapter = new LRecyclerViewAdapter(commentAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        // The header goes through the wrapper, not the inner adapter, so reply rows never include
        // it.
        wrapperAdapter.addHeaderView(headerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Header like button with a login check. The user is read from SPUtils again on each tap,
        // and a user with no alias id is sent to login with request code 1001.
        likeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentUser = SPUtils.getObject(CommentAllActivity.this, "user", User.class);
                if (currentUser == null || currentUser.getAliasId() == null) {
                    Intent intent = new Intent(CommentAllActivity.this, NewLoginActivity.class);
                    startActivityForResult(intent, 1001);
                    return;
                } else if (mainComment != null) {
                    if (mainComment.getLiked() == 0) {
                        likeComment();
                        likeIcon.startAnimation(AnimationUtils.loadAnimation(CommentAllActivity.this, R.anim.scale));
                        likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_liked_new));
                    } else {
                        cancelLikeComment();
                        likeIcon.startAnimation(AnimationUtils.loadAnimation(CommentAllActivity.this, R.anim.scale));
                        likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_like_new));
                    }
                }
            }
        });

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page one through loadComments, whose bind replaces the
                // whole list.
                pageNo = 1;
                loadComments();
            }
        });
        // Load-more raises pageNo before calling DataLoad. DataLoad lowers it again on failure, so
        // the same page is requested on the next try.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                /**
                 * 请求数据
                 */
                pageNo++;
                DataLoad();
            }
        });

        // Called by the adapter when a reply row is picked. It stores the target, focuses the
        // input and asks for the keyboard. Opening the keyboard then fires onLayoutChange, which
        // fills the input from replyPrefix and any saved draft for this target.
        commentAdapter.setReplyListener(new CommentAllAdapter.ReplyListener() {
            @Override
            public void ReplyClickListener(CommentAllBean.SumCommentsBean replyTarget) {
                isMainReply = false;
                CommentAllActivity.this.replyTarget = replyTarget;
                targetCommentId = replyTarget.getId();
                // The focus flags are set before requestFocus so the input can take focus and
                // receive the keyboard.
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(commentEdit, 0);
                releaseLayout.setClickable(true);
                // Example: replying to the name N gives the prefix 回复N: and the input starts with
                // that text.
                replyPrefix = "回复" + replyTarget.getReplyName() + ":";
            }
        });
        // Any scroll state change, including the start of a drag, hides the keyboard. The close is
        // then seen by onLayoutChange, which saves the draft.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 在滚动状态改变时隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Posts a reply to targetCommentId under noteId, sending the input text with the reply prefix
     * taken off.
     */
    private void submitReply() {
        final CustomProgressDialog progressDialog = CustomProgressDialog.show(this, "", true, null);
        String url = ResourceConstants.REPLY + noteId + "/" + targetCommentId + "/reply";
        Log.i(logTag, "reply: " + url);
        JSONObject inerjson = new JSONObject();
        String content = commentEdit.getText().toString();
        // Splits on the quoted prefix, so characters in the name are matched literally. With
        // prefix P: P + "hi" gives ["", "hi"], so "hi" is sent. P + "a" + P + "b" gives three
        // parts, and everything after the first P is sent. P + P gives zero parts, because
        // trailing empty strings are dropped, and the first prefix-length characters (P itself)
        // are sent.
        if (content.startsWith(replyPrefix) && !content.equals(replyPrefix)) {
            String[] strArray = content.split(Pattern.quote(replyPrefix));
            int length = strArray.length;
            if (length == 2) {
                inerjson.put("content", strArray[1]);
            } else if (strArray != null) {
                if (strArray.length == 0) {
                    inerjson.put("content", content.substring(0, replyPrefix.length()));
                } else {
                    inerjson.put("content", content.substring(replyPrefix.length(), content.length()));
                }
            }
        } else {
            // Text without the prefix is sent as typed.
            inerjson.put("content", content);
        }

        // The JSON body holds only content; unlike submitComment, no imageUrls key is sent.
        NetClient.getNetClient().CallFormBodyPostBean(url, inerjson.toJSONString(), NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                Log.i(logTag, "onFailure: " + code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(CommentAllActivity.this, "当前网络不稳定", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(final String response) {
                Log.i(logTag, "onResponse: " + response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response containing "extension" is treated as a server message. Its
                        // message is toasted and the input is cleared, with no reload.
                        if (response.indexOf("extension") != -1) {
                            JSONObject inerjson = JSONObject.parseObject(response);
                            JSONObject json = inerjson.getJSONObject("extension");
                            Toast.makeText(CommentAllActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                            commentEdit.setText("");
                            progressDialog.dismiss();
                        } else {
                            JSONObject json = JSON.parseObject(response);
                            // On success the reply draft and map are cleared, the hint shows
                            // whether a main-comment draft is still pending, the target is
                            // dropped, the keyboard is hidden, and updata reloads the list.
                            if (json.getString("message").equals("操作成功")) {
                                    commentEdit.setText("");
                                    draftTexts[0] = "";
                                    replyDrafts.clear();
                                    if (!TextUtils.isEmpty(draftTexts[1])) {
                                        commentEdit.setHint("[未发送]");
                                    } else {
                                        commentEdit.setHint("写评论");
                                    }
                                replyTarget = null;
                                Toast.makeText(CommentAllActivity.this, "评论成功", Toast.LENGTH_LONG).show();
                                //关闭软键盘
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                updata();
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Reloads the first 100 replies after a post and replaces commentList in place. pageNo and
     * totalCount follow the reload, so load-more goes on after it. Both the inner and the wrapping
     * adapter are notified.
     */
    public void updata() {
        String url = ResourceConstants.SPREAD + noteId + "/" + commentId + "?" + "pageNo=1" + "&pageSize=100";
        Log.i(logTag, "initData: url===" + url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            // A failed reload leaves the list and totalCount as they were.
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onResponse(String data) {
                Log.i(logTag, "onResponse: ." + data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentBean = JSONObject.parseObject(data, CommentAllBean.class);
                        if (commentBean != null) {
                            List<CommentAllBean.SumCommentsBean> sumCommentsBeans = commentBean.getSumComments();
                            commentList.clear();
                            commentList.addAll(sumCommentsBeans);
                            totalCount = commentBean.getTotal();
                            // pageNo becomes the number of full pages held. Example: 23 replies
                            // with pageSize 10 give pageNo 2, so the next load-more asks for page
                            // 3.
                            pageNo = commentList.size() / pageSize;
                            if (commentList.size() == totalCount) {
                                recyclerView.setNoMore(true);
                            }
                            if (commentAdapter != null) {
                                commentAdapter.notifyDataSetChanged();
                                wrapperAdapter.notifyDataSetChanged();

                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Fetches page pageNo from the SPREADALL endpoint, whose response holds CommentNewAllBean
     * comments, and appends them to commentList.
     */
    public void DataLoad() {
        String url = ResourceConstants.SPREADALL + noteId + "/" + commentId + "?" + "pageNo=" + pageNo + "&pageSize=" + pageSize;
        Log.i(logTag, "initData: url===" + url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Takes back the increment made in onLoadMore, so the same page is
                        // requested again.
                        pageNo--;
                        recyclerView.refreshComplete(pageSize);
                    }
                });
            }

            @Override
            public void onResponse(String data) {
                Log.i(logTag, "onResponse: ." + data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommentNewAllBean commentNewAllBean = JSONObject.parseObject(data, CommentNewAllBean.class);
                        List<CommentNewAllBean.CommentsBean> commentsBeans = commentNewAllBean.getComments();
                        if (commentsBeans != null) {
                            for (int i = 0; i < commentsBeans.size(); i++) {
                                // Each CommentsBean becomes a SumCommentsBean by writing it to
                                // JSON and reading it back with Gson. Fields with matching names
                                // carry over, and the rest keep their defaults.
                                Gson gson = new Gson();
                                String valueAsString = gson.toJson(commentsBeans.get(i));
                                CommentAllBean.SumCommentsBean bean = new Gson().fromJson(valueAsString, CommentAllBean.SumCommentsBean.class);
                                commentList.add(bean);
                            }
                        }
                        // The whole commentList, earlier rows plus the new ones, is passed to
                        // addData.
                        commentAdapter.addData(commentList);
                        recyclerView.refreshComplete(pageSize);
                        // When the loaded count reaches exactly totalCount, no-more is set after
                        // addData and refreshComplete run.
                        if (commentList.size() == totalCount) {
                            recyclerView.setNoMore(true);
                            return;
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends DELETE to the like URL built from the main comment's note id and id. On success the
     * count drops by one, liked becomes 0 and the header is rebound. On failure the header is
     * rebound unchanged, putting back the icon the click handler already flipped.
     */
    private void cancelLikeComment() {
        if (mainComment != null) {
            // This local int is the main comment's numeric id and hides the string field commentId
            // inside this method.
            int commentId = mainComment.getId();
            int resourceId = mainComment.getNoteId();
            String url = ResourceConstants.COMMENTSLIKE + resourceId + "/" + commentId;
            NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
                @Override
                public void onFailure(int code) {
                    Log.i("TAG", "onFailure: ===" + code);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rebinding also refills commentList from commentBean's replies and
                            // hands it to the adapter, so rows appended by DataLoad give way to
                            // that list.
                            bindMainComment();
                        }
                    });
                }

                @Override
                public void onResponse(final String response) {
                    Log.i("TAG", "onResponse: ===" + response);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With an "extension" message only a toast is shown; mainComment is
                            // left as it was.
                            if (response.indexOf("extension") != -1) {
                                JSONObject inerjson = JSONObject.parseObject(response);
                                JSONObject json = inerjson.getJSONObject("extension");
                                Toast.makeText(CommentAllActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                JSONObject json = JSONObject.parseObject(response);
                                if (json.getString("message").equals("操作成功")) {
                                    // mainComment is changed here in memory rather than fetched
                                    // again; bindMainComment then redraws from it.
                                    int likeCount = mainComment.getLikeCount();
                                    mainComment.setLikeCount(likeCount - 1);
                                    mainComment.setLiked(0);
                                    bindMainComment();
                                }
                            }
                        }
                    });


                }
            });
        }
    }

    /**
     * Same request as cancelLikeComment, but sent as POST. Success raises the count by one and
     * sets liked to 1 before rebinding, and failure rebinds unchanged.
     */
    private void likeComment() {
        if (mainComment != null) {
            int commentId = mainComment.getId();
            int resourceId = mainComment.getNoteId();
            String url = ResourceConstants.COMMENTSLIKE + resourceId + "/" + commentId;
            NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
                @Override
                public void onFailure(int code) {
                    Log.i("TAG", "onFailure: ===" + code);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bindMainComment();
                        }
                    });
                }

                @Override
                public void onResponse(final String response) {
                    Log.i("TAG", "onResponse: ===" + response);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response.indexOf("extension") != -1) {
                                JSONObject inerjson = JSONObject.parseObject(response);
                                JSONObject json = inerjson.getJSONObject("extension");
                                Toast.makeText(CommentAllActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                JSONObject json = JSONObject.parseObject(response);
                                if (json.getString("message").equals("操作成功")) {
                                    int likeCount = mainComment.getLikeCount();
                                    mainComment.setLikeCount(likeCount + 1);
                                    mainComment.setLiked(1);
                                    bindMainComment();
                                }
                            }
                        }
                    });


                }
            });
        }
    }

    /**
     * Back button: posts Refresh(true) on EventBus, sets backResultCode, hides the keyboard, then
     * finishes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                EventBus.getDefault().post(new Refresh(true));
                setResult(backResultCode);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }

                finish();
                break;
        }
    }

    //评论
    private void submitComment() {
        // Posts a main-level reply to commentId under noteId with the input text as typed and an
        // empty imageUrls list. Empty text is refused before any request is made.
        final CustomProgressDialog progressDialog = CustomProgressDialog.show(this, "", true, null);
        String url = ResourceConstants.REPLY + noteId + "/" + commentId + "/reply";
        JSONObject inerjson = new JSONObject();
        Log.i(logTag, "comment: url===" + url);
        ArrayList<String> imgUrls = new ArrayList<>();
        String content = commentEdit.getText().toString();
        // The progress dialog is already showing at this check, so the empty path dismisses it
        // too.
        if (TextUtils.isEmpty(content)) {
            progressDialog.dismiss();
            Toast.makeText(CommentAllActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // imgUrls is always empty here, so the body always carries an empty imageUrls array.
        inerjson.put("content", content);
        inerjson.put("imageUrls", imgUrls);
        Log.i(logTag, "json===: " + inerjson.toJSONString());
        NetClient.getNetClient().CallFormBodyPostBean(url, inerjson.toJSONString(), NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                Log.i("TAG", "onFailure: " + code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });


            }

            @Override
            public void onResponse(final String response) {
                Log.i("TAG", "onResponse: " + response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Even an "extension" response clears the input and the main-comment draft
                        // and hides the keyboard, but it does not reload.
                        if (response.indexOf("extension") != -1) {
                            progressDialog.dismiss();
                            JSONObject inerjson = JSON.parseObject(response);
                            JSONObject json = inerjson.getJSONObject("extension");
                            String message = json.getString("message");
                            Toast.makeText(CommentAllActivity.this, message, Toast.LENGTH_SHORT).show();
                            commentEdit.setText("");
                            draftTexts[1] = "";
                            //关闭软键盘
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        } else {
                            JSONObject json = JSON.parseObject(response);
                            // On success the main-comment draft is cleared and updata reloads the
                            // replies. Only message 操作成功 counts as success; any other message
                            // leaves the dialog open.
                            if (json.getString("message").equals("操作成功")) {
                                commentEdit.setText("");
                                draftTexts[1] = "";
                                commentEdit.setHint("写评论......");
                                Toast.makeText(CommentAllActivity.this, "评论成功", Toast.LENGTH_LONG).show();
                                //关闭软键盘
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                updata();
                                progressDialog.dismiss();
                                Log.i(logTag, "run: 评论成功----");
                            }
                        }
                    }
                });


            }
        });
    }

    //删除评论
    private void deleteComment() {
        // Deletes the main comment (commentId under noteId). On success the screen closes; an
        // "extension" message is only toasted, and a failure is only logged.
        String url = ResourceConstants.DELETENOTECOMMENT + noteId + "/" + commentId;
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(logTag, "onFailure: 哈哈哈");
                    }
                });

            }

            @Override
            public void onResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.indexOf("extension") != -1) {
                            JSONObject inerjson = JSON.parseObject(response);
                            JSONObject json = inerjson.getJSONObject("extension");
                            String message = json.getString("message");
                            Toast.makeText(CommentAllActivity.this, message, Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject json = JSON.parseObject(response);
                            Log.i(logTag, "run: 删除" + response);
                            if (json.getString("message").equals("操作成功")) {
                                finish();
                            }
                        }
                    }
                });


            }
        });
    }

    //举报接口
    public void feedback() {
        // Posts a report against the note: resourceId is noteId and feedbackType is 0, with the
        // flag and reason built in the report popup.
        String url = ResourceConstants.FEEDBACK;
        HashMap<Object, Object> params = new HashMap<>();
        params.put("resourceId", noteId);
        params.put("feedbackType", 0);
        params.put("reasonFlag", reportReasonFlag);
        params.put("reason", reportReason);
        NetClient.getNetClient().CallFormBodyPost(url, params, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                // Failure resets the report fields but shows nothing and leaves the popup open.
                reportReasonFlag = 0;
                reportReason = "";
            }

            @Override
            public void onResponse(final String response) {
                // The response is parsed in the callback before switching to the UI thread. Only
                // message 操作成功 counts as success, and any other message shows the network toast.
                if (JSONObject.parseObject(response).getString("message").equals("操作成功")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CommentAllActivity.this, "举报成功", Toast.LENGTH_LONG).show();
                            // On success the popup is closed and the report fields are reset
                            // together.
                            if (choicePopup != null) {
                                choicePopup.dismiss();
                                reportReasonFlag = 0;
                                reportReason = "";
                            }
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CommentAllActivity.this, "当前网络不稳定", Toast.LENGTH_LONG).show();
                        }
                    });
                    reportReasonFlag = 0;
                    reportReason = "";
                }

            }
        });
    }

    /**
     * Releasing the back key ends reply mode and restores the plain hint. Every other key event,
     * back-key press included, posts Refresh(true) and sets backResultCode, so the result is
     * already set before the back key is released.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            isMainReply = true;
            replyTarget = null;
            commentEdit.setHint("写评论...");
        } else {
            EventBus.getDefault().post(new Refresh(true));
            setResult(backResultCode);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses the root layout to detect the keyboard. When its bottom edge moves up by more than
     * keyboardHeightThreshold, the keyboard has opened; when it moves down by that much, it has
     * closed. Zero edges, as on the first layout, are ignored. Example: bottom going from 1920 to
     * 1100 counts as opening.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardHeightThreshold) {
            // 键盘弹出逻辑
            bottomLikeIcon.setVisibility(View.GONE);
            // Opening puts the bottom bar into send mode. It then refills the input: with a reply
            // target, the prefix plus the stored draft for that target (or the prefix alone);
            // otherwise the main-comment draft.
            bottomLikeCountText.setVisibility(View.GONE);
            issueText.setVisibility(View.VISIBLE);
            commentEdit.setCursorVisible(true);
            // 处理回复草稿
            if (replyTarget != null) {
                // draftTexts[0] only shows that some reply draft exists. The text used is the map
                // entry for targetCommentId, so a draft kept for another target gives just the
                // prefix.
                if (!TextUtils.isEmpty(draftTexts[0])) {
                    String draft = replyDrafts.get("" + targetCommentId);
                    if (draft != null) {
                        commentEdit.setText(replyPrefix + draft);
                    } else {
                        commentEdit.setText(replyPrefix);
                    }
                    // The cursor is moved to the end so typing carries on after the prefix or the
                    // draft.
                    commentEdit.setSelection(commentEdit.getText().length());
                } else {
                    commentEdit.setText(replyPrefix);
                    commentEdit.setSelection(commentEdit.getText().length());
                }
            } else if (!TextUtils.isEmpty(draftTexts[1])) {
                // With no reply target and an empty main draft, the input is left as it is.
                commentEdit.setText(draftTexts[1]);
                commentEdit.setSelection(commentEdit.getText().length());
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardHeightThreshold) {
            // 键盘收起逻辑
            bottomLikeIcon.setVisibility(View.VISIBLE);
            // Closing puts the bar back into like mode and saves what was typed, as a reply draft
            // or a main-comment draft.
            bottomLikeCountText.setVisibility(View.VISIBLE);
            issueText.setVisibility(View.GONE);
            // 保存当前编辑内容为草稿
            if (replyTarget != null) {
                // Text that starts with the prefix and has more: only the body is kept, stripped
                // the same way as in submitReply (P + "hi" keeps "hi"), and it is stored under the
                // target id when that id is not 0.
                if (!TextUtils.isEmpty(commentEdit.getText().toString()) &&
                        !TextUtils.isEmpty(replyPrefix) && commentEdit.getText().toString().startsWith(replyPrefix) && !commentEdit.getText().toString().equals(replyPrefix)) {
                    draftTexts[0] = commentEdit.getText().toString();
                    replyDrafts.clear();
                    if (targetCommentId != 0) {
                        if (commentEdit.getText().toString().startsWith(replyPrefix) && !commentEdit.getText().toString().equals(replyPrefix)) {
                            String[] strArray = commentEdit.getText().toString().split(Pattern.quote(replyPrefix));
                            int length = strArray.length;
                            if (length == 2) {
                                draftTexts[0] = draftTexts[0].substring(replyPrefix.length(), draftTexts[0].length());
                            } else if (strArray != null) {
                                if (strArray.length == 0) {
                                    draftTexts[0] = commentEdit.getText().toString().substring(0, replyPrefix.length());
                                } else {
                                    draftTexts[0] = draftTexts[0].substring(replyPrefix.length(), draftTexts[0].length());
                                }
                            }
                        } else {
                            draftTexts[0] = commentEdit.getText().toString();
                        }
                        replyDrafts.put("" + targetCommentId, draftTexts[0]);
                    }
                } else if (!TextUtils.isEmpty(commentEdit.getText().toString()) && !commentEdit.getText().toString().equals(replyPrefix) && !TextUtils.isEmpty(replyPrefix)) {
                    // Text that does not begin with the prefix becomes the main-comment draft. Any
                    // stored reply draft for this target is emptied, and reply mode ends by
                    // clearing the prefix and the input.
                    String draft = replyDrafts.get("" + targetCommentId);
                    if (draft != null || !TextUtils.isEmpty(draft)) {
                        draftTexts[0] = "";
                        replyDrafts.clear();
                        replyDrafts.put("" + targetCommentId, draftTexts[0]);
                        if (!TextUtils.isEmpty(commentEdit.getText().toString())) {
                            draftTexts[1] = commentEdit.getText().toString();
                        }
                    } else {
                        if (draft == null && !TextUtils.isEmpty(commentEdit.getText().toString()) && !commentEdit.getText().toString().startsWith(replyPrefix) && !TextUtils.isEmpty(replyPrefix)) {
                            draftTexts[1] = commentEdit.getText().toString();
                        }
                    }
                    // With the prefix cleared, afterTextChanged no longer treats any text as only
                    // the prefix, so the next input is sent as a main comment.
                    replyPrefix = "";
                    commentEdit.setText("");
                    commentEdit.setHint("写评论......");
                } else {
                    // Only the prefix is left. An existing non-empty reply draft for this target
                    // is swapped for an empty one, so a body the user deleted is not restored on
                    // the next open.
                    String draft = replyDrafts.get("" + targetCommentId);
                    if (draft != null && !TextUtils.isEmpty(draft) && !TextUtils.isEmpty(commentEdit.getText().toString()) && commentEdit.getText().toString().equals(replyPrefix)) {
                        draftTexts[0] = "";
                        replyDrafts.clear();
                        replyDrafts.put("" + targetCommentId, draftTexts[0]);
                    }
                }
            } else {
                // Without a reply target, any non-empty text becomes the main-comment draft. Empty
                // text clears that draft, resets the hint and hides the cursor.
                if (!TextUtils.isEmpty(commentEdit.getText().toString()) && TextUtils.isEmpty(replyPrefix)) {
                    draftTexts[1] = commentEdit.getText().toString();
                } else if (!TextUtils.isEmpty(commentEdit.getText().toString())) {
                    draftTexts[1] = commentEdit.getText().toString();
                } else {
                    draftTexts[1] = "";
                    commentEdit.setHint("写评论......");
                    commentEdit.setCursorVisible(false);
                }
            }
            // The target is dropped on every close, so the adapter callback has to set it again
            // for the next reply. The input is then emptied in every case; the hint shows the
            // pending marker only when a main-comment draft exists, and that draft comes back on
            // the next open.
            replyTarget = null;
            // 更新输入框提示
            if (TextUtils.isEmpty(draftTexts[1]) && TextUtils.isEmpty(draftTexts[0])) {
                commentEdit.setHint("写评论");
                commentEdit.setText("");
            } else if (!TextUtils.isEmpty(draftTexts[1])) {
                commentEdit.setCursorVisible(false);
                commentEdit.setHint("[未发送]");
                commentEdit.setText("");
            } else {
                commentEdit.setHint("写评论");
                commentEdit.setCursorVisible(false);
                commentEdit.setText("");
            }
        }
    }
}
