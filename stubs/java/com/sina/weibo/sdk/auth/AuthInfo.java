// Stand-in for the Sina Weibo SDK 4.x, which no registry serves: the app's Weibo registration.
// Nothing of it is kept: nothing here reads it back.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
