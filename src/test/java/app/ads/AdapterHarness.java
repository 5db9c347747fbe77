/*
 * Runs each adapter inside Robolectric as the app would. It provides one set-up Activity, uses
 * this object as both the load listener and the native interaction listener, and runs an HTTP
 * server on loopback that receives the tracking requests. load points the tracking URLs at that
 * server, fills the bundle keys appId, posId and interface, and idles the main looper before
 * returning. Every callback is printed and appended to events, with its view kept in views under
 * the event name.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.kuaiyou.open.interfaces.AdNativeInteractionListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import app.ads.adapter.BaseAdAdapter;
import app.ads.config.AdConfig;
import app.ads.config.AgDataBean;

/** Plays the app: an Activity, the adapters' listener that keeps each event, and a tracking server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdapterHarness implements BaseAdAdapter.AdAdapterListener, AdNativeInteractionListener {

    protected final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    protected final List<String> events = new ArrayList<>();
    protected final Map<String, View> views = new HashMap<>();
    /**
     * Holds the last list passed to onAdLoaded and stays null until a load succeeds.
     */
    protected List<HashMap<String, Object>> ads;
    /**
     * Does nothing by default; subclasses replace it before load so they can act on the ads inside
     * the load callback.
     */
    protected Consumer<List<HashMap<String, Object>>> onLoaded = ads -> { };
    /**
     * A blocking queue, because the server's handler thread adds to it while the test thread
     * polls.
     */
    private final BlockingQueue<String> hits = new LinkedBlockingQueue<>();
    /**
     * Port 0 lets the system pick a free port, which load reads back.
     */
    private final HttpServer tracking = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);

    protected AdapterHarness() throws Exception {
        tracking.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().toString());
            // A length of -1 sends the 204 with no body, which is all the reporter needs to read a
            // response code.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        tracking.start();
    }

    @After
    public void stopTracking() {
        tracking.stop(0);
    }

    protected String nextReport() throws InterruptedException {
        // Returns null after 5 seconds without a hit, so a missing report fails its assertion
        // instead of hanging.
        return hits.poll(5, TimeUnit.SECONDS);
    }

    protected void load(BaseAdAdapter adapter, String posId, AdConfig config) {
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + tracking.getAddress().getPort();
        adapter.initAdapter(activity, new AgDataBean(url + "/imp?a=1", url + "/cli?a=1"), this);
        Bundle bundle = new Bundle();
        bundle.putString("appId", "app");
        bundle.putString("posId", posId);
        bundle.putSerializable("interface", config);
        adapter.handleAd(activity, bundle);
        // Runs everything posted to the main looper, including tasks posted by the callbacks it
        // runs, such as render results. Without this, no load callback would have fired yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void add(String event, View view) {
        System.out.println(event);
        events.add(event);
        // A later event with the same name replaces the earlier view, and load and failure events
        // store null.
        views.put(event, view);
    }

    @Override
    public void onAdLoaded(List<HashMap<String, Object>> ads) {
        this.ads = ads;
        add("loaded " + ads, null);
        onLoaded.accept(ads);
    }

    @Override
    public void onAdFailed(String error) {
        add("failed " + error, null);
    }

    @Override
    public void onNativeViewClicked(View view) {
        add("clicked", view);
    }

    @Override
    public void onNativeViewDisplayed(View view) {
        add("displayed", view);
    }

    @Override
    public void onNativeViewRenderFailed(String error) {
        add("render failed " + error, null);
    }

    @Override
    public void onNativeViewRendered(View view) {
        add("rendered", view);
    }

    @Override
    public void onAdClosed(View view) {
        add("closed", view);
    }
}
