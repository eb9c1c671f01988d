/*
 * A Handler that forwards each delivered Message to an IHandler held only through a WeakReference,
 * so queued messages do not keep the target reachable. Once the target has been collected,
 * incoming messages are dropped without notice.
 */
package com.velvenia.neets.module.my.advertisement.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    private WeakReference<IHandler> handlerRef;

    // 绑定当前线程的 Looper
    public WeakHandler(IHandler handler) {
        super();
        handlerRef = new WeakReference<IHandler>(handler);
    }

    // 绑定指定的 Looper
    public WeakHandler(Looper looper, IHandler handler) {
        super(looper);
        handlerRef = new WeakReference<IHandler>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        // null here means the target has already been garbage-collected.
        IHandler handler = handlerRef.get();

        if (handler != null && msg != null) {
            handler.handleMsg(msg);
        }
    }

    public interface IHandler {
        void handleMsg(Message msg);
    }
}
