// Stand-in for the Pangle (bytedance openadsdk) ad SDK, which no registry serves: the SDK's entry object after init.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {

    TTAdNative createAdNative(Context context);
}
