/*
 * Fires one tracking GET per call on its own new thread, so the caller never waits on the network.
 * Nothing is retried, and a failure is only passed to b.logInfo.
 */
package app.ads;

import com.kuaiyou.utils.b;

import java.net.HttpURLConnection;
import java.net.URL;

/** Reports tracking URLs to the ad platform. */
public class AdReporter {

    /** Sends an HTTP GET to url off the main thread and logs the response code or the failure. */
    public static void reportOtherUrls(final String url) {
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // getResponseCode is the call that actually sends the request and waits for the
                // reply.
                b.logInfo("report " + url + " -> " + conn.getResponseCode());
                conn.disconnect();
            } catch (Exception e) {
                b.logInfo("report " + url + " failed: " + e);
            }
        }).start();
    }
}
