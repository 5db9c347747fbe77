// Stand-in for the ad SDK's NativeAdContainer (outside code, not served by any registry): the frame apps wrap an ad's layout in.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
