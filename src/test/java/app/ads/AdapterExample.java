/*
 * Drives both adapters end to end on the harness. Each run sets onLoaded before calling load, so
 * rendering happens inside the load callback while the main looper is idled; it then clicks the ad
 * view and prints the next two tracking hits. The feed run puts one non-video creative under
 * "feed-home" and nests the ad body in a LinearLayout inside a NativeAdContainer, the same nesting
 * GdtFeedAdapterTest uses. The express run asks for two ads at 300 by 150 dp and destroys them at
 * the end.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dydroid.ads.c.NativeADData;
import com.dydroid.ads.c.feedlist.FeedListNativeAdLoader;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import org.junit.Test;

import java.util.List;

import app.ads.adapter.kuaiyou.GdtFeedAdapter;
import app.ads.adapter.kuaiyou.TtNativeExpressAdapter;
import app.ads.config.AdConfig;

/** The app's part: loads, renders and clicks one ad of each adapter, printing what comes back. Not a test. */
public class AdapterExample extends AdapterHarness {

    /**
     * Declares Exception because the harness constructor creates the tracking HttpServer, which
     * can fail.
     */
    public AdapterExample() throws Exception {
    }

    @Test
    public void run() throws Exception {
        NativeAdContainer adContainer = new NativeAdContainer(activity);
        LinearLayout adLayout = new LinearLayout(activity);
        FrameLayout adBody = new FrameLayout(activity);
        adLayout.addView(adBody);
        adContainer.addView(adLayout);
        LinearLayout screen = new LinearLayout(activity);
        screen.addView(adContainer);
        activity.setContentView(screen);

        FeedListNativeAdLoader.ADS.put("feed-home", List.of(new NativeADData("Spring sale", "Half price today",
                "https://cdn.example/icon.png", "https://cdn.example/banner.png", null, false)));
        GdtFeedAdapter feed = new GdtFeedAdapter();
        onLoaded = ads -> {
            Object ad = ads.get(0).get("adItem");
            // adType 3 marks a video creative (see GdtFeedAdapterTest) and goes to renderVideoAd.
            // Anything else renders natively, with adBody as its only click view.
            if ((int) ads.get(0).get("adType") == 3) feed.renderVideoAd(ad, adBody);
            else feed.renderNativeAd(ad, adBody, List.of(adBody), this);
        };
        load(feed, "feed-home", new AdConfig(-1, 0, 1));
        adBody.performClick();
        System.out.println("reported " + nextReport() + ", " + nextReport());

        TtNativeExpressAdapter express = new TtNativeExpressAdapter();
        onLoaded = ads -> {
            if (ads.size() == 1) {
                express.renderExpressNativeAd(ads.get(0).get("adItem"), this);
                screen.addView((View) ads.get(0).get("nativeView"));
            }
        };
        load(express, "express-home", new AdConfig(300, 150, 2));
        views.get("displayed").performClick();
        System.out.println("reported " + nextReport() + ", " + nextReport());
        express.destroyAd();
    }
}
