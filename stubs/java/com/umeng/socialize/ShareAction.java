/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project: only the members
 * its code calls. Sharing succeeds only to a platform that has an account registered on UMShareAPI;
 * otherwise it reports an error. Callbacks run on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private String text;
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        final boolean hasContent = media != null || (text != null && !text.isEmpty());
        // Unlike Umeng, no platform app opens; the outcome rests only on a registered account and
        // content.
        UMShareAPI.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onStart(target);
            if (UMShareAPI.account(target) == null) {
                listener.onError(target, UMShareAPI.notInstalled(target));
            } else if (!hasContent) {
                listener.onError(target, new IllegalArgumentException("nothing to share"));
            } else {
                listener.onResult(target);
            }
        });
    }
}
