/*
 * Wraps another RequestBody so that, as OkHttp writes it, a running byte count is posted to the
 * Android main thread and passed to a ProgressRequestListener. Content type and length come from
 * the wrapped body. writeTo sends the bytes through a counting sink, and each write posts a
 * ProgressModel to a Handler on the main looper, which calls the listener.
 */
package com.velvenia.neets.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velvenia.neets.Interface.ProgressRequestListener;
import com.velvenia.neets.model.ProgressModel;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressResponseBody extends RequestBody {

    private final RequestBody body;
    private final ProgressRequestListener listener;

    private ProgressHandler handler;

    public ProgressResponseBody(RequestBody body, ProgressRequestListener listener) {
        this.body = body;
        this.listener = listener;
        if (handler == null) {
            handler = new ProgressHandler();
        }
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(createProgressSink(sink));
        body.writeTo(bufferedSink);
        // The flush pushes bytes still held in the Okio buffer into the counting sink. Without it,
        // the final chunk would be neither passed on nor reported.
        bufferedSink.flush();
    }

    private Sink createProgressSink(BufferedSink sink) {
        return new ForwardingSink(sink) {
            // The counters belong to each sink, and writeTo creates a new sink on every call, so
            // writing the body again restarts the count from zero.
            long bytesWritten = 0L;
            long totalLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The total is read once, on the first write. If contentLength returns -1
                // (unknown), done never becomes true.
                if (totalLength == 0) {
                    totalLength = contentLength();
                }
                bytesWritten += byteCount;
                // progress is delivered on the main thread through the handler
                Message msg = new Message();
                msg.what = 0;
                // For a 20000-byte body written as 8192, 8192 and 3616 bytes, the reports are
                // 8192, 16384 and 20000, and only the last one has done set.
                ProgressModel model = new ProgressModel(bytesWritten, totalLength, bytesWritten == totalLength);
                msg.obj = model;
                handler.sendMessage(msg);
            }
        };
    }

    /**
     * The handler is bound to the main looper, so the listener runs on the UI thread while the
     * writes happen on OkHttp's thread. With a null listener, updates are simply dropped.
     */
    class ProgressHandler extends Handler {
        public ProgressHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ProgressModel progressModel = (ProgressModel) msg.obj;
                if (listener != null) {
                    listener.onRequestProgress(progressModel.getBytesWritten(),
                            progressModel.getContentLength(), progressModel.isDone());
                }
            }
        }
    }
}
