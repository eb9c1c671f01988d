package com.obvaro.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for the SDK's network work (requests, images, trackers, downloads).
 */
public class ThreadPoolUtil {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4);

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
