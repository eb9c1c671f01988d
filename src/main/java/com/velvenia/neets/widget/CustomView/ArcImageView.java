/*
 * Draws a shape whose bottom edge is a shallow downward arc and fills it with either a vertical
 * two-color gradient or a blurred, color-lightened image loaded from a URL string. onSizeChanged
 * derives the circle, the bounds and the gradient from the view size. setImageSource loads and
 * blurs a bitmap asynchronously through Glide and RenderScriptBlur, while setColor replaces the
 * gradient and turns blur off. onDraw paints the circle on an offscreen layer and then draws the
 * fill with SRC_IN, so the fill only shows inside the circle. Layout must run before the first
 * draw, because center and radius are only set in onSizeChanged.
 */
package com.velvenia.neets.widget.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvenia.neets.R;
import com.velvenia.neets.util.ImageUtils;
import com.velvenia.neets.util.RenderScriptBlur;

public class ArcImageView extends AppCompatImageView {

    private RectF bounds = new RectF();
    private Paint paint;
    private Point center;
    private float radius;

    private Bitmap blurBitmap;
    /**
     * readAttributes overwrites this, defaulting to false when arcIsBlur is absent; setColor sets
     * it to false, and no code here sets it back to true.
     */
    private boolean blurEnabled = true;

    private int startColor;
    private int endColor;
    private LinearGradient gradient;

    private int viewWidth;
    private int viewHeight;

    private int filterColor;

    /**
     * Attributes are read before initPaint, so the colors and blur flag are in place before any
     * size or draw callback.
     */
    public ArcImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initPaint();
    }

   private void initPaint(){
        //必须关闭硬件加速，不然绘制不出来背景
       setLayerType(View.LAYER_TYPE_SOFTWARE, null);

       paint = new Paint();
       paint.setColor(getContext().getResources().getColor(R.color.umeng_white));
       paint.setStyle(Paint.Style.FILL);
       paint.setAntiAlias(true);

       center = new Point();
   }


    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ArcImageView);
        startColor = typedArray.getColor(R.styleable.ArcImageView_arcStartColor, Color.parseColor("#FF3A80"));
        endColor = typedArray.getColor(R.styleable.ArcImageView_arcEndColor, Color.parseColor("#FF3745"));
        blurEnabled = typedArray.getBoolean(R.styleable.ArcImageView_arcIsBlur, false);
        typedArray.recycle();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //View的宽高值
        viewHeight = getHeight();
        viewWidth = getWidth();


        //控件宽度的两倍为半径
        radius = viewWidth * 2;

        //绘制在控件的矩形区域（左上右下）
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = viewWidth;
        bounds.bottom = viewHeight;

        // The center sits two widths above the bottom, so a circle of radius 2w touches the bottom
        // edge at mid-width and rises toward the sides; for w=100 and h=80 the center is
        // (50,-120), and at x=0 the circle reaches y≈73.6, an arc about 6 px deep.
        center.x = viewWidth / 2;
        center.y = viewHeight - viewWidth * 2;

        //startColor：线性渐变两端的颜色。如果是黑色，则发黑。
        gradient = new LinearGradient(viewWidth / 2, 0, viewWidth / 2, viewHeight,
                startColor, endColor, Shader.TileMode.MIRROR);
    }


    /**
     * The color is stored now and only applied in onDraw as a LIGHTEN filter; the blurred image is
     * only drawn when blurEnabled is true, which this method does not change.
     */
    public void setImageSource(String url, final int color) {
        filterColor = color;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getContext())
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        applyBlur((Bitmap) resource, transition);
                    }

                    public void applyBlur(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // Blurs with radius 10 and replaces any earlier blurred bitmap; invalidate
                        // schedules an onDraw that uses it.
                        blurBitmap = RenderScriptBlur.renderBlur(getContext(), bitmap, 10);
                        invalidate();
                    }
                });
    }


    /**
     * If this runs before the first layout, viewWidth and viewHeight are still 0, but
     * onSizeChanged later rebuilds the gradient from the stored colors.
     */
    public void setColor(@ColorInt int start, @ColorInt int end) {
        startColor = start;
        endColor = end;
        blurEnabled = false;
        gradient = new LinearGradient(viewWidth / 2, 0, viewWidth / 2, viewHeight,
                startColor, endColor, Shader.TileMode.MIRROR);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        //在单独图层上绘制，使Xfermode只作用于弧形区域
        int saved = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

        //绘制弧形的外貌
        canvas.drawCircle(center.x, center.y, radius, paint);

        // SRC_IN keeps only the parts of later draws that overlap pixels already on the layer,
        // which clips the fill to the circle just drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        if (blurEnabled) {
            //绘制模糊后的图片
            if (blurBitmap != null) {
                // Scales the blurred bitmap to the view width and keeps its aspect ratio: a
                // 400x300 bitmap in a 200 px wide view becomes 200x150.
                int newHeight = (int) ((float) blurBitmap.getHeight() / blurBitmap.getWidth() * viewWidth);
                Bitmap newBitmap = ImageUtils.zoomImage(blurBitmap, viewWidth, newHeight);

                int srcLeft = (blurBitmap.getWidth() - viewWidth) / 2;
                int srcRight = srcLeft + viewWidth;
                // The crop is centered vertically on the scaled bitmap: with newHeight 150 and
                // viewHeight 100, rows 25 to 125 are drawn, and the source rect spans the full
                // width.
                int srcTop = (newBitmap.getHeight() - viewHeight) / 2;
                int srcBottom = srcTop + viewHeight;

                //从源图中截取指定的矩形区域
                Rect src = new Rect(0, srcTop, newBitmap.getWidth(), srcBottom);

                // For opaque colors LIGHTEN keeps the larger value of each channel, so the image
                // is never darker than filterColor.
                paint.setColorFilter(new PorterDuffColorFilter(filterColor, PorterDuff.Mode.LIGHTEN));

                canvas.drawBitmap(newBitmap, src, bounds, paint);
            }
        } else {
            paint.setShader(gradient);
            canvas.drawRect(bounds, paint);
        }

        // Clearing the xfermode keeps the next draw's circle from being drawn with SRC_IN onto an
        // empty layer.
        paint.setXfermode(null);

        // Composites the offscreen layer back onto the canvas, showing only the clipped result.
        canvas.restoreToCount(saved);
    }


}
