// Stand-in for the Pangle (bytedance openadsdk) ad SDK, which no registry serves: the description of one ad request.
// Nothing of the request is kept: with no ad network here every load answers "no ad" (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
