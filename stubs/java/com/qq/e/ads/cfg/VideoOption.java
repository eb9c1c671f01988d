// Stand-in for the GDT (Tencent ads) SDK, which no registry serves: video playback options of an ad request.
// Nothing of them is kept: no ad is ever loaded here, so no video plays.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
