// Stand-in for the GDT (Tencent ads) SDK, which no registry serves: the view of one express ad.
// No ad is ever loaded here, so the SDK never hands one out; the view renders nothing.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {

    private final AdData boundData;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, AdData boundData, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.boundData = boundData;
        this.listener = listener;
    }

    public void render() {
        final NativeExpressADView view = this;
        NoAdDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderFail(view);
                }
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }

    public AdData getBoundData() {
        return boundData;
    }
}
