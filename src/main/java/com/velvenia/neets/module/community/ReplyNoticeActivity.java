/*
 * Shows a paged list of replies sent to the user and lets the user open the note behind a reply,
 * report a reply, answer one through a bottom input bar, or clear the whole list. onCreate resets
 * the unread-message preferences, shows a progress dialog, wires the views in initViews and then
 * calls loadReplies. Pull-to-refresh and load-more set pageNo and isLoadingMore before calling
 * loadReplies again. Its callbacks switch to the UI thread and choose between the list, the empty
 * layout and the input bar. The replies list, the paging fields, selectedReply and the report
 * fields reason and reasonFlag are shared by the callbacks. initViews must run before any request,
 * because every callback touches the views it assigns.
 */
package com.velvenia.neets.module.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.velvenia.neets.adapter.AdapterClickListener;
import com.velvenia.neets.adapter.ReplyNoticeAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.McHean;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.communitybean.RepliesBean;
import com.velvenia.neets.model.error.BaseErrorResult;
import com.velvenia.neets.model.event.BadgeEvent;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.BottonChoicePopwindw;
import com.velvenia.neets.widget.CustomView.CustomProgressDialog;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.velvenia.neets.widget.IosAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 回复我的 activity
 */
public class ReplyNoticeActivity extends AppCompatActivity implements View.OnClickListener, View.OnLayoutChangeListener {
    /**
     * The list wraps recyclerAdapter, which wraps replyAdapter; its refresh and load-more gestures
     * are what drive loadReplies after the first load.
     */
    private LRecyclerView recyclerView;
    private ReplyNoticeAdapter replyAdapter;
    /**
     * Wrapper adapter given to the list; notifyDataSetChanged is called on it, not on
     * replyAdapter, after each page is merged in.
     */
    private LRecyclerViewAdapter recyclerAdapter;

    private TextView releaseView;
    /**
     * Its text is sent as the "content" of a reply in sendReply and is cleared only after the
     * server answers "操作成功".
     */
    private EditText commentEdit;
    private RelativeLayout backLayout;
    /**
     * Input bar holding commentEdit and releaseView; load results, showEdtextView, sendReply and
     * onLayoutChange all change its visibility.
     */
    private RelativeLayout bottomLayout;
    /**
     * Root frame whose layout changes, registered in onResume, are read as the soft keyboard
     * opening or closing; showReportPopup also anchors the popup to the same view id.
     */
    private FrameLayout frameLayout;
    private RelativeLayout emptyLayout;
    private CustomProgressDialog progressDialog;

    private String logTag = "ht----";
    /**
     * 1-based page number: a refresh sets it to 1, load-more raises it before the request, and a
     * failed load-more lowers it again so a retry asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Also passed to refreshComplete and used as the bar for setNoMore: any page shorter than 10
     * items ends paging.
     */
    private int pageSize = 10;
    /**
     * Items from all pages loaded so far; the whole list, not just the newest page, is handed to
     * the adapter each time.
     */
    private ArrayList<RepliesBean.ListBean> replies = new ArrayList<>();
    /**
     * Tells loadReplies' callbacks whether a response replaces the list (refresh) or is appended
     * to it (next page).
     */
    private boolean isLoadingMore = false;
    private TextView clearButton;
    /**
     * Set by showEdtextView; sendReply does nothing while it is null, and its noteId and
     * resourceId form the reply URL.
     */
    private RepliesBean.ListBean selectedReply;//要回复的评论

