package com.velvenia.neets.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velvenia.neets.module.mvp.base.BaseApplication;

public class ToastUitl {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * A short toast on the application context. Calls from a background thread are posted to the
     * main thread.
     */
    public static void showShort(final CharSequence message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
