/*
 * Builds a share card for a video and hands an image of it to a share popup. onCreate registers
 * this activity as the static WXEntryActivity listener, binds the views and loads the item from
 * the intent's "Item" extra into both the on-screen preview and a separate share card that is
 * inflated but never shown. That card also gets the user's name and avatar and a QR code image
 * made from the item's share link. On confirm, the typed comment is copied into the card, the card
 * is saved as a jpg and SharePopWindow is opened with the file path. Share results come back
 * through onNewIntent, onActivityResult or ShareListener.
 */
package com.velvenia.neets.module.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.ItemDetailBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.util.CreateBitmapUtils;
import com.velvenia.neets.util.CreateQRUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.KeybordS;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.CustomView.CircleImageView;
import com.velvenia.neets.widget.PopWindow.SharePopWindow;
import com.velvenia.neets.wxapi.WXEntryActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 视频分享页
 */
public class ShareVideoActivity extends AppCompatActivity implements WXEntryActivity.ShareListener {

    /**
     * Inflated without a parent and never added to the window; it exists only to be drawn into the
     * shared image.
     */
    private View shareLayout;

    private TextView hotView;
    private TextView titleView;
    private TextView wordCountView;
    private TextView shareTitleView;
    private TextView userNameView;
    private TextView contentView;
    private TextView hotNumberView;
    private TextView commentView;
    private TextView scoreView;

    private EditText shareEdit;

    private ImageView shareImage;
    private ImageView bgView;

    private CircleImageView userImage;

    private RoundedImageView videoImage;

    private ImageView qrView;

    private SharePopWindow sharePopWindow;

