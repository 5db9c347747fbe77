// Stand-in for the feed ad SDK's FeedListNativeAdLoader (outside code, not served by any registry). It serves
// the creatives that whoever plays the ad network puts in ADS under a posId; nothing is fetched.
package com.dydroid.ads.c.feedlist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dydroid.ads.c.ADError;
import com.dydroid.ads.c.NativeADData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedListNativeAdLoader {

    public static final Map<String, List<NativeADData>> ADS = new HashMap<>();

    private final String posId;
    private final int count;
    private final FeedListNativeADListener listener;

    public FeedListNativeAdLoader(Context ctx, String posId, int count, FeedListNativeADListener listener) {
        this.posId = posId;
        this.count = count;
        this.listener = listener;
    }

    public void load() {
        List<NativeADData> held = ADS.getOrDefault(posId, List.of());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (held.isEmpty()) {
                listener.onADError(new ADError(5004, "no ad for posId " + posId));
            } else {
                listener.onAdLoaded(new ArrayList<>(held.subList(0, Math.min(count, held.size()))));
            }
        });
    }
}
