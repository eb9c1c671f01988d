package com.velvenia.neets.Interface;

/**
 * Upload progress of a request body: bytes written so far, the total length, and whether the
 * body has been written completely.
 */
public interface ProgressRequestListener {

    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
