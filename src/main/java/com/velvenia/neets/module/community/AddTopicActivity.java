/*
 * Lets the user compose and publish a community post made of a title, body text, pictures and one
 * or more topics. Pictures are picked through Matisse (request code 23) and uploaded at once. The
 * returned URLs are shown in a grid whose list starts with an "add" placeholder, and deleting a
 * picture calls the image endpoint in DELETE mode. Topics come from the launching intent or from
 * AddIsSearchTopicActivity (code 2 appends, code 3 replaces) and are kept in topicList. The
 * publish button's colour is recomputed after every edit, and publishNote sends everything as Gson
 * JSON, with canPublish blocking repeat taps.
 */
package com.velvenia.neets.module.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.velvenia.neets.Interface.ProgressRequestListener;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.AddImgAdapter;
import com.velvenia.neets.adapter.MoreTopicsAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.Notice;
import com.velvenia.neets.model.communitybean.PublishNoteBean;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.model.communitybean.TopicRefresh;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.PermissionCheckUtil;
import com.velvenia.neets.util.PermissionRequestUtil;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.CustomProgressDialog;
import com.velvenia.neets.widget.dialog.CameraAndFilePermissionDialog;
import com.velvenia.neets.widget.dialog.CameraPermissionDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布社区
 *
 */

