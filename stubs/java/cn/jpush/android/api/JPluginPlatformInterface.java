// Stand-in for the JPush (Jiguang push) Android SDK, which no registry serves: the bridge to vendor
// push plugins, which need an activity's lifecycle; there are no plugins here, so it does nothing.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class JPluginPlatformInterface {

    public JPluginPlatformInterface(Context context) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
