/*
 * Blurs bitmaps with the RenderScript blur intrinsic. Each method creates a context and wraps the
 * bitmap in an input allocation plus an output allocation of the same type. It then runs the blur
 * and copies the result back before the context is destroyed.
 */
package com.velvenia.neets.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlur {

    /**
     * @param context 上下文
     * @param inputBitmap 输入图片
     * @param blurRadius 模糊半径（0-25）
     * @param scale 比例0-1，越小图片越模糊
     */
    public static Bitmap rsBlur(Context context, Bitmap inputBitmap, int blurRadius, float scale){

        //将输入图片缩小
        Bitmap smallerOne = Bitmap.createScaledBitmap(inputBitmap,
                Math.round(inputBitmap.getWidth() * scale),
                Math.round(inputBitmap.getHeight() * scale), false);
        RenderScript renderScript = RenderScript.create(context);
        try {
        Allocation tempIn = Allocation.createFromBitmap(renderScript, smallerOne);
        Allocation tempOut = Allocation.createTyped(renderScript, tempIn.getType());
        //设置渲染的模糊程度, 25f是最大模糊度
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blurScript.setInput(tempIn);
        // The intrinsic supports radii greater than 0 and at most 25, so the documented 0 lies
        // outside its range.
        blurScript.setRadius(blurRadius);
        blurScript.forEach(tempOut);
        // This overwrites the scaled copy, not inputBitmap, so the result has the reduced size:
        // 400x300 at scale 0.25 gives 100x75.
        tempOut.copyTo(smallerOne);
        } finally {
            // Destroying the context in finally releases it even when creating an allocation or
            // running the blur throws.
            renderScript.destroy();
        }
        return smallerOne;
    }

    /**
     * 图片模糊
     * @param context 上下文
     * @param inputBitmap 待处理图片
     * @param blurRadius 模糊半径（0-25）
     */
    public static Bitmap renderBlur(Context context, Bitmap inputBitmap, int blurRadius) {
        RenderScript renderScript = RenderScript.create(context);
        try {
        Allocation tempIn = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation tempOut = Allocation.createTyped(renderScript, tempIn.getType());
        //设置渲染的模糊程度, 25f是最大模糊度
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blurScript.setInput(tempIn);
        blurScript.setRadius(blurRadius);
        blurScript.forEach(tempOut);
        // The result is written over inputBitmap itself, so that bitmap must be mutable; the
        // returned object is the same one.
        tempOut.copyTo(inputBitmap);
        } finally {
            renderScript.destroy();
        }
        return inputBitmap;
    }
}