public class AddTopicActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Three-column grid whose adapter list begins with the "add" placeholder entry, followed by
     * uploaded image URLs.
     */
    private RecyclerView imageRecyclerView;
    private AddImgAdapter imageAdapter;
    private TextView topicTextView;
    private EditText titleEditText;
    private EditText contentEditText;
    private RecyclerView topicRecyclerView;
    private MoreTopicsAdapter topicAdapter;
    private RelativeLayout backLayout;
    private TextView publishButton;
    private boolean isReadyToPublish = true;
    /**
     * Progress dialog for picture uploads, created anew for each upload and updated from its
     * progress callback; progressDialog below covers publishing instead.
     */
    private CustomProgressDialog uploadProgressDialog;
    private com.velvenia.neets.widget.CustomView.CustomProgressDialog progressDialog;
    /**
     * Topics chosen for the post, handed to topicAdapter through setList; publishing needs at
     * least one, and an empty list turns the publish button grey.
     */
    private List<SearchKeyWord> topicList = new ArrayList<>();
    /**
     * Most recently chosen topic; publishNote checks this for null before it looks at topicList.
     */
    private SearchKeyWord selectedTopic;
    private String topicName;
    /**
     * Result code returned to the caller once the server accepts a post.
     */
    public static final int RESULT_COMMENT_FLG = 200;
    private String topicId;
    /**
     * Request code for picking a new topic to append to topicList.
     */
    public static final int AddIsSearchTopicCode = 2;
    /**
     * Request code for replacing the topic at editingTopicIndex.
     */
    public static final int changeTopicCode = 3;
    /**
     * Set by the topic item click and read by the changeTopicCode branch of onActivityResult,
     * which writes at this index with topicList.set.
     */
    private int editingTopicIndex = -1; // 当前编辑的话题索引，默认为-1
    // 声明是否可以点击发布按钮的标志位
    private boolean canPublish = true;
    /**
     * Image URLs parsed from the latest upload response, recreated for each response before they
     * are appended to the adapter.
     */
    private ArrayList<String> uploadedImageUrls;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_topic);
        StatusBarUtil2.myStatusBar(this);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initViews();
    }

    private void initViews() {
        // Launcher extras preselect a topic; a non-empty "mytopicId" must parse as an int,
        // otherwise parseInt throws.
        topicId = getIntent().getStringExtra("mytopicId");
        topicName = getIntent().getStringExtra("name");
        topicTextView = (TextView) findViewById(R.id.up_sure);
        if (topicName != null && !TextUtils.isEmpty(topicName)) { // 接收并设置社区选中的话题
            selectedTopic = new SearchKeyWord();
            if (StringUtil.isNotEmpty(topicId)) { // 不为null
                selectedTopic.setId(Integer.parseInt(topicId));
            }
            selectedTopic.setTopicName(topicName);
            // Label format is the name between "#" and ">", padded with spaces, e.g. "   #Travel>
            // ".
            topicTextView.setText("   #" + selectedTopic.getTopicName() + ">   "); // 将话题名称显示在布局上
            // 将话题添加到话题列表
            topicList.add(selectedTopic);
        }

        NestedScrollView nestescrollview = (NestedScrollView) findViewById(R.id.nestescrollview); // 获取布局中的滑动控件
        imageRecyclerView = (RecyclerView) findViewById(R.id.add_img);
        backLayout = (RelativeLayout) findViewById(R.id.img_back);
        ImageView backImageView = (ImageView) findViewById(R.id.img);
        // Both the back icon and the title-bar layout close the screen.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backLayout.setOnClickListener(this); // 标题栏点击
        titleEditText = (EditText) findViewById(R.id.ed_title); // 标题编辑框
        contentEditText = (EditText) findViewById(R.id.ed_content); // 内容编辑框
        publishButton = (TextView) findViewById(R.id.tv_release); // 发布按钮
        publishButton.setOnClickListener(this);
        publishButton.setTextColor(getResources().getColor(R.color.gray)); // 默认灰色

        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { // 根据编辑框内容动态切换发布按钮状态
                // Grey when no topic is chosen, or when title, content and images are all empty;
                // an item count of 1 means only the "add" placeholder is left. Example: one topic,
                // empty title and body, no pictures gives grey, and typing one letter gives
                // pulish_yes. This sets only the colour and does not block publishing.
                if ((topicList != null && topicList.size() == 0) || ((TextUtils.isEmpty(s.toString().trim()) && (TextUtils.isEmpty(contentEditText.getText().toString().trim()) && imageAdapter.getItemCount() == 1)))) {
                    publishButton.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    publishButton.setTextColor(getResources().getColor(R.color.pulish_yes));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the title watcher with roles swapped: s is the content here and the
                // title is read from its field.
                if ((topicList != null && topicList.size() == 0) || ((TextUtils.isEmpty(s.toString().trim()) && (TextUtils.isEmpty(titleEditText.getText().toString().trim()) && imageAdapter.getItemCount() == 1)))) {
                    publishButton.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    publishButton.setTextColor(getResources().getColor(R.color.pulish_yes));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager(gridLayoutManager);
        imageAdapter = new AddImgAdapter(this);
        imageRecyclerView.setAdapter(imageAdapter);
        // The single "add" entry is the placeholder tile that opens the picker; the colour checks
        // and the 21-item cap count it as one item.
        ArrayList<String> images = new ArrayList<>();
        images.add("add");
        imageAdapter.addData(images);
        ((SimpleItemAnimator) imageRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false); // 设置动画为 false
        topicTextView.setOnClickListener(this);

        // 上传图片
        imageAdapter.setAddImgListener(v -> {
            // The picker opens directly only when camera and storage are both granted. Otherwise a
            // permission request is made with showMatisse as its callback. An explanatory dialog
            // comes first when CacheManagerUtil's isPermissionDialog flag is set, except when the
            // camera is granted and storage is missing, which requests directly.
            if ((PermissionCheckUtil.checkCameraPermission(AddTopicActivity.this) || PermissionCheckUtil.checkStoragePermission(AddTopicActivity.this))) {

                // 相机没有权限   存储有权限
                if (!PermissionCheckUtil.checkCameraPermission(AddTopicActivity.this) && PermissionCheckUtil.checkStoragePermission(AddTopicActivity.this)) {
                    if (CacheManagerUtil.getinstance().isPermissionDialog()) {
                        CameraPermissionDialog permissionDialog =
                                new CameraPermissionDialog(AddTopicActivity.this);
                        permissionDialog.show();
                        permissionDialog.setConfirmClickListener(() -> new PermissionRequestUtil().requestPermission(AddTopicActivity.this, () -> showMatisse()));
                    } else {
                        new PermissionRequestUtil().requestPermission(AddTopicActivity.this, () -> showMatisse());
                    }
                } else if (PermissionCheckUtil.checkCameraPermission(AddTopicActivity.this) && !PermissionCheckUtil.checkStoragePermission(AddTopicActivity.this)) {
                    // 相机有权限   存储没有权限
                    new PermissionRequestUtil().requestPermission(AddTopicActivity.this, () -> showMatisse());
                } else {
                    showMatisse();
                }

            } else {
                // 相机和存储都没有权限，展示提示信息
                if (CacheManagerUtil.getinstance().isPermissionDialog()) {
                    CameraAndFilePermissionDialog permissionDialog =
                            new CameraAndFilePermissionDialog(AddTopicActivity.this);
                    permissionDialog.show();
                    permissionDialog.setConfirmClickListener(() -> new PermissionRequestUtil().requestPermission(AddTopicActivity.this, () -> showMatisse()));
                } else {
                    new PermissionRequestUtil().requestPermission(AddTopicActivity.this, () -> showMatisse());
                }
            }
        });

        // The adapter passes the list of URLs to delete; the grid changes only after the server
        // confirms.
        imageAdapter.setDeleteListener((view, list) -> { // 图片删除操作
            deleteImages(list);
        });

        topicRecyclerView = (RecyclerView) findViewById(R.id.recycler_add_topic);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW); // 水平排列
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START); // 从头部开始排列
        topicRecyclerView.setLayoutManager(flexboxLayoutManager);
        topicAdapter = new MoreTopicsAdapter(this);
        topicAdapter.setList(topicList);
        // Passes a limit of five topics to the adapter.
        topicAdapter.setSelectMax(5); // 添加到适配器的数量不能大于5
        topicRecyclerView.setAdapter(topicAdapter);
        // Tapping a chip opens the search screen to replace it; the index is stored before the
        // result arrives, because onActivityResult is delivered later.
        topicAdapter.setOnItemClickListener(new MoreTopicsAdapter.OnItemClickListener() { // 点击话题的点击事件
            @Override
            public void onItemClick(int position, View v) { // position 是点击话题第几个索引
                Intent intent = new Intent(AddTopicActivity.this, AddIsSearchTopicActivity.class);
                startActivityForResult(intent, changeTopicCode);
                editingTopicIndex = position; // 记录当前编辑的话题索引
            }
        });
        topicAdapter.setOnItemClickDeleteListener(new MoreTopicsAdapter.onItemClickDeleteListener() {
            @Override
            public void onItemClickDelete(List<SearchKeyWord> topicList) {
                // Called with the updated list after the adapter removes a topic, and applies the
                // same grey/active rule as the text watchers.
                if ((topicList != null && topicList.size() == 0) || ((TextUtils.isEmpty(titleEditText.getText().toString().trim()) && (TextUtils.isEmpty(contentEditText.getText().toString().trim()) && imageAdapter.getItemCount() == 1)))) {

                    publishButton.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    publishButton.setTextColor(getResources().getColor(R.color.pulish_yes));
                }
            }
        });
    }

    private void deleteImages(List<String> imageUrl) {
        // Sends the URL list to the image endpoint in DELETE mode; both callbacks switch to the UI
        // thread before touching views.
        NetClient.getNetClient().CallFormBodyPost(ResourceConstants.IMAGES, imageUrl, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AddTopicActivity.this, "删除图片失败", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String message = jsonObject.getString("message");
                        // Success is recognised only by the exact server message "操作成功"; any other
                        // message leaves the grid unchanged and shows nothing.
                        if (message.equals("操作成功")) {
                            Log.i("TAG", "run: -----" + response);
                            // Only the first URL of the list is removed from the adapter, by
                            // value.
                            String imgUrl = imageUrl.get(0);
                            Log.i("TAG", "run: -----ww" + imgUrl);
                            imageAdapter.getList().remove(imgUrl);
                            imageAdapter.notifyDataSetChanged(); // 刷新图片列表
                            // Java precedence makes this "no topics OR (title, content and images
                            // all empty)", the same rule as in the text watchers.
                            if ((topicList != null && topicList.size() == 0) || TextUtils.isEmpty(titleEditText.getText().toString().trim()) && TextUtils.isEmpty(contentEditText.getText().toString().trim()) && imageAdapter.getItemCount() == 1) {
                                publishButton.setTextColor(getResources().getColor(R.color.gray));
                            } else {
                                publishButton.setTextColor(getResources().getColor(R.color.pulish_yes));
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.up_sure: // 添加话题
                Intent intent = new Intent(AddTopicActivity.this, AddIsSearchTopicActivity.class);
                startActivityForResult(intent, AddIsSearchTopicCode);
                break;
            case R.id.img_back: // 退出
                finish();
                break;
            case R.id.tv_release: // 发布
                // canPublish stays false while a publish request is in flight, so further taps do
                // nothing until it is reset.
                if (canPublish) {
                    publishNote();
                }
                break;
        }
    }

    private void publishNote() { // 核心功能
        this.canPublish = false;
        // This check runs before the progress dialog is shown, so this return has no dialog to
        // dismiss.
        if (selectedTopic == null) { // 没选择话题
            Toast.makeText(AddTopicActivity.this, "请先选择话题哦!", Toast.LENGTH_SHORT).show();
            this.canPublish = true;
            this.isReadyToPublish = true;
            return;
        } else {
            progressDialog = com.velvenia.neets.widget.CustomView.CustomProgressDialog.show(AddTopicActivity.this, "", true, null);
            PublishNoteBean publishNoteBean = new PublishNoteBean();
            List<PublishNoteBean.ImageUrlsBean> imageUrlsBeans = new ArrayList<>();
            String title = titleEditText.getText().toString();
            String content = contentEditText.getText().toString();
            // With an empty title and content and no topics, this returns without a message. With
            // a topic present it falls through, so a post that has only a topic and no text is
            // sent.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && topicList.size() == 0) {
                progressDialog.dismiss();
                this.isReadyToPublish = true;
                this.canPublish = true;
                return;
            }
            // topicList can be empty while selectedTopic is set, for example after every chip has
            // been deleted; this branch handles that case.
            if (topicList == null || topicList.size() <= 0) {  // 防止没有填写话题也能发布
                Toast.makeText(AddTopicActivity.this, "请先选择话题", Toast.LENGTH_LONG).show();
                this.isReadyToPublish = true;
                this.canPublish = true;
                progressDialog.dismiss();
                return;
            }
            // 内容可空
            if (TextUtils.isEmpty(content)) {
                publishNoteBean.setContent("");
            } else {
                publishNoteBean.setContent(content);
            }
            if (TextUtils.isEmpty(title)) {
                publishNoteBean.setTitle("");
            } else {
                publishNoteBean.setTitle(title);
            }
            publishNoteBean.setItemId("");
            // StringUtil.splicingList turns the topic list into the single value the request
            // carries.
            publishNoteBean.setTopicNameList(StringUtil.splicingList(topicList));
            publishNoteBean.setPlatForm("0");
            // The adapter's map links each uploaded URL to a "width,height" string. URLs with no
            // entry, or whose value does not split into exactly two parts, are left out. Example:
            // "1080,1920" gives width "1080" and height "1920".
            HashMap<String, String> map = imageAdapter.getMap();
            List<String> list = imageAdapter.getList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) { //支持多个图片上传
                    String key = list.get(i);
                    if (!key.equals("add")) {
                        String value = map.get(key);
                        if (!TextUtils.isEmpty(value)) {
                            String[] split = value.split(",");
                            if (split != null && split.length == 2) {
                                String width = split[0];
                                String height = split[1];
                                PublishNoteBean.ImageUrlsBean imageUrlsBean = new PublishNoteBean.ImageUrlsBean();
                                imageUrlsBean.setImageUrl(key);
                                imageUrlsBean.setHeight("" + height);
                                imageUrlsBean.setWidth("" + width);
                                imageUrlsBeans.add(imageUrlsBean);
                            }
                        }
                    }
                }
                // Gson leaves out null fields by default, so a post with no usable images carries
                // no imageUrls key.
                publishNoteBean.setImageUrls(imageUrlsBeans.size() == 0 ? null : imageUrlsBeans); // 如果没有图片进行置空
                Gson gson = new Gson();
                String json = gson.toJson(publishNoteBean);
                Log.i("TAG", "json===: " + json);
                // The callbacks switch to the UI thread before they touch the dialog, toasts and
                // views.
                NetClient.getNetClient().CallFormBodyPostBean(ResourceConstants.PUBLISNOTE_MORE, json, NetClient.Mode.POST, new NetClient.MyCallBack() {
                    @Override
                    public void onFailure(int code) {
                        Log.i("TAG", "onFailure: " + code);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                canPublish = true;
                                Toast.makeText(AddTopicActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG", "onResponse: " + response);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                JSONObject jsonObject = JSON.parseObject(response);
                                // A missing "extension" object marks success: the caller gets
                                // RESULT_COMMENT_FLG, two EventBus events tell listeners to
                                // refresh, and the screen closes. When the object is present, its
                                // message is shown and canPublish is reset so the user can retry.
                                if (jsonObject.getJSONObject("extension") == null) {
                                    setResult(RESULT_COMMENT_FLG); //返回一个状态码
                                    EventBus.getDefault().post(new TopicRefresh(true));
                                    String message = jsonObject.getString("message");
                                    Toast.makeText(AddTopicActivity.this, message, Toast.LENGTH_LONG).show();
                                    EventBus.getDefault().post(new Notice(Notice.COMMUNITY_PICTURE));
                                    finish();
                                } else {
                                    JSONObject object = jsonObject.getJSONObject("extension");
                                    String string = object.getString("message");
                                    canPublish = true;
                                    Toast.makeText(AddTopicActivity.this, string, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    public void showMatisse() {
        // Opens an image-only picker that includes a camera tile. Photos taken are shared through
        // the "<package>.fileprovider" authority. Up to 20 can be picked at once, and the result
        // returns to onActivityResult under request code 23.
        Matisse.from(AddTopicActivity.this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(false)
                .capture(true) // 选择照片时，是否显示拍照
                .captureStrategy(new CaptureStrategy(true, getApplicationContext().getPackageName() + ".fileprovider")) //参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                .maxSelectable(20)                               // 图片选择的最多数量
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(
                            @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        // The selection and check listeners only write to the log.
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                        Log.e("onSelected", "onSelected: uriList=" + uriList);
                    }
                })
                .originalEnable(true)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(23); // 请求码，在 onActivityResult 中处理
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = null;
        List<String> paths = null;
        if (requestCode == 23 && resultCode == RESULT_OK) { // 识别码和返回码
            uris = Matisse.obtainResult(data);
            paths = Matisse.obtainPathResult(data); // 拿到图片地址
            Log.i("TAG", "onActivityResult: ===" + paths);
            Log.i("TAG", "onActivityResult: uris===" + uris);
            if (data != null && paths.size() > 0) {
                if (imageAdapter != null) {
                    // The item count includes the "add" placeholder tile.
                    int itemCount = imageAdapter.getItemCount();
                    if ((topicList != null && topicList.size() == 0) || (TextUtils.isEmpty(titleEditText.toString().trim())) && TextUtils.isEmpty(contentEditText.getText().toString().trim()) && (paths.size() + itemCount) == 1) {
                        publishButton.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        publishButton.setTextColor(getResources().getColor(R.color.pulish_yes));
                    }
                    // 21 is 20 pictures plus the placeholder tile. Example: placeholder plus 17
                    // pictures is 18 items; picking 4 more gives 22, which is rejected with a
                    // toast and nothing is uploaded, while picking 3 gives exactly 21 and is
                    // uploaded.
                    if ((itemCount + paths.size()) > 21) {
                        Toast.makeText(this, "添加失败,最多只能添加20张图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                uploadImages(paths);
            }
            Log.i("OnActivityResult ", "" + requestCode);
        } else if (requestCode == AddIsSearchTopicCode && resultCode == AddIsSearchTopicActivity.resultCode) {  // 返回添加的话题
            if (data != null) {
                selectedTopic = (SearchKeyWord) data.getSerializableExtra("searchKeyWordinfo"); // 获取话题
                if (selectedTopic != null) {
                    // Line breaks are stripped from the name before it is shown on the label.
                    topicTextView.setText("  #" + selectedTopic.getTopicName().replaceAll("(\\r\\n|\\r|\\n|\\n\\r)", "") + ">  "); // 将添加的话题替换已经存在的话题
                    // The duplicate check builds a SearchKeyWord from the name alone, so contains
                    // depends on SearchKeyWord.equals to decide what counts as the same topic.
                    SearchKeyWord topic = new SearchKeyWord(selectedTopic.getTopicName());
                    if (!topicList.contains(topic)) { // 无添加的重复话题
                        // Appends the returned object itself, not the name-only copy used for the
                        // check.
                        topicList.add(selectedTopic); // 将新话题添加进话题列表，
                        topicAdapter.notifyDataSetChanged(); // 刷新适配器
                    } else {
                        ToastUitl.showShort("不可重复选择话题！");
                    }
                }
                // Recomputes the button colour with the same rule as the text watchers, now that
                // topicList may have grown.
                if ((topicList != null && topicList.size() == 0) || TextUtils.isEmpty(titleEditText.getText().toString().trim()) && TextUtils.isEmpty(contentEditText.getText().toString().trim()) && imageAdapter.getItemCount() == 1) {
                    publishButton.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    publishButton.setTextColor(getResources().getColor(R.color.pulish_yes));
                }
            }
        } else if (requestCode == changeTopicCode && resultCode == AddIsSearchTopicActivity.resultCode) {
            if (data != null) {
                selectedTopic = (SearchKeyWord) data.getSerializableExtra("searchKeyWordinfo");
                if (selectedTopic != null) {
                    topicTextView.setText("  #" + selectedTopic.getTopicName().replaceAll("(\\r\\n|\\r|\\n|\\n\\r)", "") + ">  ");
                    SearchKeyWord topic = new SearchKeyWord(selectedTopic.getTopicName());
                    if (!topicList.contains(topic)) {
                        // Replaces the chip at the index recorded when it was tapped.
                        topicList.set(editingTopicIndex, selectedTopic); // 将选中的话题替换点击话题
                        topicAdapter.notifyDataSetChanged();
                    } else {
                        ToastUitl.showShort("不可重复选择话题！");
                    }
                }
                if ((topicList != null && topicList.size() == 0) || TextUtils.isEmpty(titleEditText.getText().toString().trim()) && TextUtils.isEmpty(contentEditText.getText().toString().trim()) && imageAdapter.getItemCount() == 1) {
                    publishButton.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    publishButton.setTextColor(getResources().getColor(R.color.pulish_yes));
                }
            }
        }
    }

    private void uploadImages(List<String> imagePaths) {
        // A fresh dialog for each upload; it appears only once the progress callback calls show.
        uploadProgressDialog = new CustomProgressDialog(AddTopicActivity.this);
        String url = ResourceConstants.IMAGES;
        Log.i("uploadApicture", "uploadApicture: " + imagePaths);
        Log.i("uploadApicture", "uploadApicture: " + imagePaths);
        NetClient.getNetClient().uploadingFiles(url, imagePaths,
                new NetClient.MyCallBack() {
                    @Override
                    public void onFailure(int code) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadProgressDialog != null){
                                    uploadProgressDialog.dismiss();
                                }
                                Toast.makeText(AddTopicActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                                Log.i("onFailure", "run:失败 " + code);
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Responses are handled in order. An "extension" object carries an
                                // error message, and an HTML page means the upload was rejected.
                                // Anything else is parsed as a JSON array of image URL strings. If
                                // the text "extension" appears but the object is null, handling
                                // falls through to array parsing.
                                if (!TextUtils.isEmpty(response)) {
                                    Log.i("TAG", "run: img" + response);
                                    uploadedImageUrls = new ArrayList<>();
                                    if (response.indexOf("extension") != -1) {
                                        JSONObject jsonObject = JSON.parseObject(response);
                                        JSONObject object = jsonObject.getJSONObject("extension");
                                        if (object != null) {
                                            if (uploadProgressDialog != null) {
                                                uploadProgressDialog.dismiss();
                                            }
                                            String message = object.getString("message");
                                            Toast.makeText(AddTopicActivity.this, message, Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                    } else if (response.startsWith("<!DOCTYPE html>")) {
                                        if (uploadProgressDialog != null) {
                                            uploadProgressDialog.dismiss();
                                        }
                                        Toast.makeText(AddTopicActivity.this, "图片上传被拒绝", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Dismisses only while the activity is still running and the
                                    // dialog is showing.
                                    if (uploadProgressDialog != null && !isFinishing() && uploadProgressDialog.isShowing()) {
                                        uploadProgressDialog.dismiss();
                                    }
                                    JSONArray jsonArray = JSON.parseArray(response);
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        uploadedImageUrls.add(jsonArray.getString(i));
                                        Log.i("TAG", "run:---- " + jsonArray.getString(i));
                                    }
                                    Toast.makeText(AddTopicActivity.this, "图片上传成功", Toast.LENGTH_LONG).show();
                                    // New URLs are appended after the existing tiles, and the
                                    // dialog is dismissed there too.
                                    addUploadedImages(uploadedImageUrls);
                                }
                            }
                        });
                    }
                }, new ProgressRequestListener() {
                    @Override
                    public void onRequestProgress(long byteWrite, long contentLength, boolean done) {
                        // Percentage of bytes written, e.g. 512000 of 2048000 gives 25;
                        // multiplying as long before dividing keeps precision and avoids int
                        // overflow for large files.
                        int percentage = (int) (byteWrite * 100L / contentLength);
                        if (uploadProgressDialog != null) {
                            uploadProgressDialog.setProgress(percentage);
                            // show is called on each update, so the dialog appears with the first
                            // bytes sent and stays visible.
                            uploadProgressDialog.show();
                        }
                    }
                });
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */

    public static double add(double v1, double v2) {
        // Going through Double.toString gives BigDecimal the shortest decimal form of each value.
        // So 0.1 + 0.2 sums to exactly 0.3 before converting back, instead of the
        // 0.30000000000000004 that plain double addition gives.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    private void addUploadedImages(ArrayList<String> imgList) {
        imageAdapter.addData(imgList);
        if (uploadProgressDialog != null) {
            uploadProgressDialog.dismiss();
        }
    }


}
