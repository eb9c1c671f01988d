/*
 * A loading dialog with an animated spinner and an optional message, created and shown through the
 * static show method. show applies the custom style and layout, centers the window, dims what is
 * behind it to 0.2 and ignores outside touches. The most recently shown dialog is kept in the
 * static instance field and is cleared in onStop only if it is still that dialog. hide dismisses a
 * given dialog unless its Activity is already finishing.
 */
package com.velvenia.neets.widget.CustomView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;

/**
 * 自定义Loading加载框
 */

public class CustomProgressDialog extends Dialog {
    /**
     * Holds the context this dialog was constructed with; hide() checks the context of the
     * dialog it is given.
     */
    private Context context;
    /**
     * Every show call replaces this, so it refers to the newest shown dialog until that dialog
     * stops.
     */
    static CustomProgressDialog instance;

    public CustomProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The identity check stops an older dialog's onStop from clearing the field after a newer
        // dialog has replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        // The spinner view from the content layout must have an AnimationDrawable background,
        // otherwise the cast throws; the animation is started on every focus change.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    /**
     * 设置提示文字
     */
    public void setMessage(CharSequence message) {
        // A null or empty message leaves the current text and visibility unchanged, so this cannot
        // hide a message shown earlier.
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

    /**
     * Show custom ProgressDialog
     */
    public static CustomProgressDialog show(Context context, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {


        instance = new CustomProgressDialog(context, R.style.Custom_Progress);
        instance.setTitle("");
        // The content view must be set before findViewById can find the message view below.
        instance.setContentView(R.layout.progress_custom);
        if (message == null || message.length() == 0) {
            instance.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) instance.findViewById(R.id.message);
            txt.setText(message);
        }
        instance.setCancelable(cancelable);
        instance.setOnCancelListener(cancelListener);

        //设置窗口的Gravity属性 Gravity.CENTER 表示居中显示
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;

        //获取此窗口的参数 instance.getWindow().getAttributes()
        WindowManager.LayoutParams lp = instance.getWindow().getAttributes();

        //设置灰度值
        lp.dimAmount = 0.2f;
        // Writing the params back makes the window apply the gravity and dim amount changed above.
        instance.getWindow().setAttributes(lp);
        //设置点击外部不消失
        instance.setCanceledOnTouchOutside(false);


        instance.show();
        return instance;
    }

    /**
     * Dismiss custom dialog
     */
    public static void hide(CustomProgressDialog dialog) {
        // The dialog must have been built with an Activity context, because this cast throws for
        // any other context.
        Activity activity = ((Activity) dialog.context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog.dismiss();
    }


}
