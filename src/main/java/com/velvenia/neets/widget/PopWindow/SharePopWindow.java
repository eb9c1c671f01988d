/*
 * Shows a bottom share panel that sends a link, a local image or a video to WeChat chats, WeChat
 * Moments, QQ, Qzone or Weibo, choosing the payload from the shareType string: "0" shares the
 * local image file, "1" a web page, and any other value a video on WeChat and a web page on the
 * other targets. The constructor registers each SDK, dims the host activity and wires every icon
 * to clickListener, which calls one send method and then dismisses. Results come back through the
 * Weibo callbacks on this class, fed by setResultCallback, and through qqShareListener. Every
 * callback finishes the host activity unless shareType is "1" or "2", and a success notifies both
 * optional listeners. WeChat sends report no result here.
 */
package com.velvenia.neets.widget.PopWindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.util.ImageUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Implements WbShareCallback so the Weibo handler can report the outcome straight to this window;
 * results reach it only when the host passes the result intent to setResultCallback.
 */
public class SharePopWindow extends PopupWindow implements WbShareCallback {

    /**
     * Share payload read by clickListener at click time, so changing these fields or calling
     * setData before a click changes what is sent.
     */
    public String Url = null;
    public String Title = null;
    public String Content = null;
    /**
     * Thumbnail for the video branches; it stays null with the seven-argument constructor, and
     * wxShareVideo then falls back to the app logo.
     */
    private Bitmap thumbnailBitmap;
    private AuthInfo authInfo;
    private String imageUrl = null;
    private WbShareHandler weiboShareHandler;
    private Tencent tencent;
    public Activity mActivity;
    private TextView cancelButton;
    public ImageView imageWechat;
    public ImageView imageQQ;
    public ImageView imageWeibo;
    public ImageView imageFriend;
    public ImageView imageSpace;
    /**
     * Called on Weibo success and cancel and on QQ completion; null means no notification.
     */
    public onCompleteListener onCompleteListener;
    /**
     * Path used by every shareType "0" branch; it is either decoded with BitmapFactory.decodeFile
     * or handed to the QQ SDK as it is.
     */
    private String localImagePath;
    /**
     * Must be non-null before any click or share callback, because each branch calls equals on it.
     */
    private String shareType;
    /**
     * Set through setShareSuccessListeenr; called only on a successful Weibo or QQ share, after
     * onCompleteListener.
     */
    private shareSuccessListener successListener;

    public SharePopWindow(final Activity context, String url, String title, String content, String imageUrl, String localImagePath, String shareType) {
        this.mActivity = context;
        this.Url = url;
        this.Title = title;
        this.Content = content;
        this.imageUrl = imageUrl;
        this.localImagePath = localImagePath;
        this.shareType = shareType;

        // Dims the whole host window to 70% opacity while the panel is up; the dismiss listener
        // below sets it back to 1, so both steps must stay paired.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);

        // The WeChat API object lives in a static field shared with the rest of the app, so each
        // new window replaces it, and every WeChat send here reads it from there.
        ResourceConstants.WX_API = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        ResourceConstants.WX_API.registerApp("YOUR_WECHAT_APP_ID");

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity.getApplicationContext());

