/*
 * Static helpers for timing, throttling and formatting. getTime and getInterval keep their last
 * call in static fields, so each result depends on the call before it. The size, duration,
 * cover-link and thumbnail helpers keep no state.
 */
package com.velvenia.neets.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.text.DecimalFormat;

public class TimeUtil {
    private static String lastTag = "";
    private static long lastTimeMillis;

    public static void getTime(String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        // Prints the milliseconds since the previous getTime call; on the first call
        // lastTimeMillis is 0, so the figure is the whole current time.
        System.out.println(lastTag + " 与 " + tag + " 的间隔:" + (currentTimeMillis - lastTimeMillis));
        lastTimeMillis = currentTimeMillis;
        lastTag = tag;
    }

    private static long lastIntervalTime = 0;

    public static boolean getInterval() {
        boolean isOk = false;
        long currentTimeMillis = System.currentTimeMillis();
        // Returns true at most once per 200 ms: a call 150 ms after an accepted one returns false
        // and does not move the window.
        if (currentTimeMillis - lastIntervalTime > 200) {
            isOk = true;
            lastIntervalTime = System.currentTimeMillis();
        }
        return isOk;
    }

    public static String getDataSize(long sizr) {
        DecimalFormat format = new DecimalFormat("####.00");
        // The thresholds are 1024, 1024² and 1024³, so 1536 gives 1.5, formatted as "1.50KB".
        if (sizr < 1024) {
            return sizr + "bytes";
        } else if (sizr < 1048576) {
            return format.format((float) sizr / 1024) + "KB";
        } else if (sizr < 1073741824) {
            return format.format((float) sizr / 1024 / 1024) + "MB";
        } else if (sizr >= 1073741824) {
            return format.format((float) sizr / 1024 / 1024 / 1024) + "GB";
        } else {
            return "size: error";
        }
    }

    public static String formatHms(int over) {
        int mid;
        String result;
        if (over > 0) {
            // Under an hour the result is mm:ss, e.g. 125 gives "02:05". Longer spans give
            // hh:mm:ss, e.g. 3725 gives "01:02:05", and 100 hours or more is capped.
            if (over / 60 < 60) {
                mid = over % 60;
                result = unitFormat(over / 60) + ":" + unitFormat(mid);
            } else {
                int h = over / 60 / 60;
                if(over / 60 / 60 > 99){
                    return "99:59:59";
                }
                mid = over / 60 % 60;
                int s = over - h * 60 * 60 - mid * 60;
                result = unitFormat(h) + ":" + unitFormat(mid) + ":" + unitFormat(s);
            }
        } else {
            result = "00:00";
        }

        return result;
    }

    public static String unitFormat(int i) {
        String retStr;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }


    public static String formatUrl(String url, int width, int height, int duration, String path) {
        String params;
        // A non-empty path wins, and url, size and duration are ignored.
        if(!TextUtils.isEmpty(path)){
            //返回封面链接
            params = "?x-oss-process=style/webp";
            String cover = path + params;
            Logger.format("获取封面", cover);
            return cover;
        }

        // If either dimension is zero, both fall back to 853x480.
        if(width ==0 || height == 0){
            width = 853;
            height = 480;
        }

        if(duration != 0){
            // The snapshot time is half the duration in milliseconds, e.g. 10 gives t_5000; a zero
            // duration uses 1000.
            int time = duration * 1000 / 2;
            params = "?x-oss-process=video/snapshot,t_" + time + ",f_jpg,w_" + width + ",h_" + height + ",m_fast";
        }else {
            params = "?x-oss-process=video/snapshot,t_" + 1000 + ",f_jpg,w_" + width + ",h_" + height + ",m_fast";
        }
        String cover = url + params;
        Logger.format("获取封面", cover);
        return cover;
    }



    public static Bitmap createScaledBitmap(Bitmap src){
        return Bitmap.createScaledBitmap(src, 30, 30, true);
    }
}
