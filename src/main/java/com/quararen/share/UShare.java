/*
 * Static front end that routes every share, login, user-info and unbind call to one
 * IShareProcessor. init stores the application context, the config and the debug flag, chooses a
 * processor and calls its init. Later calls go through getProcessorInstance, which returns the
 * stored processor or else loads one by class name. Login, unbind, user-info and share first check
 * isInstall, and when the app is missing they report an error to the listener instead of calling
 * the processor.
 */
package com.quararen.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UShare {


    private static final String TAG = "UShare";
    /**
     * Written only by init and setShareProcessor; every other method reads it, directly or through
     * getProcessorInstance.
     */
    private static IShareProcessor iShareProcessor;
    private static Context mApplication;
    private static ShareConfig uShareConfig;
    private static boolean sIsDebug;

    private UShare() {

    }


    /**
     * Runs under the class lock. If a processor is stored it returns it; otherwise it loads the
     * first fixed class name by reflection and, if that fails, the second, calling the no-argument
     * constructor. If neither loads, it throws RuntimeException. It returns what it builds without
     * storing it in iShareProcessor.
     */
    private static IShareProcessor getProcessorInstance() {
        synchronized (UShare.class) {
            if (iShareProcessor != null) {
                return iShareProcessor;
            }
            try {
                //先从默认的友盟分享中拿
                Class<?> processor = Class.forName("com.quararen.share.umeng.UShareProcessor");
                return (IShareProcessor) processor.newInstance();
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                try {
                    //从mob分享中拿
                    Class<?> processor = Class.forName("com.quararen.share.mobShare.MobShareProcessor");
                    return (IShareProcessor) processor.newInstance();
                } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e1) {
                    throw new RuntimeException("not found jsonProcessor");
                }
            }
        }
    }

    /**
     * Only the application context is kept in mApplication, but the processor's init receives the
     * context exactly as passed.
     */
    public static void init(Context context, ShareConfig shareConfig, boolean isDebug) {
        mApplication = context.getApplicationContext();
        uShareConfig = shareConfig;
        sIsDebug = isDebug;
        iShareProcessor = getProcessorInstance();
        iShareProcessor.init(context, shareConfig, isDebug);

    }


    /***
     * 具体的初始化,需要先调用init
     * @param context
     * @param shareConfig
     */
    public static void realInit(Context context, ShareConfig shareConfig) {
        // Reads iShareProcessor directly, so init or setShareProcessor must run first.
        iShareProcessor.realInit(context, shareConfig);
    }


    /**
     * Replaces the processor for all later calls, so the reflective lookup in getProcessorInstance
     * is no longer reached.
     */
    public static void setShareProcessor(IShareProcessor shareProcessor) {
        iShareProcessor = shareProcessor;
    }

    public static ShareConfig getShareConfig() {
        return uShareConfig;
    }

    /**
     * 根据platform判断该APP是否被安装
     *
     * @param activity 当前上下文activity
     * @param platform 平台类型
     * @return true 安装 ，false 代表没有安装
     */
    public static boolean isInstall(Activity activity, Platform platform) {
        return getProcessorInstance().isInstall(activity, platform);
    }


    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        getProcessorInstance().onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 释放activity资源
     * @param activity
     */
    public static void releaseActivity(Activity activity) {
        getProcessorInstance().releaseActivity(activity);
    }



    /**
     * 删除绑定
     *
     * @param activity
     * @param platform
     * @param authListener
     */
    public static void deleteOauth(Activity activity, Platform platform, final UAuthListener authListener) {

        // Gates the unbind on the install check. If the app is missing, the listener gets
        // code_not_install_platform (-1) with the localized message; with a null listener nothing
        // is reported.
        if (isInstall(activity, platform)) {
            getProcessorInstance().deleteOauth(activity, platform, authListener);
        } else {
            if (authListener != null) {
                authListener.onError(UAuthListener.code_not_install_platform, activity.getString(R.string.ushare_platform_not_install));
            }
        }
    }

    /**
     * 授权功能
     *
     * @param activity     当前上下文activity
     * @param platform     平台类型
     * @param authListener 授权回调
     */
    public static void oauthLogin(Activity activity, Platform platform, final UAuthListener authListener) {
        // Uses the same install gate and error reporting as deleteOauth.
        if (isInstall(activity, platform)) {
            getProcessorInstance().oauthLogin(activity, platform, authListener);
        } else {
            if (authListener != null) {
                authListener.onError(UAuthListener.code_not_install_platform, activity.getString(R.string.ushare_platform_not_install));
            }
        }

    }


    /**
     * 获取用户信息
     *
     * @param activity     当前上下文activity
     * @param platform     平台类型
     * @param authListener 回调监听
     */
    public static void getUserInfo(Activity activity, Platform platform, UAuthListener authListener) {
        // Uses the same install gate, but forwards to the processor's getPlatformInfo.
        if (isInstall(activity, platform)) {
            getProcessorInstance().getPlatformInfo(activity, platform, authListener);
        } else {
            if (authListener != null) {
                authListener.onError(UAuthListener.code_not_install_platform, activity.getString(R.string.ushare_platform_not_install));
            }
        }
    }


    /**
     * 手机分享
     *
     * @param activity 当前上下文activity
     * @param entity   友盟分享实体
     */
    public static void share(Activity activity, UShareEntity entity, UShareListener listener) {
        // A null activity, entity or platform throws IllegalArgumentException in debug mode;
        // otherwise it only logs and returns without calling the listener.
        if (activity == null || entity == null || entity.getPlatform() == null) {
            if (sIsDebug) {
                throw new IllegalArgumentException("UShare: share params must not null");
            } else {
                Log.e(TAG, "share params must is null");
            }
            return;
        }
        // The message is read before the install check because it is needed only in the
        // not-installed branch, passed to onError wrapped in a RuntimeException.
        String message = activity.getString(R.string.ushare_platform_not_install);
        if (isInstall(activity, entity.getPlatform())) {
            getProcessorInstance().share(activity, entity, listener);
        } else {
            if (listener != null) {
                listener.onError(entity.getPlatform(), new RuntimeException(message));
            }
        }
    }

}
