/*
 * Stand-in for the ByteDance Pangle ads SDK (com.bytedance.sdk.openadsdk), written for this project:
 * only the members its code calls.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    private TTAdConstant() {
    }

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
