/*
 * Loads the avatar with Glide, or shows a placeholder, and shows the change button only for the
 * user's own avatar. Tapping change opens a bottom sheet; camera and album go through permission
 * checks. onActivityResult chains their results into the system crop, whose JPEG output at
 * imagePath is shown and passed to the presenter for upload. imagePath is the state shared across
 * these steps: it is set before the crop starts and read when it returns. On success
 * returnUploadResult reloads the image, saves the new URL into the stored user and posts
 * UserInfoEditSuccessEvent.
 */
package com.velvenia.neets.module.personal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvenia.neets.R;
import com.velvenia.neets.model.event.UserInfoEditSuccessEvent;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.my.UserInfoDetailActivity;
import com.velvenia.neets.module.my.model.ResultData;
import com.velvenia.neets.module.personal.contract.UploadImageContract;
import com.velvenia.neets.module.personal.model.UploadImageModel;
import com.velvenia.neets.module.personal.presenter.UploadImagePresenter;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.FileUtils;
import com.velvenia.neets.util.PermissionCheckUtil;
import com.velvenia.neets.util.PermissionRequestUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.velvenia.neets.widget.dialog.CameraPermissionDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows an avatar full size. Extras: "avter" the image URL, "isMy" = "Not" when the avatar is
 * someone else's. On the user's own avatar a button replaces it: camera (request 0) or album
 * (request 1), then the system crop (request 10), then the upload.
 */
public class MyImgViewActivity extends BaseMvpActivity<UploadImagePresenter, UploadImageModel> implements UploadImageContract.View, View.OnClickListener {

    private ImageView avatarView;
    private ImageView backView;
    private TextView changeView;
    /**
     * Recreated on each tap of change. The camera and album cases dismiss it, so they rely on it
     * having been shown first.
     */
    private Dialog picDialog;
    /**
     * Path of the file that the crop writes and the upload sends. It is set before the camera or
     * the crop starts and is read when the crop returns.
     */
    private String imagePath;
    /**
     * Directory on external storage for both camera shots and crop outputs. It ends with a slash
     * so that a file name can be appended.
     */
    private String cameraDir = Environment.getExternalStorageDirectory() + "/camera/";

    @Override
    protected int getContentView() {
        return R.layout.activity_my_img_view;
    }

