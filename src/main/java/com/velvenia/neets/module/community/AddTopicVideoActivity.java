/*
 * Lets the user publish a video note made of a picked video, a title or body text, and at least
 * one topic. The picked media and an optional starting topic arrive in the launching Intent, and
 * topics are added or replaced through a search screen opened for a result. Publishing runs as a
 * chain: fetch an upload token from the presenter, upload the video with a resumable upload, run a
 * second byte upload of the same file whose key is sent as the thumbnail key, and finally post a
 * JSON body through the presenter's release call. The canPublish flag and the videoKey field carry
 * state across that chain, so a failed release can be retried without uploading the video again.
 */
package com.velvenia.neets.module.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.MoreTopicsAdapter;
import com.velvenia.neets.model.Notice;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.model.communitybean.TopicRefresh;
import com.velvenia.neets.module.community.contract.ReleaseVideoContract;
import com.velvenia.neets.module.community.model.QiniuToken;
import com.velvenia.neets.module.community.model.ReleaseVideoModel;
import com.velvenia.neets.module.community.presenter.ReleaseVideoPresenter;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.oss.aliyun.UIDisplayer;
import com.velvenia.neets.oss.qiniu.OssServiceQiniu;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.ToastUitl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布视频笔记：标题、内容、话题 + 选好的视频。发布时先取七牛上传凭证，上传视频和封面，
 * 再把七牛返回的 key 交给 releaseVideo。
 */
public class AddTopicVideoActivity extends BaseMvpActivity<ReleaseVideoPresenter, ReleaseVideoModel> implements ReleaseVideoContract.View, View.OnClickListener {

    /**
     * 发布成功后给调用方(请求码 100)的返回码
     */
    public static final int RESULT_RELEASE_SUCCESS = 200;
    /**
     * Request codes for the topic search screen: ADD_TOPIC_CODE appends the returned topic, while
     * CHANGE_TOPIC_CODE replaces the topic at editingTopicIndex.
     */
    private static final int ADD_TOPIC_CODE = 2;
    private static final int CHANGE_TOPIC_CODE = 3;

    private EditText titleEditText;
    private EditText contentEditText;
    private TextView publishButton;
    private TextView topicTextView;
    private ImageView videoImage;
    private TextView durationView;
    private ProgressBar uploadProgress;
    private TextView uploadInfo;
    private RecyclerView topicRecyclerView;
    private MoreTopicsAdapter topicAdapter;

    /**
     * The picked video from the Intent extra "media". videoPath is its local path, and publish()
     * refuses to run while it is empty.
     */
    private LocalMedia media;
    private String videoPath;
    private List<SearchKeyWord> topicList = new ArrayList<>();
    /**
     * Index of the topic chip tapped for replacement, or -1 when none. onActivityResult checks it
     * against the list bounds before using it.
     */
    private int editingTopicIndex = -1;
    /**
     * 发布请求进行中时为 false，防止重复提交
     */
    private boolean canPublish = true;
    /**
     * uploadToken comes from the token call. videoKey is the key returned by the video upload;
     * once it is set, a retry skips the uploads and goes straight to releaseVideo.
     */
    private String uploadToken;
    private String videoKey;
    private OssServiceQiniu ossService;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_topic_video;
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
        // Keeps the soft keyboard hidden when the screen opens, even though it starts with edit
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        findViewById(R.id.img_back).setOnClickListener(this);
        publishButton = (TextView) findViewById(R.id.tv_release);
        publishButton.setOnClickListener(this);
        titleEditText = (EditText) findViewById(R.id.ed_title);
        contentEditText = (EditText) findViewById(R.id.ed_content);
        topicTextView = (TextView) findViewById(R.id.up_sure);
        topicTextView.setOnClickListener(this);
        videoImage = (ImageView) findViewById(R.id.img_video);
        durationView = (TextView) findViewById(R.id.tv_duration);
        uploadProgress = (ProgressBar) findViewById(R.id.upload_progress);
        uploadInfo = (TextView) findViewById(R.id.tv_upload_info);
        topicRecyclerView = (RecyclerView) findViewById(R.id.recycler_add_topic);

        // 选好的视频
        media = getIntent().getParcelableExtra("media");
        // Without the extra, videoPath stays null and publish() stops at the "pick a video" check.
        if (media != null) {
            videoPath = media.getPath();
            durationView.setText(DateUtils.timeParse(media.getDuration()));
            Glide.with(this).load(new File(videoPath)).into(videoImage);
        }

