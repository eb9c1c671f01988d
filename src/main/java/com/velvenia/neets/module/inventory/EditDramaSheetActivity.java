/*
 * Lets the user edit an existing sheet's title, description and cover image, then saves them
 * through the presenter. The sheet id, title, remark and image URL arrive as intent extras and
 * fill the form. Save sends the title, the remark and the current imageUrl as one JSON map. A new
 * cover comes from the camera (request 0) or the gallery (request 1); either result goes to the
 * system crop (request 10), whose output at imagePath is shown and uploaded. A successful upload
 * replaces imageUrl, so only a save made after it sends the new URL.
 */
package com.velvenia.neets.module.inventory;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvenia.neets.R;
import com.velvenia.neets.model.event.EditDramaSheetEvent;
import com.velvenia.neets.module.inventory.contract.EditInventoryContract;
import com.velvenia.neets.module.inventory.model.EditInventoryModel;
import com.velvenia.neets.module.inventory.model.UploadInventoryImageBean;
import com.velvenia.neets.module.inventory.presenter.EditInventoryPresenter;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.FileUtils;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.PermissionCheckUtil;
import com.velvenia.neets.util.PermissionRequestUtil;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.velvenia.neets.widget.dialog.CameraPermissionDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditDramaSheetActivity extends BaseMvpActivity<EditInventoryPresenter, EditInventoryModel> implements EditInventoryContract.View {
    @BindView(R.id.public_heder_left)
    LinearLayout publicHederLeft;
    @BindView(R.id.public_header_title)
    TextView publicHeaderTitle;
    @BindView(R.id.public_header_right)
    Button publicHeaderRight;
    @BindView(R.id.drama_sheet_image)
    ImageView dramaSheetImage;
    @BindView(R.id.editText_drama_name)
    EditText editTextDramaName;
    @BindView(R.id.editText_describe)
    EditText editTextDescribe;
    @BindView(R.id.edit_linearlayout)
    LinearLayout editLinearlayout;
    /**
     * sheetId keys both the edit and the upload calls; imageUrl starts as the passed-in URL and is
     * replaced only by returnUploadResult.
     */
    private String sheetId, dramaTitle, remark, imageUrl;
    /**
     * Built once from the external storage root; camera shots and gallery crops both write into
     * this folder.
     */
    private String cameraDir = Environment.getExternalStorageDirectory() + "/camera/";
    /**
     * Output file for the crop; openCamera or the gallery branch of onActivityResult must set it
     * before the crop starts, and it is read again when the crop returns.
     */
    private String imagePath;
    /**
     * Held in a field so the camera and album button listeners can dismiss the dialog that
     * contains them.
     */
    private Dialog photoDialog;


    @Override
    protected int getContentView() {
        return R.layout.activity_edit_drama_sheet;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initComponent() {
        // Any missing extra stays null; initView then loads a null URL and sets empty text.
        sheetId = getIntent().getStringExtra("ID");
        dramaTitle = getIntent().getStringExtra("Title");
        remark = getIntent().getStringExtra("Remark");
        imageUrl = getIntent().getStringExtra("ImageUrl");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        publicHeaderTitle.setText("编辑清单");
        GlideCacheUtil.getInstance().loadDramaView(this, imageUrl, dramaSheetImage);
        editTextDramaName.setText(dramaTitle);
        editTextDescribe.setText(remark);
        if (StringUtil.isNotEmpty(remark)) {
            editTextDescribe.setSelection(remark.length());   //将光标移至文字末尾
        }
        editTextDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toast fires only when a change leaves the text at exactly this length; a
                // paste that jumps past it, or edits above it, show nothing.
                if (s.length() == 324) {
                    CustomToastView.showToast(mContext, "最多423个字符哦");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.public_heder_left, R.id.public_header_right, R.id.drama_sheet_image, R.id.edit_linearlayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_heder_left:
                finish();
                break;
            case R.id.public_header_right:
                // Only the title is required; the description may be empty and imageUrl may still
                // be the original value or null.
                if (StringUtil.isNotEmpty(editTextDramaName.getText().toString())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("title", editTextDramaName.getText().toString());
                    map.put("remark", editTextDescribe.getText().toString());
                    // This is the uploaded URL only if returnUploadResult has already run; saving
                    // during an upload sends the earlier URL.
                    map.put("imageUrl", imageUrl);
                    // The presenter answers through returnEditResult on success or returnFail with
                    // a message.
                    mPresenter.editInventory(sheetId, GsonUtil.getInstance().toJson(map));
                } else {
                    CustomToastView.showToast(mContext, "标题不能为空");
                }
                break;
            case R.id.drama_sheet_image:
                showPhotoDialog();

                break;
            case R.id.edit_linearlayout:
                // Focus is enabled before requestFocus, so a tap anywhere in the surrounding
                // layout moves focus to the description and forces the soft keyboard open.
                editTextDescribe.setFocusable(true);
                editTextDescribe.setFocusableInTouchMode(true);
                editTextDescribe.requestFocus();
                InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                methodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                break;
        }
    }

    /**
     * The photo is named by the current time to the second, so two shots in the same second share
     * one file. imagePath is recorded before launching so that the crop step can find the same
     * file. The folder is created only when external storage is mounted.
     */
    public void openCamera(int requestCode) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  // 判断SD卡是否可用
            File file = new File(cameraDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        if (cameraDir != null && !"".equals(cameraDir)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String imgName = sdf.format(new Date()) + ".jpg";
            // On API 24 and up this is a FileProvider content URI, so the camera app needs the
            // grant flags below to write to it.
            Uri imageUri = getFileUri(new File(cameraDir, imgName));
            imagePath = cameraDir + imgName;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, requestCode);
        } else {
            System.out.println("无法保存照片，请检查SD卡是否挂载");
        }
    }

    /**
     * Builds a dialog with a camera button and an album button, each of which closes the dialog
     * after starting its flow.
     */
    private void showPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_layout, null);       //inflate的参数分别是(resource:id, root:view,id, attachToRoot)
        Button btnCamera = view.findViewById(R.id.btn_getphoto);
        Button btnAlbum = view.findViewById(R.id.btn_from_sd);

        btnCamera.setOnClickListener(v -> {
            // Without camera permission, capture starts only from the permission callback,
            // optionally after an explanation dialog shown according to a cached flag.
            if (!PermissionCheckUtil.checkCameraPermission(this)) {
                if (CacheManagerUtil.getinstance().isPermissionDialog()) {
                    final CameraPermissionDialog cameraPermissionDialog = new CameraPermissionDialog(mContext);
                    cameraPermissionDialog.show();
                    cameraPermissionDialog.setConfirmClickListener(() -> {
                        new PermissionRequestUtil().requestCamerPermission(this, () -> {
                            openCamera(0);
                        });
                    });
                } else {
                    new PermissionRequestUtil().requestCamerPermission(this, () -> {
                        openCamera(0);
                    });
                }
            } else {
                openCamera(0);
            }
            // photoDialog is assigned before the dialog is shown, so it already refers to this
            // dialog when a button can be clicked.
            photoDialog.dismiss();

        });
        btnAlbum.setOnClickListener(v -> {
            // The gallery always goes through the storage permission request and opens the picker
            // with request code 1.
            new PermissionRequestUtil().requestStoragePermission(this, () -> {
                getImageFromAlbum(1);
            });
            photoDialog.dismiss();

        });
        builder.setView(view);
        builder.setTitle("选择照片");
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        photoDialog = builder.create();
        // Only the two buttons or Cancel close the dialog.
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.show();
    }

    /**
     * 实现从相册选择照片操作
     */
    protected void getImageFromAlbum(int requestCode) {
        // The picked image's Uri comes back in data under the given request code.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * 启动调用系统裁剪intent
     */
    public Intent invokeSystemCrop(Uri uri) {
        // Asks for a square 1:1 crop scaled to 300 by 300 pixels and written as JPEG to imagePath;
        // return-data is false, so no bitmap comes back in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);

        // Needs imagePath already set. The parent folder is created here because the gallery path
        // never runs openCamera's mkdirs.
        File tempFile = new File(imagePath);
        if (!tempFile.getParentFile().exists()) {
            tempFile.getParentFile().mkdirs();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes: 1 is a gallery pick, 0 a camera capture and 10 a finished crop; other codes are
        // ignored.
        if (requestCode == 1) {//照片结果返回
            // This branch does not check resultCode; only the null check on data guards it.
            if (data != null) {
                Uri selectedImage = data.getData();
                try {
                    // Any failure resolving the path or launching the crop is caught and printed,
                    // which leaves the cover unchanged.
                    String path = FileUtils.getRealFilePath(this, selectedImage);
                    // The crop output is named after the sheet id, for example id 42 gives
                    // cameraDir + "42.jpg", so repeated picks for one sheet overwrite the same
                    // file.
                    String name = sheetId + ".jpg";
                    imagePath = cameraDir + name;
                    File file = new File(path);
                    Uri uri = getFileUri(file);
                    startActivityForResult(invokeSystemCrop(uri), 10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 0) {//拍照结果返回
            // The crop starts on the file named in openCamera only when the capture succeeded
            // and imagePath is set.
            if (resultCode == RESULT_OK && StringUtil.isNotEmpty(imagePath)) {
                File file = new File(imagePath);
                Uri uri = getFileUri(file);
                startActivityForResult(invokeSystemCrop(uri), 10);
            }
        } else if (requestCode == 10) {//照片，裁剪完成后返回
            if (resultCode == RESULT_OK) {
                // Shows the cropped file right away, then uploads it; the new URL arrives later in
                // returnUploadResult.
                Bitmap bitmap = getBitmap(imagePath);
                dramaSheetImage.setImageBitmap(bitmap);
                mPresenter.uploadInventoryImage(sheetId,"colitem",imagePath);
            }

        }
    }


    /**
     * If the file is missing, an empty one is created first and then decoded. The result is null
     * when the stream cannot open or the content is not an image. The stream is closed in finally
     * on every path.
     */
    public static Bitmap getBitmap(String path) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                boolean createNewFile = false;
                try {
                    createNewFile = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                System.out.println("---创建文件结果----" + createNewFile);
            }

            is = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(is);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    private Uri getFileUri(File tempFile) {

        if (tempFile == null) {
            throw new NullPointerException();
        }

        Uri uri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            uri = FileProvider.getUriForFile(getApplicationContext(),
                    getApplicationContext().getPackageName() + ".fileprovider", tempFile);

        } else {

            uri = Uri.fromFile(tempFile);
        }

        return uri;
    }

    @Override
    public void returnFail(String msg) {
        CustomToastView.showToast(mContext, msg);
    }

    @Override
    public void returnEditResult(Result resultBean) {
        // Posts the change event for subscribers, then returns result code 1 to the caller and
        // closes.
        EventBus.getDefault().post(new EditDramaSheetEvent(true));
        Intent intent = new Intent();
        intent.putExtra("title", editTextDramaName.getText().toString());
        setResult(1);
        finish();
    }

    @Override
    public void returnUploadResult(List<UploadInventoryImageBean> resultBean) {
        // Only the first entry's URL is used; a null or empty list leaves imageUrl unchanged.
        if (resultBean!=null&&resultBean.size()>0){
            imageUrl=resultBean.get(0).getImageUrl();
        }
    }
}