    /**
     * Kept in a field so submitReport's callbacks can dismiss the popup once the request ends.
     */
    private BottonChoicePopwindw choicePopup;
    /**
     * reason and reasonFlag are built up in showReportPopup and cleared to "" and 0 once the
     * report request ends.
     */
    private String reason = "";
    /**
     * Sum of one flag per chosen reason: 1, 2, 4, 8, 16 or 32, so each combination gives a
     * distinct number.
     */
    private int reasonFlag = 0;
    /**
     * Minimum change in the frame's bottom edge, in pixels, that onLayoutChange treats as the
     * keyboard; at 0, any change counts.
     */
    private int keyboardThreshold = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_notice);
        StatusBarUtil2.myStatusBar(this);
        //重置消息列表状态
        SPUtils.put(this, "msgTypeMsg", 0);
        // Posting BadgeEvent(false) on the default EventBus lets any subscriber to that event
        // clear its unread marker once this screen opens.
        SPUtils.put(this, "isHasNewMsg", false);
        EventBus.getDefault().post(new BadgeEvent(false));
        // Shown once at creation; every loadReplies callback dismisses it only if it is still
        // showing, so later refreshes and pages don't show it again.
        progressDialog = CustomProgressDialog.show(this, "", true, null);
        // Must come before loadReplies, since the request callbacks use recyclerView, replyAdapter
        // and the layouts assigned here.
        initViews();
        loadReplies();
    }

    /**
     * 加载数据
     */
    private void loadReplies() {
        // For example, on the second page this is REPLIES + "?pageNo=2&pageSize=10".
        String url = ResourceConstants.REPLIES + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
        HashMap mcHean = McHean.newInstance().initMcHean();
        Log.i(logTag, "initData: url==" + url);
        // Both callbacks move their work into runOnUiThread, because they touch views and the
        // shared replies list.
        NetClient.getNetClient().CallFormBody(url, mcHean, NetClient.Mode.GET
                , new NetClient.MyCallBack() {
                    @Override
                    public void onFailure(int code) {
                        Log.i(logTag, "onFailure: ");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // On failure a load-more page number is given back. The input bar
                                // is shown, and the list is hidden only when nothing has been
                                // loaded. The empty layout is left as it was.
                                if (isLoadingMore) {
                                    pageNo--;
                                }
                                // Called on every path out of a request, so the refresh header or
                                // load-more footer stops spinning whatever the outcome.
                                recyclerView.refreshComplete(pageSize);
                                bottomLayout.setVisibility(View.VISIBLE);
                                if (ReplyNoticeActivity.this.replies.size() == 0) {
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(final String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Logger.format(getClass().getName(), response);
                                // A response with an extension object goes down the error branch,
                                // and its extension.message is shown.
                                if (-1 != response.indexOf("extension")
                                        && null != JSONObject.parseObject(response).getJSONObject("extension")) {
                                    JSONObject object = JSONObject.parseObject(response);
                                    JSONObject extension = object.getJSONObject("extension");
                                    String message = extension.getString("message");
                                    recyclerView.refreshComplete(pageSize);
                                    Toast.makeText(ReplyNoticeActivity.this, message, Toast.LENGTH_SHORT).show();
                                    // An error hides the bar and list and shows the empty layout
                                    // even if items were loaded before.
                                    bottomLayout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    // Any response without an extension object is parsed with
                                    // fastjson straight into RepliesBean.
                                    RepliesBean repliesBean = JSON.parseObject(response, RepliesBean.class);
                                    // For an empty page, the empty layout replaces the list when
                                    // nothing has been loaded yet or a refresh returns an empty
                                    // list. An empty load-more page keeps the items already shown.
                                    if (repliesBean == null
                                            || null == repliesBean.getList()
                                            || repliesBean.getList().size() == 0) {
                                        // Worked case: with 20 items shown, a refresh returning an
                                        // empty list shows the empty layout, while a load-more
                                        // returning one keeps the list; a null bean or null list
                                        // also keeps the list, since the second test needs a
                                        // non-null list.
                                        if (ReplyNoticeActivity.this.replies.size() == 0
                                                || (!isLoadingMore && null != repliesBean && null != repliesBean.getList())) {
                                            bottomLayout.setVisibility(View.GONE);
                                            recyclerView.setVisibility(View.GONE);
                                            emptyLayout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // A non-empty page shows the list and hides the input bar;
                                        // the bar comes back only through showEdtextView or a
                                        // keyboard-sized layout change.
                                        bottomLayout.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        emptyLayout.setVisibility(View.GONE);
                                    }
                                    if (null != repliesBean && null != repliesBean.getList()) {
                                        List<RepliesBean.ListBean> data = repliesBean.getList();
                                        //刷新时先清空旧数据
                                        if (!isLoadingMore) {
                                            // A refresh swaps the contents of the same list object
                                            // rather than creating a new one, so the adapter gets
                                            // the same reference each time.
                                            ReplyNoticeActivity.this.replies.clear();
                                            ReplyNoticeActivity.this.replies.addAll(data);
                                            // The adapter receives the full accumulated list, not
                                            // only the new page.
                                            replyAdapter.addData(ReplyNoticeActivity.this.replies);
                                            recyclerView.refreshComplete(pageSize);
                                            recyclerAdapter.notifyDataSetChanged();
                                        } else {
                                            ReplyNoticeActivity.this.replies.addAll(data);
                                            replyAdapter.addData(ReplyNoticeActivity.this.replies);
                                            recyclerView.refreshComplete(pageSize);
                                            recyclerAdapter.notifyDataSetChanged();
                                        }
                                        // For example, 7 items with pageSize 10 ends paging; a
                                        // page of exactly 10 keeps load-more on, so the next page
                                        // may come back empty.
                                        if (data.size() < pageSize) {
                                            recyclerView.setNoMore(true, true);
                                        }
                                    } else {
                                        // A null bean or null list still needs refreshComplete so
                                        // the spinner ends.
                                        recyclerView.refreshComplete(pageSize);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 初始化
     */
    private void initViews() {
        backLayout = findViewById(R.id.img_back);
        emptyLayout = findViewById(R.id.rela_layout);
        backLayout.setOnClickListener(this);
        recyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);
        // The list stays hidden until a non-empty page arrives in loadReplies.
        recyclerView.setVisibility(View.GONE);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.delive_height_home)
                .setPadding(R.dimen.dp_12)
                .setColorResource(R.color.line_home)
                .build();
        recyclerView.addItemDecoration(divider);

        bottomLayout = findViewById(R.id.bottom_layout);
        frameLayout = findViewById(R.id.frame_layout);
        releaseView = findViewById(R.id.tv_release);
        clearButton = findViewById(R.id.searchBtn);
        clearButton.setOnClickListener(this);
        releaseView.setOnClickListener(this);

        commentEdit = findViewById(R.id.ed_pl);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        replyAdapter = new ReplyNoticeAdapter(this);
        recyclerAdapter = new LRecyclerViewAdapter(replyAdapter);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setRefreshProgressStyle(23);
        // A refresh restarts from page 1 in replace mode.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadingMore = false;
                pageNo = 1;
                loadReplies();
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; onFailure in loadReplies lowers it again
                // when isLoadingMore is set.
                pageNo++;
                isLoadingMore = true;
                loadReplies();
            }
        });

        replyAdapter.setAdapterClickListener(new AdapterClickListener() {
            @Override
            public void ClickItem(View viewRoot, Object data) {
                // The instanceof check keeps any other item type the adapter might report from
                // being sent to openReplyNote.
                if (data instanceof RepliesBean.ListBean) {
                    RepliesBean.ListBean listBean = (RepliesBean.ListBean) data;
                    openReplyNote(listBean);
                }

            }
        });

        replyAdapter.setShowBottonChoicePopwindwListener(new ReplyNoticeAdapter.ShowBottonChoicePopwindwListener() {
            @Override
            public void showBottonChoicePopwindw(int resourceId) {
                // The adapter supplies the resourceId that is reported.
                showReportPopup(resourceId);
            }

            @Override
            public void showEdtextView(Object object) {
                bottomLayout.setVisibility(View.VISIBLE);
                // Remembers which reply the next sendReply answers; the cast assumes the adapter
                // passes a RepliesBean.ListBean.
                selectedReply = (RepliesBean.ListBean) object;
                commentEdit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) commentEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                // The input bar is made visible before focusing and calling for the keyboard, so
                // the keyboard comes up over a visible field.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    private void openReplyNote(final RepliesBean.ListBean listBean) {
        // Falls back to resourceId when noteId is 0: noteId 0 with resourceId 57 queries NOTE_TYPE
        // + 57 and, for a video note, opens note 57.
        final int noteId;
        if (listBean.getNoteId() == 0) {
            noteId = listBean.getResourceId();
        } else {
            noteId = listBean.getNoteId();
        }
        String urlNoteType = ResourceConstants.NOTE_TYPE + noteId;
        Logger.format("ReplyNoticeActivity", urlNoteType);
        // Headers are built here by hand rather than through McHean; Authorization is added only
        // when a stored user has a non-empty alias id.
        HashMap<String, String> requestHeaders = new HashMap<String, String>();
        User user = SPUtils.getObject(BaseApplication.getContext(), "user", User.class);
        if (user != null && StringUtil.isNotEmpty(user.getAliasId())) {
            requestHeaders.put("Authorization", "userId=" + user.getAliasId());
        }
        requestHeaders.put("Content-Type", "application/json;charset=UTF-8");
        requestHeaders.put("X-NEETS-REALM", "neets-community");
        requestHeaders.put("X-NEETS-Version", DeviceUtils.getVersionHeader(this));
        requestHeaders.put("X-Neets-Authorization", "mac token='' mac='");
        NetClient.getNetClient().CallFormBody(urlNoteType, requestHeaders, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUitl.showShort("网络异常");
                    }
                });
            }

            @Override
            public void onResponse(final String response) {
                // Here this is the anonymous callback, so the log label is that class's name.
                Logger.format(this.getClass().getName(), response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject objectJson = JSON.parseObject(response);
                        // Any response whose text contains "extension" shows its message and stops
                        // without opening a screen.
                        if (-1 != response.indexOf("extension")) {
                            JSONObject jsonObject = JSONObject.parseObject(response).getJSONObject("extension");
                            String message = jsonObject.getString("message");
                            ToastUitl.showShort(message);
                            return;
                        }
                        Integer noteType = objectJson.getInteger("noteType");
                        // noteType 2 opens the video note screen for noteId; any other value opens
                        // NoteActivity with the whole reply serialized under "ReplieslistBean".
                        if (2 == noteType) {
                            IntentJump.goVideoNoteActivity(ReplyNoticeActivity.this, noteId, 0,
                                    0, 0);
                            return;
                        } else {
                            Intent intent = new Intent(ReplyNoticeActivity.this, NoteActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ReplieslistBean", listBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                });
            }
        });
    }

    //弹出举报框
    private void showReportPopup(final int resourceId) {
        // A new popup is built on each call and replaces the field, so only the latest one can be
        // dismissed by submitReport.
        choicePopup = new BottonChoicePopwindw(ReplyNoticeActivity.this);
        choicePopup.showAtLocation((View) findViewById(R.id.frame_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        choicePopup.setBottonChoiceClickListener(new BottonChoicePopwindw.BottonChoiceClickListener() {
            @Override
            public void BottonChoiceClick(boolean isUncomfortable, boolean isVerbalAttack, boolean isObscene, boolean isPoliticalReaction, boolean isAdvertising, boolean isOther) {

                // This is the only reason that assigns instead of appending, so it heads the text.
                // For example, choosing it plus advertising gives "引起不适,广告传销" with reasonFlag 1 +
                // 8 = 9.
                if (isUncomfortable) {
                    reason = "引起不适";
                    reasonFlag = 1;
                }

                // Reasons are appended in a fixed order (political, verbal, advertising, obscene,
                // other), not in the order of the callback's parameters.
                if (isPoliticalReaction) {
                    reason += ",政治反动";
                    reasonFlag += 2;
                }
                if (isVerbalAttack) {
                    reason += ",语言恶意攻击";
                    reasonFlag += 4;
                }
                if (isAdvertising) {
                    reason += ",广告传销";
                    reasonFlag += 8;
                }
                if (isObscene) {
                    reason += ",淫秽色情";
                    reasonFlag += 16;
                }
                if (isOther) {
                    reason += ",其他";
                    reasonFlag += 32;
                }
                // The report is sent as soon as the popup reports a choice, using the reason and
                // flag just built.
                submitReport(resourceId);

            }
        });
    }

    //提交举报
    private void submitReport(int resourceId) {
        String url = ResourceConstants.FEEDBACK;//反馈网址
        // Form body: resourceId, a fixed feedbackType of 1, the flag sum and the comma-joined
        // reason text.
        HashMap<Object, Object> params = new HashMap<>();
        params.put("resourceId", resourceId);
        params.put("feedbackType", 1);
        params.put("reasonFlag", reasonFlag);
        params.put("reason", reason);
        Log.i("TAG", "resourceId: " + resourceId);
        Log.i("TAG", "feedbackType: " + 1);
        Log.i("TAG", "reasonFlag: " + reasonFlag);
        Log.i("TAG", "reason: " + reason);

        NetClient.getNetClient().CallFormBodyPost(url, params, new NetClient.MyCallBack() {

            @Override
            public void onFailure(int code) {
                Log.i("TAG", "onFailure: " + code);
                // On failure the fields are reset so the next report starts from "" and 0; the
                // popup stays open and no message is shown.
                reasonFlag = 0;
                reason = "";

            }

            @Override
            public void onResponse(final String response) {
                // The body is parsed on the network callback's thread; only the toasts and the
                // dismiss are posted to the UI thread.
                final JSONObject object = JSONObject.parseObject(response);
                Log.i("TAG", "onResponse: " + response);
                String message = object.getString("message");
                // Only the exact message "操作成功" counts as success; any other text goes to the
                // error branch.
                if (StringUtil.isNotEmpty(message) && message.equals("操作成功")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToastView.showToast(ReplyNoticeActivity.this, "举报成功");
                            if (choicePopup != null) {
                                choicePopup.dismiss();
                                // After a success the fields are reset only inside this block,
                                // which runs once the popup is dismissed.
                                reasonFlag = 0;
                                reason = "";
                            }
                        }
                    });
                } else {
                    // Non-success resets the fields at once, then tries to read an error message
                    // with Gson; a parse exception is only printed and no toast is shown.
                    reasonFlag = 0;
                    reason = "";
                    try {
                        final BaseErrorResult errorResult = new Gson().fromJson(response, BaseErrorResult.class);
                        if (errorResult != null && errorResult.getExtension() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToastView.showToast(ReplyNoticeActivity.this, errorResult.getExtension().getMessage());
                                    if (choicePopup != null) {
                                        choicePopup.dismiss();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the layout listener that feeds onLayoutChange with the
        // frame's size changes.
        frameLayout.addOnLayoutChangeListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to going back, clearing all messages or sending a reply.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            //清空全部消息
            case R.id.searchBtn:
                showClearConfirm();
                break;
            //发布评论
            case R.id.tv_release:
                sendReply();
                break;
        }
    }

    /**
     * 弹出确认删除的dialog
     */
    private void showClearConfirm() {
        // The dialog can't be dismissed by tapping outside; only the positive button leads to
        // clearAll, and the negative button has no listener.
        new IosAlertDialog(this).builder()
                .setCancelable(false)
                .setTitle("")
                .setMsg("确认清空所有消息吗")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        clearAll();
                    }
                }).setNegativeButton("点错了", null).show();

    }

    /**
     * 删除所有消息
     */
    private void clearAll() {
        // Type 1 builds the URL CLEAR + "1/clear", sent as a DELETE request with the McHean
        // headers.
        int typeId = 1;
        String url = ResourceConstants.CLEAR + typeId + "/clear";
        HashMap headers = McHean.newInstance().initMcHean();
        NetClient.getNetClient().CallFormBody(url, headers, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                // A failed clear is only logged; the list and views stay as they were.
                Log.i(logTag, "onFailure: ");
            }

            @Override
            public void onResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = JSON.parseObject(response);
                        String message = object.getString("message");
                        // Either success message is accepted.
                        if ("操作成功".equals(message) || "清空成功".equals(message)) {
                            Toast.makeText(getBaseContext(), "清空成功", Toast.LENGTH_LONG).show();
                            // A refresh is requested, then the empty layout is shown at once; the
                            // refresh's own result may change these views again.
                            recyclerView.forceToRefresh();
                            bottomLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

    }

    /**
     * 发送评论
     */
    private void sendReply() {
        // Without a reply chosen through showEdtextView, tapping release does nothing.
        if (selectedReply != null) {
            // This dialog is separate from progressDialog and is dismissed on both success and
            // failure.
            final CustomProgressDialog dialog = CustomProgressDialog.show(this, "", true, null);
            int noteId = selectedReply.getNoteId();
            int resourceId = selectedReply.getResourceId();
            // For example, noteId 12 and resourceId 34 give REPLY + "12/34/reply".
            String url = ResourceConstants.REPLY + noteId + "/" + resourceId + "/" + "reply";
            JSONObject json = new JSONObject();
            json.put("content", commentEdit.getText().toString());
            NetClient.getNetClient().CallFormBodyPostBean(url, json.toJSONString(), NetClient.Mode.POST, new NetClient.MyCallBack() {
                @Override
                public void onFailure(int code) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(ReplyNoticeActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                        }
                    });
                    Log.i(logTag, "onFailure: " + code);
                }

                @Override
                public void onResponse(final String response) {
                    Log.i(logTag, "onResponse: " + response);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            JSONObject json = JSON.parseObject(response);
                            // An extension in the response hides the input bar and shows the
                            // server's message; the typed text is kept.
                            if (-1 != response.indexOf("extension")) {
                                JSONObject extension = json.getJSONObject("extension");
                                String message = extension.getString("message");
                                bottomLayout.setVisibility(View.GONE);
                                Toast.makeText(ReplyNoticeActivity.this, message, Toast.LENGTH_LONG).show();
                            } else {
                                // On success the text is cleared and the keyboard hidden; the bar
                                // itself is then hidden by onLayoutChange when the frame grows
                                // back.
                                if (json.getString("message").equals("操作成功")) {
                                    commentEdit.setText("");
                                    Toast.makeText(ReplyNoticeActivity.this, "评论成功", Toast.LENGTH_LONG).show();
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                }
                            }


                        }
                    });

                }
            });
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero so the first layout, where oldBottom is 0, is ignored.
        // Example: bottom going from 1800 to 1100 is a shrink of 700, which is over the threshold
        // of 0, so the bar is shown; going back to 1800 hides it.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            //软键盘弹出
            bottomLayout.setVisibility(View.VISIBLE);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            //软键盘关闭
            bottomLayout.setVisibility(View.GONE);

        }
    }
}
