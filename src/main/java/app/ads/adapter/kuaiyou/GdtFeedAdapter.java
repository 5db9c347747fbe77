/*
 * Adapts a native feed-list ad SDK to the BaseAdAdapter contract. handleAd requests a single ad
 * with this object as listener. onAdLoaded turns the returned ads into field maps for
 * notifyAdLoaded, and onADError routes load failures to notifyAdFailed. The host later passes an
 * ad object back to renderNativeAd or renderVideoAd, which bind it to views and report impression
 * and click URLs from agDataBean. Call init before rendering, since it fills the screen size and
 * density used for sizing, and call handleAd before rendering, since it sets config.
 */
package app.ads.adapter.kuaiyou;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dydroid.ads.c.ADError;
import com.dydroid.ads.c.ADLoader;
import com.dydroid.ads.c.AdClientConfig;
import com.dydroid.ads.c.NativeADData;
import com.dydroid.ads.c.NativeADListener;
import com.dydroid.ads.c.VideoConfig;
import com.dydroid.ads.c.feedlist.FeedListNativeADListener;
import com.dydroid.ads.c.feedlist.FeedListNativeAdLoader;
import com.dydroid.ads.c.media.MediaADView;
import com.dydroid.ads.c.media.NativeADMediaListener;
import com.kuaiyou.open.interfaces.AdNativeInteractionListener;
import com.kuaiyou.utils.b;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ads.AdReporter;
import app.ads.adapter.BaseAdAdapter;
import app.ads.config.AdConfig;

public class GdtFeedAdapter extends BaseAdAdapter implements FeedListNativeADListener {

    /**
     * Built in init and returned by getAdView; nothing in this class adds views to it.
     */
    private RelativeLayout adContainer;
    /**
     * Each loaded ad is appended by toAdMaps; this class never removes entries.
     */
    private ArrayList<NativeADData> adDataList = new ArrayList<>();

    /**
     * Set by handleAd from the bundle and read by renderNativeAd, so it stays null until a load
     * has been requested.
     */
    private AdConfig config;

    /**
     * Filled by init; index 0 serves as the width fallback and, divided by three, as the height
     * fallback.
     */
    private int[] screenSize;
    private double density;

    @Override
    public View getAdView() {
        return adContainer;
    }

    @Override
    protected void init(Context ctx) {
        b.logInfo("initAdapter AdKDNativeAdapter");
        // init runs this with the builder's default client config, before any load is requested.
        ADLoader.init(ctx, new AdClientConfig.Builder().build());
        adContainer = new RelativeLayout(ctx);
        screenSize = b.getWidthAndHeight(ctx, true);
        density = b.getDensity(ctx);
    }

    @Override
    public void handleAd(Context ctx, Bundle bundle) {
        try {
            // When the check returns false, the load is abandoned and a failure is reported
            // instead of touching the SDK classes.
            boolean isAdapterClassExist = b.checkClass("com.dydroid.ads.c.feedlist.FeedListNativeADListener");
            if (!isAdapterClassExist) {
                notifyAdFailed("com.dydroid.ads.c.feedlist.FeedListNativeADListener not found");
                return;
            }
            String posId = bundle.getString("posId");
            config = (AdConfig) bundle.getSerializable("interface");
            // The count argument 1 asks for one ad, and passing this as listener sends results to
            // onAdLoaded or onADError.
            FeedListNativeAdLoader manager = new FeedListNativeAdLoader(ctx, posId, 1, this);
            manager.load();
        } catch (Throwable e) {
            e.printStackTrace();
            notifyAdFailed("com.dydroid.ads.c.feedlist.FeedListNativeADListener not found");
        }
    }

