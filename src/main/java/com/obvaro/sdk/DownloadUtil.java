/*
 * Each instance drives one download. downloadApk registers a completion receiver and enqueues the
 * request, keeping the returned id in downloadId, the state its receivers share. On a matching
 * completion, the receiver reports and reads the package name from the downloaded archive. It then
 * registers a second receiver for package installs and starts the installer. Tracker requests run
 * on ThreadPoolUtil's pool, one task per URL, and only their failures are logged.
 */
package com.obvaro.sdk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Downloads an advertised APK with the system DownloadManager and opens the installer, reporting
 * each step to the ad's trackers: "ds" when the download starts, "df" when it finishes, "is" when
 * the installer opens and "inst" when a package has been installed.
 */
public class DownloadUtil {
    private static final String TAG = "DownloadUtil";

    private final String url;
    private final Context context;
    private final HashMap<String, ArrayList<String>> trackers;
    private final String userAgent;
    /**
     * Stays -1 until enqueue returns an id; the completion receiver compares broadcasts against
     * it.
     */
    private long downloadId = -1;

    public DownloadUtil(String url, Context context, HashMap<String, ArrayList<String>> trackers, String userAgent) {
        this.url = url;
        // Keeping the application context ties the registered receivers and system services to the
        // application rather than to the caller's component.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A null map becomes empty, so report() finds no URLs for any kind.
        this.trackers = trackers == null ? new HashMap<String, ArrayList<String>>() : trackers;
        this.userAgent = userAgent;
    }

    public void downloadApk() {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        // For a URL ending in "/files/game.apk", "game.apk" is kept; for one ending in "/get?id=7"
        // the last segment is "get", so the name becomes the current milliseconds plus ".apk".
        String fileName = Uri.parse(url).getLastPathSegment();
        if (fileName == null || !fileName.endsWith(".apk")) {
            fileName = System.currentTimeMillis() + ".apk";
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.addRequestHeader("User-Agent", userAgent);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        // The receiver is registered before enqueue so it is already listening when the download
        // completes.
        context.registerReceiver(new CompleteReceiver(), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadId = manager.enqueue(request);
        report("ds");
    }

    private void report(String kind) {
        List<String> urls = trackers.get(kind);
        if (urls == null) {
            return;
        }
        // The response code is read only to make each request complete; its value is not checked.
        for (final String trackUrl : urls) {
            ThreadPoolUtil.execute(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection con = null;
                    try {
                        con = (HttpURLConnection) new URL(trackUrl).openConnection();
                        con.setRequestProperty("User-Agent", userAgent);
                        // The 5-second connect and read timeouts bound how long one tracker task
                        // holds one of the pool's threads.
                        con.setConnectTimeout(5000);
                        con.setReadTimeout(5000);
                        con.getResponseCode();
                    } catch (Exception e) {
                        Log.d(TAG, "tracker failed: " + trackUrl);
                    } finally {
                        if (con != null) {
                            con.disconnect();
                        }
                    }
                }
            });
        }
    }

    private String packageOf(DownloadManager manager) {
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            String local = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String path = local == null ? null : Uri.parse(local).getPath();
            // getPackageArchiveInfo parses the APK at the local path; a missing path or an
            // unparsable file makes packageOf return null.
            PackageInfo info = path == null ? null : context.getPackageManager().getPackageArchiveInfo(path, 0);
            return info == null ? null : info.packageName;
        } finally {
            cursor.close();
        }
    }

    private class CompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Completion broadcasts arrive for every download, so only this download's id passes;
            // the default of -2 means an intent without an id never matches, not even the initial
            // -1.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2) != downloadId) {
                return;
            }
            // Unregistering on the first match makes each receiver handle exactly one completion.
            context.unregisterReceiver(this);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // getUriForDownloadedFile gives null when the download did not succeed; then only a
            // log line is written and no "df" is sent.
            Uri apk = manager == null ? null : manager.getUriForDownloadedFile(downloadId);
            if (apk == null) {
                Log.d(TAG, "download failed: " + url);
                return;
            }
            report("df");
            // The package name is resolved before the installer starts so the install listener
            // knows which package to wait for.
            final String pkg = packageOf(manager);
            IntentFilter added = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            added.addDataScheme("package");
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c2, Intent i2) {
                    Uri data = i2.getData();
                    // With a known package, installs of other packages are ignored; when pkg is
                    // null, the first package-added broadcast of any package is reported as
                    // "inst".
                    if (pkg != null && (data == null || !pkg.equals(data.getSchemeSpecificPart()))) {
                        return;
                    }
                    context.unregisterReceiver(this);
                    report("inst");
                }
            }, added);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apk, "application/vnd.android.package-archive");
            // NEW_TASK is needed to start an activity from a non-activity context, and the read
            // grant lets the installer open the downloaded file.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(install);
                // "is" is reported only when startActivity returns without throwing.
                report("is");
            } catch (Exception e) {
                Log.d(TAG, "cannot open the installer: " + e);
            }
        }
    }
}
