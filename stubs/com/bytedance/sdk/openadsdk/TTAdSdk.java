// Stand-in for the express ad SDK's TTAdSdk (outside code, not served by any registry). Without an appId it stays uninitialised.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static TTAdManager manager;

    public static void init(Context ctx, TTAdConfig config) {
        manager = config.appId == null || config.appId.isEmpty() ? null : new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        if (manager == null) {
            throw new IllegalStateException("TTAdSdk is not initialized");
        }
        return manager;
    }
}
