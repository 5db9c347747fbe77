/*
 * Holds the part shared by every ad adapter. initAdapter stores the tracking data and the
 * listener, then runs the subclass's init; after that, handleAd starts a load, and the subclass
 * passes the outcome to notifyAdLoaded or notifyAdFailed. notifyAdLoaded keeps the list it
 * forwards, so getAdIndex can later map an SDK ad object back to its position. The render, video
 * and destroy hooks do nothing unless a subclass overrides them, and getTTAdConfig starts TTAdSdk
 * for subclasses that use it.
 */
package app.ads.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kuaiyou.open.interfaces.AdNativeInteractionListener;

import java.util.HashMap;
import java.util.List;

import app.ads.config.AgDataBean;

/** Base of the ad adapters: keeps the tracking data and hands loaded ads or failures on to the listener. */
public abstract class BaseAdAdapter {

    public interface AdAdapterListener {
        void onAdLoaded(List<HashMap<String, Object>> ads);

        void onAdFailed(String error);
    }

    protected AgDataBean agDataBean;
    private AdAdapterListener listener;
    private List<HashMap<String, Object>> loadedAds;

    /**
     * Must run before handleAd, because until it does the listener is null and any notify call
     * throws.
     */
    public void initAdapter(Context ctx, AgDataBean agDataBean, AdAdapterListener listener) {
        this.agDataBean = agDataBean;
        this.listener = listener;
        init(ctx);
    }

    protected abstract void init(Context ctx);

    public abstract View getAdView();

    public abstract void handleAd(Context ctx, Bundle bundle);

    public void renderNativeAd(Object adObject, ViewGroup nativeAdView, List<View> clickViews, AdNativeInteractionListener interactionListener) {
    }

    public void renderVideoAd(Object adObject, ViewGroup nativeAdView) {
    }

    public void videoResume(Object adObject) {
    }

    public void videoStop(Object adObject) {
    }

    public void renderExpressNativeAd(Object data, AdNativeInteractionListener interactionListener) {
    }

    public void destroyAd() {
    }

    protected void notifyAdLoaded(List<HashMap<String, Object>> ads) {
        loadedAds = ads;
        listener.onAdLoaded(ads);
    }

    protected void notifyAdFailed(String error) {
        listener.onAdFailed(error);
    }

    /** Position, in the list last handed on, of the map whose "adItem" is adObject; -1 if none. */
    protected int getAdIndex(Object adObject) {
        // Valid only after notifyAdLoaded, since loadedAds is null before that. Matching is by
        // identity: if only the second map holds adObject under "adItem", the result is 1, even
        // when an equal object sits earlier.
        for (int i = 0; i < loadedAds.size(); i++) {
            if (loadedAds.get(i).get("adItem") == adObject) {
                return i;
            }
        }
        return -1;
    }

    protected void getTTAdConfig(Context ctx, String appId) {
        TTAdSdk.init(ctx, new TTAdConfig.Builder().appId(appId).build());
    }
}
