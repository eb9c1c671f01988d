/*
 * An image view that fills its whole area with a background color, draws a dark circle on top and
 * stacks a fixed four-character label vertically near the right edge. onDraw picks one of two
 * shapes. When the view is at least half as wide as it is tall, it draws a circle of radius h/2
 * centered on the right edge and always draws the text. Otherwise it draws a circle that bulges
 * left from the right corners and draws the text only when dragShowText is set. The ImageView
 * drawable is painted last, on top.
 */
package com.velvenia.neets.widget.CustomView;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.velvenia.neets.R;
import com.velvenia.neets.util.CreateBitmapUtils;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.Logger;

/**
 * 右侧带半圆和竖排文字的自定义View
 */

public class DragView extends AppCompatImageView {
    private int radius;
    private boolean showText;

    /**
     * 控制宽度dp
     */
    private int dimenPx = 0;
    Path path;
    private int backgroundColor;
    private Paint paint;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.radius = 0;
        this.showText = false;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DragView);
        dimenPx = typedArray.getDimensionPixelSize(R.styleable.DragView_dragTextSize, 0);
        backgroundColor = typedArray.getColor(R.styleable.DragView_dragBackgroundColor, Color.parseColor("#ffffff"));
        showText = typedArray.getBoolean(R.styleable.DragView_dragShowText, false);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);

        dimenPx = DimenUtil.dip2px(context, dimenPx);
        path = new Path();

    }

    //控制弧度问题
    private final float bezierFactor = 0.55191505f;
    private String moreText = "查看更多";

    @Override
    protected void onDraw(Canvas canvas) {

        // Sagitta formula: a circle centered at (radius, h/2) touches x=0 at mid-height and passes
        // through the right corners (w,0) and (w,h); for w=40, h=160 it gives 20 + 25600/320 =
        // 100, and (40-100)^2 + 80^2 = 100^2. A zero width makes this integer division throw
        // ArithmeticException.
        radius = (getWidth() / 2) + (getHeight() * getHeight()) / (getWidth() * 8);
        Logger.d("DragView","radio=="+radius);

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        paint.setStyle(Paint.Style.FILL);

        //填充色--白色 背景高度由图片决定
        paint.setColor(backgroundColor);


        Logger.d("DragView",  "width==" + getWidth());
        Logger.d("DragView", "height==" + getHeight());
        // The path covers the whole view as a rectangle and is filled with backgroundColor as the
        // base layer.
        path.moveTo(0, 0);
        path.lineTo(0, getHeight());

        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), 0);


        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, paint);

        //画笔颜色
        paint.setColor(Color.parseColor("#333333"));
        // Chooses the shape: for w=40, h=160, 40 is less than 80, so the else branch with the
        // computed radius runs.
        if (getWidth()  >=   getHeight() / 2) {
            canvas.drawCircle(getWidth(), getHeight() / 2, getHeight() / 2, paint);
            paint.setStyle(Paint.Style.FILL); // 填充
            paint.setStrokeWidth(1); // 边框线宽
            //根据像素密度设置文字大小
            if (getContext() instanceof Activity){
                // Text is 20 px on 320 dpi screens and 30 px on any other density or when the
                // context is not an Activity.
                if (CreateBitmapUtils.getScreenDensityDpi((Activity) getContext()) == 320) {
                    paint.setTextSize(20F); // 文字大小

                }else {
                    paint.setTextSize(30F); // 文字大小
                }
            }else {
                paint.setTextSize(30F); // 文字大小
            }

            paint.setTypeface(Typeface.MONOSPACE); // 字体样式
            paint.setColor(Color.parseColor("#ffffff")); // 文字颜色
            paint.setTextAlign(Paint.Align.RIGHT);

            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int height = fm.bottom - fm.top;
            int length = moreText.length();
            for (int i = 0; i < length; i++) {
                // Characters are right-aligned 40 px from the right edge, one font line apart; if
                // fm.top were -30 and fm.bottom 8, the line height is 38, and on a 200 px tall
                // view the baselines fall at 54, 92, 130 and 168.
                canvas.drawText(moreText.substring(i, i + 1), getWidth() -40, getHeight() / 2 - height - fm.bottom + height * i, paint);//在指定位置画文字 fm.bottom 调节字间距
            }
        } else {

            // The circle is centered at (radius, h/2), so only its leftmost part falls inside the
            // view and forms the bulge between the right corners.
            canvas.drawCircle(radius, getHeight() / 2, radius, paint);
            if (showText) {
                paint.setStyle(Paint.Style.FILL); // 填充
                paint.setStrokeWidth(1); // 边框线宽
                //根据像素密度设置文字大小
                if (getContext() instanceof Activity){
                    if (CreateBitmapUtils.getScreenDensityDpi((Activity) getContext()) == 320) {
                        paint.setTextSize(20F); // 文字大小

                    }else {
                        paint.setTextSize(30F); // 文字大小
                    }
                }else {
                    paint.setTextSize(30F); // 文字大小
                }

                paint.setTypeface(Typeface.MONOSPACE); // 字体样式
                paint.setColor(Color.parseColor("#ffffff")); // 文字颜色
                paint.setTextAlign(Paint.Align.RIGHT);

                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                int height = fm.bottom - fm.top;
                int length = moreText.length();
                for (int i = 0; i < length; i++) {
                    canvas.drawText(moreText.substring(i, i + 1), getWidth() -40, getHeight() / 2 - height - fm.bottom + height * i, paint);//在指定位置画文字 fm.bottom 调节字间距
                }
            }
        }


        // This is called last, so the ImageView's drawable is drawn over the background, the
        // circle and the text.
        super.onDraw(canvas);
    }
}
