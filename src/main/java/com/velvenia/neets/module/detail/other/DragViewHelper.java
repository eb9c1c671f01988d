package com.velvenia.neets.module.detail.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

/**
 * The static fields are shared by every call, so only one animation can be tracked at a time.
 */
public class DragViewHelper {
    private static volatile long lastResetTime;
    private static volatile int currentHeight;

    /**
     * Animates the view height to 0 on a background thread. Each layout change is posted to the
     * recycler view's thread.
     */
    public static void resetEmptyView(final RecyclerView recyclerView, final int targetHeight, final View view) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                DragViewHelper.currentHeight = targetHeight;
                final long startTime = (new Date()).getTime();
                // This start time also acts as a token. A later call overwrites it, which ends
                // this loop.
                DragViewHelper.lastResetTime = startTime;

                // Shrink the view over 500 ms; a newer reset call stops this loop
                long time = (new Date()).getTime();
                while (startTime + 500L > time && DragViewHelper.lastResetTime == startTime) {
                    time = (new Date()).getTime();
                    // Elapsed time is measured from the start, not from the previous frame.
                    final int elapsed = (int)(time - startTime);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (DragViewHelper.lastResetTime != startTime) {
                                return;
                            }
                            // The factor applies to the starting height. Height 200 at 100 ms
                            // gives 200*400/500 = 160; at 110 ms it gives 200*390/500 = 156.
                            DragViewHelper.currentHeight = targetHeight * (500 - elapsed) / 500;
                            ViewGroup.LayoutParams params = view.getLayoutParams();
                            params.height = DragViewHelper.currentHeight;
                            view.setLayoutParams(params);
                        }
                    });

                    try {
                        // Posts about every 10 ms, so roughly 50 frames fit in 500 ms.
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // This runs whether the loop timed out or was ended by a newer call, and it sets
                // the height to 0 unless a newer call has started.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (DragViewHelper.lastResetTime != startTime) {
                            return;
                        }
                        DragViewHelper.currentHeight = 0;
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.height = DragViewHelper.currentHeight;
                        view.setLayoutParams(params);
                    }
                });
            }
        })).start();
    }
}
