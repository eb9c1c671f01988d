// Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads native (self-rendered)
// ads. There is no ad network here, so every load answers onNoAD on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {

    private final Context context;
    private final String appId;
    private final String posId;
    private final NativeAdListener listener;
    private List<String> categories = new ArrayList<>();

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void loadAD(int count) {
        NoAdDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(NoAdDelivery.noAdError());
                }
            }
        });
    }

    public interface NativeAdListener {

        void onADLoaded(List<NativeADDataRef> list);

        void onADStatusChanged(NativeADDataRef dataRef);

        void onADError(NativeADDataRef dataRef, AdError adError);

        void onNoAD(AdError adError);
    }
}
