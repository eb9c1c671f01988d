package com.velvenia.neets.http;

import com.velvenia.neets.model.result.HttpResult;

/**
 * Receives the outcome of an HttpTask on the main thread: code -1 on a failed request, otherwise
 * the body in result (null when the server answered without success).
 */
public interface HttpTaskCallBack {

    void callBack(HttpResult result);
}
