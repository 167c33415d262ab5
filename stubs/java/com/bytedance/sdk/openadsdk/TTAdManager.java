/*
 * Stand-in for the ByteDance Pangle ads SDK (com.bytedance.sdk.openadsdk), written for this project:
 * only the members its code calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
