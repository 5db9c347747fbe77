// Stand-in for the express ad SDK's TTAdManager (outside code, not served by any registry).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context ctx) {
        return new TTAdNative(ctx);
    }
}