        authInfo = new AuthInfo(mActivity, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // The Weibo SDK is installed before the WbShareHandler is created and registered, in that
        // order.
        WbSdk.install(mActivity,authInfo);

        weiboShareHandler = new WbShareHandler(mActivity);
        weiboShareHandler.registerApp();
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.share_popwindow, null);
        imageWechat = (ImageView) contentView.findViewById(R.id.image_share_wechat);
        imageQQ = (ImageView) contentView.findViewById(R.id.image_share_QQ);
        imageWeibo = (ImageView) contentView.findViewById(R.id.image_share_weibo);
        imageFriend = (ImageView) contentView.findViewById(R.id.image_share_friend);
        imageSpace = (ImageView) contentView.findViewById(R.id.image_share_space);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cancle);
        imageWechat.setOnClickListener(clickListener);
        imageQQ.setOnClickListener(clickListener);
        imageWeibo.setOnClickListener(clickListener);
        imageFriend.setOnClickListener(clickListener);
        imageSpace.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        this.setOutsideTouchable(false);
        this.setContentView(contentView);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // ARGB 0xb0000000 is black at about 69% alpha (0xb0 = 176 of 255), drawn behind the panel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.take_photo_anim);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity; this runs on every dismiss, including the one each share
                // click makes.
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });

    }
    /**
     * Same setup, then keeps the caller's thumbnail for the video branches; the bitmap is not
     * recycled here.
     */
    public SharePopWindow(final Activity context, String url, String title, String content, String imageUrl, String localImagePath, Bitmap thumbnailBitmap, String shareType) {
        this(context, url, title, content, imageUrl, localImagePath, shareType);
        this.thumbnailBitmap = thumbnailBitmap;
    }

    /**
     * Replaces all share fields at once so one window can be reused for new content; the SDK
     * objects and views stay as built.
     */
    public void setData(String url, String title, String content, String imageUrl, String localImagePath, Bitmap thumbnailBitmap, String shareType) {
        this.Url = url;
        this.Title = title;
        this.Content = content;
        this.imageUrl = imageUrl;
        this.localImagePath = localImagePath;
        this.thumbnailBitmap = thumbnailBitmap;
        this.shareType = shareType;
    }

    /**
     * Returns the Tencent instance created in the constructor, the same one qqShare,
     * qqShareBitmap, qqQzoneShare and publishQzoneImage use.
     */
    public Tencent getmTencent() {
        return tencent;
    }

    // 分享回调
    public void setResultCallback(Intent intent) {
        // The host activity must pass its result intent here; the handler then calls
        // onWbShareSuccess, onWbShareCancel or onWbShareFail on this window.
        weiboShareHandler.doResultIntent(intent, this);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each share case sends first and then dismisses; sends that start a thread may still
            // be running after dismiss() returns.
            switch (v.getId()) {
                case R.id.image_share_wechat:
                    if (shareType.equals("0")) {
                        shareImageToWechat(localImagePath);
                    } else if (shareType.equals("1")) {
                        shareTowechat(Url, Title, Content, imageUrl);
                    } else {
                        // Any shareType other than "0" or "1" sends a video to a chat, using
                        // thumbnailBitmap or the logo.
                        wxShareVideo(Url, Title, Content, thumbnailBitmap, SendMessageToWX.Req.WXSceneSession);
                    }
                    dismiss();
                    break;
                case R.id.image_share_QQ:
                    if (shareType.equals("0")) {
                        qqShareBitmap(localImagePath);
                    } else if (shareType.equals("1")) {
                        qqShare(Url, Title, Content, imageUrl);
                    } else {
                        // QQ has no video branch here, so types other than "0" and "1" share the
                        // page link just like "1".
                        qqShare(Url, Title, Content, imageUrl);
                    }
                    dismiss();
                    break;
                case R.id.image_share_weibo:
                    if (shareType.equals("0")) {
                        shareWeiboImage(localImagePath);
                    } else if (shareType.equals("1")) {
                        shareWeiboWebpage(Title, Content, Url);
                    } else {
                        shareWeiboWebpage(Title, Content, Url);
                    }
                    dismiss();
                    break;
                case R.id.image_share_friend:
                    if (shareType.equals("0")) {
                        shareToFriendIamge(localImagePath);
                    } else if (shareType.equals("1")) {
                        shareTofriend(Url, Title, Content, imageUrl);
                    } else {
                        // The same video send as the chat case, but with the Moments scene.
                        wxShareVideo(Url, Title, Content, thumbnailBitmap, SendMessageToWX.Req.WXSceneTimeline);
                    }
                    dismiss();
                    break;
                case R.id.image_share_space:

                    if (shareType.equals("0")) {
                        publishQzoneImage(localImagePath);
                    } else if (shareType.equals("1")) {
                        qqQzoneShare(Url, Title, Content, imageUrl);
                    } else {
                        qqQzoneShare(Url, Title, Content, imageUrl);
                    }
                    dismiss();
                    break;
                case R.id.tv_cancle:
                    dismiss();
                    break;
            }
        }
    };

    @Override
    public void onWbShareSuccess() {
        // Order on Weibo success: onCompleteListener, toast, optional finish of the host, then
        // successListener.
        if (onCompleteListener != null) {
            onCompleteListener.onComplete();
        }
        Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
        // Types "1" and "2" keep the host activity open; "0" and any other value close it once the
        // share reports back.
        if (!shareType.equals("1") && !shareType.equals("2")) {
            mActivity.finish();
        }
        if (successListener != null) {
            successListener.shareSuccess();
        }
    }

    @Override
    public void onWbShareCancel() {
        // Cancel applies the finish rule first, then reports completion; successListener is not
        // called.
        if (!shareType.equals("1") && !shareType.equals("2")) {
            mActivity.finish();
        }
        if (onCompleteListener != null) {
            onCompleteListener.onComplete();
        }
    }

    @Override
    public void onWbShareFail() {
        // A failure applies the same finish rule but notifies neither listener.
        if (!shareType.equals("1") && !shareType.equals("2")) {
            mActivity.finish();
        }
    }

    public void setOnCompleteListener(SharePopWindow.onCompleteListener copListener) {
        this.onCompleteListener = copListener;
    }

    public interface onCompleteListener {
        void onComplete();
    }

    /**
     * 微信分享网页
     *
     * @param Url   网页链接
     * @param Title 标题
     * @param image 图片路径
     */
    public void shareTowechat(final String Url, final String Title, final String Content, final String image) {
        // The thumbnail load and the send run on a new thread, so this method returns at once; the
        // try only covers creating and starting the thread.
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = Url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = Title;
                    msg.description = Content;
                    // With no image the bundled logo becomes the thumbnail; otherwise the image is
                    // loaded through ImageUtils.getBitmap, scaled to 150 x 150 and encoded by
                    // ImageUtils.bitmap2Bytes, and if loading yields null the message goes out
                    // without a thumbnail.
                    if (image == null||TextUtils.isEmpty(image)) {
                        Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.app_logo);
                        msg.setThumbImage(bmp);
                        bmp.recycle();
                    } else {
                        Bitmap bmp1 = ImageUtils.getBitmap(image);
                        if (bmp1 != null) {
                            Bitmap bmp = Bitmap.createScaledBitmap(bmp1, 150, 150, true);
                            bmp1.recycle();
                            msg.thumbData = ImageUtils.bitmap2Bytes(bmp, 32);
                        }
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction id is just the current time in milliseconds, e.g. "123456"
                    // at 123456 ms.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    // The boolean result of sendReq is not used.
                    Boolean sendFlag = ResourceConstants.WX_API.sendReq(req);
                }
            });
            thread.start();
        } catch (Exception e) {

        }
    }

    //微信分享视频
    public void wxShareVideo(String url, String title, String description, Bitmap bmp, int type) {
        // 初始化一个WXVideoObject，设置视频url
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = url;

        // 用WXVideoObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(video);

        msg.title = title;
        msg.description = description;
        // Runs on the calling thread; with no bitmap the logo is decoded, set as the thumbnail and
        // recycled.
        if (bmp==null) {
            Bitmap logo = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.app_logo);
            msg.setThumbImage(logo);
            logo.recycle();
        } else {
            // The caller's bitmap stays theirs: it is not recycled here.
            msg.setThumbImage(bmp);
        }


        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // type is the WeChat scene: clickListener passes WXSceneSession for a chat or
        // WXSceneTimeline for Moments.
        req.scene = type;
        Boolean sendFlag = ResourceConstants.WX_API.sendReq(req);
    }
    //微信网络视频分享微信
    public void wxShareVideoImageUrl(final String url, final String title, final String description, final String imageUrl , final int type) {
        // 初始化一个WXVideoObject，设置视频url
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Same flow as wxShareVideo, but on a new thread and with the thumbnail loaded
                // from imageUrl instead of a passed bitmap; clickListener never calls this method.
                WXVideoObject video = new WXVideoObject();
                video.videoUrl = url;

                // 用WXVideoObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage(video);

                msg.title = title;
                msg.description = description;
                if (imageUrl==null||TextUtils.equals(imageUrl,"")) {
                    Bitmap logo = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.app_logo);
                    msg.setThumbImage(logo);
                    logo.recycle();
                } else {
                    // A null result from ImageUtils.bmpToThumbBmp leaves the message without a
                    // thumbnail.
                    Bitmap thumb = ImageUtils.bmpToThumbBmp(ImageUtils.getBitmap(imageUrl));
                    if (thumb != null) {
                        msg.setThumbImage(thumb);
                        thumb.recycle();
                    }
                }
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());;
                req.message = msg;
                req.scene = type;
                Boolean sendFlag = ResourceConstants.WX_API.sendReq(req);
            }
        });
        thread.start();

    }

    /**
     * 微信分享图片文件
     */
    private void shareImageToWechat(String picPath) {
        // Any exception while decoding, scaling or sending is caught and dropped, so the click
        // still goes on to dismiss the window.
        try {
            Bitmap bmp = BitmapFactory.decodeFile(picPath);
            WXImageObject imgObj = new WXImageObject(bmp);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // The full image goes into WXImageObject, a separate 100 x 148 copy becomes the
            // thumbnail, and then the original is recycled.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 148, true);
            bmp.recycle();
            // bmpToByteArray recycles thumbBmp after encoding it as PNG.
            msg.thumbData = bmpToByteArray(thumbBmp, true);  // 设置缩略图
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // buildTransactionId("img") yields "img" followed by the time, e.g. "img123456".
            req.transaction = buildTransactionId("img");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            ResourceConstants.WX_API.sendReq(req);
        } catch (Exception e) {

        }
    }

    /**
     * 分享网页到朋友圈
     */
    public void shareTofriend(final String Url, final String Title, final String Content, final String image) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Mirrors shareTowechat, except that the scene is WXSceneTimeline.
                WXWebpageObject webpage = new WXWebpageObject();

                webpage.webpageUrl = Url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = Title;
                msg.description = Content;
                if (image == null||TextUtils.isEmpty(image)) {
                    Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.app_logo);
                    msg.setThumbImage(bmp);


                    bmp.recycle();
                } else {
                    Bitmap bmp1 = ImageUtils.getBitmap(image);
                    if (bmp1 != null) {
                        Bitmap bmp = Bitmap.createScaledBitmap(bmp1, 150, 150, true);
                        bmp1.recycle();
                        msg.thumbData = ImageUtils.bitmap2Bytes(bmp, 32);
                    }
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());;
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                Boolean sendFlag = ResourceConstants.WX_API.sendReq(req);
            }
        });
        thread.start();


    }

    /**
     * 分享本地图片到朋友圈
     *
     * @param picPath 图片本地路径
     */
    public void shareToFriendIamge(String picPath) {
        Bitmap bmp = BitmapFactory.decodeFile(picPath);
        // Unlike the chat version, a file that fails to decode ends the method here without
        // sending anything.
        if (bmp == null) {
            return;
        }
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 148, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);  // 设置缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        ResourceConstants.WX_API.sendReq(req);
    }

    /**
     * @param Url     网页链接
     * @param Title   标题
     * @param Content 文字内容
     * @param image   图片网址连接
     */
    public void qqShare(String Url, String Title, String Content, String image) {
        // The QQ SDK reads these bundle keys; imageUrl is put in even when it is null or empty.
        Bundle params = new Bundle();
        // 分享类型：默认图文
        params.putInt("req_type", 1);
        // 标题
        params.putString("title", Title);
        // 摘要
        params.putString("summary", Content);
        // 点击后的跳转页
        params.putString("targetUrl", Url);
        // 显示的图片的网址
        params.putString("imageUrl", image);
        // 应用名称
        params.putString("appName", "Streamly");
        // Results arrive through qqShareListener.
        tencent.shareToQQ(mActivity, params, qqShareListener);
    }

    public void qqShareBitmap(String localImagePath) {
        final Bundle params = new Bundle();
        // Only a local path, an app name and the request type are sent; the title, summary and
        // link fields are left unset.
        params.putString("imageLocalUrl", localImagePath);
        params.putString("appName", "Streamly");
        // 分享类型：纯图片
        params.putInt("req_type", 5);
        tencent.shareToQQ(mActivity, params, qqShareListener);
    }

    /**
     * QQ分享监听
     */
    public IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            // Cancel and error only apply the finish rule; neither listener runs.
            if (!shareType.equals("1") && !shareType.equals("2")) {
                mActivity.finish();
            }
        }

        @Override
        public void onComplete(Object response) {
            // Completion order: finish rule, toast, then onCompleteListener and successListener.
            if (!shareType.equals("1") && !shareType.equals("2")) {
                mActivity.finish();
            }
            Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
            if (onCompleteListener != null) {
                onCompleteListener.onComplete();
            }
            if (successListener != null) {
                successListener.shareSuccess();
            }
        }

        @Override
        public void onError(UiError e) {
            if (!shareType.equals("1") && !shareType.equals("2")) {
                mActivity.finish();
            }
        }
    };

    public void qqQzoneShare(String Url, String Title, String Content, String image) {
        final Bundle params = new Bundle();
        //分享类型
        params.putInt("req_type", 0);
        // 标题
        params.putString("title", Title);
        // 点击后跳转URL
        params.putString("targetUrl", Url);
        // 摘要
        params.putString("summary", Content);
        // 分享的图片, 以ArrayList<String>的类型传入，以便支持多张图片
        ArrayList<String> imageUrls = new ArrayList<String>();
        // Qzone takes its images as a list; a null or empty image is replaced by one fixed logo
        // address, so the list always holds exactly one entry.
        if (image == null||TextUtils.isEmpty(image)) {
            imageUrls.add("https://img.streamly.example/system/img/logo.png");
            params.putStringArrayList("imageUrl", imageUrls);
        } else {
            imageUrls.add(image);
            params.putStringArrayList("imageUrl", imageUrls);
        }
        params.putString("appName", "Streamly");


        tencent.shareToQzone(mActivity, params, qqShareListener);
    }

    private void publishQzoneImage(String localImagePath) {
        // Posts the single local file as the only image in the list, with a fixed summary text;
        // the result arrives through qqShareListener.
        ArrayList<String> imgLists = new ArrayList<>();
        imgLists.add(localImagePath);
        Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putString("summary", "Streamly");
        params.putStringArrayList("imageUrl", imgLists);
        tencent.publishToQzone(mActivity, params, qqShareListener);
    }

    /**
     * @param title       标题
     * @param description 文字内容
     * @param actionUrl   网页链接
     */
    private void shareWeiboWebpage(String title, String description, String actionUrl) {
        // The page message carries only mediaObject; no text or image object is set.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        WebpageObject webpageObject = buildWebpageObject(title, description, actionUrl);
        weiboMessage.mediaObject = webpageObject;
        weiboShareHandler.shareMessage(weiboMessage, false);
    }

    // 创建多媒体（网页）消息对象。
    private WebpageObject buildWebpageObject(String title, String description, String actionUrl) {
        WebpageObject mediaObject = new WebpageObject();
        // Each object gets a fresh GUID from the Weibo SDK, and the thumbnail is always the
        // bundled logo, never the shared page's image.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = description;
        mediaObject.setThumbImage(BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.app_logo));
        mediaObject.actionUrl = actionUrl;
        return mediaObject;
    }

    private void shareWeiboImage(String localImagePath) {
        WeiboMultiMessage weiboMessage1 = new WeiboMultiMessage();
        ImageObject imgMessage = buildImageObject(localImagePath);
        weiboMessage1.imageObject = imgMessage;
        weiboShareHandler.shareMessage(weiboMessage1, false);
    }

    private ImageObject buildImageObject(String url) {
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }


    /**
     * Encodes bmp as PNG, where the quality 100 has no effect, and then recycles it if asked;
     * recycling comes after compress, so the bytes are complete, and bmp must not be null.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransactionId(final String type) {
        // A null type gives the time alone, e.g. "123456"; otherwise the type is prefixed, e.g.
        // "img123456".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public interface shareSuccessListener{
        void shareSuccess();
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setShareSuccessListeenr(shareSuccessListener listener){
        this.successListener = listener;
    }


}
