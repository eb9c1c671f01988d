// Stand-in for the QQ Connect (Tencent open) SDK, which no registry serves: the QQ client app
// is never installed here, so every share/publish answers onError "QQ not installed" on the main
// thread, and no activity result ever belongs to the SDK.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerNotInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerNotInstalled(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerNotInstalled(listener);
    }

    /** Results of the QQ client's activities; none is ever started here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    private static void answerNotInstalled(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "The QQ client app is not installed on this device"));
            }
        });
    }
}