    @Override
    protected void initInject() {
        // Injection has to come before initPresenter, because setVM uses the injected mPresenter
        // and mModel.
        getActivityComponent().inject(this);
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this view and the injected model before any upload can start.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initComponent() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        avatarView = findViewById(R.id.img_avatar_big);
        backView = findViewById(R.id.iv_back);
        changeView = findViewById(R.id.tv_change_avatar);
        avatarView.setOnClickListener(this);
        backView.setOnClickListener(this);
        changeView.setOnClickListener(this);

        String avatar = getIntent().getStringExtra("avter");
        // Any value other than "Not", including a missing extra, counts as the user's own avatar.
        boolean mine = !"Not".equals(getIntent().getStringExtra("isMy"));
        changeView.setVisibility(mine ? View.VISIBLE : View.GONE);
        // An empty or missing URL falls back to the bundled placeholder image.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(avatarView);
        } else {
            avatarView.setImageResource(R.mipmap.placeholder_head);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the big image and tapping back both close the screen.
            case R.id.img_avatar_big:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_avatar:
                showSelectPicDialog();
                break;
            // cameraLayout and galleryLayout live in the dialog's view. They reach this switch
            // because showSelectPicDialog registers this activity as their listener.
            case R.id.cameraLayout:
                picDialog.dismiss();
                // With permission already granted, the camera opens at once. Otherwise, when
                // CacheManagerUtil says so, an explanation dialog comes first and the request runs
                // only on confirm; if not, the request runs directly. In both cases the camera
                // opens from the request's callback.
                if (PermissionCheckUtil.checkCameraPermission(this)) {
                    openCamera();
                } else if (CacheManagerUtil.getinstance().isPermissionDialog()) {
                    CameraPermissionDialog cameraPermissionDialog = new CameraPermissionDialog(mContext);
                    cameraPermissionDialog.show();
                    cameraPermissionDialog.setConfirmClickListener(() ->
                            new PermissionRequestUtil().requestCamerPermission(MyImgViewActivity.this, () -> openCamera()));
                } else {
                    new PermissionRequestUtil().requestCamerPermission(this, () -> openCamera());
                }
                break;
            case R.id.galleryLayout:
                picDialog.dismiss();
                // The album always goes through the storage permission request, which opens the
                // picker from its callback.
                new PermissionRequestUtil().requestStoragePermission(this, () -> openGallery());
                break;
        }
    }

    private void showSelectPicDialog() {
        // A new dialog is built each time. It is pinned to the bottom and stretched to the display
        // width.
        picDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_picture, null);
        Button cancelBtn = v.findViewById(R.id.cancelBtn);
        LinearLayout cameraLayout = v.findViewById(R.id.cameraLayout);
        LinearLayout galleryLayout = v.findViewById(R.id.galleryLayout);
        cameraLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
        cancelBtn.setOnClickListener(view -> picDialog.dismiss());
        picDialog.setContentView(v);
        Window dialogWindow = picDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        picDialog.show();
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 1 sends the picked image to the crop in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void openCamera() {
        // The directory is created only when external storage is mounted; otherwise the camera
        // still gets a path inside it.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(cameraDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        // The name is yyyyMMddHHmmss plus .jpg, fourteen digits in all, so two shots taken in the
        // same second get the same name.
        String imgName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        // Stored so that the result handler can find the shot, since the camera writes to
        // EXTRA_OUTPUT rather than returning a path.
        imagePath = cameraDir + imgName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriFromFile(new File(cameraDir, imgName)));
        // Lets the camera app write to the content URI that getUriFromFile builds.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the shot at imagePath goes to the crop, which writes back over that same
        // path because imagePath is left unchanged.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK && StringUtil.isNotEmpty(imagePath)) {
                startActivityForResult(invokeSystemCrop(getUriFromFile(new File(imagePath))), 10);
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                try {
                    // Resolves the picked content URI to a file path, so that getUriFromFile can
                    // wrap it again for the crop.
                    String path = FileUtils.getRealFilePath(this, data.getData());
                    // The crop writes a new file, so the picked image stays untouched.
                    imagePath = cameraDir + System.currentTimeMillis() + ".jpg";
                    // imagePath must be reassigned before this call, because invokeSystemCrop
                    // reads it for its output.
                    startActivityForResult(invokeSystemCrop(getUriFromFile(new File(path))), 10);
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomToastView.showToast(mContext, "图片读取失败");
                }
            }
        } else if (requestCode == 10) {
            // Only RESULT_OK shows and uploads the crop; a cancelled crop leaves the old avatar in
            // place.
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = UserInfoDetailActivity.getBitmap(imagePath);
                // A null bitmap skips the preview, but the upload still runs with imagePath.
                if (bitmap != null) {
                    avatarView.setImageBitmap(bitmap);
                }
                mPresenter.uploadImage(imagePath);
            }
        }
    }

    private Uri getUriFromFile(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(getApplicationContext(),
                    getApplicationContext().getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * A square 300x300 crop written as JPEG to imagePath.
     */
    private Intent invokeSystemCrop(Uri inputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Lets the crop app read the input URI and write its result.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false, the crop saves to EXTRA_OUTPUT instead of putting a bitmap into
        // the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        File file = new File(imagePath);
        // The parent directory must exist before the crop can write the file.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    @Override
    public void returnUploadResult(ResultData data) {
        // The time query keeps Glide from showing a cached copy of the old image at the same URL.
        Glide.with(this).load(data.getData() + "?" + System.currentTimeMillis()).into(avatarView);
        // The stored user gets the new URL, so screens that read "user" from SPUtils see it.
        // Nothing is saved when no user is stored.
        User user = SPUtils.getObject(this, "user", User.class);
        if (user != null) {
            user.setAvatar(data.getData());
            SPUtils.setObject(this, "user", user);
        }
        // Tells other screens that the profile changed.
        EventBus.getDefault().post(new UserInfoEditSuccessEvent(true));
        CustomToastView.showToast(mContext, "头像已更新");
    }

    @Override
    public void returnFail(String message) {
        // The presenter's message is shown as given.
        CustomToastView.showToast(mContext, message);
    }
}
