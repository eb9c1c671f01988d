// Stand-in for the Pangle (bytedance openadsdk) ad SDK, which no registry serves: init and the ad manager. There is no ad network here, so every feed-ad load answers
// onError with the "no ad" code on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    static final int NO_AD_CODE = 20001;
    static final String NO_AD_MSG = "no ad: no ad network is available";

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative() {
                @Override
                public void loadFeedAd(AdSlot adSlot, final FeedAdListener listener) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(NO_AD_CODE, NO_AD_MSG);
                            }
                        }
                    });
                }
            };
        }
    };

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
