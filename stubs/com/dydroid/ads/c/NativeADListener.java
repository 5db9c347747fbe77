// Stand-in for the feed ad SDK's NativeADListener (outside code, not served by any registry).
package com.dydroid.ads.c;

public interface NativeADListener {

    void onADExposed();

    void onADClicked();

    void onADError(ADError error);
}
