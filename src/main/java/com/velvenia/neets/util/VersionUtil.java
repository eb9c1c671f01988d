/*
 * Reads this app's installed versionName through the application context and keeps only its
 * leading run of digits and dots.
 */
package com.velvenia.neets.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velvenia.neets.module.mvp.base.BaseApplication;

public class VersionUtil {

    /**
     * The installed versionName reduced to its leading dotted number, e.g. "2.3.1-beta" gives
     * "2.3.1". An unreadable package gives "".
     */
    public static String getVersionNameSimple() {
        Context context = BaseApplication.getContext();
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                versionName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        // The scan stops at the first character that is neither a digit nor a dot. For example,
        // "2.3.1-beta" stops at index 5 and gives "2.3.1", a name starting with "v" gives "", and
        // a null versionName stays "".
        int end = 0;
        while (end < versionName.length()
                && (Character.isDigit(versionName.charAt(end)) || versionName.charAt(end) == '.')) {
            end++;
        }
        return versionName.substring(0, end);
    }
}
