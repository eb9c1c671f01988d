/*
 * Shows custom-layout toasts near the bottom of the screen at 70% opacity: a short text toast and
 * a longer image-and-text toast, each inflated from its own layout.
 */
package com.velvenia.neets.widget.CustomView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velvenia.neets.R;

/**
 * 自定义Toast   图片+文字
 */

public class CustomToastView {

    /**
     * Holds the text view from the latest showToast call; showImgToast uses a local variable
     * instead.
     */
    private static TextView textView;

    /**
     * 文字Toast
     */
    public static void showToast(Context context, String msg) {
        // A null context shows nothing here, while showImgToast has no such check.
        if(context !=null){

            View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
            view.setAlpha(0.7f);
            textView = (TextView) view.findViewById(R.id.tv_conent);
            textView.setText(msg);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);

            //显示位置
            toast.setGravity(Gravity.BOTTOM, 0, 300);
            toast.show();
        }

    }

    /**
     * 图片和文字
     */
    public static void showImgToast(Context context, String msg) {


        // The Toast y offset of 300 used below is in pixels above the bottom edge, so its
        // on-screen distance changes with density.
        View view = LayoutInflater.from(context).inflate(R.layout.image_toast, null);
        view.setAlpha(0.7f);


        TextView textView = (TextView) view.findViewById(R.id.tv_conent);
        textView.setText(msg);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);

        //显示位置
        toast.setGravity(Gravity.BOTTOM, 0, 300);
        toast.show();
    }
}
