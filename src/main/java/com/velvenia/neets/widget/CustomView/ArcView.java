/*
 * Draws a bitmap stretched over the whole view, then paints white over the two bottom corners
 * below a quadratic curve, giving the image a rounded bottom edge. onMeasure takes the spec size
 * for exact specs and otherwise the screen width and half the screen height, and it sets the arc
 * depth to a fifth of the height. The bitmap comes from the XML drawable in onFinishInflate or
 * from the overridden setters.
 */
package com.velvenia.neets.widget.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ArcView extends AppCompatImageView {

    private int viewWidth;
    private int viewHeight;

    private Paint paint;
    private Path path;
    private Bitmap image;

    private int arcDepth;
    private int measuredWidth;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewWidth = context.getResources().getDisplayMetrics().widthPixels;
        viewHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        //实例画笔
        paint = new Paint();
        //设置画笔颜色
        paint.setColor(Color.WHITE);
        //设置绘制的样式
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

        //实例路径
        path = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //如果设置了精确数值（如100dp），那么View的宽度即为该精确值；或者设置了match_parent，
        //那么View的宽度即为父窗体的剩余空间（parentSize-padding)。
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else {
            viewWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        }

        //如果设置了精确数值（如100dp），那么View的高度即为该精确值；或者设置了match_parent，
        //那么View的高度即为父窗体的剩余空间（parentSize-padding)。
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else {
            viewHeight = getContext().getResources().getDisplayMetrics().heightPixels / 2;
        }


        measuredWidth = viewWidth;
        // For a 500 px tall view the depth is 100, so the curve starts and ends 100 px above the
        // bottom.
        arcDepth = viewHeight / 5;
        setMeasuredDimension(viewWidth, viewHeight);
    }


    private Rect srcRect;
    private Rect dstRect;

    @Override
    protected void onDraw(Canvas canvas) {


        // onDraw never calls super, so only this field's bitmap is drawn, and its aspect ratio is
        // not kept.
        if (image != null) {
            srcRect = new Rect(0,0, image.getWidth(), image.getHeight());
            dstRect = new Rect(0, 0, viewWidth, viewHeight);
            //缩放原图以填满dstRect的矩形
            canvas.drawBitmap(image, srcRect, dstRect, paint);
        }
        //用二次贝塞尔曲线绘制底部弧形
        path.moveTo(0, viewHeight-arcDepth);
        // With the control point d below the bottom, the curve's midpoint is 0.25(h-d) + 0.5(h+d)
        // + 0.25(h-d) = h, so it just touches the bottom edge at mid-width.
        path.quadTo(viewWidth / 2, viewHeight + arcDepth, viewWidth, viewHeight-arcDepth);

        path.lineTo(viewWidth, viewHeight);
        path.lineTo(0, viewHeight);

        canvas.drawPath(path, paint);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // super is not called, so ImageView keeps its old drawable; onDraw reads only this field.
        image = bm;
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        image = BitmapFactory.decodeResource(getContext().getResources(), resId);
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //获取当前ImageView设置的图片
        if (getDrawable() != null) {
            // The XML source must be a BitmapDrawable, otherwise this cast throws
            // ClassCastException.
            image = ((BitmapDrawable) getDrawable()).getBitmap();
        }
    }
}
