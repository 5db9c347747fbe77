// Stand-in for the feed ad SDK's FeedListNativeADListener (outside code, not served by any registry).
package com.dydroid.ads.c.feedlist;

import com.dydroid.ads.c.ADError;
import com.dydroid.ads.c.NativeADData;

import java.util.List;

public interface FeedListNativeADListener {

    void onAdLoaded(List<NativeADData> ads);

    void onADError(ADError error);
}
