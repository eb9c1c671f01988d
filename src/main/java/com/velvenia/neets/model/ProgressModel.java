package com.velvenia.neets.model;

/**
 * Upload progress of one request body: bytes written so far, the body's total length and
 * whether all bytes are written.
 */
public class ProgressModel {

    private long bytesWritten;
    private long contentLength;
    private boolean done;

    public ProgressModel(long bytesWritten, long contentLength, boolean done) {
        this.bytesWritten = bytesWritten;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getBytesWritten() {
        return bytesWritten;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
