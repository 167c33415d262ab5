/*
 * Wraps the ad SDK: init configures TTAdSdk with the app id, name and flags and only logs the
 * result, while getManager fetches the SDK's ad manager on first use and caches it for helpers
 * that create ad natives.
 */
package com.quararen.readerAds

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

object AdsManager {

    private lateinit var _manager: TTAdManager

    /**
     * Nothing is returned; the outcome reaches only the callback below, which just writes it to
     * the log.
     */
    fun init(context: Context, appName: String, adAppId: String, allowShowNotify: Boolean, isDebug: Boolean, asyncInit: Boolean) {
        TTAdSdk.init(context, TTAdConfig.Builder()
                // 必传,appId设置成开发者自己的
                .appId(adAppId)
                // 开启自动使用TextureView渲染 ,非必须
                .useTextureView(true)
                // 应用名称,非必需
                .appName(appName)
                // 非必需
                .titleBarTheme(1)
                // 是否允许sdk展示通知栏提示
                .allowShowNotify(allowShowNotify)
                // 是否debug模式
                .debug(isDebug)
                // 直接下载模式NetworkType集合,非必要不需要设置
                .directDownloadNetworkType(4)
                // 是否是多进程,只在主进程中使用,子进程使用有异常崩溃概率，
                // 需要分别对每个子进程init该sdk,该处才能设置为true.
                .supportMultiProcess(false)
                .asyncInit(asyncInit)
                .build(), object : TTAdSdk.InitCallback {
            override fun success() {
                Log.i("AdsManager", "init success")
            }

            override fun fail(code: Int, msg: String?) {
                Log.e("ReaderManager", "init error: $code - $msg")
            }
        })
    }

    fun getManager(): TTAdManager {
        // The class lock keeps concurrent first calls from each fetching the manager;
        // isInitialized avoids reading the unset lateinit field.
        synchronized(AdsManager::class.java) {
            if (!AdsManager::_manager.isInitialized) _manager = TTAdSdk.getAdManager()
        }
        return _manager
    }
}
