// Stand-in for the feed ad SDK's NativeADData (outside code, not served by any registry): one creative that the ad network serves.
package com.dydroid.ads.c;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dydroid.ads.c.media.MediaADView;
import com.dydroid.ads.c.media.NativeADMediaListener;

import java.util.List;

public class NativeADData {

    private final String title;
    private final String desc;
    private final String iconUrl;
    private final String imageUrl;
    private final List<String> imageList;
    private final boolean video;
    private NativeADMediaListener mediaListener;

    public NativeADData(String title, String desc, String iconUrl, String imageUrl, List<String> imageList, boolean video) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.imageList = imageList;
        this.video = video;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public boolean isVideoAd() {
        return video;
    }

    public void attach(Activity activity) {
    }

    public void bindView(View view, ViewGroup.LayoutParams params, View ignored, List<View> clickViews, final NativeADListener listener) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = params;
        } else {
            lp.width = params.width;
            lp.height = params.height;
        }
        view.setLayoutParams(lp);
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.onADClicked());
        }
        if (view.isAttachedToWindow()) {
            listener.onADExposed();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onADExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void bindMediaView(MediaADView view, VideoConfig config, NativeADMediaListener listener) {
        mediaListener = listener;
        if (!video) {
            listener.onVideoError(new ADError(4001, "not a video ad"));
            return;
        }
        listener.onVideoInit();
        listener.onVideoReady();
        if (config.autoPlayPolicy == 0) {
            listener.onVideoStart();
        }
    }

    public void resume() {
        mediaListener.onVideoResume();
    }

    public void stopVideo() {
        mediaListener.onVideoStop();
    }
}
