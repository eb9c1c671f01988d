/*
 * Runs one IM conversation screen. It reads the peer identifier and TIMConversationType from the
 * intent, injects a ChatPresenter through Dagger and passes both to presenter.init; the presenter
 * then calls back through the ChatView methods to push live messages, history pages, revokes and
 * send failures into the ChatAdapter. The input panel calls the send methods, which wrap text,
 * voice or image content in Message subclasses and hand the inner TIMMessage to
 * presenter.sendMessage. RxManager events drive scrolling, deletion, revoke and resend. On pause
 * the panel text is saved as a draft; on destroy the presenter is stopped and the subscriptions
 * are cleared.
 */
package com.velvenia.neets.module.IM.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenia.neets.R;
import com.velvenia.neets.model.SysDictionaryBean;
import com.velvenia.neets.module.IM.adapter.ChatAdapter;
import com.velvenia.neets.module.IM.interfaces.ChatView;
import com.velvenia.neets.module.IM.model.CustomMessage;
import com.velvenia.neets.module.IM.model.FriendProfile;
import com.velvenia.neets.module.IM.model.FriendshipInfo;
import com.velvenia.neets.module.IM.model.ImageMessage;
import com.velvenia.neets.module.IM.model.Message;
import com.velvenia.neets.module.IM.model.MessageFactory;
import com.velvenia.neets.module.IM.model.TextMessage;
import com.velvenia.neets.module.IM.model.VoiceMessage;
import com.velvenia.neets.module.IM.presenter.ChatPresenter;
import com.velvenia.neets.module.IM.util.FileUtil;
import com.velvenia.neets.module.IM.util.MediaUtil;
import com.velvenia.neets.module.IM.util.RecorderUtil;
import com.velvenia.neets.module.IM.widget.ChatInput;
import com.velvenia.neets.module.IM.widget.ReportDialog;
import com.velvenia.neets.module.IM.widget.TemplateTitle;
import com.velvenia.neets.module.IM.widget.VoiceSendingView;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.module.mvp.component.DaggerActivityComponent;
import com.velvenia.neets.module.mvp.module.ActivityModule;
import com.velvenia.neets.module.mvp.rx.RxManager;
import com.velvenia.neets.util.FileUtils;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.PopWindow.NormalPopView;
import com.velvenia.neets.widget.dialog.DeleteFootPrintDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class ChatActivity extends AppCompatActivity implements ChatView {

    public static final String TAG = "ChatActivity";

    @BindView(R.id.chat_title)
    TemplateTitle chatTitle;
    @BindView(R.id.input_panel)
    ChatInput inputPanel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.voice_sending)
    VoiceSendingView voiceSending;

    @BindView(R.id.root)
    RelativeLayout root;
    private ChatAdapter chatAdapter;

    @Inject
    public ChatPresenter presenter;

    private TIMConversationType conversationType;
    private String chatIdentifier;
    private String conversationTitle;
    private Handler handler = new Handler();
    /**
     * Static, so it is shared by every instance and outlives the activity; nothing in this class
     * writes it.
     */
    public static String otherAvter = "";//朋友头像
    private NormalPopView reportPopView;
    /**
     * Request code for the Matisse picker, matched in onActivityResult.
     */
    public static final int images = 998;
    /**
     * Request code for the system camera capture started in sendPhoto.
     */
    public static final int camera = 999;
    /**
     * Static and replaced only when the stored user has a non-empty avatar, so otherwise the value
     * from an earlier screen stays.
     */
    public static String myAavter = "";//我的头像

    private RecorderUtil recorder;

    /**
     * Set in sendPhoto and read back in onActivityResult to locate the captured file.
     */
    private Uri photoUri;

    private RxManager rxManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // Fills presenter, so it must run before presenter.init below.
        injectDependencies();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        chatIdentifier = getIntent().getStringExtra("identify");
        conversationType = (TIMConversationType) getIntent().getSerializableExtra("type");
        User user = SPUtils.getObject(this, "user", User.class);
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            myAavter = user.getAvatar();
        }
        // Must come before presenter.init, because presenter callbacks such as showMessage use
        // chatAdapter, which setupViews creates.
        setupViews();
        presenter.init(this, chatIdentifier, conversationType);
        rxManager = new RxManager();
        // Payloads are cast without checks: posters must send an Integer position for
        // im_chat_delete and a Message for im_chat_revoke and im_chat_resend.
        rxManager.on("im_chat_img_Loaded", new Action1<Object>() {
            @Override
            public void call(Object o) {
                scollToEnd();
                Logger.format(TAG, "滚动");
            }
        });
        rxManager.on("im_chat_delete", new Action1() {
            @Override
            public void call(Object o) {
                removeItem((Integer) o);
            }

            public void removeItem(Integer position) {
                chatAdapter.remove(position);
            }
        });
        rxManager.on("im_chat_revoke", new Action1() {
            @Override
            public void call(Object o) {
                handleRevoke((Message) o);
            }

            public void handleRevoke(Message msg) {
                presenter.revokeMessage(msg.getMessage());
            }
        });
        rxManager.on("im_chat_resend", new Action1() {
            @Override
            public void call(Object o) {
                handleResend((Message) o);
            }

            public void handleResend(Message msg) {
                showResendDialog(msg);
            }
        });

        recorder = new RecorderUtil();
        // The amplitude callback drives the level display of the recording overlay while a
        // recording started by startSendVoice is running.
        recorder.setOnVoiceChangedLitener(new RecorderUtil.OnVoiceChangedLitener() {
            @Override
            public void voiceChanged(int amplitude) {
                voiceSending.setVoice(amplitude);
            }
        });

    }

    /**
     * Index 0 is the report entry; the popup listener ignores every other position, so the second
     * entry just closes the popup.
     */
    private String[] reportOptions = new String[]{"举报", "取消"};

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        inputPanel.setChatView(this);
        FriendProfile profile = FriendshipInfo.getInstance().getProfile(chatIdentifier);
        // Falls back to the raw identifier when the friend cache has no profile; the chosen title
        // is kept so updateTitleTask can restore it after a typing notice.
        conversationTitle = profile == null ? chatIdentifier : profile.getName();
        chatTitle.setTitleText(conversationTitle);
        chatTitle.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each tap of the title's more icon.
                reportPopView = new NormalPopView(ChatActivity.this, Arrays.asList(reportOptions));
                reportPopView.setOnItemClickListener(position -> {
                    if (position == 0) {
                        // This only starts the request; the reason dialog is built later, when the
                        // presenter calls returnReportType.
                        presenter.getReportType();//获取举报类型
                    }
                });
                reportPopView.show(chatTitle);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatAdapter(this);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the list collapses any open input mode; returning false leaves the
                // event to the RecyclerView, so scrolling still works.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    inputPanel.setInputMode(ChatInput.InputMode.NONE);
                }
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll so the idle check below knows whether the top row is
            // showing.
            private int firstVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops with the first row visible, history older than the current
                // first message is requested; with an empty list the anchor passed is null.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisiblePosition == 0) {
                    TIMMessage lastMsg = chatAdapter.getItemCount() > 0 ? chatAdapter.getList().get(0).getMessage() : null;
                    presenter.getMessage(lastMsg);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        });

    }


    private void injectDependencies() {
        DaggerActivityComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }


    @Override
    public void onAddFriend(TIMFriendStatus status) {
        switch (status) {
            case TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD_FRIEND:
                break;
            case TIM_ADD_FRIEND_STATUS_PENDING:
                break;

        }
    }

    /**
     * Handles one live message. A null message only redraws the list. A TYPING custom message
     * replaces the title instead of adding a row, and other custom messages are dropped; any other
     * message gets its time header decided against the current last row, is appended, and the list
     * scrolls to it.
     */
    @Override
    public void showMessage(TIMMessage message) {
        if (message == null) {
            chatAdapter.notifyDataSetChanged();
        } else {
            Message mMessage = MessageFactory.getMessage(message);
            if (mMessage != null) {
                if (mMessage instanceof CustomMessage) {
                    CustomMessage.Type type = ((CustomMessage) mMessage).getType();
                    switch (type) {
                        case TYPING:
                            //对方正在输入
                            chatTitle.setTitleText("对方正在输入…");
                            // Removing the pending restore first means a burst of typing notices
                            // extends the window from the latest one: notices at 0 s and 2 s
                            // restore the title at 5 s.
                            handler.removeCallbacks(updateTitleTask);
                            handler.postDelayed(updateTitleTask, 3000);
                            break;
                        case INVALID:
                            break;

                    }
                } else {
                    List<Message> items = chatAdapter.getList();
                    if (items.size() == 0) {
                        // With no earlier row, comparing against null makes the first message show
                        // its time.
                        mMessage.setHasTime(null);
                    } else {
                        //通过这条消息的前一条，进行时间比较
                        mMessage.setHasTime(items.get(items.size() - 1).getMessage());
                    }
                    chatAdapter.refresh(mMessage);
                    recyclerView.getLayoutManager().scrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }
        }
    }

    /**
     * 获取到历史消息
     *
     * @param messages
     */
    @Override
    public void showMessage(List<TIMMessage> messages) {
        if (messages == null || messages.size() == 0) return;
        // History comes newest first: index i+1 is the older neighbour, and inserting at 0
        // reverses the batch into oldest-first order. For input [C, B, A], the result is [A, B,
        // C], where A is compared with null, B with A and C with B.
        List<Message> mMessages = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            Message mMessage = MessageFactory.getMessage(messages.get(i));
            // A skipped message still acts as the time neighbour of the next newer one, because
            // setHasTime reads messages.get(i + 1) from the raw list.
            if (mMessage == null || messages.get(i).status() == TIMMessageStatus.HasDeleted) {
                continue;
            }

            if (mMessage instanceof CustomMessage) {
                CustomMessage.Type type = ((CustomMessage) mMessage).getType();
                switch (type) {
                    case TYPING:
                    case INVALID:
                        continue;
                }
            }
            if (i != messages.size() - 1) {
                //这一条和前一条作时间比较
                mMessage.setHasTime(messages.get(i + 1));
                mMessages.add(0, mMessage);
            } else {
                //最后一条，和空作比较，一定显示时间
                mMessage.setHasTime(null);
                mMessages.add(0, mMessage);
            }
        }
        chatAdapter.refresh(mMessages);

        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Aligns the row at index mMessages.size() - 1 with the top edge; with 15 history rows
        // built, row 14 is the one aligned.
        manager.scrollToPositionWithOffset(mMessages.size() - 1, 0);
    }

    @Override
    public void showRevokeMessage(TIMMessageLocator locator) {
        // Nothing is removed here; a locator match only triggers a full list redraw.
        for (Message msg : chatAdapter.getList()) {
            if (new TIMMessageExt(msg.getMessage()).checkEquals(locator)) {
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void clearAllMessage() {

    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {

    }

    /**
     * 消息发送失败 判断错误码 重写
     *
     * @param code
     * @param desc
     * @param message
     */
    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        // The failed TIMMessage is matched to a list row by msgUniqueId. Only code 80001 gives
        // that row a description, and the list is redrawn whatever the code.
        long msgUniqueId = message.getMsgUniqueId();
        List<Message> messages = chatAdapter.getList();
        //消息发送失败 判断错误码
        for (Message msg : messages) {
            if (msg.getMessage().getMsgUniqueId() == msgUniqueId) {
                if (code == 80001) {
                    //包含敏感词
                    msg.setDesc("内容含有敏感词");
                    chatAdapter.notifyDataSetChanged();
                }
            }
        }
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * 打开多图选择器 选择图片摄像
     */
    @Override
    public void sendImage() {
        // Single-image picker with an in-picker camera; captures are shared through the authority
        // built from this app's package name plus ".fileprovider". The chosen path comes back in
        // onActivityResult under the images request code.
        Matisse.from(this)
                .choose(MimeType.ofImage2(), false)
                .showSingleMediaType(true)
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getApplicationContext().getPackageName() + ".fileprovider"))
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .originalEnable(true)
                .forResult(images);
    }

    /**
     * 调用系统相机拍照
     */
    @Override
    public void sendPhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no installed app can handle the capture intent.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File file = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if (file != null) {
                // photoUri keeps the plain file Uri so onActivityResult can read its path; when a
                // temp file exists, the camera receives the shareable Uri from FileUtils instead.
                photoUri = Uri.fromFile(file);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, file != null ? FileUtils.shareableUri(this, file) : photoUri);
            startActivityForResult(intent, camera);
        }
    }

    @Override
    public void sendText() {
        // No row is added here; rows appear when the presenter reports the message through
        // showMessage.
        Message message = new TextMessage(inputPanel.getText().toString());
        presenter.sendMessage(message.getMessage());
        inputPanel.setText("");
    }

    @Override
    public void sendFile() {

    }

    @Override
    public void startSendVoice() {
        voiceSending.setVisibility(View.VISIBLE);
        voiceSending.showRecording();
        recorder.startRecording();
    }

    @Override
    public void endSendVoice() {
        voiceSending.release();
        voiceSending.setVisibility(View.GONE);
        recorder.stopRecording();
        // A recording is sent only when getTimeInterval is between 1 and 61 inclusive: 0 is
        // rejected as too short and 62 as too long. The overlay and recorder are already stopped,
        // so a rejected clip is simply not sent.
        if (recorder.getTimeInterval() < 1) {
            Toast.makeText(this, "录音过短，请重试", Toast.LENGTH_SHORT).show();
        } else if (recorder.getTimeInterval() > 61) {
            Toast.makeText(this, "录音过长，请重试", Toast.LENGTH_SHORT).show();
        } else {
            Message message = new VoiceMessage(recorder.getTimeInterval(), recorder.getFilePath());
            presenter.sendMessage(message.getMessage());
        }
    }

    @Override
    public void cancelSendVoice() {
        // Same teardown as endSendVoice, but nothing is checked or sent.
        voiceSending.release();
        voiceSending.setVisibility(View.GONE);
        recorder.stopRecording();
    }

    @Override
    public void pauseSendVoice() {
        voiceSending.pause();
    }

    @Override
    public void resumeSendVoice() {
        voiceSending.resume();
    }

    @Override
    public void sendVideo(String path) {
    }

    @Override
    public void sending() {
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        // Appends rather than replaces, so any text already in the panel stays in front of the
        // draft.
        inputPanel.getText().append(TextMessage.getString(draft.getElems(), this));
    }

    @Override
    public void videoAction() {

    }

    @Override
    public void showToast(String tips) {
        ToastUitl.showShort(tips);
    }


    @Override
    public void returnReportType(List<SysDictionaryBean> reportTypes) {
        ArrayList<String> options = new ArrayList<>();
        // Names are added in list order, so the position the dialog reports indexes straight back
        // into reportTypes.
        for (SysDictionaryBean type : reportTypes) {
            options.add(type.getName());
        }
        ReportDialog dialog = new ReportDialog(this);
        dialog.setData("举报原因", options, new ReportDialog.OnSelectItemListener() {
            @Override
            public void onSelect(int position) {
                SysDictionaryBean reportType = reportTypes.get(position);
                Map<String, Object> map = new HashMap<>();
                map.put("reportedUserId", chatIdentifier);
                map.put("feedbackType", 2);
                map.put("reasonFlag", reportType.getCode());
                map.put("reason", reportType.getName());
                // The map is serialized to JSON with Gson and sent as a UTF-8 JSON body through
                // presenter.feedback.
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtil.getInstance().toJson(map));
                presenter.feedback(body);
            }
        });
    }

    @Override
    public void scollToEnd() {
        // The 300 ms delay lets pending adapter changes be laid out before the list scrolls to the
        // last row, for example after the image-loaded event.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                manager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, 0);
            }
        }, 300);

    }

    /**
     * Shared with showMessage, which cancels and reposts it on every typing notice, so the title
     * comes back 3 seconds after the last one.
     */
    private Runnable updateTitleTask = new Runnable() {
        @Override
        public void run() {
            chatTitle.setTitleText(conversationTitle);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and captures are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == images && data != null) {
            List<String> mselected = Matisse.obtainPathResult(data);
            // An empty picker result sends nothing; only the first selected path is used.
            if (mselected == null || mselected.size() == 0) return;//如果为空
            sendImageFile(mselected.get(0));
        }
        if (requestCode == camera && photoUri != null) {
            // The path comes from the file URI of the file the camera was asked to write to.
            String path = photoUri.getPath();
            sendImageFile(path);
        }
    }

    private void showResendDialog(final Message msg) {
        final DeleteFootPrintDialog dialog = new DeleteFootPrintDialog(this, "消息发送失败,重新发送该条消息?", "确认", "取消");
        dialog.setYesOnclickListener(new DeleteFootPrintDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                // On confirm the adapter handles the row for the resend, msg.remove is called, and
                // then the TIMMessage that msg wraps is passed back to presenter.sendMessage.
                chatAdapter.resend(msg);
                msg.remove();
                presenter.sendMessage(msg.getMessage());
            }
        });
        dialog.setNoOnclickListener(new DeleteFootPrintDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void sendImageFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the image header is read into options and no pixels are
        // allocated, so outWidth shows whether the file decodes as an image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Both conditions must hold to reject here, for example a 0-byte file whose decode leaves
        // outWidth at 0.
        if (file.length() == 0 && options.outWidth == 0) {
            Toast.makeText(this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; a file of exactly that size is
        // accepted.
        if (file.length() > 10 * 1024 * 1024) { //文件>10M
            Toast.makeText(this, "文件过大，发送失败", Toast.LENGTH_SHORT).show();
            return;
        }

        Message message = new ImageMessage(path, true);
        presenter.sendMessage(message.getMessage());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A non-empty panel is saved as a draft and an empty one passes null. Either way, messages
        // are then marked read and MediaUtil is stopped.
        if (inputPanel.getText().length() > 0) {
            Message message = new TextMessage(inputPanel.getText().toString());
            presenter.saveDraft(message.getMessage());
        } else {
            presenter.saveDraft(null);
        }
        presenter.readMessages();
        MediaUtil.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter.stop runs before the Rx subscriptions are cleared; rxManager is null-checked
        // in case onCreate never reached its creation.
        presenter.stop();
        if (rxManager != null) {
            rxManager.clear();
        }
    }
}
