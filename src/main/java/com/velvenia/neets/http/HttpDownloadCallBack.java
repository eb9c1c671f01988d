package com.velvenia.neets.http;

import java.io.File;

import okhttp3.Request;

/**
 * Progress and outcome of HttpRequest.HttpDownload. The methods run on OkHttp's worker thread.
 */
public interface HttpDownloadCallBack {

    /**
     * The whole body has been written to the file.
     */
    void onSuccess(File file);

    /**
     * Percentage written so far, reported after every chunk.
     */
    void onProgress(int progress);

    /**
     * The request failed before a reply arrived.
     */
    void onFiled(Request request, Exception e);

    /**
     * Reading the reply or writing the file failed.
     */
    void onError(Exception e);
}
