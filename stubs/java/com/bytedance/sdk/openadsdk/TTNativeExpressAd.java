/*
 * Stand-in for the ByteDance Pangle ads SDK (com.bytedance.sdk.openadsdk), written for this project:
 * only the members its code calls. The express view is a plain View of the slot's accepted size;
 * render() reports success, and showing or clicking the view reports to the interaction listener.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for an express ad as a gray View sized in pixels from the slot's dp size. Attaching
 * the view reports a show, clicking it reports a click, and render() posts success unless
 * destroy() came first.
 */
public final class TTNativeExpressAd {
    private static final int INTERACTION_TYPE_BROWSER = 2;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    private final AdSlot slot;
    private final View expressView;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoAdListener;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        float density = context.getResources().getDisplayMetrics().density;
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                sizePx(slot.expressWidthDp, density), sizePx(slot.expressHeightDp, density)));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdShow(v, INTERACTION_TYPE_BROWSER);
                }
                if (videoAdListener != null) {
                    videoAdListener.onVideoAdStartPlay();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
            }
        });
        expressView = view;
    }

    private static int sizePx(float dp, float density) {
        return dp > 0 ? Math.round(dp * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public View getExpressAdView() {
        return expressView;
    }

    /**
     * Ignored here; in the Pangle SDK it sets a banner's carousel interval.
     */
    public void setSlideIntervalTime(int millis) {
    }

    /**
     * Ignored here, so the callback is never called; Pangle's dislike dialog reports the user's
     * choice to it.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoAdListener = listener;
    }

    public void render() {
        TTAdSdk.runOnMain(() -> {
            if (destroyed) {
                return;
            }
            if (videoAdListener != null) {
                videoAdListener.onVideoLoad();
            }
            if (interactionListener != null) {
                interactionListener.onRenderSuccess(expressView, slot.expressWidthDp, slot.expressHeightDp);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        interactionListener = null;
        videoAdListener = null;
    }
}
