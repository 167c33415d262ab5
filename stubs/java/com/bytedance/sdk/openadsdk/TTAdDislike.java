/*
 * Stand-in for the ByteDance Pangle ads SDK (com.bytedance.sdk.openadsdk), written for this project:
 * only the members its code calls.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdDislike {
    private TTAdDislike() {
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
