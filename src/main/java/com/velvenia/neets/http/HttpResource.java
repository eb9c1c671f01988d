package com.velvenia.neets.http;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Runs the requests that ResourceUtil builds. All instances use HttpRequest's OkHttpClient, so its
 * connection pool and dispatcher are shared by every HttpTask.
 */
public class HttpResource {

    /**
     * Prepares the request; the caller runs it with execute() (blocking) or enqueue().
     */
    public Call newCall(Request request) {
        return HttpRequest.getOkhttpClient().newCall(request);
    }
}
