/*
 * Binds image messages into the bubble from BaseChatHolder. While a message is sending, it shows
 * the local file decoded at a reduced sample size. Once it has been sent, the thumbnail is shown
 * from the cache or downloaded into it, and the large image is prefetched into the cache. The
 * message field remembers which TIMMessage the holder currently shows, so a thumbnail that
 * finishes downloading after the holder is rebound is dropped. Taps on the bubble or image pass
 * the thumbnail uuid to the listener set through clickMessage.
 */
package com.velvenia.neets.module.IM.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gcssloop.widget.RCRelativeLayout;
import com.velvenia.neets.R;
import com.velvenia.neets.module.IM.model.Message;
import com.velvenia.neets.module.IM.util.FileUtil;
import com.velvenia.neets.module.mvp.rx.RxBus;
import com.velvenia.neets.util.DisplayUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

public class ImageHolder extends BaseChatHolder {

    private String logTag = "ImageHolder";
    /**
     * TIMMessage currently bound; async download callbacks compare against it to detect recycling.
     */
    private TIMMessage message;

    public ImageHolder(View itemView) {
        super(itemView);
    }


    /**
     * isFromScrool decides whether a finished large-image download posts "im_chat_img_Loaded".
     */
    public void setData(final int position, final Message message, final Context context, final boolean isFromScrool) {
        this.message = message.getMessage();
        final ViewGroup bubbleView = getBubbleView(message, context);
        clearView(bubbleView);
        if (applyRevokeState(message)) {
            return;
        }
        // Expects element 0 to be an image element.
        final TIMImageElem imgElem = (TIMImageElem) this.message.getElement(0);

        // Only Sending and SendSucc add content; any other status leaves the cleared bubble empty
        // apart from the status indicator.
        switch (this.message.status()) {
            case Sending:
                ImageView image = new ImageView(context);
                image.setImageBitmap(decodeSampledBitmap(imgElem.getPath()));
                clearView(bubbleView);
                bubbleView.addView(image);
                break;
            case SendSucc:
                List<TIMImage> imglist = imgElem.getImageList();
                for (int i = 0; i < imglist.size(); i++) {
                    final TIMImage img = imglist.get(i);
                    final String uuid = img.getUuid();
                    if (img.getType() == TIMImageType.Thumb) {
                        // A cached thumbnail is added at once. Otherwise it is downloaded to the
                        // same cache path and added in onSuccess.
                        if (FileUtil.isCacheFileExist(uuid)) {
                            addImageView(bubbleView, uuid, context, message, position);
                        } else {
                            img.getImage(FileUtil.getCacheFilePath(uuid), new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    Log.e(logTag, "getImage failed. code: " + code + " errmsg: " + desc);
                                }
                                @Override
                                public void onSuccess() {
                                    // The holder may have been rebound to another message while
                                    // downloading; the stale image is then not added.
                                    if (ImageHolder.this.message != message.getMessage()) {
                                        return;
                                    }
                                    addImageView(bubbleView, uuid, context, message, position);
                                }
                            });
                        }
                        // The bubble itself also reports the thumbnail uuid, so a tap works even
                        // before the thumbnail view has been added.
                        bubbleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (clickListener != null) {
                                    clickListener.click(uuid);
                                }
                            }
                        });
                    }
                    if (img.getType() == TIMImageType.Large) {
                        // The large image is only downloaded into the cache here, never displayed;
                        // download errors are ignored.
                        if (!FileUtil.isCacheFileExist(img.getUuid())) {
                            img.getImage(FileUtil.getCacheFilePath(img.getUuid()), new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    // ignore
                                }
                                @Override
                                public void onSuccess() {
                                    if (isFromScrool) {
                                        RxBus.getInstance().post("im_chat_img_Loaded", null);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
        }

        if (message.isSelf()) {
            showStatus(message);
        }
    }

    /**
     * Decodes the file at a power-of-two sample size so the result is near a 198-pixel box with
     * the image's aspect ratio. The first decode reads only the bounds.
     */
    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        final int width = options.outWidth;
        final int height = options.outHeight;

        int reqWidth = 198;
        int reqHeight = 198;

        // The longer side gets 198 and the other is scaled to match. Example: 800x400 gives
        // reqWidth 198 and reqHeight 99.
        if (width > height) {
            reqHeight = height * reqWidth / width;
        } else {
            reqWidth = width * reqHeight / height;
        }

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Doubles while both halved sides still exceed the target. For 800x400 the halves are
            // 400x200: 1 passes, 2 passes (200>198, 100>99), 4 fails, so inSampleSize is 4 and the
            // decode is 200x100.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        try {
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            Matrix matrix = new Matrix();
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the thumbnail view from the cached file, falling back to a bundled placeholder when
     * decoding returns null.
     */
    private void addImageView(ViewGroup viewGroup, final String uuid, Context context, final Message message, final int position) {
        Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(uuid));
        if (bitmap == null) {
            bitmap =  BitmapFactory.decodeResource(context.getResources(), R.mipmap.picture_holding_page);
        }

        int w_actual = bitmap.getWidth();
        int h_actual = bitmap.getHeight();
        int h;
        int w;
        float dpValue = 100;
        int max = DisplayUtils.dp2px(context, dpValue);

        // The box depends only on orientation, not on the exact ratio. Landscape or square gets
        // height max and width 1.35×max; portrait gets the reverse. If max is 300 px, a landscape
        // image is 405x300. CENTER_CROP fills the box.
        if (w_actual >= h_actual) {
            h = max;
            w = (int) (max * ( 1.35f));
        } else {
            w = max;
            h = (int) (max * ( 1.35f));
        }
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Wraps the image in a container with 4dp corner radius; that wrapper carries the click,
        // touch and long-click handlers.
        RCRelativeLayout rcRelativeLayout = new RCRelativeLayout(context);
        rcRelativeLayout.setRadius(DisplayUtils.dp2px(context ,4));
        rcRelativeLayout.addView(imageView);
        rcRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.click(uuid);
                }
            }
        });
        viewGroup.addView(rcRelativeLayout);

        setTouch(position, message, context, rcRelativeLayout);
        setLongClick(position, message, context, rcRelativeLayout);
    }

    /**
     * Single listener per holder, set through clickMessage; it may be null, in which case taps do
     * nothing.
     */
    private MessageClickListener clickListener;
    public void clickMessage(MessageClickListener listener) {
        this.clickListener = listener;
    }

    public interface MessageClickListener {
        void click(String uuid);
    }

}
