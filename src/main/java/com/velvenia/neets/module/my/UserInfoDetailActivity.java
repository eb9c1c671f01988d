/*
 * Shows and edits the user's profile: nickname, sign, avatar, id, sex and birthday. The fields are
 * first filled from the User passed in the intent. Later they are refreshed from the User cached
 * under "user" in SPUtils whenever a UserInfoEditSuccessEvent arrives. Sex and birthday edits go
 * to the presenter as small JSON bodies. An avatar change runs the camera or the gallery, then the
 * system crop, then an upload whose result updates the cache and posts the event again. One click
 * listener serves both the page and the picture dialog, and imagePath carries the image file from
 * one activity result to the next.
 */
package com.velvenia.neets.module.my;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.bumptech.glide.Glide;
import com.velvenia.neets.R;
import com.velvenia.neets.model.event.UserInfoEditSuccessEvent;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.my.contract.UserInfoDetailContract;
import com.velvenia.neets.module.my.model.ResultData;
import com.velvenia.neets.module.my.model.UserInfoDetailModel;
import com.velvenia.neets.module.my.presenter.UserInfoDetailPresenter;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.DateUtil;
import com.velvenia.neets.util.FileUtils;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.PermissionCheckUtil;
import com.velvenia.neets.util.PermissionRequestUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.CircleImageView;
import com.velvenia.neets.widget.CustomView.CustomToastView;
import com.velvenia.neets.widget.MyDialog;
import com.velvenia.neets.widget.dialog.CameraPermissionDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MVP view: the presenter answers the requests started here through returnFail,
 * returnUploadResult, returnsetSexResult and returnsetBirthdayResult.
 */
public class UserInfoDetailActivity extends BaseMvpActivity<UserInfoDetailPresenter, UserInfoDetailModel> implements UserInfoDetailContract.View {

    private RelativeLayout backLayout;

    private CircleImageView logoImageView;
    private RelativeLayout nicknameLayout;
    private RelativeLayout signLayout;
    private TextView nicknameText;
    private TextView signText;
    private TextView userIdText;
    private RelativeLayout logoLayout;


    private RelativeLayout sexLayout;
    private MyDialog sexDialog;
    private RelativeLayout birthdayLayout;
    private TextView sexText;
    private TextView birthdayText;
    private DatePicker birthdayPicker;

    private User user;
    private Dialog picDialog;
    /**
     * Path of the image file for the current camera, gallery and crop flow. It is set in
     * openCamera or in the gallery result branch, and read when the crop result (request 10)
     * arrives.
     */
    private String imagePath;
    /**
     * Directory under external storage that holds both camera shots and crop output; openCamera
     * creates it when storage is mounted.
     */
    private String cameraDir = Environment.getExternalStorageDirectory() + "/camera/";


    @Override
    protected int getContentView() {
        return R.layout.activity_userinfo_detail;
    }

