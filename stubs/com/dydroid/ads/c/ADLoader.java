// Stand-in for the feed ad SDK's ADLoader (outside code, not served by any registry); a plain stand-in with nothing to set up.
package com.dydroid.ads.c;

import android.content.Context;

public class ADLoader {

    public static void init(Context ctx, AdClientConfig config) {
    }
}
