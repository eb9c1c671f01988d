/*
 * Builds and sends OkHttp requests through one shared instance. Instance resets the parameters and
 * headers, the chained Url, addParam and addHeader calls fill them, and one of the Http methods
 * builds the request and enqueues it. Parameters go into the query string for every verb, and each
 * request gets fixed headers plus the cached user id. Replies arrive on an OkHttp worker thread,
 * where the body is read, and are then posted to the main thread through a shared Handler.
 * HttpDownload differs: it uses the bare URL, no headers, and calls back on the worker thread.
 */
package com.velvenia.neets.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {

    /**
     * Shared by Instance and getOkhttpClient; whichever runs first creates it.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Only one builder exists, so two requests set up at the same time share the same params,
     * headers and url.
     */
    private static HttpRequest instance;

    protected Map<String, Object> params = new HashMap<>();//请求参数
    /**
     * Not reset by Instance, so a request that skips Url reuses the last URL set.
     */
    private String url = null;
    private Map<String, String> headers = new HashMap<>();
    /**
     * Bound to the main looper of the first context passed to Instance; later contexts are
     * ignored.
     */
    private static Handler mHandler;

    /**
     * Checked inside the download loop; false makes the running download cancel its call.
     */
    private boolean downloadEnabled = true;


    /**
     * Call this before building each request, since it clears the parameters and headers the
     * previous request left. The context is only used the first time, to create the handler.
     */
    public static HttpRequest Instance(Context context) {
        if (instance == null) {
            instance = new HttpRequest();
        }
        instance.params.clear();
        instance.headers.clear();
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        if (mHandler == null) {
            mHandler = new Handler(context.getMainLooper());
        }
        return instance;
    }

    /**
     * Gives other code the same client that Instance uses, creating it if Instance has not run
     * yet.
     */
    public static OkHttpClient getOkhttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }


    /**
     * Null values are dropped instead of being sent empty; a repeated key replaces the earlier
     * value.
     */
    public HttpRequest addParam(String key, Object value) {
        if (value != null)
            params.put(key, value);
        return this;
    }

    public HttpRequest Url(String url) {
        this.url = url;
        return this;
    }

    /**
     * A repeated key replaces the earlier value. A null value is kept, and addHeaders sends it as
     * an empty string.
     */
    public HttpRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /**
     * Sends json as the body while params still go into the query string. The body text is read on
     * the worker thread before posting, because reading it is blocking I/O. Replies with a 2xx
     * status reach onSuccess with the status code; other replies reach Error with the body;
     * network failures reach onFiled with only the call's hash code.
     */
    public void HttpPost(String json, final HttpRequestCallback callback) {
        Request request = addHeaders()
                .url(appendParams(url))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onFiled(call.hashCode());
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onSuccess(result, response.code());
                        }
                    });
                } else {
                    final String result = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.Error(result);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Same reply handling as HttpPost, but with no body, so all parameters travel in the query
     * string.
     */
    public void HttpGet(final HttpRequestCallback callback) {
        String gEturl = appendParams(url);
        Request request = addHeaders()
                .url(appendParams(url))
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onFiled(call.hashCode());
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onSuccess(result, response.code());
                        }
                    });
                } else {
                    final String result = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.Error(result);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * DELETE with no body; reply handling matches HttpPost.
     */
    public void HttpDelete(final HttpRequestCallback callback) {
        Request request = addHeaders()
                .url(appendParams(url))
                .delete()
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onFiled(call.hashCode());
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onSuccess(result, response.code());
                        }
                    });
                } else {
                    final String result = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.Error(result);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 带body的delete请求
     *
     * @param json     body文本
     * @param callback 回调
     */
    public void HttpDelete(String json, final HttpRequestCallback callback) {
        // Same flow as the body-less HttpDelete, with json sent as the request body.
        Request request = addHeaders()
                .url(appendParams(url))
                .delete(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json))
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onFiled(call.hashCode());
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onSuccess(result, response.code());
                        }
                    });
                } else {
                    final String result = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.Error(result);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Streams the reply body to path in 2048-byte chunks. Unlike the other methods it uses url
     * without params or addHeaders, and every callback runs on the OkHttp worker thread, not the
     * main thread.
     */
    public void HttpDownload(final String path, final HttpDownloadCallBack callback) {
        // Resets the flag so that a cancel from an earlier download does not stop this one.
        downloadEnabled = true;
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null)
                    callback.onFiled(call.request(), e);
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // contentLength is -1 when the size is unknown; the total > 0 check below then
                    // suppresses progress reports.
                    long total = response.body().contentLength();
                    File file = new File(path);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: with total 4096, after the first 2048-byte chunk sum is 2048,
                        // giving 2048 / 4096 * 100 = 50.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // The loop itself does not stop here; it goes on until a read after
                        // cancel() ends or throws.
                        if (!downloadEnabled) {
                            Logger.d("download", "cancle");
                            call.cancel();

                        }
                        // 下载中
                        if (callback != null && total > 0) {
                            Logger.d("download", "---");
                            callback.onProgress(progress);
                        }
                    }
                    fos.flush();
                    // 下载完成
                    if (callback != null) {
                        callback.onSuccess(file);
                    }
                } catch (IOException e) {
                    // Read or write failures reach onError, and the file at path may be left
                    // partly written.
                    if (callback != null) {
                        callback.onError(e);
                    }
                } finally {
                    // Both streams are closed whatever happened. Close errors are ignored, so one
                    // failing close does not skip the other.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Pass false to cancel the download in progress; HttpDownload sets the flag back to true on
     * its next call.
     */
    public void setDownload(boolean isDownload) {
        downloadEnabled = isDownload;
    }

    /**
     * Builds url?key=value&... with keys and values encoded by Uri.encode, then cuts the trailing
     * '&'. Example: params {page=1, q=a b} give url?page=1&q=a%20b, in HashMap iteration order.
     * With no params the URL is returned unchanged.
     */
    private String appendParams(String url) {
        if (params.size() > 0) {
            String pUrl = url + "?";
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = "";
                if (entry.getValue() != null)
                    value = entry.getValue().toString();
                pUrl += Uri.encode(key) + "=" + Uri.encode(value) + "&";
            }
            String resUrl = pUrl.substring(0, pUrl.length() - 1);
            return resUrl;
        } else
            return url;
    }

    /**
     * Starts a fresh builder for each request. It adds the keep-alive and realm headers first,
     * then the caller's headers, then an Authorization header when a user id is cached. addHeader
     * appends rather than replaces, so a caller-supplied header with one of these names is sent
     * alongside it.
     */
    public Request.Builder addHeaders() {
        Request.Builder builder = new Request.Builder().addHeader("Connection", "keep-alive");
        builder.addHeader("X-Neets-Realm", "neets-main");
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = "";
                if (entry.getValue() != null)
                    value = entry.getValue().toString();

                builder.addHeader(key, value);
            }
        }
        String userId = CacheManagerUtil.getinstance().getUserId();
        if (StringUtil.isNotEmpty(userId)) {
            builder.addHeader("Authorization", "userId=" + userId);
        }
        return builder;
    }


}
