package com.velvenia.neets.menu;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.WorkerThread;

/**
 * Blurs a bitmap with RenderScript and hands the result to the callback on the main thread.
 */
public class Blur {
    private Callback callback;
    private Context context;
    private Bitmap source;
    private float radius;
    private Thread worker;

    public Blur() {
       this.initWorker();
    }

    /**
     * The task reads the fields only when it runs, so setParams must come before execute.
     */
    private void initWorker(){
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap blurred = blurBitmap(context, source, radius);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onBlurred(blurred) ;
                        }
                    }
                });
            }
        });
    }

    public void setParams(Callback callback, Context context, Bitmap source, float radius) {
        this.callback = callback;
        this.context = context;
        this.source = source;
        this.radius = radius;
    }

    public void execute(){
        // The blur runs on a new worker thread. The callback is posted to
        // the main looper.
        initWorker();
        worker.start();
    }

    /**
     * Blurs a copy of the source scaled to 0.4 of its width and height,
     * and returns the blurred result scaled back to the source's size.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @WorkerThread
    private Bitmap blurBitmap(Context context, Bitmap src, float radius) {
        // This fails when setParams was never called. The radius is passed on unchecked.
        if(context == null || src == null) {
            throw new IllegalArgumentException("have not called setParams() before call execute()");
        }

        // A 1000x500 source gives a 400x200 working bitmap. A side under 2 pixels rounds to 0,
        // which createScaledBitmap rejects.
        int width =  Math.round(src.getWidth() * 0.4f);
        int height = Math.round(src.getHeight() * 0.4f);
        //create original size copy of the source
        Bitmap originalBmp = Bitmap.createBitmap(src);
        //create a small size bitmap to modifie
        Bitmap inputBmp =  Bitmap.createScaledBitmap(src, width, height, false);
        //create a bitmap of the same size as the small one
        Bitmap outputBmp = Bitmap.createBitmap(inputBmp);

        RenderScript rs = RenderScript.create(context);
        // This expects 8-bit, four-channel pixels.
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBmp);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBmp);

        intrinsicBlur.setRadius(radius);
        intrinsicBlur.setInput(tmpIn);
        intrinsicBlur.forEach(tmpOut);
        // Writes the blurred pixels back into outputBmp.
        tmpOut.copyTo(outputBmp);

        tmpIn.destroy();
        tmpOut.destroy();
        intrinsicBlur.destroy();
        // The context is destroyed last because the other objects were created from it.
        rs.destroy();

        return Bitmap.createScaledBitmap(outputBmp, src.getWidth(), src.getHeight(), true);
    }

    /**
     * Called on the main thread with the bitmap returned by blurBitmap.
     */
    public interface Callback{
        void onBlurred(Bitmap bitmap);
    }

}
