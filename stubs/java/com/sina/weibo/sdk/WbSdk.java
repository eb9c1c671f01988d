// Stand-in for the Sina Weibo SDK 4.x, which no registry serves: takes the app's registration, which nothing here reads.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    public static void install(Context context, AuthInfo info) {
    }
}
