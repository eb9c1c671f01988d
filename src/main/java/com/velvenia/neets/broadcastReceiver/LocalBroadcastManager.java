/*
 * Wraps the support library's process-wide LocalBroadcastManager in a lazily created singleton and
 * forwards receiver registration and removal to it, so broadcasts stay inside this process.
 */
package com.velvenia.neets.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers receivers on the support library's LocalBroadcastManager, the same in-process bus
 * that MyReceiver sends the push messages on.
 */
public class LocalBroadcastManager {

    /**
     * Created by the first getInstance call and then kept for the life of the process; it is only
     * read and written inside the class-level lock.
     */
    private static LocalBroadcastManager instance;

    private final android.support.v4.content.LocalBroadcastManager manager;

    private LocalBroadcastManager(Context context) {
        manager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LocalBroadcastManager.class) {
            if (instance == null) {
                // Only the first caller's context is used, reduced to its application context, so
                // the process-long singleton does not keep an Activity alive; contexts passed on
                // later calls are ignored.
                instance = new LocalBroadcastManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
