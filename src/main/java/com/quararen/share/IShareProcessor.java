package com.quararen.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Backend behind UShare. UShare loads one by reflection, or takes one from setShareProcessor. init
 * may leave the real setup to realInit.
 */
public interface IShareProcessor {

    /***
     * 初始化分享组件,具体的初始化可以延后通过realInit进行
     */
    void init(Context application,ShareConfig shareConfig,boolean isDebug);

    /**
     * 具体的初始化
     *
     *
     * @param sShareConfig
     */
    void realInit(Context context,ShareConfig sShareConfig);
    /**
     * 分享功能
     * @param activity
     * @param entity
     * @param listener
     */
    void share(Activity activity, UShareEntity entity, UShareListener listener);

    /**
     * 判断app是否安装
     * @param activity
     * @param platform
     * @return
     */
    boolean isInstall(Activity activity, Platform platform);

    /**
     * 获取用户信息
     *
     * @param activity
     * @param platform
     * @param listener
     */
    void getPlatformInfo(Activity activity, Platform platform, UAuthListener listener);

    /**
     * 授权功能
     *
     * @param activity
     * @param platform  平台类型
     * @param listener
     */
    void oauthLogin(Activity activity, Platform platform, UAuthListener listener);


    /***
     * 回调方法
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 删除授权数据
     *
     * @param activity
     * @param platform
     * @param listener
     */
    void deleteOauth(Activity activity, Platform platform, UAuthListener listener);

    /**
     * 释放activity资源
     * @param activity
     */
    void releaseActivity(Activity activity);
}
