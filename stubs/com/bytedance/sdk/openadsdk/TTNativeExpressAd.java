// Stand-in for the express ad SDK's TTNativeExpressAd (outside code, not served by any registry). Its express view
// is a frame of the accepted size holding a small dislike control; destroy() drops all callbacks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {

    private final FrameLayout view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context ctx, float widthDp, float heightDp) {
        width = widthDp;
        height = heightDp;
        float density = ctx.getResources().getDisplayMetrics().density;
        view = new FrameLayout(ctx) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (listener != null) listener.onAdShow(this, 0);
            }
        };
        view.setLayoutParams(new FrameLayout.LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 0);
        });
        View dislike = new View(ctx);
        dislike.setOnClickListener(v -> {
            if (dislikeCallback != null) dislikeCallback.onSelected(0, "not interested");
        });
        view.addView(dislike, new FrameLayout.LayoutParams((int) (16 * density), (int) (16 * density)));
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (width > 0 && height > 0) {
                listener.onRenderSuccess(view, width, height);
            } else {
                listener.onRenderFail(view, "accepted size must be positive", 108);
            }
        });
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }
}
