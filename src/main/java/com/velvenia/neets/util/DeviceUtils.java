package com.velvenia.neets.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.velvenia.neets.module.mvp.base.BaseApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Device facts for request headers and statistics. Values that need a permission the app does not
 * hold come back empty (or 0 for coordinates) instead of failing.
 */
public class DeviceUtils {

    /**
     * Stands in for the IMEI, which apps can no longer read: the device's ANDROID_ID, or "" when
     * there is none.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The subscriber id; "" without the phone-state permission or a SIM.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The network operator's MCC+MNC, e.g. "46000"; "" when not registered.
     */
    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    /**
     * The first non-loopback IPv4 address of any interface, or "".
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("DeviceUtils", "getIPAddress: " + e);
        }
        return "";
    }

    /**
     * The wlan0 hardware address as "aa:bb:cc:dd:ee:ff", or "" when it cannot be read.
     */
    public static String getMac() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            Logger.e("DeviceUtils", "getMac: " + e);
        }
        return "";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * A meta-data string of the application, e.g. the "UMENG_CHANNEL" channel name; "" when absent.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(key);
                if (value != null) {
                    return value.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("DeviceUtils", "getAppMetaData: " + e);
        }
        return "";
    }

    /**
     * Last known position: type 0 gives the latitude, any other type the longitude. Without a
     * location permission or a fix both are 0.
     */
    @SuppressLint("MissingPermission")
    public static double getLngAndLat(Context context, int type) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                for (String provider : lm.getProviders(true)) {
                    Location location = lm.getLastKnownLocation(provider);
                    if (location != null) {
                        return type == 0 ? location.getLatitude() : location.getLongitude();
                    }
                }
            }
        } catch (SecurityException e) {
            Logger.e("DeviceUtils", "getLngAndLat: " + e);
        }
        return 0;
    }

    /**
     * When the app was first installed, as "yyyy-MM-dd HH:mm:ss"; "" if unknown.
     */
    public static String getInstallTime() {
        Context context = BaseApplication.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(info.firstInstallTime));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Value of the X-Neets-Version header: "Android/" plus the app version, e.g. "Android/2.3.1".
     */
    public static String getVersionHeader(Context context) {
        return "Android/" + VersionUtil.getVersionNameSimple();
    }

    /**
     * Value of the X-Is-Audited header: the stored "AuditState" as "true" or "false".
     */
    public static String getAuditState(Context context) {
        return String.valueOf(SPUtils.readBoolean(context, "AuditState"));
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text, 32 characters.
     */
    public static String MD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
