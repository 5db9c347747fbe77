// Stand-in for the feed ad SDK's AdClientConfig (outside code, not served by any registry).
package com.dydroid.ads.c;

public class AdClientConfig {

    public static class Builder {
        public AdClientConfig build() {
            return new AdClientConfig();
        }
    }
}
