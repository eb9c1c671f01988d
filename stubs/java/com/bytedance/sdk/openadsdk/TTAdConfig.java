// Stand-in for the Pangle (bytedance openadsdk) ad SDK, which no registry serves: the configuration passed to TTAdSdk.init.
// Nothing of it is kept: with no ad network here the SDK has no use for it.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
