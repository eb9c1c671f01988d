package com.velvenia.neets.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.neets.R;

import java.security.MessageDigest;

/**
 * Every image in the app is loaded through these Glide 4 helpers. Covers fall back to bg_default,
 * avatars to placeholder_head; the "NoPic" variants show nothing while loading.
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    /**
     * Created on first call without locking.
     */
    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    private static RequestOptions cover() {
        return new RequestOptions().placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default);
    }

    /**
     * Plain cover load with the default placeholder.
     */
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(cover()).into(imageView);
    }

    public void loadimage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(cover().centerCrop()).into(imageView);
    }

    /**
     * User avatars. No cross-fade, so circular image views draw the final bitmap at once.
     */
    public void loadAvter(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.placeholder_head).error(R.mipmap.placeholder_head).dontAnimate())
                .into(imageView);
    }

    /**
     * Drama list covers, cropped to fill the view.
     */
    public void loadDramaView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(cover().centerCrop()).into(imageView);
    }

    /**
     * Decodes as a bitmap (no GIF animation) and crops to fill.
     */
    public void loadGlideBitmap(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).apply(cover().centerCrop()).into(imageView);
    }

    /**
     * Bypasses both the memory and the disk cache, for images whose URL does not change when the
     * picture does.
     */
    public void loadIamgeNoCache(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(cover().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    /**
     * Crops to fill and rounds the corners by 4 dp.
     */
    public void loadImage4Corner(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(cover().transforms(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(context, 4))))
                .into(imageView);
    }

    public void loadImageNoCorner(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(cover().centerCrop()).into(imageView);
    }

    /**
     * Rounds the corners by 8 dp.
     */
    public void loadRoundImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(cover().transforms(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(context, 8))))
                .into(imageView);
    }

    /**
     * No placeholder or error image: the view keeps what it shows until the image arrives.
     */
    public void loadImageNoPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    public void loadImageNoPicNoCache(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    /**
     * Decodes at the given pixel size, cropped to fill it.
     */
    public void loadImgviewSize(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(url).apply(cover().override(width, height).centerCrop()).into(imageView);
    }

    /**
     * As loadImgviewSize, with 4 dp rounded corners and a cross-fade.
     */
    public void loadImgviewSize2(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(url)
                .apply(cover().override(width, height).transforms(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(context, 4))))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * A note's cover at the image's own size. A zero or negative size loads at the view's size.
     */
    public void loadNotePic(Context context, String url, ImageView imageView, int width, int height) {
        RequestOptions options = cover().centerCrop();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * A video note's cover (a snapshot URL built by TimeUtil.formatUrl), sized like loadNotePic.
     */
    public void loadVideoNotePic(Context context, String url, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_video_default)
                .error(R.mipmap.icon_video_default).centerCrop();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * A video cover at the view's size with the video placeholder.
     */
    public static void loadVideoPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_video_default).error(R.mipmap.icon_video_default).centerCrop())
                .into(imageView);
    }

    /**
     * As loadVideoPic, with 4 dp rounded corners.
     */
    public void loadVideoPic2(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_video_default).error(R.mipmap.icon_video_default)
                        .transforms(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(context, 4))))
                .into(imageView);
    }

    /**
     * A blurred copy of the image. cornerDp rounds the corners (0 for a full-bleed header).
     */
    public void loadBlurTransformation(Context context, String url, ImageView imageView, int cornerDp) {
        RequestOptions options = cornerDp > 0
                ? new RequestOptions().transforms(new CenterCrop(), new BlurTransformation(BLUR_RADIUS, 0), new RoundedCorners(DisplayUtils.dp2px(context, cornerDp)))
                : new RequestOptions().transforms(new CenterCrop(), new BlurTransformation(BLUR_RADIUS, 0));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * The share card's picture, cropped to fill.
     */
    public void loadShareBitmap(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).apply(cover().centerCrop()).into(imageView);
    }

    /**
     * A blurred, 40 % opaque picture, so the view's background colour shows through.
     */
    public void loadTransparentBitmapShare(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new BlurTransformation(BLUR_RADIUS, 102)))
                .into(imageView);
    }

    /**
     * As loadTransparentBitmapShare, for the full-width background of a search entry.
     */
    public void loadTransparentAllBitmap(Context context, String url, ImageView imageView) {
        loadTransparentBitmapShare(context, url, imageView);
    }

    private static final int BLUR_RADIUS = 12;

    /**
     * Box-blurs the bitmap (three passes approximate a Gaussian) in plain Java, so it runs where
     * RenderScript is absent. alpha 0 keeps the result opaque; 1 to 255 makes it translucent.
     */
    private static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.velvenia.neets.util.GlideCacheUtil.BlurTransformation";
        private final int radius;
        private final int alpha;

        BlurTransformation(int radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Blurring a quarter-size copy is 16 times cheaper and blurs as much again.
            int w = Math.max(1, toTransform.getWidth() / 4);
            int h = Math.max(1, toTransform.getHeight() / 4);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            int r = Math.max(1, radius / 4);
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, w, h, r, true);
                boxBlur(pixels, w, h, r, false);
            }
            Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            blurred.setPixels(pixels, 0, w, 0, 0, w, h);
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            result.eraseColor(Color.TRANSPARENT);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            if (alpha > 0) {
                paint.setAlpha(alpha);
            }
            new Canvas(result).drawBitmap(Bitmap.createScaledBitmap(blurred, result.getWidth(), result.getHeight(), true), 0, 0, paint);
            return result;
        }

        /**
         * One running-sum box blur along rows (horizontal) or columns, clamping at the edges.
         */
        private static void boxBlur(int[] pixels, int w, int h, int r, boolean horizontal) {
            int lines = horizontal ? h : w;
            int len = horizontal ? w : h;
            int[] out = new int[len];
            int window = 2 * r + 1;
            for (int line = 0; line < lines; line++) {
                int a = 0, red = 0, g = 0, b = 0;
                for (int i = -r; i <= r; i++) {
                    int p = pixels[index(line, clamp(i, len), w, horizontal)];
                    a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                }
                for (int i = 0; i < len; i++) {
                    out[i] = ((a / window) << 24) | ((red / window) << 16) | ((g / window) << 8) | (b / window);
                    int pOut = pixels[index(line, clamp(i - r, len), w, horizontal)];
                    int pIn = pixels[index(line, clamp(i + r + 1, len), w, horizontal)];
                    a += (pIn >>> 24) - (pOut >>> 24);
                    red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                    g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                    b += (pIn & 0xff) - (pOut & 0xff);
                }
                for (int i = 0; i < len; i++) {
                    pixels[index(line, i, w, horizontal)] = out[i];
                }
            }
        }

        private static int clamp(int i, int len) {
            return i < 0 ? 0 : (i >= len ? len - 1 : i);
        }

        private static int index(int line, int i, int w, boolean horizontal) {
            return horizontal ? line * w + i : i * w + line;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                    && ((BlurTransformation) o).alpha == alpha;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + radius * 1000 + alpha;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update((ID + radius + "," + alpha).getBytes(CHARSET));
        }
    }
}
