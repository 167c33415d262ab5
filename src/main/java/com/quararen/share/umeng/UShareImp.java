/*
 * Builds one UMeng ShareAction for a single platform and fires it. The constructor binds the
 * action to the activity and platform. setText, setUShareInterceptor and one of shareWeb or
 * shareImage then add content to that same action, and doShare must come last. In doShare an
 * interceptor may stop the share; otherwise the SDK callbacks reach the app's UShareListener with
 * SHARE_MEDIA mapped back to Platform. UShareProcessor.share creates a new instance for every
 * share.
 */
package com.quararen.share.umeng;

import android.app.Activity;
import android.graphics.Bitmap;

import com.quararen.share.Platform;
import com.quararen.share.UShareInterceptor;
import com.quararen.share.UShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

final class UShareImp {

    private Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private ShareAction shareAction;
    private UShareInterceptor mUShareInterceptor;

    public UShareImp(Activity activity, SHARE_MEDIA platform) {
        this.mActivity = activity;
        this.mPlatform = platform;
        // The action is created once here and collects the text, media and callback added by the
        // later calls.
        shareAction = new ShareAction(mActivity).setPlatform(mPlatform);
    }

    /**
     * The same object is used as its own thumbnail, so a String, Bitmap, Integer or File is
     * wrapped into two separate UMImage objects.
     */
    public void shareImage(Object image) {
        shareImage(image, image);
    }

    /**
     * If image is null or of an unsupported type, nothing is attached and no error is raised; an
     * unusable thumb only leaves the image without a thumbnail.
     */
    public void shareImage(Object image, Object thumb) {
        UMImage mImage = getUMImage(image);
        UMImage mThumb = getUMImage(thumb);
        if (mImage != null) {
            if (mThumb != null) {
                mImage.setThumb(mThumb);
            }

            shareAction.withMedia(mImage);
        }
    }

    /**
     * The URL is normalised first; a null title, description or thumb is skipped, so that field is
     * left unset on the UMWeb.
     */
    public void shareWeb(String url, String title, String des, Object thumb) {
        UMWeb web = new UMWeb(getHttpUrl(url));

        if (title != null) {
            web.setTitle(title);
        }

        if (des != null) {
            web.setDescription(des);
        }

        UMImage mThumb = getUMImage(thumb);
        if (mThumb != null) {
            web.setThumb(mThumb);
        }

        shareAction.withMedia(web);
    }

    /**
     * Wraps each supported source type in a UMImage with the activity as context. An existing
     * UMImage is returned as is, and null or any other type yields null, which callers treat as no
     * image.
     */
    private UMImage getUMImage(Object image) {
        UMImage resultImage = null;
        if (image instanceof UMImage) {
            resultImage = (UMImage) image;
        } else if (image instanceof String) {
            resultImage = new UMImage(this.mActivity, (String) image);
        } else if (image instanceof Bitmap) {
            resultImage = new UMImage(this.mActivity, (Bitmap) image);
        } else if (image instanceof Integer) {
            resultImage = new UMImage(this.mActivity, (Integer) image);
        } else if (image instanceof File) {
            resultImage = new UMImage(this.mActivity, (File) image);
        }

        return resultImage;
    }

    private String getHttpUrl(String url) {
        if (url != null && !url.startsWith("http") && !url.startsWith("https")) {
            url = "http://" + url;
        }

        return url;
    }

    public UShareImp setText(String text) {
        shareAction.withText(text);
        return this;
    }

    public UShareImp setUShareInterceptor(UShareInterceptor mUShareInterceptor) {
        this.mUShareInterceptor = mUShareInterceptor;
        return this;
    }

    /**
     * If the interceptor's interruptShare returns true, the SDK is never called and the listener
     * receives no callback at all. Otherwise each SDK callback is forwarded, but only when a
     * listener was given.
     */
    public void doShare(final UShareListener listener) {
        if (mUShareInterceptor != null
                && mUShareInterceptor.interruptShare(shareAction)) {
            return;
        }

        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (listener != null) {
                    listener.onStart(toPlatform(share_media));
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (listener != null) {
                    listener.onResult(toPlatform(share_media));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (listener != null) {
                    listener.onError(toPlatform(share_media), throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (listener != null) {
                    listener.onCancel(toPlatform(share_media));
                }
            }
        }).share();
    }

    /**
     * Inverse of UShareProcessor.getRealPlatform. A platform missing here throws
     * IllegalArgumentException from inside an SDK callback, so both switches must list the same
     * platforms.
     */
    private Platform toPlatform(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN: {
                return Platform.Wechat;
            }
            case WEIXIN_CIRCLE: {
                return Platform.Wechat_Circle;
            }
            case SINA: {
                return Platform.Sina;
            }
            case QZONE: {
                return Platform.QZONE;
            }

            case QQ: {
                return Platform.QQ;
            }
            case LINE: {
                return Platform.Line;
            }

            case FACEBOOK: {
                return Platform.Facebook;
            }

            case TWITTER: {
                return Platform.Twitter;
            }
            default: {
                throw new IllegalArgumentException("not support platform:"
                        + platform);
            }
        }
    }


}