    @Override
    protected void initComponent() {
        // EventBus throws if the same subscriber registers twice, so this check makes a repeated
        // initComponent call harmless; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view, together with the model that initInject's
        // component injection places in mModel.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        backLayout = findViewById(R.id.backBtn);


        birthdayLayout = findViewById(R.id.birthday_layout);
        birthdayText=findViewById(R.id.tv_birthdayinfo);
        sexText=findViewById(R.id.tv_sexinfo);
        backLayout.setOnClickListener(clickListener);
        birthdayLayout.setOnClickListener(clickListener);
        sexLayout = findViewById(R.id.sex_layout);
        sexLayout.setOnClickListener(clickListener);
        logoImageView = findViewById(R.id.userLogoImageView);
        logoImageView.setOnClickListener(clickListener);
        nicknameLayout = findViewById(R.id.nicknameLayout);
        nicknameLayout.setOnClickListener(clickListener);
        signLayout = findViewById(R.id.signLayout);
        signLayout.setOnClickListener(clickListener);
        nicknameText = findViewById(R.id.nicknameTextView);

        signText = findViewById(R.id.signTextView);
        userIdText = findViewById(R.id.user_id);
        logoLayout = findViewById(R.id.userLogoLayout);
        logoLayout.setOnClickListener(clickListener);
        userIdText = findViewById(R.id.user_id);
        // A long press copies the displayed alias id to the clipboard; returning false leaves the
        // long click unconsumed.
        userIdText.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴版里。
                cmb.setText(UserInfoDetailActivity.this.userIdText.getText().toString());
                CustomToastView.showToast(mContext, "已复制到粘贴板");
                return false;
            }
        });

        // Runs after every view is found, because getIntentData writes into those views.
        getIntentData();

    }

    /**
     * Fills the page from the "user" extra; with no extra nothing is set. An empty nickname keeps
     * the layout's text, while an empty sign shows a fixed placeholder sentence.
     */
    public void getIntentData() {

        user = (User) getIntent().getSerializableExtra("user");
        if (user != null) {
            String nickName = user.getNickName();
            String sign = user.getSign();
            String avatar = user.getAvatar();

            if (!TextUtils.isEmpty(nickName)) {
                nicknameText.setText(nickName);
            }
            if (!TextUtils.isEmpty(sign)) {
                signText.setText(sign);
            } else {
                signText.setText("这个人太懒，什么也没留下~");
            }
            if (!TextUtils.isEmpty(avatar)) {
                // Appending the current millis (url?<millis>) gives a new URL on each load, so
                // Glide's URL-keyed cache cannot show an older avatar.
                String newUrl = avatar + "?" + String.valueOf(System.currentTimeMillis());

                Glide.with(this).load(newUrl).into(logoImageView);

            }

            if (StringUtil.isNotEmpty(user.getAliasId())) {
                userIdText.setText(user.getAliasId());
            }
            // Sex arrives as a string code. "1" and "2" pick the two labels, any other non-empty
            // value leaves the text unchanged, and null or empty clears it.
            String sex = user.getSex();
            if (sex != null && !sex.equals("")) {
                if (sex.equals("1")) {
                    sexText.setText("男");
                } else if (sex.equals("2")) {
                    sexText.setText("女");
                }

            } else {
                sexText.setText("");
            }
            String birthday = user.getBirthday();
            if (StringUtil.isNotEmpty(birthday)) {
                // A birthday of "0" counts as unset and leaves the text untouched; any other value
                // is shown as yyyy-MM-dd.
                if (!birthday.equals("0")) {
                    String time = DateUtil.timeStamp2Date(birthday, "yyyy-MM-dd");
                    birthdayText.setText(time);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);


    }

    /**
     * 显示日期选择器
     */
    private void showBirthdayPicker() {
        // The preselected date comes from the cached User rather than from the intent extra.
        User user = SPUtils.getObject(this, "user", User.class);
        String birthday = user.getBirthday();
        Calendar calendar = Calendar.getInstance();
        birthdayPicker = new DatePicker(this);
        birthdayPicker.setCanceledOnTouchOutside(true);
        birthdayPicker.setUseWeight(true);
        birthdayPicker.setTopPadding(ConvertUtils.toPx(this, 10));
        // The selectable range runs from 1800-01-01 to 2111-01-11.
        birthdayPicker.setRangeEnd(2111, 1, 11);
        birthdayPicker.setRangeStart(1800, 1, 1);
        birthdayPicker.setTextColor(Color.rgb(255, 220, 72));
        // Calendar.MONTH is zero-based, hence the +1 for the picker's months 1 to 12. A stored
        // birthday is formatted and split, so "1990-05-17" gives 1990, 5 and 17; fewer than three
        // parts leaves the picker's default selection.
        if (TextUtils.isEmpty(birthday)) {
            birthdayPicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            String s = DateUtil.timeStamp2Date(birthday, "yyyy-MM-dd");
            String[] strings = s.split("-");
            if (strings != null && strings.length >= 3) {
                birthdayPicker.setSelectedItem(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]));
            }
        }

        birthdayPicker.setLabelTextColor(Color.rgb(255, 220, 72));
        birthdayPicker.setSubmitTextColor(Color.rgb(255, 220, 72));
        birthdayPicker.setResetWhileWheel(false);
        birthdayPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's strings are joined as yyyy-MM-dd and converted back to a timestamp
                // string. That string gets "000" appended, so a digit string such as 123456789 is
                // sent as 123456789000, a thousand times the value. The label is set at once,
                // without waiting for the presenter's reply.
                String time = year + "-" + month + "-" + day;
                String birthday = DateUtil.date2TimeStamp(time, "yyyy-MM-dd");
                Map<String, Object> map = new HashMap<>();
                map.put("birthday", birthday + "000");
                mPresenter.setBirthday(GsonUtil.getInstance().toJson(map));
                birthdayText.setText(time);
            }
        });
        birthdayPicker.show();
    }


    /**
     * One listener serves every clickable view, including cameraLayout and galleryLayout inside
     * the picture dialog. Those two cases rely on picDialog having been built by
     * showSelectPicDialog, which is the only place they get this listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.backBtn:
                    finish();
                    break;
                case R.id.birthday_layout:
                    showBirthdayPicker();
                    break;
                case R.id.sex_layout:
                    // A new dialog is built on each tap. Each choice sends the numeric code 1 or
                    // 2, matching the "1"/"2" strings read in getIntentData, and sets the label
                    // without waiting for the reply.
                    sexDialog = new MyDialog(UserInfoDetailActivity.this,
                            R.style.customDialog, R.layout.my_dialog);
                    sexDialog.show();
                    TextView man = (TextView) sexDialog.findViewById(R.id.man);
                    TextView female = (TextView) sexDialog.findViewById(R.id.female);
                    man.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("sex", 1);
                            mPresenter.setSex(GsonUtil.getInstance().toJson(map));
                            sexText.setText("男");
                            sexDialog.dismiss();
                        }
                    });
                    female.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("sex", 2);
                            mPresenter.setSex(GsonUtil.getInstance().toJson(map));
                            sexText.setText("女");
                            sexDialog.dismiss();
                        }
                    });
                    break;
                case R.id.nicknameLayout:
                    // Nickname and sign share UserInfoEditActivity and request code 1007, and the
                    // "tag" extra tells them apart. onActivityResult has no branch for 1007, so
                    // the page text is refreshed by onEventUserInfoEditSuccess instead.
                    Intent intent = new Intent(UserInfoDetailActivity.this, UserInfoEditActivity.class);
                    User user = SPUtils.getObject(UserInfoDetailActivity.this, "user", User.class);
                    if (user != null) {
                        intent.putExtra("user", user);
                    }
                    intent.putExtra("tag", "nickname");
                    startActivityForResult(intent, 1007);
                    break;
                case R.id.signLayout:
                    Intent intent2 = new Intent(UserInfoDetailActivity.this, UserInfoEditActivity.class);
                    User user2 = SPUtils.getObject(UserInfoDetailActivity.this, "user", User.class);
                    if (user2 != null) {
                        intent2.putExtra("user", user2);
                    }
                    intent2.putExtra("tag", "sign");
                    startActivityForResult(intent2, 1007);
                    break;
                case R.id.userLogoImageView:
                    showSelectPicDialog();
                    break;
                case R.id.userLogoLayout:
                    showSelectPicDialog();
                    break;
                case R.id.cameraLayout:
                    // The camera branch closes the sheet, then opens the camera directly if
                    // permission is already held. Otherwise, depending on the CacheManagerUtil
                    // flag, it may first show an explanation dialog whose confirm starts the
                    // request. Either way, openCamera runs from the grant callback.
                    picDialog.dismiss();
                    if (PermissionCheckUtil.checkCameraPermission(UserInfoDetailActivity.this)) {
                        openCamera();
                    } else {
                        if (CacheManagerUtil.getinstance().isPermissionDialog()){
                            CameraPermissionDialog cameraPermissionDialog =new CameraPermissionDialog(mContext);
                            cameraPermissionDialog.show();
                            cameraPermissionDialog.setConfirmClickListener(()->
                                new PermissionRequestUtil().requestCamerPermission(UserInfoDetailActivity.this, ()->{
                                        openCamera();
                                }));
                        }else {
                            new PermissionRequestUtil().requestCamerPermission(UserInfoDetailActivity.this, ()-> openCamera());
                        }
                    }
                    break;
                case R.id.galleryLayout:
                    picDialog.dismiss();
                    // The gallery branch requests storage permission each time and opens the
                    // gallery from its callback.
                    new PermissionRequestUtil().requestStoragePermission(UserInfoDetailActivity.this,()-> openGallery());

                    break;
            }
        }
    };


    /**
     * Builds a new bottom sheet on each call and stores it in picDialog, so the shared listener
     * can dismiss it.
     */
    public void showSelectPicDialog() {
        picDialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_picture, null);

        Button cancelBtn = (Button) v.findViewById(R.id.cancelBtn);

        LinearLayout cameraLayoutView = (LinearLayout) v.findViewById(R.id.cameraLayout);

        LinearLayout galleryLayoutView = (LinearLayout) v.findViewById(R.id.galleryLayout);

        cameraLayoutView.setOnClickListener(clickListener);

        galleryLayoutView.setOnClickListener(clickListener);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picDialog.dismiss();
            }
        });

        picDialog.setContentView(v);
        Window dialogWindow = picDialog.getWindow();
        // Pinning the dialog to the bottom and widening it to the display width makes it span the
        // screen as an action sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);

        picDialog.show();
    }


    /**
     * The result returns as request code 1, with the picked image's Uri in the intent data.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Creates the camera directory when storage is mounted and names the shot by its capture time
     * to the second (yyyyMMddHHmmss.jpg). It records that path in imagePath and asks the camera to
     * write there; the result returns as request code 0.
     */
    public void openCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(cameraDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        if (null != cameraDir && !"".equals(cameraDir)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String imgName = sdf.format(new Date()) + ".jpg";

            Uri imageUri = getUriFromFile(new File(cameraDir, imgName));

            imagePath = cameraDir + imgName;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 0);
        } else {
            System.out.println("无法保存照片，请检查SD卡是否挂载");
        }
    }

    /**
     * Refreshes only the nickname and sign from the cached User; avatar, sex and birthday are left
     * as they are.
     */
    public void loadUserInfo() {

        User user = SPUtils.getObject(this, "user", User.class);
        if (user != null) {
            String nickName = user.getNickName();
            String sign = user.getSign();
            String avatar = user.getAvatar();

            if (!TextUtils.isEmpty(nickName)) {
                nicknameText.setText(nickName);
            }
            if (!TextUtils.isEmpty(sign)) {
                signText.setText(sign);
            } else {
                signText.setText("这个人太懒，什么也没留下~");
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The results chain into one flow. Camera (0, needs RESULT_OK) and gallery (1, any result
        // except cancel) each launch the crop as request 10. The crop result (10) then decodes
        // imagePath, shows the image and uploads it. The camera branch crops the file openCamera
        // wrote in place.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理结果
         */
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (StringUtil.isNotEmpty(imagePath)) {
                Uri uri = getUriFromFile(new File(imagePath));
                startActivityForResult(invokeSystemCrop(uri), 10);
            }
        }
        if (requestCode == 1) {
            if (resultCode != RESULT_CANCELED) {
                //得到图片的全路径
                if (data != null) {
                    Uri uri = data.getData();
                    try {

                        String path = FileUtils.getRealFilePath(this, uri);
                        String imgName = System.currentTimeMillis() + ".jpg";

                        // A gallery pick gets a new millis-named file in cameraDir as the crop
                        // output, so the source image is not overwritten. invokeSystemCrop reads
                        // imagePath, so it must be set before that call.
                        imagePath = cameraDir + imgName;

                        Uri inputUri = getUriFromFile(new File(path));

                        Intent intent = invokeSystemCrop(inputUri);
                        startActivityForResult(intent, 10);
                    } catch (Exception e) {
                        // Any failure while resolving the path or building the Uri ends the flow
                        // with a toast and no crop.
                        e.printStackTrace();
                        CustomToastView.showToast(mContext, "图片读取失败");
                    }
                }
            }
        }
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                // The crop wrote its output to imagePath (EXTRA_OUTPUT with return-data false), so
                // the image is read from that file rather than from data.
                Bitmap bitmap = getBitmap(imagePath);
                logoImageView.setImageBitmap(bitmap);
                mPresenter.uploadImage(imagePath);
            }
        }
    }


    /**
     * Decodes the file at path into a Bitmap. A missing file is first created empty, so opening it
     * succeeds and decodeStream returns null for it. The stream is closed in finally on every
     * path.
     */
    public static Bitmap getBitmap(String path) {

        FileInputStream fis = null;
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
            //以流形式得到该文件
            fis = new FileInputStream(file);
            //将流解析成图像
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

    /**
     * Reads the cached User under "user", changes only its avatar and writes it back, so later
     * reads of the cache see the uploaded URL.
     */
    public void updateUserCache(String logoPicStr) {

        User user = SPUtils.getObject(this, "user", null);
        user.setAvatar(logoPicStr);
        SPUtils.setObject(this, "user", user);
    }

    //获取消息 在UI线程接受
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfoEditSuccess(UserInfoEditSuccessEvent event) {
        // This also runs after this activity's own avatar upload, because returnUploadResult posts
        // the same event type.
        loadUserInfo();
    }


    private Uri getUriFromFile(File file) {
        if (file == null) {
            throw new NullPointerException();
        }
        Uri imageUri = null;
        // 适配android N以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(getApplicationContext(),
                    getApplicationContext().getPackageName() + ".fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }


    /**
     * 生成调用系统裁剪所需的intent
     *
     * @param inputUri 输入图片的Uri
     */
    public Intent invokeSystemCrop(Uri inputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(inputUri, "image/*");
        //crop为true表示发送的Intent带可裁剪的请求，必须要这个信息
        intent.putExtra("crop", "true");
        //裁剪框比例
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //输出图片大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        //关闭人脸检测
        intent.putExtra("noFaceDetection", true);
        // 注意这里指定了裁剪后的输出路径，如果不指定，默认只会返回一个缩略图
        File file = new File(imagePath);
        // imagePath must already be set. Its parent directory is created so the crop app can write
        // the output file.
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        // The output target is a plain file Uri, unlike the input Uri, which comes from
        // getUriFromFile.
        Uri uriFromFile = Uri.fromFile(file);
        //文件输出的地方
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFromFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * 请求失败回调
     *
     * @param errorMsg
     */
    @Override
    public void returnFail(String errorMsg) {
        // Shows the presenter's error text as a toast; labels already set for sex or birthday stay
        // as they are.
        CustomToastView.showToast(mContext, errorMsg);
    }

    /**
     * 返回上传效果
     *
     * @param uploadModel
     */
    @Override
    public void returnUploadResult(ResultData uploadModel) {
        // The millis suffix forces Glide to reload the new avatar, while the raw URL without the
        // suffix is what gets cached in the User.
        String newUrl = uploadModel.getData() + "?" + String.valueOf(System.currentTimeMillis());

        Glide.with(UserInfoDetailActivity.this).load(newUrl).into(logoImageView);
        updateUserCache(uploadModel.getData());
        EventBus.getDefault().post(new UserInfoEditSuccessEvent(true));
    }

    /**
     * setSex回调
     *
     * @param result
     */
    @Override
    public void returnsetSexResult(ResultData result) {
        // Stores the returned data in the CacheManagerUtil singleton; the sex label was already
        // set when the choice was made.
        CacheManagerUtil.getinstance().setSex(result.getData());
    }

    /**
     * setBirthday回调
     *
     * @param result
     */
    @Override
    public void returnsetBirthdayResult(ResultData result) {
        // The returned data goes to CacheManagerUtil, while birthdayText was already set in
        // onDatePicked.
        CacheManagerUtil.getinstance().setBirthday(result.getData());
    }

}
