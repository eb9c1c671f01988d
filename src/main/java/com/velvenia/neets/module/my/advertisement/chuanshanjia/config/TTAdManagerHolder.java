package com.velvenia.neets.module.my.advertisement.chuanshanjia.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises the Pangle (CSJ) ad SDK once per process and hands out its ad manager.
 */
public class TTAdManagerHolder {
    private static boolean initialized;

    /**
     * Initialises the SDK with the media's app id, once; later calls change nothing.
     */
    public static void init(Context context, String appId) {
        if (initialized) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        CharSequence label = app.getApplicationInfo().loadLabel(app.getPackageManager());
        TTAdSdk.init(app, new TTAdConfig.Builder()
                .appId(appId)
                .appName(label == null ? "" : label.toString())
                .build());
        initialized = true;
    }

    /**
     * The SDK's manager, initialising the SDK first (without an app id) if nothing has yet.
     */
    public static TTAdManager getInstance(Context context) {
        init(context, "");
        return TTAdSdk.getAdManager();
    }
}
