package com.velvenia.neets.http;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Runs the requests that ResourceUtil builds. All instances share one OkHttpClient, so its
 * connection pool and dispatcher are shared by every HttpTask.
 */
public class HttpResource {

    private static OkHttpClient okHttpClient;

    public HttpResource() {
        synchronized (HttpResource.class) {
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient();
            }
        }
    }

    /**
     * Prepares the request; the caller runs it with execute() (blocking) or enqueue().
     */
    public Call newCall(Request request) {
        return okHttpClient.newCall(request);
    }
}
