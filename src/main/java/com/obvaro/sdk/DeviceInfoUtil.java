package com.obvaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.velvenia.neets.util.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

/**
 * Builds the body of an ad request: the ad position, the media, a request id, and the device.
 */
public class DeviceInfoUtil {
    private final Activity activity;

    public DeviceInfoUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * The request JSON. "sign" is the MD5 of mediaId + mediaKey + time, so the service can check
     * the media without the key being sent.
     */
    public JSONObject getDeviceInfo(String adspotId, String mediaId, String mediaKey) {
        JSONObject info = new JSONObject();
        try {
            String time = String.valueOf(System.currentTimeMillis());
            info.put("reqid", UUID.randomUUID().toString().replace("-", ""));
            info.put("adspotid", adspotId);
            info.put("appid", mediaId);
            info.put("time", time);
            info.put("sign", DeviceUtils.MD5(mediaId + mediaKey + time));
            info.put("appver", appVersion());
            info.put("os", "android");
            info.put("osv", Build.VERSION.RELEASE);
            info.put("make", Build.MANUFACTURER);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            info.put("sw", metrics.widthPixels);
            info.put("sh", metrics.heightPixels);
            info.put("density", metrics.density);
            info.put("lan", Locale.getDefault().getLanguage());
            info.put("androidid", DeviceUtils.getIMEI(activity));
            info.put("carrier", DeviceUtils.getOperator(activity));
            info.put("network", network());
        } catch (JSONException e) {
            // put() only throws for non-finite numbers, which none of these are
        }
        return info;
    }

    private String appVersion() {
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return pi.versionName == null ? "" : pi.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "wifi", "mobile", another network's type name in lower case, or "none".
     */
    private String network() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected()) {
            return "none";
        }
        return ni.getTypeName() == null ? "unknown" : ni.getTypeName().toLowerCase(Locale.US);
    }
}
