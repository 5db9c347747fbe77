// Stand-in for the ad platform's native ad callback interface (outside code, not served by any registry).
package com.kuaiyou.open.interfaces;

import android.view.View;

public interface AdNativeInteractionListener {

    void onNativeViewClicked(View view);

    void onNativeViewDisplayed(View view);

    void onNativeViewRenderFailed(String error);

    void onNativeViewRendered(View view);

    void onAdClosed(View view);
}
