/*
 * Lets the user write a note comment with up to twenty images and post it to the server. onCreate
 * reads the starting text, an optional image path and the note id from the Intent, then restores
 * images cached in the ImgUrlBean singleton. Images from the initial path, the Matisse picker or
 * the camera are uploaded first, and the returned URLs go into AddImgAdapter. Publishing builds a
 * CommentBean from the adapter's URL list and its map of sizes. Leaving stores the adapter list
 * back in ImgUrlBean, and a successful publish clears it, so unsent images carry over to the next
 * visit.
 */
package com.velvenia.neets.module.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.AddImgAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.communitybean.CommentBean;
import com.velvenia.neets.model.communitybean.ImgUrlBean;
import com.velvenia.neets.model.communitybean.Release;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.FileUtils;
import com.velvenia.neets.util.ImageUtils;
import com.velvenia.neets.util.PermissionCheckUtil;
import com.velvenia.neets.util.PermissionRequestUtil;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.CustomView.CustomProgressDialog;
import com.velvenia.neets.widget.dialog.CameraPermissionDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布笔记活动
 */
public class ReleaseNoteActivity extends AppCompatActivity implements View.OnClickListener {
    private int pickMode = 0;
    private TextView backView;//返回按钮
    private RecyclerView imageRecycler;
    private AddImgAdapter imgAdapter;
    private CustomProgressDialog progressDialog;
    private TextView releaseView;//发布按钮
    private List<String> imagePaths;
    /**
     * Rebuilt on every upload response and holds only the URLs from that response, not every URL
     * in the adapter.
     */
    private ArrayList<String> uploadedUrls;//已经按上传图片的Url
    private EditText contentEdit;//输入的笔记内容
    private CommentBean mComment;
    private String contentText;
    /**
     * Recreated on each publishNote call, so images from an earlier failed attempt are not sent
     * twice.
     */
    private List<CommentBean.ImageUrlsBean> imageUrlBeans;
    private CommentBean.ImageUrlsBean imageUrlBean;
    private String noteId;
    /**
     * Set to false when publishing starts. Only the network failure path and the "extension" error
     * path set it back to true.
     */
    private boolean canRelease=true;//避免_连续点击
    private ImageView cameraButton;//拍照按钮
    private ImageView albumButton;//做相册 进入 选择
    private String imagePath;
    /**
     * When true, an empty imagePath does not open the picker automatically. The user must tap the
     * album button or the add cell instead.
     */
    private boolean openAlbum = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_note);
        StatusBarUtil2.myStatusBar(this);
        // 进入时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        imagePath = getIntent().getStringExtra("imagePath");
        noteId = getIntent().getStringExtra("noteId");
        contentText = getIntent().getStringExtra("content");
        openAlbum=getIntent().getBooleanExtra("Album",false);
        if(imagePath.equals("")){
            pickMode = 20;
        }else{
            pickMode = 19;

        }
        // Must run before uploadImages and addImages, because both use imgAdapter, which initViews
        // creates.
        initViews();
        // 获取上传的地址
        uploadImages();
        // 如果用户之前选中过图片，添加进去
        List<String> localList = ImgUrlBean.newInstance().getListurl();
        if (localList!=null){
            ArrayList undeleteListUrl=  (ArrayList) localList;
            addImages( undeleteListUrl);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * 上传图片，返回的是图片的地址
     */
    private void uploadImages() {
        // Reuses the list if it already exists, so a second call would upload the earlier path
        // again along with the new one.
        if (imagePaths==null){
            imagePaths = new ArrayList<>();
        }
        if(!TextUtils.isEmpty(imagePath)){
            imagePaths.add(imagePath);
            progressDialog=CustomProgressDialog.show(ReleaseNoteActivity.this,"正在上传",true,null);
            String url = ResourceConstants.IMAGES;
            Log.i("uploadApicture", "uploadApicture: "+imagePath);
            // The callback can run off the UI thread. Toasts and adapter changes are therefore
            // posted with runOnUiThread.
            NetClient.getNetClient().uploadingFiles(url, imagePaths, new NetClient.MyCallBack() {
                @Override
                public void onFailure(final int code) {
                    progressDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ReleaseNoteActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                            Log.i("onFailure", "run: "+code);
                        }
                    });
                }

                @Override
                public void onResponse(final String data) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(data)) {
                                uploadedUrls = new ArrayList<>();
                                progressDialog.dismiss();
                                // Treats a body with no "http" in it as an error object whose
                                // extension.message is shown to the user. Any other body is parsed
                                // as a JSON array of image URL strings.
                                int index = data.indexOf("http");
                                if (index == -1) {
                                    JSONObject jsonObject = JSON.parseObject(data);
                                    JSONObject extension = jsonObject.getJSONObject("extension");
                                    if (jsonObject != null) {
                                        String message = extension.getString("message");
                                        Toast.makeText(ReleaseNoteActivity.this, message, Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                }
                                Toast.makeText(ReleaseNoteActivity.this, "图片上传成功", Toast.LENGTH_LONG).show();
                                JSONArray jsonArray = JSON.parseArray(data);
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    uploadedUrls.add(jsonArray.getString(i));
                                    Log.i("TAG", "run:---- " + jsonArray.getString(i));
                                }
                                addImages(uploadedUrls);
                            }
                        }
                    });

                }
            });

        }else {
            // With no image to upload and no album flag, asks for permission and then opens the
            // picker straight away.
            if(!openAlbum){
                new PermissionRequestUtil().requestPermission(ReleaseNoteActivity.this,()->showMatisse());
            }
        }
    }

    /**
     * 添加图片到imageRecycler
     *
     * @param list
     */
    private void addImages(ArrayList<String> list) {
        // Hands the strings straight to the adapter. URLs from uploads and the "add" placeholder
        // both go through this one path.
        imgAdapter.addData(list);
    }

    private void initViews() {
        backView = (TextView) findViewById(R.id.tv_back);
        releaseView = (TextView) findViewById(R.id.tv_release);
        contentEdit = (EditText) findViewById(R.id.ed_content);
        // Restores text passed in by the caller and places the cursor at its end. For example,
        // "abc" leaves the cursor at position 3.
        if (!TextUtils.isEmpty(contentText)) {
            contentEdit.setText(contentText);
            contentEdit.setSelection(contentText.length());
        }

        cameraButton = (ImageView) findViewById(R.id.img_camera);
        albumButton = (ImageView) findViewById(R.id.img_album);

        // Opens the camera directly if permission is already held. Otherwise, when the cache flag
        // is set, it first shows an explanation dialog and requests permission only after the user
        // confirms.
        cameraButton.setOnClickListener(view -> {
            if (!PermissionCheckUtil.checkCameraPermission(ReleaseNoteActivity.this)) {
                if (CacheManagerUtil.getinstance().isPermissionDialog()) {
                    CameraPermissionDialog dialog = new CameraPermissionDialog(ReleaseNoteActivity.this);
                    dialog.show();
                    dialog.setConfirmClickListener(() -> new PermissionRequestUtil().requestCamerPermission(ReleaseNoteActivity.this, () -> openCamera()));
                } else {
                    new PermissionRequestUtil().requestCamerPermission(ReleaseNoteActivity.this, () -> openCamera());
                }
            } else {
                openCamera();
            }

        });

        albumButton.setOnClickListener(view -> {
            new PermissionRequestUtil().requestPermission(this,()->showMatisse());
        });
        releaseView.setOnClickListener(this);
        backView.setOnClickListener(this);
        imageRecycler = (RecyclerView) findViewById(R.id.add_img);
        imageRecycler.setNestedScrollingEnabled(false); //不滚动
        // A three-column grid. Nested scrolling is off so the grid scrolls with the enclosing
        // layout.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        imageRecycler.setLayoutManager(layoutManager);
        imgAdapter = new AddImgAdapter(this);
        imageRecycler.setAdapter(imgAdapter);
        imgAdapter.setAddImgListener(view -> {
            //添加照片
            new PermissionRequestUtil().requestPermission(ReleaseNoteActivity.this,()->showMatisse());
        });
        // The adapter passes the URLs to delete. Nothing is removed locally until the server
        // confirms the delete.
        imgAdapter.setDeleteListener((view, list) -> {
            deleteImage(list);
        });

    }

    /**
     * 删除图
     */
    private void deleteImage(List<String> list) {
        String url = ResourceConstants.IMAGES;
        // Sends the same IMAGES endpoint used for upload, but in DELETE mode with the URL list as
        // form data.
        NetClient.getNetClient().CallFormBodyPost(url, list, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ReleaseNoteActivity.this, "删除图片失败", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String msg = JSON.parseObject(data).getString("message");
                        // Compares the server message with a fixed success text. Only then is the
                        // local entry removed, and only list.get(0) is removed from the adapter,
                        // so a multi-URL delete still drops one local entry.
                        if ("操作成功".equals(msg)) {
                            Log.i("TAG", "run: -----" + data);
                            String deleteUrl=list.get(0);
                            Log.i("TAG", "run: -----ww"+deleteUrl);
                            imgAdapter.getList().remove(deleteUrl);
                            imgAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * 图片选择器
     */
    public void showMatisse() {
        // Opens the picker for images only, with an in-picker camera backed by the app's
        // FileProvider authority (package name + ".fileprovider"). The limit is 20 images. The two
        // listeners only log.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(false)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, getApplicationContext().getPackageName() +".fileprovider"))
                .maxSelectable(20)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(
                            @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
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
                .forResult(23);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // ;隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ReleaseNoteActivity.this.getWindow().getDecorView().getWindowToken(), 0);

                Intent intent = new Intent();
                // Hands the typed text back to the caller under result code 202, so the draft
                // survives the screen closing. The same happens in dispatchKeyEvent for the
                // hardware back key.
                intent.putExtra("editextinfo", contentEdit.getText().toString());
                setResult(202, intent);
                //返回时把已选中的图片
                ImgUrlBean.newInstance().setListImgUrl(imgAdapter.getList());
                finish();
                break;
            case R.id.tv_release:
                // Guards against double taps. A second tap while a request is in flight is
                // ignored.
                if (canRelease) {
                    canRelease = false;
                    publishNote();
                }
                break;
        }
    }

    /**
     * 发布笔记的接口
     */
    private void publishNote() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ReleaseNoteActivity.this.getWindow().getDecorView().getWindowToken(), 0);
        // Posts to the note's comment endpoint, for example COMMENT + "42" + "/comment" when
        // noteId is "42".
        String url = ResourceConstants.COMMENT + noteId + "/comment";
        mComment = new CommentBean();
        List<String> list = imgAdapter.getList();
        String editContent = contentEdit.getText().toString();
        imageUrlBeans = new ArrayList<>();
        mComment.setContent(editContent);
        HashMap<String, String> urlMap = imgAdapter.getMap();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String url_key = list.get(i);
                // Skips the "add" placeholder. Each remaining URL needs an entry in the adapter
                // map of the form "width,height". For example, "1080,1920" gives width 1080 and
                // height 1920. URLs with no entry, or with a value that does not split into
                // exactly two parts, are left out of the request without warning.
                if (!url_key.equals("add")) {
                    String s = urlMap.get(url_key);
                    if (s != null) {
                        String[] split = s.split(",");
                        if (split != null && split.length == 2) {
                            String width = split[0];
                            String height = split[1];
                            imageUrlBean = new CommentBean.ImageUrlsBean();
                            imageUrlBean.setImageUrl(url_key);
                            imageUrlBean.setHeight("" + height);
                            imageUrlBean.setWidth("" + width);
                            imageUrlBeans.add(imageUrlBean);
                        }
                    }
                }

            }
        }

        mComment.setImageUrls(imageUrlBeans);
        Gson gson = new Gson();
        String json = gson.toJson(mComment);
        Log.i("TAG", "json===: " + json);
        NetClient.getNetClient().CallFormBodyPostBean(url, json, NetClient.Mode.POST, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                canRelease = true;
                Log.i("TAG", "onFailure: " + code);
            }

            @Override
            public void onResponse(String data) {
                Log.i("TAG", "onResponse: " + data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response containing "extension" counts as an error. Its message is
                        // shown and the button is re-enabled.
                        int index = data.indexOf("extension");
                        if (index != -1) {
                            JSONObject jsonObject = JSON.parseObject(data);
                            JSONObject extension = jsonObject.getJSONObject("extension");
                            String message = extension.getString("message");
                            Toast.makeText(ReleaseNoteActivity.this, message, Toast.LENGTH_SHORT).show();
                            canRelease = true;
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(data);
                        String message = jsonObject.getString("message");
                        String hint = jsonObject.getString("hint");
                        // On success, tells subscribers that a release happened, clears the cached
                        // image list so the next visit starts empty, and closes the screen.
                        if ("操作成功".equals(message)) {
                            Toast.makeText(ReleaseNoteActivity.this, hint, Toast.LENGTH_LONG).show();
                            EventBus.getDefault().post(new Release(true));
                            ImgUrlBean.newInstance().setListImgUrl(null);
                            ReleaseNoteActivity.this.finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 23 && resultCode == RESULT_OK) {
            // The Matisse URI list is read but not used. Only the file paths are uploaded.
            Matisse.obtainResult(data);
            List<String> strings = Matisse.obtainPathResult(data);
            if (data != null && strings.size() > 0) {
                // Counts the entries already in the adapter, which may include the "add"
                // placeholder, against a limit of 21. For example, 18 entries plus 4 picked gives
                // 22 and is rejected, with nothing uploaded.
                if (imgAdapter.getList().size() + strings.size() > 21) {
                    ToastUitl.showShort("最多只能添加20张图片");
                    return;
                } else {
                    uploadPickedImages(strings);
                }
            }
            Log.i("OnActivityResult ", "" + requestCode);
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
            // Request code 0 comes from openCamera, which has just set photoPath to the file the
            // camera wrote.
            if (StringUtil.isNotEmpty(photoPath)) {
                //1.压缩图片到合适大小（防止OOM问题）
                Bitmap bitmap = ImageUtils.imageZoom(ReleaseNoteActivity.getBitmap(photoPath), 210);
                //2.创建图片保存路径
                String fileName = System.currentTimeMillis() + ".jpg";
                // The scaled copy is saved under a new millisecond-based name, so photoPath now
                // points to the smaller file that gets uploaded, not to the original capture.
                photoPath = cameraDir + fileName;
                //3.保存图片
                ReleaseNoteActivity.saveImage(bitmap, photoPath);
                List<String> strings = new ArrayList<>();
                strings.add(photoPath);
                if (imgAdapter.getList().size() + strings.size() > 21) {
                    ToastUitl.showShort("最多只能添加20张图片");
                } else {
                    uploadPickedImages(strings);
                }
            }
        } else {
            // 其他结果时向列表添加“add”项
            ArrayList<String> removeorclose = new ArrayList<>();
            // Any other result, including a cancelled picker or camera, adds an "add" entry to the
            // adapter.
            removeorclose.add("add");
            addImages(removeorclose);
        }
    }

    public static Bitmap getBitmap(String imagePath) {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            File file = new File(imagePath);
            // A missing file is created empty before decoding. BitmapFactory then returns null for
            // the empty stream, so callers get null rather than an exception.
            if (!file.exists()) {
                boolean newFile = false;
                try {
                    newFile = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                System.out.println("---创建文件结果----" + newFile);
            }
            fis = new FileInputStream(file);
            // The stream is closed in finally on both the success and the failure path. Returns
            // null if the file cannot be opened.
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public static boolean saveImage(Bitmap bmp, String iconPath) {
        try {
            // Opens the file with append set to false, so an existing file is overwritten.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(iconPath, false));
            try {
                // Writes JPEG at quality 100. Any exception, including a null bitmap, is caught
                // and reported by returning false.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            return true;
        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }
    }

    private void uploadPickedImages(List<String> imagePaths) {
        // Differs from uploadImages in two ways. It uploads exactly the given paths, and it
        // dismisses the dialog on the UI thread in the failure path.
        progressDialog = CustomProgressDialog.show(ReleaseNoteActivity.this, "正在上传", true, null);
        String url = ResourceConstants.IMAGES;
        Log.i("uploadApicture", "uploadApicture: " + imagePaths);
        NetClient.getNetClient().uploadingFiles(url, imagePaths, new NetClient.MyCallBack() {
            @Override
            public void onFailure(final int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(ReleaseNoteActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                        Log.i("onFailure", "run: " + code);
                    }
                });
            }

            @Override
            public void onResponse(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(data)) {
                            Log.i("TAG", "run: ===图片" + data);
                            uploadedUrls = new ArrayList<>();
                            progressDialog.dismiss();
                            int index = data.indexOf("http");
                            if (index == -1) {
                                JSONObject jsonObject = JSON.parseObject(data);
                                JSONObject extension = jsonObject.getJSONObject("extension");
                                if (jsonObject != null) {
                                    String message = extension.getString("message");
                                    Toast.makeText(ReleaseNoteActivity.this, message, Toast.LENGTH_LONG).show();
                                    // Passing the new empty list on error adds no URLs to the
                                    // adapter.
                                    addImages(uploadedUrls);
                                    return;
                                }
                            }
                            Toast.makeText(ReleaseNoteActivity.this, "图片上传成功", Toast.LENGTH_LONG).show();
                            JSONArray jsonArray = JSON.parseArray(data);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                uploadedUrls.add(jsonArray.getString(i));
                                Log.i("TAG", "run:---- " + jsonArray.getString(i));
                            }
                            addImages(uploadedUrls);
                        }
                    }
                });

            }
        });
    }

    /**
     * Set by openCamera and read, then replaced, in onActivityResult for request code 0.
     */
    private String photoPath;
    /**
     * Resolved once, when the activity is created, to a "camera" folder at the root of external
     * storage.
     */
    private String cameraDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/camera/";

    public void openCamera() {
        // The folder is only created when storage is mounted. The photo intent is still sent even
        // if the folder could not be made.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(cameraDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        if (cameraDir != null && !"".equals(cameraDir)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date();
            // The file name has second precision, so two captures within the same second would
            // target the same file.
            String fileName = formatter.format(date) + ".jpg";
            File photoFile = new File(cameraDir, fileName);
            // A content URI is used instead of a file path, and the flags grant the camera app
            // read and write access to it.
            Uri imageUri = FileUtils.shareableUri(this, photoFile);
            photoPath = cameraDir + fileName;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Request code 0 routes the result to the camera branch of onActivityResult.
            startActivityForResult(intent, 0);
        } else {
            System.out.println("无法保存照片，请检查SD卡是否挂载");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for every back key event, both press and release, since the action is not checked.
        // Each time it stores the draft text and the current image list, then lets normal back
        // handling close the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("editextinfo", contentEdit.getText().toString());
            setResult(202, intent);
            //返回时把已选中的图片
            ImgUrlBean.newInstance().setListImgUrl(imgAdapter.getList());
        }
        return super.dispatchKeyEvent(event);
    }

}
