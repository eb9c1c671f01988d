// Stand-in for the GDT (Tencent ads) SDK, which no registry serves: there is no ad network here,
// so every request is answered "no ad" on the main thread, as the SDK answers an empty fill.
package com.qq.e.ads.nativ;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

final class NoAdDelivery {

    static final int NO_AD_CODE = 5004;
    static final String NO_AD_MSG = "No ad to show: no ad network is available";

    private NoAdDelivery() {
    }

    static AdError noAdError() {
        return new AdError(NO_AD_CODE, NO_AD_MSG);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
