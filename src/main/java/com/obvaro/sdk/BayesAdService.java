/*
 * Fetches one ad for an adspot, prepares its images and optional video, and reports impressions,
 * clicks and other events to tracker URLs. loadAd builds device info on a pool thread and posts it
 * to the configured endpoint. Every background outcome returns as a Message code to one Handler,
 * which parses the response, starts the image and video downloads and calls the adspot's adReady,
 * adFailed, adReportOk or adReportFailed. Parsed links, trackers and asset tables are shared
 * fields that each parse replaces, so later reports and clicks use the latest ad. Downloaded
 * videos go to the app cache dir and are indexed in per-adspot SharedPreferences, which are
 * trimmed after a video-end report.
 */
package com.obvaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *
 * 1、加载广告
 * 2、展示广告
 * 3、点击广告
 * 4、转跳活动
 *
 *
 */
public class BayesAdService {
    /**
     * Cast to Activity in loadAd and openInWebView, so those paths need an Activity here; also
     * used for the cache dirs, SharedPreferences and starting intents.
     */
    private Context context;
    /**
     * Receives every ready, failed and report callback, and supplies the adspot, media ids and key
     * for the request and the video cache.
     */
    private BayesAdspot adspot;

    /**
     * Written on a pool thread by loadAd and read by reportToUrl to append request ids. It stays
     * null until the first loadAd has built device info.
     */
    private JSONObject deviceInfo;
    /**
     * Opened lazily by openDiskCache and then reused by every loadBitmap task.
     */
    private DiskLruCache diskCache;
    /**
     * Taken from the last imp entry of the response, or from its video object when a video is
     * used. link is the click target for the web view or the APK download.
     */
    private String adSource, link, deepLink, htmlString;
    /**
     * Both tables are keyed by the image type from the response. The ad counts as ready when
     * bitmaps holds as many entries as imageUrls.
     */
    private Hashtable<Integer, String> imageUrls;
    private Hashtable<Integer, Bitmap> bitmaps;
    /**
     * Raw tracker URLs from the response. Their macros are filled in only when a report is sent.
     */
    private ArrayList<String> impressTrackers, clickTrackers;
    /**
     * Download and install tracker lists, handed to DownloadUtil under the keys ds, df, is and
     * inst.
     */
    private ArrayList<String> downloadStartUrls, downloadFinishUrls, installStartUrls, installUrls, openTrackers;
    /**
     * Ad texts keyed by the text type from the response.
     */
    private Hashtable<Integer, String> texts;
    /**
     * Set from ext.ptype. A value of 1 makes a click resolve a click id through getClickId before
     * any download; any other value acts on the links directly.
     */
    private Integer clickType = 0;
    /**
     * optInt stores 0 when the key is absent. On a click, 1 opens the link in BayesActivity and
     * any other value downloads it as an APK.
     */
    private Integer action;
    private ArrayList<String> videoStartTrackers, videoMidTrackers, videoEndTrackers;
    /**
     * Holds "vurl" (a local cached path or the remote URL), "duration" and "image" for the
     * adspot's player.
     */
    private Hashtable<String, String> videoInfo;
    private String userAgent;
    /**
     * Set by parseResponse once a video is accepted for display. It decides in message 3 whether
     * the ad can be ready without images.
     */
    private boolean isVideo = false;
    /**
     * When true, a video that is not cached yet is only downloaded for a later load, not shown
     * from the network.
     */
    private boolean videoPreload = false;
    /**
     * Makes reportAdClicked run once per service instance, however many clicks follow.
     */
    private boolean clicked = false;
    /**
     * Budget of visibility checks used by checkAndReportShow; reset on each call.
     */
    private int remainingChecks = 60;   // 循环次数
    /**
     * Both timestamps are in epoch milliseconds and are substituted into impression URLs as
     * __READY_TIME__ and __RESPONSE_TIME__.
     */
    private long readyTime = 0;
    private long responseTime = 0;

    /**
     * The user agent is built once here and reused as the User-Agent header on every tracker and
     * click request.
     */
    public BayesAdService(final Context context, BayesAdspot adspot) {
        this.context = context;
        this.adspot = adspot;
        this.userAgent = buildUserAgent();
    }

    /**
     * Has effect only if called before the response is parsed, because parseResponse reads the
     * flag then.
     */
    public void setAdspotVideoPreload() {
        this.videoPreload = true;
    }

    public boolean getAdspotVidePreload() {
        return this.videoPreload;
    }

    /**
     * Runs on the ThreadPoolUtil pool because device info gathering and the HTTP request must stay
     * off the calling thread. Results arrive later through the handler.
     */
    public void loadAd() {
        ThreadPoolUtil.execute(new Thread() {
            public void run() {
                // The cast throws ClassCastException if the service was built with a non-Activity
                // context.
                JSONObject devInfo = new DeviceInfoUtil((Activity) context).getDeviceInfo(adspot.getAdspotId(), adspot.getMediaId(), adspot.getMediaKey());
                deviceInfo = devInfo;
                requestAd(devInfo);
            }
        });
    }

