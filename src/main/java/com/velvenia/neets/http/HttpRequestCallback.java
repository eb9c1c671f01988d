package com.velvenia.neets.http;

/**
 * Outcome of an HttpRequest call, delivered on the main thread.
 */
public interface HttpRequestCallback {

    /**
     * A successful reply with a non-empty body, and its HTTP status code.
     */
    void onSuccess(String result, int code);

    /**
     * The request failed before a reply arrived; the argument identifies the call.
     */
    void onFiled(int code);

    /**
     * An unsuccessful reply with a non-empty body, given unchanged.
     */
    void Error(String result);
}
