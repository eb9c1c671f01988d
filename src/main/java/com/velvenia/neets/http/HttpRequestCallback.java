package com.velvenia.neets.http;

/**
 * Outcome of an HttpRequest call, delivered on the main thread.
 */
public interface HttpRequestCallback {

    /**
     * A successful reply, its body (possibly empty) and its HTTP status code.
     */
    void onSuccess(String result, int code);

    /**
     * The request failed before a reply arrived; the argument identifies the call.
     */
    void onFiled(int code);

    /**
     * An unsuccessful reply, its body (possibly empty) given unchanged.
     */
    void Error(String result);
}
