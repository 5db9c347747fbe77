/*
 * Immutable settings for one ad load: the native width and height in dp and how many ads to ask
 * for. It is Serializable so it can travel in a Bundle.
 */
package app.ads.config;

import java.io.Serializable;

/** The app's ad settings, carried in the adapter's bundle under "interface". Sizes are in dp. */
public class AdConfig implements Serializable {

    private final int nativeWidth;
    private final int nativeHeight;
    private final int adCount;

    public AdConfig(int nativeWidth, int nativeHeight, int adCount) {
        this.nativeWidth = nativeWidth;
        this.nativeHeight = nativeHeight;
        this.adCount = adCount;
    }

    public int getNativeWidth() {
        return nativeWidth;
    }

    public int getNativeHeight() {
        return nativeHeight;
    }

    public int getAdCount() {
        return adCount;
    }
}