        // 从话题详情页进来时带着当前话题
        String topicName = getIntent().getStringExtra("topicName");
        if (!TextUtils.isEmpty(topicName)) {
            SearchKeyWord topic = new SearchKeyWord();
            // An id of 0 means the caller passed none, so the topic carries only its name.
            int topicId = getIntent().getIntExtra("mytopicId", 0);
            if (topicId != 0) {
                topic.setId(topicId);
            }
            topic.setTopicName(topicName);
            topicList.add(topic);
            // The header shows the most recent topic name. onActivityResult overwrites this text
            // with each topic it picks.
            topicTextView.setText("   #" + topicName + ">   ");
        }

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        topicRecyclerView.setLayoutManager(flexboxLayoutManager);
        topicAdapter = new MoreTopicsAdapter(this);
        topicAdapter.setList(topicList);
        // Hands the adapter a limit of 5 for the chip list.
        topicAdapter.setSelectMax(5);
        topicRecyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new MoreTopicsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Remembers which chip to replace. onActivityResult reads this index for
                // CHANGE_TOPIC_CODE.
                editingTopicIndex = position;
                startActivityForResult(new Intent(AddTopicVideoActivity.this, AddIsSearchTopicActivity.class), CHANGE_TOPIC_CODE);
            }
        });
        topicAdapter.setOnItemClickDeleteListener(new MoreTopicsAdapter.onItemClickDeleteListener() {
            @Override
            public void onItemClickDelete(List<SearchKeyWord> topics) {
                // Deleting a chip can empty the topic list, so the publish button colour is
                // recomputed.
                updatePublishButton();
            }
        });

        // One watcher serves both fields because readiness depends on either one having text.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePublishButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        titleEditText.addTextChangedListener(watcher);
        contentEditText.addTextChangedListener(watcher);
        // Sets the initial colour, which is ready only when a topic came in through the Intent and
        // a field has text.
        updatePublishButton();
    }

    /**
     * 有话题且标题或内容不为空时发布按钮可用(高亮)
     */
    private void updatePublishButton() {
        // Whitespace-only text counts as empty. For example, one topic with title "  " and content
        // "hi" gives ready = true, and no topics gives false whatever the text.
        boolean ready = topicList.size() > 0 && (!TextUtils.isEmpty(titleEditText.getText().toString().trim())
                || !TextUtils.isEmpty(contentEditText.getText().toString().trim()));
        // Only the colour changes. The button stays clickable, and publish() repeats these checks
        // and shows a toast when one fails.
        publishButton.setTextColor(getResources().getColor(ready ? R.color.pulish_yes : R.color.gray));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.up_sure:
                startActivityForResult(new Intent(this, AddIsSearchTopicActivity.class), ADD_TOPIC_CODE);
                break;
            case R.id.tv_release:
                // Taps are ignored while a publish is in flight.
                if (canPublish) {
                    publish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates topics, text and video in that order and stops at the first failure. It then
     * either releases with the stored videoKey or starts the upload chain with a token request.
     */
    private void publish() {
        if (topicList.size() == 0) {
            ToastUitl.showShort("请先选择话题哦!");
            return;
        }
        if (TextUtils.isEmpty(titleEditText.getText().toString().trim()) && TextUtils.isEmpty(contentEditText.getText().toString().trim())) {
            ToastUitl.showShort("请填写标题或内容");
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            ToastUitl.showShort("请选择视频");
            return;
        }
        // Reset to true by returnFail, or by a release answer that carries an extension message. A
        // successful release finishes the activity instead.
        canPublish = false;
        showProgressDialog();
        // A previous attempt already uploaded the video, so the release is sent without a
        // thumbnail key.
        if (!TextUtils.isEmpty(videoKey)) {
            // 视频已经上传过(上次发布失败)，直接发布
            releaseVideo("");
        } else {
            mPresenter.getQiniuToken();
        }
    }

    @Override
    public void onGetQiniuTokenSuccess(QiniuToken qiniuToken) {
        // A null token object is treated the same as an empty token.
        uploadToken = qiniuToken != null ? qiniuToken.getToken() : null;
        if (TextUtils.isEmpty(uploadToken)) {
            returnFail("获取上传凭证失败");
            return;
        }
        uploadProgress.setVisibility(View.VISIBLE);
        uploadInfo.setVisibility(View.VISIBLE);
        // A fresh uploader is created for each attempt, bound to the progress bar and info text
        // made visible just above.
        ossService = new OssServiceQiniu(new UIDisplayer(uploadProgress, uploadInfo));
        ossService.init();
        ossService.setOnBackLister(new OssServiceQiniu.OnBackLister() {
            @Override
            public void returnFilePath(final String filePath) {
                // Switches to the UI thread because the handler touches views and activity fields.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the result if the screen is already closing.
                        if (isFinishing()) {
                            return;
                        }
                        if (TextUtils.isEmpty(filePath)) {
                            returnFail("视频上传失败");
                            return;
                        }
                        // Stores the key before the second upload so that a later failure can
                        // retry from releaseVideo.
                        videoKey = filePath;
                        // 视频传完后上传封面(视频第一帧)
                        ossService.doByteUpload(AddTopicVideoActivity.this, videoPath, uploadToken);
                    }
                });
            }
        });
        ossService.setOnThumbnailLister(new OssServiceQiniu.OnThumbnailLister() {
            @Override
            public void returnThumbnailPath(final String thumbnailPath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passes whatever key comes back. releaseVideo leaves out thumbnailKey
                        // when the key is empty.
                        if (!isFinishing()) {
                            // 封面上传失败时不带封面发布，由服务端生成
                            releaseVideo(thumbnailPath);
                        }
                    }
                });
            }
        });
        // Starts the chain. returnFilePath fires when the upload completes.
        ossService.doResumableUpload(this, videoPath, uploadToken);
    }

    /**
     * Builds the release JSON from the current field text (untrimmed), the topics, the uploaded
     * video key and the picked media's size and duration.
     */
    private void releaseVideo(String thumbnailKey) {
        JSONObject json = new JSONObject();
        json.put("title", titleEditText.getText().toString());
        json.put("content", contentEditText.getText().toString());
        // The topic names are joined into one value by StringUtil.splicingList.
        json.put("topicNameList", StringUtil.splicingList(topicList));
        json.put("videoKey", videoKey);
        if (!TextUtils.isEmpty(thumbnailKey)) {
            json.put("thumbnailKey", thumbnailKey);
        }
        if (media != null) {
            // Width and height are sent only when both are positive, so unknown dimensions are
            // left to the server.
            if (media.getWidth() > 0 && media.getHeight() > 0) {
                json.put("width", media.getWidth());
                json.put("height", media.getHeight());
            }
            // Integer division turns the media duration into whole units of a thousand, dropping
            // the remainder. For example, 15500 becomes 15.
            json.put("length", media.getDuration() / 1000);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        mPresenter.releaseVideo(body);
    }

    @Override
    public void onReleaseVideoSuccess(JsonObject jsonObject) {
        disssProgressDialog();
        JsonElement extension = jsonObject != null ? jsonObject.get("extension") : null;
        if (extension != null && extension.isJsonObject() && extension.getAsJsonObject().has("message")) {
            canPublish = true;
            ToastUitl.showShort(extension.getAsJsonObject().get("message").getAsString());
            return;
        }
        // Shows the server's message if present, otherwise a default success text.
        String message = jsonObject != null && jsonObject.has("message") ? jsonObject.get("message").getAsString() : "发布成功";
        ToastUitl.showShort(message);
        // Reports success to the caller with RESULT_RELEASE_SUCCESS, then posts TopicRefresh and
        // Notice events so other screens can refresh.
        setResult(RESULT_RELEASE_SUCCESS);
        EventBus.getDefault().post(new TopicRefresh(true));
        EventBus.getDefault().post(new Notice(Notice.COMMUNITY_VIDEO));
        finish();
    }

    @Override
    public void onReleaseVideoFailure(String message) {
        returnFail(message);
    }

    /**
     * Shared failure path for the token, upload and release steps. It dismisses the dialog, allows
     * publishing again and shows a default text when the message is empty.
     */
    @Override
    public void returnFail(String message) {
        disssProgressDialog();
        canPublish = true;
        ToastUitl.showShort(TextUtils.isEmpty(message) ? "发布失败" : message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results from the topic search screen that carry its result code and data.
        if ((requestCode == ADD_TOPIC_CODE || requestCode == CHANGE_TOPIC_CODE) && resultCode == AddIsSearchTopicActivity.resultCode && data != null) {
            SearchKeyWord selectedTopic = (SearchKeyWord) data.getSerializableExtra("searchKeyWordinfo");
            if (selectedTopic == null) {
                return;
            }
            // Strips line breaks from the name before showing it in the header.
            String name = selectedTopic.getTopicName().replaceAll("(\\r\\n|\\r|\\n|\\n\\r)", "");
            topicTextView.setText("  #" + name + ">  ");
            // The duplicate check compares against a SearchKeyWord built from the name alone, so
            // it depends on how SearchKeyWord defines equality.
            if (topicList.contains(new SearchKeyWord(selectedTopic.getTopicName()))) {
                ToastUitl.showShort("不可重复选择话题！");
            } else if (requestCode == CHANGE_TOPIC_CODE && editingTopicIndex >= 0 && editingTopicIndex < topicList.size()) {
                topicList.set(editingTopicIndex, selectedTopic);
            } else {
                topicList.add(selectedTopic);
            }
            topicAdapter.notifyDataSetChanged();
            updatePublishButton();
        }
    }
}
