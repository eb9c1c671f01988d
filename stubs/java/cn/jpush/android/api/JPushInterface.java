// Stand-in for the JPush (Jiguang push) Android SDK, which no registry serves: there is no push
// service here, so nothing is registered, recorded or reported.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** The id the push service gave this device; never registered here, so empty, as before registration. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Reports that the user opened a notification delivered through a vendor channel; no service to report to. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