    @Override
    public void onADError(ADError error) {
        try {
            b.logInfo(String.format("gdt onNoAD, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMessage()));
            // The same formatted text is logged and sent as the failure reason.
            super.notifyAdFailed(String.format("gdt onNoAD, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMessage()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(List<NativeADData> ads) {
        try {
            // Maps are built before the host is notified, so adDataList already holds these ads
            // when notifyAdLoaded runs.
            List<HashMap<String, Object>> adMaps = toAdMaps(ads);
            super.notifyAdLoaded(adMaps);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void renderNativeAd(Object adObject, ViewGroup nativeAdView, List<View> clickViews, final AdNativeInteractionListener interactionListener) {
        try {
            final NativeADData ad = (NativeADData) adObject;
            int nativeWidth = config.getNativeWidth();
            // Only -1 selects full screen width; any other value is dp scaled by density. Example:
            // width 300 at density 2.0 gives 600 px, while -1 on a 1080 px wide screen gives 1080.
            int nativeWidthInPx = nativeWidth == -1 ? screenSize[0] : (int) (nativeWidth * density);

            int nativeHeight = config.getNativeHeight();
            // Any height of zero or below falls back to a third of the screen width, e.g. 1080 / 3
            // = 360 px; a height of 100 at density 3.0 gives 300 px.
            int nativeHeightInPx = nativeHeight <= 0 ? screenSize[0] / 3 : (int) (nativeHeight * density);

            ViewGroup.LayoutParams nativeViewParam = new ViewGroup.LayoutParams(nativeWidthInPx, nativeHeightInPx);
            // The container is swapped for an outer NativeAdContainer when one wraps it, before
            // the context cast and binding use it.
            nativeAdView = resolveContainer(nativeAdView);
            // The container's context is cast to Activity, so it must be hosted in an Activity;
            // otherwise the ClassCastException is caught below and nothing is bound.
            ad.attach((Activity) nativeAdView.getContext());
            ad.bindView(nativeAdView, nativeViewParam, null, clickViews, new NativeADListener() {
                @Override
                public void onADExposed() {
                    b.logInfo("Kd onADExposed");
                    try {
                        // A sufid of 0 reports the URL unchanged; any other value is appended,
                        // e.g. 2 adds "&sufid=2".
                        int sufid = getAdIndex(adObject);
                        if (agDataBean != null)
                            AdReporter.reportOtherUrls(agDataBean.getImpUrls() + (sufid == 0 ? "" : "&sufid=" + sufid));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onADClicked() {
                    b.logInfo("Kd onADClicked");
                    try {
                        // The host hears of the click first, with a null view because this
                        // callback supplies none, and then the click URL is reported.
                        int sufid = getAdIndex(adObject);
                        if (interactionListener != null)
                            interactionListener.onNativeViewClicked(null);
                        if (agDataBean != null)
                            AdReporter.reportOtherUrls(agDataBean.getCliUrls() + (sufid == 0 ? "" : "&sufid=" + sufid));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onADError(ADError error) {
                    // Errors after binding are only logged; no failure reaches the base class from
                    // here.
                    try {
                        b.logInfo(String.format("gdt eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMessage()));

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void renderVideoAd(Object adObject, ViewGroup nativeAdView) {
        try {
            // A new media view is created in the container's context and stretched to its full
            // size before the video is bound to it.
            MediaADView adView = new MediaADView(nativeAdView.getContext());
            nativeAdView.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((NativeADData) adObject).bindMediaView(adView, new VideoConfig.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).build(), new NativeADMediaListener() {
                @Override
                public void onVideoCompleted() {
                    b.logInfo("onVideoCompleted");

                }

                @Override
                public void onVideoStart() {
                    b.logInfo("onVideoStart");

                }

                @Override
                public void onVideoStop() {
                    b.logInfo("onVideoStop");
                }

                @Override
                public void onVideoClicked() {
                    b.logInfo("onVideoClicked");

                }

                @Override
                public void onVideoInit() {
                    b.logInfo("onVideoInit");

                }

                @Override
                public void onVideoLoading() {
                    b.logInfo("onVideoLoading");

                }

                @Override
                public void onVideoReady() {
                    b.logInfo("onVideoReady");

                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    b.logInfo("onVideoLoaded");

                }

                @Override
                public void onVideoError(ADError error) {
                    b.logInfo("onVideoError");

                }

                @Override
                public void onVideoPause() {
                    b.logInfo("onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    b.logInfo("onVideoResume");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void videoResume(Object adObject) {
        // The object must be the same NativeADData given to renderVideoAd; a wrong type is caught
        // and only printed.
        try {
            ((NativeADData) adObject).resume();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void videoStop(Object adObject) {
        try {
            ((NativeADData) adObject).stopVideo();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one map per ad holding the shared agDataBean, text and image fields, the ad object,
     * and adType 3 for video or 1 otherwise; imageList is added only when the SDK returns one. Any
     * error discards the whole result and null is returned.
     */
    private List<HashMap<String, Object>> toAdMaps(List<NativeADData> ads) {
        try {
            ArrayList<HashMap<String, Object>> mapList = new ArrayList<HashMap<String, Object>>();
            for (int i = 0; i < ads.size(); i++) {
                NativeADData adItem = ads.get(i);
                HashMap<String, Object> adInfoMap = new HashMap<>();
                adInfoMap.put("agDataBean", agDataBean);
                adInfoMap.put("title", adItem.getTitle());
                adInfoMap.put("iconUrl", adItem.getIconUrl());
                adInfoMap.put("description", adItem.getDesc());
                adInfoMap.put("imageUrl", adItem.getImageUrl());
                adInfoMap.put("adType", adItem.isVideoAd() ? 3 : 1);
                if (adItem.getImageList() != null) {
                    adInfoMap.put("imageList", adItem.getImageList());
                }
                adInfoMap.put("adItem", adItem);
                mapList.add(adInfoMap);
                adDataList.add(adItem);
            }
            return mapList;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    // Steps out of a LinearLayout wrapped in a NativeAdContainer, so the ad binds to the outer container.
    private ViewGroup resolveContainer(ViewGroup container) {
        // Parent and grandparent must both exist before their types are checked; the recursion
        // keeps unwrapping nested wrappers until the pattern no longer matches.
        if (container != null && container.getParent() != null && container.getParent().getParent() != null) {
            if (container.getParent() instanceof LinearLayout && container.getParent().getParent() instanceof NativeAdContainer) {
                return resolveContainer((ViewGroup) container.getParent().getParent());
            }
        }
        return container;
    }
}
