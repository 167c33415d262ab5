/*
 * Connects the app's share and login interface to the UMeng social SDK. init stores the
 * application context and config, pre-initialises the SDK and registers keys for each configured
 * platform. Afterwards the login, profile, logout, install-check and share calls convert Platform
 * to SHARE_MEDIA with getRealPlatform. They pass the SDK an adapter that relays its callbacks to
 * the app's listener. Every method that goes through getShareAPI needs the mContext set by init,
 * so init has to run first. A cancellation reaches UAuthListener as onError with the message
 * "canceled", not as a callback of its own.
 */
package com.quararen.share.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quararen.share.IShareProcessor;
import com.quararen.share.Platform;
import com.quararen.share.ShareConfig;
import com.quararen.share.UAuthListener;
import com.quararen.share.ULoginBean;
import com.quararen.share.UShareEntity;
import com.quararen.share.UShareListener;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public final class UShareProcessor implements IShareProcessor {
    public static final int LINE_REQUEST_CODE = 12312;

    private UAuthListener lineLoginListener;


    private static ShareConfig mShareConfig;
    private Context mContext;

    /**
     * Unmapped values throw IllegalArgumentException, so every public method that takes a Platform
     * can throw before calling the SDK. Keep this in step with UShareImp.toPlatform.
     */
    private SHARE_MEDIA getRealPlatform(Platform platform) {
        SHARE_MEDIA result;
        switch (platform) {
            case Wechat: {
                result = SHARE_MEDIA.WEIXIN;
                break;
            }

            case Wechat_Circle: {
                result = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            }

            case QQ: {
                result = SHARE_MEDIA.QQ;
                break;
            }
            case QZONE: {
                result = SHARE_MEDIA.QZONE;
                break;
            }
            case Sina: {
                result = SHARE_MEDIA.SINA;
                break;
            }

            case Facebook: {
                result = SHARE_MEDIA.FACEBOOK;
                break;
            }

            case Line: {
                result = SHARE_MEDIA.LINE;
                break;
            }

            case Twitter: {
                result = SHARE_MEDIA.TWITTER;
                break;
            }

            default: {
                throw new IllegalArgumentException("not support platform:"
                        + platform);
            }
        }

        return result;
    }

    private UMShareAPI getShareAPI() {
        // mContext is null until init has run.
        return UMShareAPI.get(mContext);
    }

    @Override
    public void realInit(Context context, ShareConfig config) {
        // Performs the full SDK initialisation with the phone device type and an empty push
        // secret. init calls this itself only when isDebug is true, so otherwise the caller has to
        // invoke realInit for initialisation to complete.
        UMConfigure.init(context, config.getAppKey(), config.getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    @Override
    public void init(Context context, ShareConfig shareConfig, boolean isDebug) {
        // Only the application context is stored, so the processor holds no reference to the
        // calling activity.
        this.mContext = context.getApplicationContext();
        // mShareConfig is static, so a later init replaces it for every instance.
        this.mShareConfig = shareConfig;

        // Logging is set and preInit runs in every build before any platform is registered; only
        // the full init depends on isDebug.
        UMConfigure.setLogEnabled(shareConfig.isLogEnabled());
        UMConfigure.preInit(context, shareConfig.getAppKey(), shareConfig.getChannel());

        if (isDebug) {
            realInit(context, shareConfig);
        }

        // 微信
        if (!TextUtils.isEmpty(shareConfig.getWechatK())) {
            PlatformConfig.setWeixin(mShareConfig.getWechatK(), mShareConfig.getWechatV());
        }

        // sina
        if (!TextUtils.isEmpty(shareConfig.getSinaK())) {
            // When no Sina redirect URL is configured, a fixed default callback address is used
            // instead.
            String sinaCB = !TextUtils.isEmpty(shareConfig.getSinaDirectUrl()) ? shareConfig.getSinaDirectUrl()
                    : "http://sns.whalecloud.com/sina2/callback";
            PlatformConfig.setSinaWeibo(shareConfig.getSinaK(), shareConfig.getSinaV(), sinaCB);
        }

        // qq
        if (!TextUtils.isEmpty(shareConfig.getQqK())) {
            PlatformConfig.setQQZone(shareConfig.getQqK(), shareConfig.getQqV());
        }

        // A UMShareConfig is installed only when the flag is true; when it is false, the SDK keeps
        // its existing configuration.
        if (shareConfig.isNeedAuthOnGetUserInfo()) {
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            getShareAPI().setShareConfig(config);
        }
    }


    @Override
    public boolean isInstall(Activity activity, Platform platform) {
        return getShareAPI().isInstall(activity, getRealPlatform(platform));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the SDK unfiltered; requestCode is not checked here.
        getShareAPI().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void releaseActivity(Activity activity) {
        // Uses the passed activity rather than mContext, so this call does not depend on init
        // having run.
        UMShareAPI.get(activity).release();
    }

    @Override
    public void deleteOauth(Activity activity, Platform platform, final UAuthListener uLoginListener) {
        // Logout reports success with a null ULoginBean because the SDK's result map is not
        // forwarded. An error passes the SDK action code and the throwable's message.
        getShareAPI().deleteOauth(activity, getRealPlatform(platform), new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                if (uLoginListener != null) {
                    uLoginListener.onSuccess(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                if (uLoginListener != null) {
                    uLoginListener.onError(action, throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                if (uLoginListener != null) {
                    uLoginListener.onError(action, "canceled");
                }
            }
        });

    }

    @Override
    public void oauthLogin(Activity activity, Platform platform, final UAuthListener uLoginListener) {
        UMShareAPI shareAPI = getShareAPI();
        SHARE_MEDIA realPlatform = getRealPlatform(platform);
        // On success the SDK's key/value map is loaded into a new ULoginBean through putData.
        // onStart is ignored, and both an error and a cancel reach onError with the action code.
        shareAPI.doOauthVerify(activity, realPlatform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                if (uLoginListener != null) {
                    ULoginBean uLoginBean = new ULoginBean();
                    uLoginBean.putData(map);
                    uLoginListener.onSuccess(uLoginBean);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                if (uLoginListener != null) {
                    uLoginListener.onError(action, throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                if (uLoginListener != null) {
                    uLoginListener.onError(action, "canceled");
                }
            }
        });
    }

    @Override
    public void getPlatformInfo(Activity act, Platform platform, final UAuthListener uAuthListener) {
        // Same callback shape as oauthLogin, but requests the user's platform profile. Whether the
        // SDK authorises first follows the isNeedAuthOnGetUserInfo setting applied in init.
        getShareAPI().getPlatformInfo(act, getRealPlatform(platform), new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                if (uAuthListener != null) {
                    ULoginBean uLoginBean = new ULoginBean();
                    uLoginBean.putData(map);
                    uAuthListener.onSuccess(uLoginBean);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                if (uAuthListener != null) {
                    uAuthListener.onError(action, throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                if (uAuthListener != null) {
                    uAuthListener.onError(action, "canceled");
                }
            }
        });
    }

    @Override
    public void share(Activity activity, UShareEntity shareEntity, UShareListener shareListener) {
        // An unmapped platform throws here, before a UShareImp is built or the listener hears
        // anything.
        SHARE_MEDIA platform = getRealPlatform(shareEntity.getPlatform());
        UShareImp shareImp = new UShareImp(activity, platform);

        shareImp.setText(shareEntity.getText())
                .setUShareInterceptor(shareEntity.getUShareInterceptor());

        // A web URL takes priority even when an image is also set, and uses the entity's
        // thumb-or-default. Otherwise the image is shared with its own thumb or, lacking one,
        // itself as the thumbnail.
        if (shareEntity.getWebUrl() != null) {
            shareImp.shareWeb(shareEntity.getWebUrl(), shareEntity
                            .getWebTitle(), shareEntity.getWebDescription(),
                    shareEntity.getThumbOrDefault());
        } else if (shareEntity.getImage() != null) {
            shareImp.shareImage(shareEntity.getImage(), shareEntity.getThumb() == null ? shareEntity.getImage() : shareEntity.getThumb());
        } else {
            // With neither a URL nor an image the SDK is never called, and only the listener, if
            // present, learns of it through onError with a RuntimeException.
            if (shareListener != null) {
                shareListener.onError(shareEntity.getPlatform(), new RuntimeException("not supported share content"));
            }
            return;
        }

        // Text, interceptor and content are all on the action before doShare adds the callback and
        // starts the share.
        shareImp.doShare(shareListener);
    }

}