    /**
     * POSTs the device-info JSON with 5 s connect and read timeouts. A 200 sends code 3 with the
     * whole body, any other status sends 4 with the status message, and any exception sends 4 with
     * a fixed text. The handler then parses the body or reports adFailed.
     */
    private void requestAd(JSONObject deviceInfo) {
        HttpURLConnection urlConnection;
        try {
            URL url = new URL(BayesSdkConfig.postUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);//设置允许输出
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("POST");
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            urlConnection.setRequestProperty("Charset", "UTF-8");
            // Length and body both come from getBytes() in the platform default charset, so the
            // declared length matches the bytes written on the next lines.
            urlConnection.setRequestProperty("Content-Length", String.valueOf(deviceInfo.toString().getBytes().length));
            urlConnection.setRequestProperty("ContentType", "application/json");
            urlConnection.connect();
            OutputStream os = urlConnection.getOutputStream();
            os.write(deviceInfo.toString().getBytes());
            os.flush();
            os.close();
            int code = urlConnection.getResponseCode();
            if (code == 200) {
                // Lines are joined without separators, which leaves a JSON body parseable but
                // drops newlines.
                String result = "";
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String lines;
                while ((lines = reader.readLine()) != null) {
                    result += lines;
                }
                // The body is passed through the handler so parsing and adspot callbacks run on
                // the handler's thread instead of this pool thread.
                Message msg = new Message();
                msg.what = 3;
                msg.obj = result;
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 4;
                msg.obj = urlConnection.getResponseMessage();
                handler.sendMessage(msg);
            }
            urlConnection.disconnect();
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 4;
            msg.obj = "广告请求发生异常";
            handler.sendMessage(msg);
        }
    }

    /**
     * Gets the image for one type. It first tries the disk cache under md5(url); on a miss it
     * downloads the image, decodes it, posts code 1 and then writes the raw bytes to the cache. An
     * OutOfMemoryError or a non-200 status posts code 2, and any other exception posts code 4.
     */
    private void loadBitmap(Integer type, String url) {
        try {
            final String key = md5(url);
            Bitmap bitmap = null;
            // openDiskCache is synchronized and returns the one shared instance, so parallel image
            // tasks do not open the cache twice.
            diskCache = this.openDiskCache(context);
            if (diskCache != null) {
                DiskLruCache.Snapshot snapShot = diskCache.get(key);
                if (snapShot != null) {
                    InputStream is = snapShot.getInputStream(0);
                    try {
                        bitmap = BitmapFactory.decodeStream(is);
                        if (bitmap != null) {
                            // bitmaps is a Hashtable, so puts from parallel image tasks are
                            // synchronized. A put with a null value throws NullPointerException.
                            bitmaps.put(type, bitmap);
                            Message msg = new Message();
                            msg.obj = bitmap;
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    } catch (OutOfMemoryError e) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                        return;
                    } finally {
                        snapShot.close();
                    }
                }
            }
            // Reached on a cache miss or when the cached bytes did not decode.
            if (bitmap == null) {
                URL Url = new URL(url);
                HttpURLConnection urlConnection = (HttpURLConnection) Url.openConnection();
                urlConnection.setConnectTimeout(5000);
                int code = urlConnection.getResponseCode();
                if (code == 200) {
                    InputStream in = urlConnection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = in.read(buffer)) > -1) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                    in.close();
                    urlConnection.disconnect();
                    // The whole image stays in memory so the same bytes can be decoded and then
                    // copied into the cache entry.
                    byte[] image = out.toByteArray();

                    try{
                        // decodeStream returns null for bytes it cannot decode. The Hashtable put
                        // then throws NullPointerException, which reaches the outer catch and
                        // posts code 4.
                        bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(image));
                        bitmaps.put(type, bitmap);

                        Message msg = new Message();
                        msg.obj = bitmap;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } catch (OutOfMemoryError e) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                        return;
                    }

                    // The cache write runs after code 1 is posted. An IOException here aborts the
                    // entry, is rethrown and reaches the outer catch, which posts code 4.
                    if(null != this.diskCache){
                        // 把图片存入DiskLruCache
                        DiskLruCache.Editor edit = diskCache.edit(key);
                        OutputStream os = null;
                        try {
                            os = edit.newOutputStream(0);
                            InputStream is = new ByteArrayInputStream(out.toByteArray());

                            byte[] buffer1 = new byte[1024];
                            int len1 = 0;
                            while ((len1 = is.read(buffer1)) != -1) {
                                os.write(buffer1, 0, len1);
                            }
                            // commit publishes the entry under the key; abort in the catch
                            // discards a partly written entry so a later read never sees truncated
                            // bytes.
                            edit.commit();
                        } catch (IOException e) {
                            edit.abort();
                            throw e;
                        } finally {
                            if (os != null) {
                                os.close();
                            }
                        }
                    }

