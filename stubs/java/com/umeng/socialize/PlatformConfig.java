/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project: only the members
 * its code calls. There are no platform SDKs to hand the keys to, so they are not used.
 */
package com.umeng.socialize;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
