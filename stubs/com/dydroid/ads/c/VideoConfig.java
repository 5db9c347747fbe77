// Stand-in for the feed ad SDK's VideoConfig (outside code, not served by any registry). Auto-play policy 0 plays at once; no sound is played, so muting is not kept.
package com.dydroid.ads.c;

public class VideoConfig {

    int autoPlayPolicy;

    public static class Builder {
        private final VideoConfig config = new VideoConfig();

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            config.autoPlayPolicy = policy;
            return this;
        }

        public VideoConfig build() {
            return config;
        }
    }
}
