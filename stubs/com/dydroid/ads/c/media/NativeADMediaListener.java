// Stand-in for the feed ad SDK's NativeADMediaListener (outside code, not served by any registry).
package com.dydroid.ads.c.media;

import com.dydroid.ads.c.ADError;

public interface NativeADMediaListener {

    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoLoaded(int videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(ADError error);

    void onVideoStop();

    void onVideoClicked();
}
