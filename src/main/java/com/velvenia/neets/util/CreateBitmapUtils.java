/*
 * Renders views into JPEG files, measures views and the screen, and scales bitmaps with a matrix.
 * Both render methods measure the view with no size limit, draw it and compress the result at
 * quality 100 to the given path. They return true only when compression reported success and no
 * IOException occurred. The measuring helpers also use unspecified specs, so they report the
 * views' natural sizes, which can differ from their size on screen.
 */
package com.velvenia.neets.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

public class CreateBitmapUtils {

    /**
     * Image height is the sum of the children's unconstrained heights.
     */
    public static boolean getLinearLayoutBitmap(LinearLayout layout, String filePath) {
        // The layout's own measured height is not used: the bitmap is as tall as the children's
        // natural heights added up and as wide as the layout's natural width.
        int h = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View temp = layout.getChildAt(i);
            temp.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            h += temp.getMeasuredHeight();

        }
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // A zero width or total height, as with no children, makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bp = Bitmap.createBitmap(layout.getMeasuredWidth(), h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bp);
        // RGB_565 has no alpha, so white fills every pixel the layout does not draw over.
        c.drawColor(Color.WHITE);
        layout.draw(c);

        boolean iscreate = false;
        try {
            if (bp != null) {
                // The stream is closed in finally even when compress fails; an IOException from
                // opening or closing is printed and the result stays false.
                FileOutputStream out = new FileOutputStream(filePath);
                try {
                    if (bp.compress(Bitmap.CompressFormat.JPEG, 100,
                            out)) {
                        iscreate = true;
                    }
                } finally {
                    out.close();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return iscreate;
    }


    public static boolean getViewDrawingCacheBitmap(View view, String filePath) {
        boolean iscreate = false;
        if (view != null) {

            // The cache must be enabled before getDrawingCache, and the view is laid out at its
            // natural size at 0,0 so the cache has that size; caching stays enabled afterwards.
            view.setDrawingCacheEnabled(true);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            // A null cache skips writing, and the method returns false.
            Bitmap bp = view.getDrawingCache();

            try {
                if (bp != null) {
                    FileOutputStream out = new FileOutputStream(filePath);
                    try {
                        if (bp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                            iscreate = true;
                        }
                    } finally {
                        out.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return iscreate;
    }

    /**
     * 计算屏幕的尺寸比
     *
     * @param activity context
     * @return 比例
     */
    public static float getAndroiodScreenProperty(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽度（像素）
        int height = dm.heightPixels; // 屏幕高度（像素）
        float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi; // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)
        // 1080x1920 at density 3 gives 360x640 dp, and a ratio of about 1.78.
        float h = (float) screenHeight / screenWidth;
        return h;
    }

    /**
     * 获取当前屏幕densityDpi
     *
     * @param activity Activity
     * @return 屏幕densityDpi
     */
    public static int getScreenDensityDpi(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }

    /**
     * 获取当前view高
     *
     * @param v view
     * @return view高度
     */
    public static int getHeight(View v) {
        // Measuring with no limits replaces the view's measured size until its next measure pass.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int h = v.getMeasuredHeight();
        int w = v.getMeasuredWidth();

        return h;
    }

    /**
     * 获取当前view 长宽比例
     *
     * @param v view
     * @return 高宽比（整数）
     */
    public static int getHeightProportion(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int h = v.getMeasuredHeight();
        int w = v.getMeasuredWidth();

        // Integer division truncates: 300 high by 200 wide gives 1, any view wider than tall gives
        // 0, and a zero measured width throws ArithmeticException.
        return h / w;
    }

    /**
     * 对bitmap 进行缩放
     * @param bitmap 原图
     * @param w 目标宽度
     * @param h 目标高度
     * @return 缩放后的图片
     */
    public static Bitmap zoomImg(Bitmap bitmap, int w, int h){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 设置想要的大小
        int newWidth = w;
        int newHeight = h;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbm;
    }
}
