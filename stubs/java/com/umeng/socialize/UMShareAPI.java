/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project: only the members
 * its code calls. There is no real third-party sign-in. A platform counts as installed only once an
 * account has been registered for it with registerAccount (by a test); then sign-in
 * and user info complete with that account's data. Otherwise they report an error. Callbacks run on
 * the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class UMShareAPI {
    private static final Map<SHARE_MEDIA, Map<String, String>> ACCOUNTS =
            Collections.synchronizedMap(new EnumMap<>(SHARE_MEDIA.class));
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * For tests only: makes the platform count as installed and signed in with the
     * given user data (keys such as uid, openid, unionid, accessToken, name, iconurl, gender). A null
     * map removes the account.
     */
    public static void registerAccount(SHARE_MEDIA platform, Map<String, String> info) {
        if (info == null) {
            ACCOUNTS.remove(platform);
        } else {
            ACCOUNTS.put(platform, new HashMap<>(info));
        }
    }

    static Map<String, String> account(SHARE_MEDIA platform) {
        Map<String, String> info = ACCOUNTS.get(platform);
        return info == null ? null : new HashMap<>(info);
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new IllegalStateException(platform + " is not installed");
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return ACCOUNTS.containsKey(platform);
    }

    /**
     * Empty here; Umeng passes the result on to the platform SDK's sign-in or share flow.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    /**
     * The account stays registered, so sign-in still completes afterwards.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        respond(platform, UMAuthListener.ACTION_DELETE, listener);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        respond(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        respond(platform, UMAuthListener.ACTION_GETINFO, listener);
    }

    private void respond(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        post(() -> {
            listener.onStart(platform);
            Map<String, String> info = account(platform);
            if (info == null) {
                listener.onError(platform, action, notInstalled(platform));
            } else {
                listener.onComplete(platform, action,
                        action == UMAuthListener.ACTION_DELETE ? new HashMap<>() : info);
            }
        });
    }
}
