package com.velvenia.neets.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallUtil {

    /**
     * True when an app with the package name is installed (and visible to this app).
     */
    public static boolean isAppInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
