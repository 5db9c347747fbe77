// Stand-in for the feed ad SDK's MediaADView (outside code, not served by any registry): the frame a video ad plays in.
package com.dydroid.ads.c.media;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaADView extends FrameLayout {

    public MediaADView(Context context) {
        super(context);
    }
}
