/*
 * Checks TtNativeExpressAdapter against the express SDK stub. The constructor makes screen the
 * content view and has every loaded ad rendered inside the load callback. show attaches an ad's
 * nativeView to screen, which is what makes the stub report that ad as shown. The tests cover ad
 * count and size, error and render-failure text, forwarding and tracking of show, click and
 * dislike, and silence after destroyAd.
 */
package app.ads.adapter.kuaiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;

import java.util.List;

import app.ads.AdapterHarness;
import app.ads.config.AdConfig;

public class TtNativeExpressAdapterTest extends AdapterHarness {

    private final LinearLayout screen = new LinearLayout(activity);
    private final TtNativeExpressAdapter adapter = new TtNativeExpressAdapter();

    public TtNativeExpressAdapterTest() throws Exception {
        activity.setContentView(screen);
        onLoaded = ads -> ads.forEach(ad -> adapter.renderExpressNativeAd(ad.get("adItem"), this));
    }

    private View show(int index) {
        View view = (View) ads.get(index).get("nativeView");
        screen.addView(view);
        return view;
    }

    @Test
    public void loadsAdCountAdsAtAcceptedSizeAndRendersEach() {
        load(adapter, "pos", new AdConfig(300, 150, 2));
        // Entry 0 is the loaded event, so the two renders follow as entries 1 and 2.
        assertEquals(List.of("rendered", "rendered"), events.subList(1, 3));
        load(adapter, "pos", new AdConfig(300, 150, 2));
        assertEquals(2, ads.size());
        View view = (View) ads.get(1).get("nativeView");
        assertEquals(4, ads.get(1).get("adType"));
        assertEquals(300, view.getLayoutParams().width);
        assertEquals(150, view.getLayoutParams().height);
    }

    @Test
    public void sdkErrorAndRenderFailureAreReported() {
        load(adapter, "", new AdConfig(300, 150, 1));
        assertEquals(List.of("failed TT error code=40004;msg=code id is empty"), events);

        load(adapter, "pos", new AdConfig(300, 0, 1));
        // A height of 0 makes render fail. Entry 2 comes after the first load's failure and the
        // second load's loaded event.
        assertEquals("render failed accepted size must be positive", events.get(2));
    }

    @Test
    public void showClickAndDislikeAreForwardedAndTrackedWithSufid() throws Exception {
        load(adapter, "pos", new AdConfig(300, 150, 2));
        show(0);
        assertEquals("/imp?a=1", nextReport());
        View second = show(1);
        assertSame(second, views.get("displayed"));
        // The second ad's reports carry &sufid=1 appended, while the first ad's carry nothing
        // extra.
        assertEquals("/imp?a=1&sufid=1", nextReport());

        second.performClick();
        assertSame(second, views.get("clicked"));
        assertEquals("/cli?a=1&sufid=1", nextReport());

        ((ViewGroup) second).getChildAt(0).performClick();
        // Clicking the dislike control, the frame's first child, detaches the ad view from screen
        // and reports it as closed.
        assertNull(second.getParent());
        assertSame(second, views.get("closed"));
    }

    @Test
    public void destroyedAdRaisesNoMoreCallbacks() {
        load(adapter, "pos", new AdConfig(300, 150, 2));
        adapter.destroyAd();
        int seen = events.size();

        show(0).performClick();
        show(1).performClick();
        // After destroyAd, neither attaching nor clicking either ad added an event.
        assertEquals(seen, events.size());
    }
}