    /**
     * These defaults stay in place when the intent has no usable item, so the views still get
     * text.
     */
    String photo = "";
    String title = "";
    int hot = 0;
    String url = "";
    String rgb = "";
    String bgPhoto = "";
    double rating;
    /**
     * Null when the item is missing; it is then used as is in the share link and the share events.
     */
    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_video);
        // Registered before the views exist, so a WeChat result arriving this early would reach
        // ShareListener before loadData has run.
        WXEntryActivity.setShareListener(this);
        // Must run before loadData, which writes into the views found here.
        bindViews();
        loadData();
    }


    private void bindViews() {
        findViewById(R.id.share_canle).setOnClickListener(clickListener);
        findViewById(R.id.share_confirm).setOnClickListener(clickListener);
        shareEdit = findViewById(R.id.edit_share_text);
        shareEdit.addTextChangedListener(textWatcher);
        wordCountView = findViewById(R.id.total_word);
        shareImage = findViewById(R.id.image_share);
        titleView = findViewById(R.id.video_title);
        hotView = findViewById(R.id.video_hot);

        // The views below are looked up inside the share card, not in the activity's layout.
        shareLayout = LayoutInflater.from(this).inflate(R.layout.share_video_layout, null);
        videoImage = shareLayout.findViewById(R.id.share_video_iamge);
        shareTitleView = shareLayout.findViewById(R.id.share_title);
        userNameView = shareLayout.findViewById(R.id.tv_user_name);
        userImage = shareLayout.findViewById(R.id.user_image);
        qrView = shareLayout.findViewById(R.id.QR_view);
        contentView = shareLayout.findViewById(R.id.tv_video_content);
        hotNumberView = shareLayout.findViewById(R.id.tv_share_hotnumber);
        commentView = shareLayout.findViewById(R.id.tv_share_comment);
        scoreView = shareLayout.findViewById(R.id.tv_fenshu);
        bgView = shareLayout.findViewById(R.id.iv_bg);
    }

    private void loadData() {
        // Any failure while reading the extra is swallowed and the defaults are kept. The link is
        // built even when itemId is null, in which case it ends in the text null.
        try {
            Intent intent = getIntent();
            ItemDetailBean bean = (ItemDetailBean) intent.getSerializableExtra("Item");
            if (bean != null && bean.getItem() != null) {
                itemId = bean.getItem().getId();
                photo = bean.getItem().getPhoto();
                title = bean.getItem().getTitle();
                hot = bean.getItem().getHot();
                rgb = bean.getItem().getRgb();
                bgPhoto = bean.getItem().getBgPhoto();
                rating = bean.getItem().getRating();
            }
            url = "http://share.example/detail/" + itemId;
        } catch (Exception e) {

        }
        // rgb is taken as hex digits without the leading '#', so "1a2b3c" becomes "#1a2b3c"; an
        // empty value falls back to grey. This line is outside the try, and parseColor throws on
        // text it cannot read.
        if (StringUtil.isNotEmpty(rgb)) {
            bgView.setBackgroundColor(Color.parseColor("#" + rgb));
        } else {
            bgView.setBackgroundColor(Color.parseColor("#999999"));
        }
        GlideCacheUtil.getInstance().loadTransparentBitmapShare(this, bgPhoto, bgView);
        GlideCacheUtil.getInstance().loadImage(this, photo, shareImage);
        // The preview shows the title in Chinese book-title brackets and the heat count followed
        // by the word for heat.
        titleView.setText("《" + title + "》");
        hotView.setText(hot + "热度");

        GlideCacheUtil.getInstance().loadShareBitmap(this, bgPhoto, videoImage);
        shareTitleView.setText(title);
        hotNumberView.setText(hot + "热度");
        scoreView.setText(rating + "");

        //获取用户名和头像
        User user = SPUtils.getObject(ShareVideoActivity.this, "user", User.class);
        if (user != null) {
            String nickName = user.getNickName();
            String avatar = user.getAvatar();
            if (!TextUtils.isEmpty(nickName)) {
                userNameView.setText(nickName);
            }
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(ShareVideoActivity.this)
                        .load(avatar)
                        .into(userImage);
            }
        }
        //二维码
        File qrTempFile = makeTempFile(ShareVideoActivity.this, Environment.getExternalStorageDirectory().getPath() + "/neets/", "qr_", ".jpg");
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
        boolean qrCreated = CreateQRUtil.createQRImage(url, 420, 420, logo, qrTempFile.getAbsolutePath());
        if (qrCreated) {
            Bitmap bitmap = BitmapFactory.decodeFile(qrTempFile.getAbsolutePath());
            qrView.setImageBitmap(bitmap);
        }

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the cancel and confirm buttons use this listener.
            switch (v.getId()) {
                case R.id.share_canle:
                    finish();
                    break;
                case R.id.share_confirm:
                    KeybordS.closeKeybord(shareEdit, ShareVideoActivity.this);//关闭键盘
                    // An empty comment is replaced with a default phrase, so the card never shows
                    // a blank comment.
                    if (StringUtil.isEmpty(shareEdit.getText().toString())) {
                        shareEdit.setText("吃我一记安利");
                    }
                    commentView.setText(shareEdit.getText().toString());

                    // The card is drawn into a timestamped jpg, and only that path, with the other
                    // arguments null and "0", is given to the popup.
                    File tempFile = makeTempFile(ShareVideoActivity.this, Environment.getExternalStorageDirectory().getAbsolutePath() + "/neets/", "Iamge", ".jpg");
                    CreateBitmapUtils.getViewDrawingCacheBitmap(shareLayout, tempFile.getAbsolutePath());
                    sharePopWindow = new SharePopWindow(ShareVideoActivity.this, null, null, null, null, tempFile.getAbsolutePath(), "0");
                    sharePopWindow.showAtLocation((View) findViewById(R.id.share_main_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // Set after the popup is shown; a success reported through it logs the same
                    // share_item event as ShareListener.
                    sharePopWindow.setShareSuccessListeenr(new SharePopWindow.shareSuccessListener() {
                        @Override
                        public void shareSuccess() {
                            SendMessageService.marketEvent("share_item", itemId);
                        }
                    });
                    break;
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length against 50, for example "12/50"; this code does not enforce
            // the 50.
            wordCountView.setText(shareEdit.getText().length() + "/50");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Uses parentDir, or the app's external cache dir when parentDir is null, and names the file
     * prefix + yyyyMMdd_HHmmss + suffix. Two calls within one second give the same name. The file
     * itself is not created, but its directory is made if needed.
     */
    public static File makeTempFile(@NonNull Context context, @Nullable String parentDir, String tempFilePrefix, String tempFileSuffix) {
        String saveDirectory = parentDir == null ? context.getExternalCacheDir().getAbsolutePath() : parentDir;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String timeStr = simpleDateFormat.format(new Date());
        File fileDir = new File(saveDirectory);
        //noinspection ResultOfMethodCallIgnored
        fileDir.mkdirs();
        return new File(fileDir, tempFilePrefix + timeStr + tempFileSuffix);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (sharePopWindow != null) {
            sharePopWindow.setResultCallback(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (sharePopWindow != null && sharePopWindow.qqShareListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, sharePopWindow.qqShareListener);
            if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
                Tencent.handleResultData(data, sharePopWindow.qqShareListener);
            }
        }
    }

    @Override
    public void ShareListener(String msg) {
        if (null != sharePopWindow) {
            sharePopWindow.dismiss();
        }
        finish();
        Toast.makeText(ShareVideoActivity.this, msg, Toast.LENGTH_SHORT).show();
        if (StringUtil.isNotEmpty(msg)) {
            if (msg.equals("分享成功")) {
                SendMessageService.marketEvent("share_item", itemId);
            }
        }
    }
}
