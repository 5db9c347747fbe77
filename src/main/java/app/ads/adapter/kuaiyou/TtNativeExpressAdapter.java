/*
 * Adapts an express native ad SDK to the BaseAdAdapter contract. handleAd configures the SDK with
 * the appId and requests config.getAdCount() ads at the configured size. onNativeExpressAdLoad
 * wraps each ad with its view in a map, records the maps, notifies the host and then starts
 * rendering. renderExpressNativeAd connects the ad's click, show, render and dislike callbacks to
 * the host listener and reports tracking URLs, and destroyAd releases the recorded ads. handleAd
 * must run first, because the dislike callback casts the context it stores.
 */
package app.ads.adapter.kuaiyou;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kuaiyou.open.interfaces.AdNativeInteractionListener;
import com.kuaiyou.utils.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ads.AdReporter;
import app.ads.adapter.BaseAdAdapter;
import app.ads.config.AdConfig;

public class TtNativeExpressAdapter extends BaseAdAdapter implements TTAdNative.NativeExpressAdListener {

    /**
     * Maps from every load are appended and kept until destroyAd destroys their ads.
     */
    private ArrayList<HashMap<String, Object>> adList = new ArrayList<HashMap<String, Object>>();
    private AdConfig config;
    /**
     * Stored by handleAd and later cast to Activity for the dislike callback, so the load must be
     * requested with an Activity.
     */
    private Context context;

    @Override
    public View getAdView() {
        // Returns null; the views of express ads reach the host through each map's nativeView
        // entry instead.
        return null;
    }

    @Override
    protected void init(Context ctx) {
        b.logInfo("initAdapter AdTTAdNativeAdapter");
    }

    @Override
    public void destroyAd() {
        // Base cleanup runs first, then each recorded ad is destroyed and the list cleared.
        super.destroyAd();
        try {
            for (HashMap<String, Object> adMap : adList)
                ((TTNativeExpressAd) adMap.get("adItem")).destroy();
            adList.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleAd(Context ctx, Bundle bundle) {
        try {
            context = ctx;
            boolean isAdapterClassExist = b.checkClass("com.bytedance.sdk.openadsdk.TTNativeExpressAd");
            if (!isAdapterClassExist) {
                super.notifyAdFailed("com.bytedance.sdk.openadsdk.TTNativeExpressAd not found");
                return;
            }

            String appId = bundle.getString("appId");
            String posId = bundle.getString("posId");
            // The SDK is configured with the appId before the ad manager is fetched and
            // createAdNative is called.
            getTTAdConfig(ctx, appId);
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(ctx);

            config = (AdConfig) bundle.getSerializable("interface");

            // The configured width and height go to the slot as the accepted express size
            // unchanged, with no density conversion.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setAdCount(config.getAdCount())
                    .setExpressViewAcceptedSize(config.getNativeWidth(), config.getNativeHeight())
                    .build();

            adNative.loadNativeExpressAd(adSlot, this);
        } catch (Throwable e) {
            e.printStackTrace();
            super.notifyAdFailed("com.bytedance.sdk.openadsdk.TTNativeExpressAd not found");
        }
    }

    @Override
    public void onError(int eCode, String errorMsg) {
        // Code and message are joined into one reason, e.g. code 5 and msg "x" give "TT error
        // code=5;msg=x".
        super.notifyAdFailed("TT error code=" + eCode + ";msg=" + errorMsg);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        try {
            ArrayList<HashMap<String, Object>> loaded = new ArrayList<HashMap<String, Object>>();
            for (TTNativeExpressAd ad : ads) {
                HashMap<String, Object> adMap = new HashMap<>();
                adMap.put("nativeView", ad.getExpressAdView());
                adMap.put("adItem", ad);
                // Every ad from this adapter is marked as type 4.
                adMap.put("adType", 4);
                loaded.add(adMap);
            }
            // The maps are recorded for destroyAd and the host is notified before render() runs on
            // each ad, so the host can attach listeners through renderExpressNativeAd first.
            adList.addAll(loaded);
            super.notifyAdLoaded(loaded);
            for (TTNativeExpressAd ad : ads)
                ad.render();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void renderExpressNativeAd(final Object data, final AdNativeInteractionListener interactionListener) {
        // This cast sits outside any try, so a wrong object type throws to the caller.
        final TTNativeExpressAd ad = (TTNativeExpressAd) data;
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                try {
                    if (interactionListener != null)
                        interactionListener.onNativeViewClicked(view);
                    // Clicks and shows use the same rule: a sufid of 0 reports the URL unchanged,
                    // and any other value is appended as "&sufid=" plus the number.
                    int sufid = getAdIndex(data);
                    if (agDataBean != null)
                        AdReporter.reportOtherUrls(agDataBean.getCliUrls() + (sufid == 0 ? "" : "&sufid=" + sufid));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                try {
                    if (interactionListener != null)
                        interactionListener.onNativeViewDisplayed(view);
                    int sufid = getAdIndex(data);
                    if (agDataBean != null)
                        AdReporter.reportOtherUrls(agDataBean.getImpUrls() + (sufid == 0 ? "" : "&sufid=" + sufid));
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Render results are only forwarded to the host; nothing is reported or retried
                // here.
                if (interactionListener != null)
                    interactionListener.onNativeViewRenderFailed(msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (interactionListener != null)
                    interactionListener.onNativeViewRendered(view);
            }
        });
        // The context saved by handleAd is cast to Activity at this point.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            public void onSelected(int position, String value) {
                // With no host listener a dislike choice does nothing, and the view stays in
                // place.
                if (interactionListener != null) {
                    try {
                        View nativeView = ad.getExpressAdView();
                        // The express view is detached from its parent before the host is told of
                        // the close; if it has no parent the error is printed and onAdClosed still
                        // follows.
                        ViewGroup parent = (ViewGroup) nativeView.getParent();
                        parent.removeView(nativeView);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    interactionListener.onAdClosed(ad.getExpressAdView());
                }
            }

            // Cancel, refuse and show events are ignored.
            @Override
            public void onCancel() {
            }

            public void onRefuse() {

            }

            @Override
            public void onShow() {

            }
        });
    }

}
