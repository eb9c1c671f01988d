// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: HTTP downloads. download()
// fetches the URL with HttpURLConnection on a background thread into the target file, reporting
// progress (at most once a second, and at the end), success or failure on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each download runs on one shared cached thread pool, and every callback is posted through one
 * main-looper Handler, so the callbacks of one request arrive in the order they were posted.
 */
public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final long LOADING_RATE_MS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * In xUtils this overload returns an HttpHandler the caller can use to cancel; here it returns
     * nothing, so a started download always runs to its end.
     */
    public void download(final String url, final String target, final RequestCallBack<File> callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    int status = connection.getResponseCode();
                    if (status >= 300) {
                        fail(callBack, new HttpException(status, connection.getResponseMessage()), connection.getResponseMessage());
                        return;
                    }
                    final long total = connection.getContentLengthLong();
                    File file = new File(target);
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    long current = 0;
                    long lastReport = 0;
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            long now = SystemClock.uptimeMillis();
                            if (now - lastReport >= LOADING_RATE_MS) {
                                lastReport = now;
                                loading(callBack, total, current);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    loading(callBack, total, current);
                    final ResponseInfo<File> info = new ResponseInfo<>(file, status);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, new HttpException(e), e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private void loading(final RequestCallBack<File> callBack, final long total, final long current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }

    private void fail(final RequestCallBack<File> callBack, final HttpException error, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }
}
