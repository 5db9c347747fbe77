// Stand-in for the express ad SDK's TTAdDislike (outside code, not served by any registry).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onShow();
    }
}