                    bitmaps.put(type, bitmap);
                    return;
                } else {
                    urlConnection.disconnect();
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 4;
            handler.sendMessage(msg);
        }
    }

    /**
     * Streams the video into a new file in the app cache dir, named by a random UUID so downloads
     * never collide. On success it posts code 21 with the remote URL and the local path, and the
     * handler records them; a non-200 status or an exception posts 22, which the handler's switch
     * does not act on.
     */
    private void downloadVideo(String vurl) {
        try {
            File targetFile = new File(context.getCacheDir(), UUID.randomUUID().toString());
            URL url = new URL(vurl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(5000);
            int code = urlConnection.getResponseCode();
            if (code == 200) {
                InputStream in = urlConnection.getInputStream();
                FileOutputStream out = null;
                boolean done = false;
                try {
                    out = new FileOutputStream(targetFile);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    done = true;
                } finally {
                    if (out != null) {
                        out.close();
                    }
                    in.close();
                    // If copying threw, the partial file is deleted before the exception reaches
                    // the outer catch, so no truncated video is left to be indexed.
                    if (!done) {
                        targetFile.delete();
                    }
                }
                Message msg = new Message();
                HashMap<String, String> vInfo = new HashMap<>();
                vInfo.put("vurl", vurl);
                vInfo.put("path", targetFile.getAbsolutePath());
                msg.obj = vInfo;
                msg.what = 21;
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 22;
                handler.sendMessage(msg);
            }
            urlConnection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 22;
            handler.sendMessage(msg);
        }
    }

    /**
     * Handles a user click. It reports the click trackers once, then on every click either
     * resolves a click id (clickType 1) or navigates. Navigation tries the deep link first and
     * falls back to the web view or the APK download by action.
     */
    public void adDidClick(final View view, HashMap<String, Float> xys) {
        // Trackers are sent only on the first click; navigation below still runs on every click.
        if (!clicked) {
            clicked = true;
            reportAdClicked(xys);
        }
        if (this.clickType == 1) {
            getClickId(link, xys);
        } else {
            // optString stores "" for a missing key, so after a parse this branch is taken even
            // with no deep link. If no activity handles the URI, startActivity throws and the
            // catch falls back.
            if (deepLink != null) {
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(deepLink));
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Same choice as the non-deep-link branch: action 1 opens the link in
                    // BayesActivity, anything else downloads it.
                    if (this.action == 1) {
                        openInWebView(link);   // webView
                    } else {
                        downloadApk2(link);
                    }
                }
            } else if (this.action == 1) {
                openInWebView(link);
            } else {
                downloadApk2(link);
            }
        }
    }


    /**
     * Sends the impression trackers at once without a visibility check. Success and failure come
     * back as codes 5 and 7.
     */
    public void reportAdShow() {
        reportTrackers(this.impressTrackers, 5, 7);
    }

    /**
     * Polls whether the view is well shown, first after 100 ms and then once a second. Impression
     * trackers go out on the first check that passes. With the budget of 60, up to 60 checks run,
     * the last about 59.1 s after the call, before it gives up silently.
     */
    public void checkAndReportShow(final View view) {

        remainingChecks = 60;

        if (view == null) {
            return;
        }

        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // with a Looper, such as the UI thread, which the view check runs on.
        final Handler delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DisplayUtil.isWellShown(view)) {
                    reportTrackers(impressTrackers, 5, 7);
                    // Removes any pending run so the poll stops after one report.
                    delayHandler.removeCallbacksAndMessages(null);
                } else {
                    // Trace: the check fails with 1 left, the count drops to 0, and the else
                    // branch stops the poll instead of posting again.
                    remainingChecks--;
                    if (remainingChecks > 0) {
                        delayHandler.postDelayed(this, 1000);
                    } else {
                        delayHandler.removeCallbacksAndMessages(null);
                    }
                }
            }
        }, 100);
    }

    /**
     * Fills the touch-coordinate macros in every click tracker and sends them with codes 6 and 8.
     * Missing coordinates become -999, so a missing downX yields "-999.0" and downX 12.5 yields
     * "12.5". reportTrackers then adds __CLICK_TIME__.
     */
    public void reportAdClicked(HashMap<String, Float> xys) {
        if (clickTrackers == null) {
            return;
        }

        // -999 作为 null
        float down_x = -999;
        float down_y = -999;
        float up_x = -999;
        float up_y = -999;

        // xys must not be null; each key is read twice, once to test and once to unbox.
        if (xys.get("downX") != null) {
            down_x = xys.get("downX").floatValue();
        }

        if (xys.get("downY") != null) {
            down_y = xys.get("downY").floatValue();
        }

        if (xys.get("upX") != null) {
            up_x = xys.get("upX").floatValue();
        }

        if (xys.get("upY") != null) {
            up_y = xys.get("upY").floatValue();
        }

        // A new list is filled so the stored templates keep their macros for later clicks.
        ArrayList<String> urls2 = new ArrayList<String>();
        for (int i = 0; i < this.clickTrackers.size(); i++) {
            String url = this.clickTrackers.get(i);
            url = url.replace("__DOWN_X__", "" + down_x)
                    .replace("__DOWN_Y__", "" + down_y)
                    .replace("__UP_X__", "" + up_x)
                    .replace("__UP_Y__", "" + up_y);
            urls2.add(url);
        }
        reportTrackers(urls2, 6, 8);
    }

    /**
     * Fills the same coordinate macros into the click URL, then on a pool thread GETs it with the
     * SDK user agent. Redirects are followed by hand for 302 only, at most 5 times; a 200 body is
     * parsed as JSON and posted as code 23, and any other status or an error posts 24. If all 5
     * redirects are used, the loop ends and no message is posted.
     */
    public void getClickId(String url, HashMap<String, Float> xys) {
        if (url == null) {
            return;
        }

        // -999 作为 null
        float down_x = -999;
        float down_y = -999;
        float up_x = -999;
        float up_y = -999;

        if (xys.get("downX") != null) {
            down_x = xys.get("downX").floatValue();
        }

        if (xys.get("downY") != null) {
            down_y = xys.get("downY").floatValue();
        }

        if (xys.get("upX") != null) {
            up_x = xys.get("upX").floatValue();
        }

        if (xys.get("upY") != null) {
            up_y = xys.get("upY").floatValue();
        }

        url = url.replace("__DOWN_X__", "" + down_x)
                .replace("__DOWN_Y__", "" + down_y)
                .replace("__UP_X__", "" + up_x)
                .replace("__UP_Y__", "" + up_y);
        final String clickUrl = url;

        ThreadPoolUtil.execute(new Thread() {
            public void run() {
                HttpURLConnection con = null;
                try {
                    String urlCopy = clickUrl;
                    int redirectCount = 5;
                    while (redirectCount > 0) {
                        con = (HttpURLConnection) new URL(urlCopy).openConnection();
                        con.setRequestProperty("User-Agent", userAgent);
                        con.setConnectTimeout(5000);
                        con.setReadTimeout(5000);
                        con.setRequestMethod("GET");
                        // Redirects are followed by hand so every hop is a new connection carrying
                        // the same User-Agent and timeouts, with the hop count capped.
                        con.setInstanceFollowRedirects(false);
                        con.connect();
                        int resCode = con.getResponseCode();
                        if (302 == resCode) {
                            redirectCount--;
                            // A missing Location header makes the next new URL(null) throw, which
                            // ends in code 24.
                            urlCopy = con.getHeaderField("Location");
                            con.disconnect();
                        } else if (200 == resCode) {
                            String result = "";
                            BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                            String l;
                            while ((l = br.readLine()) != null) {
                                result += l;
                            }
                            // The body must be a JSON object; otherwise JSONException leads to
                            // code 24.
                            JSONObject data = new JSONObject(result);
                            Message msg = new Message();
                            msg.what = 23;
                            msg.obj = data;
                            handler.sendMessage(msg);
                            con.disconnect();
                            return;
                        } else {
                            Message msg = new Message();
                            msg.what = 24;
                            handler.sendMessage(msg);
                            con.disconnect();
                            return;
                        }
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 24;
                    handler.sendMessage(msg);
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }

            }
        });
    }

    /**
     * Expects {"data":{"clickid":..,"dstlink":..}}. It puts the click id into every download and
     * install tracker by replacing __CLICK_ID__, and starts DownloadUtil on dstlink with those
     * lists. Any missing key or failure sends a fail event through reportToUrl instead.
     */
    public void processClickId(JSONObject info) {
        try {
            JSONObject data = info.getJSONObject("data");
            String clickId = data.getString("clickid");
            String dstLink = data.getString("dstlink");

            // Keys must match the ones downloadApk2 uses, since DownloadUtil receives the same map
            // shape from both paths.
            HashMap<String, ArrayList<String>> urls = new HashMap<String, ArrayList<String>>();
            ArrayList<String> ds = new ArrayList<String>();
            ArrayList<String> df = new ArrayList<String>();
            ArrayList<String> is = new ArrayList<String>();
            ArrayList<String> inst = new ArrayList<String>();

            if (this.downloadStartUrls != null) {
                for (String _url : this.downloadStartUrls) {
                    String url = _url.replace("__CLICK_ID__", clickId);
                    ds.add(url);
                }
            }
            if (this.downloadFinishUrls != null) {
                for (String _url : this.downloadFinishUrls) {
                    String url = _url.replace("__CLICK_ID__", clickId);
                    df.add(url);
                }
            }
            if (this.installStartUrls != null) {
                for (String _url : this.installStartUrls) {
                    String url = _url.replace("__CLICK_ID__", clickId);
                    is.add(url);
                }
            }
            if (this.installUrls != null) {
                for (String _url : this.installUrls) {
                    String url = _url.replace("__CLICK_ID__", clickId);
                    inst.add(url);
                }
            }
            urls.put("ds", ds);
            urls.put("df", df);
            urls.put("is", is);
            urls.put("inst", inst);

            DownloadUtil download = new DownloadUtil(dstLink, context, urls, userAgent);
            download.downloadApk();
        } catch (Exception e) {
            // 兜底
            this.reportToUrl("http://tracker.example/sdkevent?source=clickid&event_type=fail");
        }
    }

    /**
     * Sends the open trackers with codes 13 and 14; the handler has no case for either, so their
     * results are dropped.
     */
    public void reportOpen() {
        reportTrackers(this.openTrackers, 13, 14);
    }

    /**
     * Video progress reports map to adspot report type 3 (start), 4 (mid) and 5 (end) in the
     * handler.
     */
    public void reportVideoStart() {
        reportTrackers(this.videoStartTrackers, 15, 16);
    }

    public void reportVideoMid() {
        reportTrackers(this.videoMidTrackers, 17, 18);
    }

    /**
     * A successful end report (code 19) also triggers evictOldestCache in the handler.
     */
    public void reportVideoEnd() {
        reportTrackers(this.videoEndTrackers, 19, 20);
    }

    /**
     * Checks the prefix only: any non-empty string starting with "http" counts, which already
     * covers "https".
     */
    public boolean isWebLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }

        return link.startsWith("http") || link.startsWith("https");
    }

    public boolean isGooglePlayLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();

        return ("play.google.com".equals(host) || "market.android.com".equals(host))
                || ("market".equals(scheme));
    }

    /**
     * Opens the URL with ACTION_VIEW and pins it to the com.android.vending activity when one
     * resolves; otherwise the intent stays implicit. Failures to start are caught and printed to
     * stdout.
     */
    public void launchGooglePlay(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : resInfos) {
            if ("com.android.vending".equals(info.activityInfo.packageName)) {
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                break;
            }
        }

        try {
            this.context.startActivity(intent);
        } catch (Exception ignore) {
            System.out.print("launch google play exception");
        }
    }


    /**
     * Hands the raw tracker lists to DownloadUtil without click-id substitution. The lists are
     * null if no response has been parsed yet.
     */
    private void downloadApk2(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        try {
            HashMap<String, ArrayList<String>> urls = new HashMap<String, ArrayList<String>>();
            urls.put("ds", this.downloadStartUrls);
            urls.put("df", this.downloadFinishUrls);
            urls.put("is", this.installStartUrls);
            urls.put("inst", this.installUrls);
            DownloadUtil download = new DownloadUtil(downloadUrl, this.context, urls, this.userAgent);
            download.downloadApk();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the link in BayesActivity with a fade transition. The cast requires the context to be
     * an Activity.
     */
    private void openInWebView(String link) {
        Intent intent = new Intent(this.context, BayesActivity.class);
        intent.putExtra("link", link);
        this.context.startActivity(intent);
        // 淡入淡出切换动画
        ((Activity) this.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private String buildUserAgent() {
        String userAgent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(this.context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * Replaces all per-ad state, then fills it from the imp array. Texts and images merge by type,
     * so a later entry overwrites the same type. Trackers accumulate across entries, while link,
     * deepLink, htmlString, action and adSource keep the last entry's values. It then starts one
     * image download per URL; a JSONException reports adFailed.
     */
    private void parseResponse(String result) {
        this.impressTrackers = new ArrayList<String>();
        this.clickTrackers = new ArrayList<String>();
        this.downloadStartUrls = new ArrayList<String>();
        this.downloadFinishUrls = new ArrayList<String>();
        this.installStartUrls = new ArrayList<String>();
        this.installUrls = new ArrayList<String>();
        this.openTrackers = new ArrayList<String>();
        this.clickType = 0;
        this.videoStartTrackers = new ArrayList<String>();
        this.videoMidTrackers = new ArrayList<String>();
        this.videoEndTrackers = new ArrayList<String>();
        this.imageUrls = new Hashtable<Integer, String>();
        this.bitmaps = new Hashtable<Integer, Bitmap>();
        this.texts = new Hashtable<Integer, String>();
        this.videoInfo = new Hashtable<String, String>();
        try {
            Log.d("Ad Response", result);
            // The full response is written to logcat at debug level.
            JSONObject responseMap = new JSONObject(result);
            Integer code = responseMap.getInt("code");
            // A non-200 code leaves all tables empty, so for a non-video ad the handler's case 3
            // then reports "image ad failed".
            if (code != 200) {
                return;
            }
            JSONArray impList = responseMap.getJSONArray("imp");
            for (int i = 0; i < impList.length(); i++) {
                JSONObject impInfo = impList.getJSONObject(i);
                JSONArray images = impInfo.optJSONArray("image");
                JSONArray texts = impInfo.optJSONArray("word");
                JSONArray imps = impInfo.optJSONArray("imptk");
                JSONArray clicks = impInfo.optJSONArray("clicktk");
                JSONArray videos = impInfo.optJSONArray("video");
                JSONObject ext = impInfo.optJSONObject("ext");
                this.link = impInfo.optString("link");
                this.deepLink = impInfo.optString("deeplink");
                this.htmlString = impInfo.optString("htmlstring");
                this.action = impInfo.optInt("action");
                this.adSource = impInfo.optString("adsource");
                if (texts != null) {
                    for (int j = 0; j < texts.length(); j++) {
                        JSONObject text = texts.getJSONObject(j);
                        Integer textType = text.getInt("type");
                        String word = text.getString("text");
                        this.texts.put(textType, word);
                    }
                }
                if (images != null) {
                    for (int j = 0; j < images.length(); j++) {
                        JSONObject img = images.getJSONObject(j);
                        Integer imgType = img.getInt("type");
                        String iurl = img.getString("iurl");
                        this.imageUrls.put(imgType, iurl);
                    }
                }
                if (imps != null) {
                    for (int j = 0; j < imps.length(); j++) {
                        String url = imps.getString(j);
                        this.impressTrackers.add(url);
                    }
                }
                if (clicks != null) {
                    for (int j = 0; j < clicks.length(); j++) {
                        String url = clicks.getString(j);
                        this.clickTrackers.add(url);
                    }
                }
                if (ext != null) {
                    JSONArray ds = ext.optJSONArray("ds");
                    JSONArray df = ext.optJSONArray("df");
                    JSONArray is = ext.optJSONArray("is");
                    JSONArray inst = ext.optJSONArray("inst");
                    this.clickType = ext.optInt("ptype");
                    if (ds != null) {
                        for (int k = 0; k < ds.length(); k++) {
                            String url = ds.getString(k);
                            this.downloadStartUrls.add(url);
                        }
                    }
                    if (df != null) {
                        for (int k = 0; k < df.length(); k++) {
                            String url = df.getString(k);
                            this.downloadFinishUrls.add(url);
                        }
                    }
                    if (is != null) {
                        for (int k = 0; k < is.length(); k++) {
                            String url = is.getString(k);
                            this.installStartUrls.add(url);
                        }
                    }
                    if (inst != null) {
                        for (int k = 0; k < inst.length(); k++) {
                            String url = inst.getString(k);
                            this.installUrls.add(url);
                        }
                    }
                }
                if (videos != null) {
                    // Only the first element of the video array is used.
                    final JSONObject videoObj = videos.getJSONObject(0);
                    final String vurl = videoObj.getString("vurl");
                    final String duration = String.valueOf(videoObj.getInt("duration"));
                    final String videoImage = videoObj.optString("image");
                    String cachedPath = this.getCachedVideoPath(this.adspot.getAdspotId(), vurl);
                    // The video is shown if it is already cached or preload is off. With preload
                    // on and no cache, it is skipped for this load and only downloaded below.
                    if (cachedPath != null || !this.videoPreload) {
                        this.isVideo = true;
                        this.adspot.setIsVideo();
                        // A cached local path replaces the remote URL under "vurl", so the player
                        // reads the file instead of streaming.
                        if (cachedPath != null) {
                            this.videoInfo.put("vurl", cachedPath);
                        } else {
                            this.videoInfo.put("vurl", vurl);
                        }
                        this.videoInfo.put("duration", duration);
                        // optString never returns null, so "image" is always put, possibly as "".
                        if (videoImage != null) {
                            this.videoInfo.put("image", videoImage);
                        }
                        JSONArray startTrackers = videoObj.optJSONArray("starttk");
                        JSONArray midTrackers = videoObj.optJSONArray("midtk");
                        JSONArray endTrackers = videoObj.optJSONArray("endtk");
                        if (startTrackers != null) {
                            for (int k = 0; k < startTrackers.length(); k++) {
                                String url = startTrackers.getString(k);
                                this.videoStartTrackers.add(url);
                            }
                        }
                        if (midTrackers != null) {
                            for (int k = 0; k < midTrackers.length(); k++) {
                                String url = midTrackers.getString(k);
                                this.videoMidTrackers.add(url);
                            }
                        }
                        if (endTrackers != null) {
                            for (int k = 0; k < endTrackers.length(); k++) {
                                String url = endTrackers.getString(k);
                                this.videoEndTrackers.add(url);
                            }
                        }
                        // The video object's own link, action and source override the entry-level
                        // values read above.
                        this.link = videoObj.optString("link");
                        this.deepLink = videoObj.optString("deeplink");
                        this.htmlString = videoObj.optString("htmlstring");
                        this.action = videoObj.optInt("action");
                        this.adSource = videoObj.optString("adsource");

                        JSONArray impsV = videoObj.optJSONArray("imptk");
                        JSONArray clicksV = videoObj.optJSONArray("clicktk");
                        // Clearing drops every impression and click tracker collected so far,
                        // including earlier entries, so only the video's trackers remain.
                        this.impressTrackers.clear();
                        this.clickTrackers.clear();
                        if (impsV != null) {
                            for (int j = 0; j < impsV.length(); j++) {
                                String url = impsV.getString(j);
                                this.impressTrackers.add(url);
                            }
                        }
                        if (clicksV != null) {
                            for (int j = 0; j < clicksV.length(); j++) {
                                String url = clicksV.getString(j);
                                this.clickTrackers.add(url);
                            }
                        }
                    }
                    // An uncached video is always downloaded in the background, whether or not it
                    // is shown now, so a later load can find it through getCachedVideoPath.
                    if (cachedPath == null) {
                        ThreadPoolUtil.execute(new Thread() {
                            public void run() {
                                downloadVideo(vurl);
                            }
                        });
                    }
                }
            }
            // Each task posts code 1 when its bitmap is ready, and the handler reports adReady
            // once all have arrived.
            Enumeration<Integer> keys = this.imageUrls.keys();
            while (keys.hasMoreElements()) {
                final Integer key = keys.nextElement();
                final String imageUrl = this.imageUrls.get(key);
                ThreadPoolUtil.execute(new Thread() {
                    public void run() {
                        loadBitmap(key, imageUrl);
                    }
                });
            }
        } catch (JSONException e) {
            adspot.adFailed(e.toString());
        }
    }

    /**
     * Starts one pool task per URL. Impression URLs (code 5) get the response, ready and show
     * times, and click URLs (code 6) get the click time. Each task follows 301, 302 and 303
     * redirects up to 5 times, then posts successWhat on 200 and failWhat on any other status or
     * error. For example, 3 URLs give 3 tasks and up to 3 messages; a task that uses up its
     * redirects posts nothing.
     */
    private void reportTrackers(ArrayList<String> urls, final int successWhat, final int failWhat) {
        if (urls == null) {
            return;
        }
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            if (successWhat == 5) {
                url = url.replace("__RESPONSE_TIME__", "" + this.responseTime)
                        .replace("__READY_TIME__", "" + this.readyTime)
                        .replace("__SHOW_TIME__", "" + System.currentTimeMillis());
            }

            if (successWhat == 6) {
                url = url.replace("__CLICK_TIME__", "" + System.currentTimeMillis());
            }
            // A final copy is needed because the anonymous thread can capture only final or
            // effectively final locals.
            final String trackUrl = url;
            ThreadPoolUtil.execute(new Thread() {
                public void run() {
                    HttpURLConnection con = null;
                    try {
                        int statusCode;
                        String urlCopy = trackUrl;
                        int redirectCount = 5;
                        do {
                            con = (HttpURLConnection) new URL(urlCopy).openConnection();
                            con.setRequestProperty("User-Agent", userAgent);
                            con.setConnectTimeout(5000);
                            con.setReadTimeout(5000);
                            con.setRequestMethod("GET");
                            con.setInstanceFollowRedirects(false);
                            con.connect();
                            statusCode = con.getResponseCode();
                            if (302 == statusCode || 301 == statusCode || 303 == statusCode) {
                                redirectCount--;
                                urlCopy = con.getHeaderField("Location");
                                // Falls back to the lower-case header name in case the first
                                // lookup returned null.
                                if (urlCopy == null) {
                                    urlCopy = con.getHeaderField("location");
                                }
                                con.disconnect();
                            } else if (200 == statusCode) {
                                Message msg = new Message();
                                msg.what = successWhat;
                                handler.sendMessage(msg);
                                con.disconnect();
                                return;
                            } else {
                                Message msg = new Message();
                                msg.what = failWhat;
                                handler.sendMessage(msg);
                                con.disconnect();
                                return;
                            }
                        } while (redirectCount > 0);
                    } catch (Exception e) {
                        Message msg = new Message();
                        msg.what = failWhat;
                        handler.sendMessage(msg);
                    } finally {
                        if (con != null) {
                            con.disconnect();
                        }
                    }
                }
            });
        }
    }


    /**
     * The per-adspot file "<adspotId>_adinfo" maps "vurl_" plus md5 of the remote URL to the local
     * file path; null means the video is not cached.
     */
    private String getCachedVideoPath(final String adspotId, String vurl) {
        SharedPreferences info = context.getSharedPreferences(adspotId+"_adinfo", Context.MODE_PRIVATE);
        return info.getString("vurl_"+md5(vurl), null);
    }

    /**
     * The prefs file holds two entries per cached video: "vurl_<md5>" to the path and
     * "<timestamp>" to the md5. Once there are more than 20 entries, the oldest timestamp is found
     * and its file and both entries are removed. Only one video goes per call, so 11 videos (22
     * entries) drop to 10.
     */
    private void evictOldestCache(String adspotId) {
        SharedPreferences info = context.getSharedPreferences(adspotId+"_adinfo", Context.MODE_PRIVATE);
        Map<String, ?> data = info.getAll();
        if (data.size() <= 20) return;
        long min = Long.MAX_VALUE;
        Iterator<String> iterator = data.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Every key that is not a path entry is a timestamp written by cacheVideo, so
            // parseLong can read it.
            if (key.startsWith("vurl_")) continue;
            long timestamp = Long.parseLong(key);
            if (timestamp < min) min = timestamp;
        }
        if (min != Long.MAX_VALUE) {
            String md5 = info.getString(""+min, null);
            String cachedPath = info.getString("vurl_"+md5, null);
            if (cachedPath != null) {
                File file = new File(cachedPath);
                // isFile is already false for a missing path, so the exists check adds nothing.
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
            }
            // Both entries are removed in one edit; apply writes to disk asynchronously.
            info.edit().remove(""+min).remove("vurl_"+md5).apply();
        }
    }

    /**
     * Writes the path entry and a timestamp entry pointing at its md5 in one edit, so eviction can
     * later find the oldest video. Caching the same URL again adds another timestamp entry for the
     * same md5.
     */
    private void cacheVideo(final String adspotId, final String vurl, final String path) {
        SharedPreferences info = context.getSharedPreferences(adspotId+"_adinfo", Context.MODE_PRIVATE);
        String md5 = md5(vurl);
        String timestamp = ""+System.currentTimeMillis();
        info.edit().putString("vurl_"+md5, path).putString(timestamp, md5).apply();
    }

    /**
     * Returns the MD5 of the string's default-charset bytes as 32 lowercase hex chars, or null if
     * hashing throws. For a byte 0xA3 (-93), sign extension gives 0xFFFFFFA3; >>> 4 and & 0xf give
     * 0xa for the high char and & 0xf gives 0x3 for the low.
     */
    private String md5(String content) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = content.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a fire-and-forget GET on the pool. Once device info exists, reqid, adspotid, a
     * millisecond timestamp and appid are appended with '&', so u must already contain a query
     * string. The response code is read and ignored, and errors are swallowed.
     */
    public void reportToUrl(final String u) {
        ThreadPoolUtil.execute(new Thread() {
            public void run() {
                HttpURLConnection con = null;
                try {
                    String url = u;
                    if (deviceInfo != null) {
                        String adspotId = deviceInfo.optString("adspotid");
                        String appId = deviceInfo.optString("appid");
                        String reqId = deviceInfo.optString("reqid");
                        String timestamp = ""+System.currentTimeMillis();
                        url = url + "&reqid="+reqId+"&adspotid="+adspotId+"&timestamp="+timestamp+"&appid="+appId;
                    }
                    con = (HttpURLConnection) new URL(url).openConnection();
                    con.setRequestProperty("User-Agent", userAgent);
                    con.setConnectTimeout(5000);
                    con.setReadTimeout(5000);
                    con.setRequestMethod("GET");
                    con.connect();
                    // Reading the response code makes the request actually go out and wait for the
                    // reply before the connection is closed.
                    int resCode = con.getResponseCode();
                } catch (Exception e) {
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Uses the external cache dir when storage is mounted or not removable, otherwise the internal
     * cache dir, and returns a subfolder path inside it.
     */
    private File getCacheFile(Context context, String uniqueName) {
        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        String cachePath;
        if (externalStorageAvailable || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }

        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Opens the shared DiskLruCache on first use with app version 1, one value per entry and a 20
     * MiB (20971520-byte) limit, and returns null if opening fails. Being synchronized, parallel
     * image tasks get one instance.
     */
    private synchronized DiskLruCache openDiskCache(Context context) {
        if (this.diskCache != null) {
            return this.diskCache;
        }
        try {
            File cacheDir = this.getCacheFile(context, "adbitmap");
            if(!cacheDir.exists()){
                cacheDir.mkdirs(); //创建缓存目录
            }

            // 创建一个DiskLruCache的实例
            this.diskCache = DiskLruCache.open(cacheDir, 1 , 1, 20 * 1024 * 1024);
            return this.diskCache;
        } catch (IOException e) {
            return null;
        }
    }

    // 处理消息队列
    private Handler handler = new Handler() {
        // Runs on the thread that built the service, which therefore needs a Looper. Codes: 1, 2,
        // 3 and 4 are image ok, image failed, response received and request failed; 5 to 8 and 15
        // to 20 are tracker results; 21 means a video was downloaded; 23 and 24 are click-id
        // results.
        public void handleMessage(Message msg) {
            try{
                switch (msg.what) {
                    case 1:  // 加载图片成功
                        // Readiness compares counts: with two image types, the first code 1 sees 1
                        // of 2 and waits, and the second sees 2 of 2 and reports adReady.
                        if (bitmaps.size() == imageUrls.size()) {
                            readyTime = System.currentTimeMillis();
                                adspot.adReady(texts, bitmaps, htmlString, videoInfo, adSource);
                        }
                        break;
                    case 2:
                        adspot.adFailed("pic request error");
                        break;
                    case 3: //广告请求成功
                        // Recorded before parsing so impression reports can put it into
                        // __RESPONSE_TIME__.
                        responseTime = System.currentTimeMillis();
                        parseResponse((String) msg.obj);
                        // A video ad without images is ready at once; a video ad with images waits
                        // for the image messages in case 1.
                        if (isVideo && imageUrls.size() == 0) {
                            readyTime = System.currentTimeMillis();
                            adspot.adReady(texts, bitmaps, htmlString, videoInfo, adSource);
                        }
                        // A non-video ad with images waits for case 1; without images it fails.
                        if (!isVideo) {
                            if (imageUrls.size() == 0) {
                                adspot.adFailed("image ad failed");
                            }
                        }
                        break;
                    case 4:
                        adspot.adFailed("ad request error");
                        break;
                    case 5:
                        adspot.adReportOk(1);
                        break;
                    case 6:
                        adspot.adReportOk(2);
                        break;
                    case 7:
                        adspot.adReportFailed(1);
                        break;
                    case 8:
                        adspot.adReportFailed(2);
                        break;
                    case 15:
                        adspot.adReportOk(3);
                        break;
                    case 16:
                        adspot.adReportFailed(3);
                        break;
                    case 17:
                        adspot.adReportOk(4);
                        break;
                    case 18:
                        adspot.adReportFailed(4);
                        break;
                    case 19:
                        adspot.adReportOk(5);
                        // Trims the per-adspot video cache after each successful end report.
                        evictOldestCache(adspot.getAdspotId());
                        break;
                    case 20:
                        adspot.adReportFailed(5);
                        break;
                    case 21:
                        HashMap<String, String> vInfo = (HashMap<String, String>) msg.obj;
                        // Records the downloaded file so a later parse of the same URL finds it
                        // through getCachedVideoPath.
                        cacheVideo(adspot.getAdspotId(), vInfo.get("vurl"), vInfo.get("path"));
                        break;
                    case 23:
                        processClickId((JSONObject) msg.obj);
                        break;
                    case 24:
                        reportToUrl("http://tracker.example/sdkevent?source=clickid&event_type=fail");
                        break;
                }
                // Exceptions from any case are caught and dropped, so one bad message cannot stop
                // later ones from being handled.
                super.handleMessage(msg);
            } catch (Exception e) {
            }
        }
    };
}
