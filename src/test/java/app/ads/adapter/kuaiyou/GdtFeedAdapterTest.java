/*
 * Checks GdtFeedAdapter against the feed SDK stub, whose creatives come from the static ADS map.
 * The constructor files an image ad followed by a video ad under "image", and only the video ad
 * under "video"; "none" holds nothing. The local load always asks for one ad and returns the first
 * map's adItem, or null when no load succeeded. The tests cover the fields of each ad map, the
 * failure text, how the container is sized and tracked, and the order of video callbacks logged
 * under the AdAdapter tag.
 */
package app.ads.adapter.kuaiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dydroid.ads.c.NativeADData;
import com.dydroid.ads.c.feedlist.FeedListNativeAdLoader;
import com.dydroid.ads.c.media.MediaADView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import app.ads.AdapterHarness;
import app.ads.config.AdConfig;

public class GdtFeedAdapterTest extends AdapterHarness {

    private final NativeADData imageAd = new NativeADData("Sale", "Half price", "icon", "img", List.of("a", "b"), false);
    private final NativeADData videoAd = new NativeADData("Trailer", "Watch", "icon", "poster", null, true);
    private final GdtFeedAdapter adapter = new GdtFeedAdapter();

    public GdtFeedAdapterTest() throws Exception {
        FeedListNativeAdLoader.ADS.put("image", List.of(imageAd, videoAd));
        FeedListNativeAdLoader.ADS.put("video", List.of(videoAd));
    }

    private Object load(String posId, int width, int height) {
        load(adapter, posId, new AdConfig(width, height, 1));
        // JUnit makes a new instance for each test, so ads is still null here unless this test has
        // loaded successfully.
        return ads == null ? null : ads.get(0).get("adItem");
    }

    @Test
    public void loadsOneMapPerAdWithTheCreativeFields() {
        // A count of 1 keeps only the first of the two creatives, and adType 1 marks an image ad.
        assertEquals(imageAd, load("image", -1, 0));
        assertEquals(1, ads.size());
        assertEquals("Sale", ads.get(0).get("title"));
        assertEquals(1, ads.get(0).get("adType"));
        assertEquals(List.of("a", "b"), ads.get(0).get("imageList"));

        load("video", -1, 0);
        assertEquals(3, ads.get(0).get("adType"));
        // The video creative has no image list, and the map leaves out the key instead of holding
        // null.
        assertFalse(ads.get(0).containsKey("imageList"));
    }

    @Test
    public void noAdIsReportedAsFailure() {
        assertNull(load("none", -1, 0));
        assertEquals(List.of("failed gdt onNoAD, eCode=5004, errorMsg=no ad for posId none"), events);
    }

    @Test
    public void rendersIntoOuterContainerAtFallbackSizeAndTracks() throws Exception {
        NativeAdContainer outer = new NativeAdContainer(activity);
        LinearLayout layout = new LinearLayout(activity);
        FrameLayout body = new FrameLayout(activity);
        layout.addView(body);
        outer.addView(layout);
        activity.setContentView(outer);

        adapter.renderNativeAd(load("image", -1, 0), body, List.of(body), this);
        // A width of -1 and a height of 0 fall back to 320 by 106. The size is set on the outer
        // NativeAdContainer two levels above body, not on body itself.
        assertEquals(320, outer.getLayoutParams().width);
        assertEquals(106, outer.getLayoutParams().height);
        // The impression is reported at bind time because outer is already attached through
        // setContentView.
        assertEquals("/imp?a=1", nextReport());
        body.performClick();
        assertTrue(events.contains("clicked"));
        assertNull(views.get("clicked"));
        assertEquals("/cli?a=1", nextReport());
    }

    @Test
    public void unwrappedContainerGetsDpTimesDensity() {
        // hdpi has density 1.5, so 200 by 100 dp becomes 300 by 150 pixels. The size is set on
        // body itself, since its parent is a plain LinearLayout.
        RuntimeEnvironment.setQualifiers("hdpi");
        FrameLayout body = new FrameLayout(activity);
        new LinearLayout(activity).addView(body);

        adapter.renderNativeAd(load("image", 200, 100), body, List.<View>of(), this);
        assertEquals(300, body.getLayoutParams().width);
        assertEquals(150, body.getLayoutParams().height);
    }

    @Test
    public void playsVideoOnlyForVideoAds() {
        FrameLayout container = new FrameLayout(activity);
        adapter.renderVideoAd(load("image", -1, 0), container);
        Object ad = load("video", -1, 0);
        adapter.renderVideoAd(ad, container);
        adapter.videoResume(ad);
        adapter.videoStop(ad);

        // Each renderVideoAd call adds a MediaADView, so the one for the video ad is the second
        // child.
        assertTrue(container.getChildAt(1) instanceof MediaADView);
        List<String> logged = ShadowLog.getLogsForTag("AdAdapter").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("onVideo")).collect(Collectors.toList());
        // The image ad gives only onVideoError. The video ad runs init, ready and start at once,
        // then resume and stop as they are called.
        assertEquals(List.of("onVideoError", "onVideoInit", "onVideoReady", "onVideoStart", "onVideoResume", "onVideoStop"), logged);
    }
}
