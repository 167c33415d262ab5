/*
 * Base application whose subclasses supply an app id and channel. onCreate copies these into
 * companion fields, then caches the context and starts the sharing SDK. The companion holds this
 * process-wide state together with exit and sharing-setup helpers.
 */
package com.telrazo.bookshelf.base

import android.app.Application
import android.content.Context
import android.util.Log

import com.quararen.share.ShareConfig
import com.quararen.share.UShare
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.quararen.ut.constans.Constants
import com.quararen.ut.helper.ActivityManager
import com.umeng.commonsdk.UMConfigure

abstract class BaseApplication : android.app.Application() {

    abstract fun getAppId(): Int

    abstract fun getChannel(): String

    override fun onCreate() {
        // Copied first so that initUShare below reads the subclass channel instead of the default
        // "ASO000".
        appId = getAppId()
        channel = getChannel()
        Constants.DEBUG = false
        AppCache.setContext(this)
        super.onCreate()
        initUShare(this)
        Log.d("BaseApplication", "BaseApplication onCreate")
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    private fun initUShare(app: Application) {
        // Reads the agreement flag from the "protocolConfig" preferences, defaulting to false when
        // it was never saved.
        val isAgreeProtocol = SpUtil["protocolConfig"].readBoolean("isAgreeProtocol", false)
        // Inside the class, newShareConfig resolves to the instance method rather than the
        // companion one.
        UShare.init(app, newShareConfig().setChannel(channel), isAgreeProtocol)
        UMConfigure.setProcessEvent(true)
    }

    fun newShareConfig(): ShareConfig {
        return ShareConfig("YOUR_UMENG_APP_KEY")
            .setQQKv("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
            .setWechatKv("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
    }

    companion object {
        var appId:Int = 197
        var channel: String = "ASO000"
        var watchTime: Int = 0


        /**
         * Finishes all tracked activities. Only when complete is true does it clear the cached
         * context and end the process with exit code 0.
         */
        fun exitAPP(complete: Boolean) {
            ActivityManager.get().finishAllActivity()
            if (complete) {
                AppCache.setContext(null)
                System.exit(0)
            }
        }

        fun initUShare(app: Application) {
            // Unlike the private initUShare, this passes true for the agreement flag regardless of
            // the stored value.
            UShare.init(app, newShareConfig().setChannel(channel), true)
        }

        fun newShareConfig(): ShareConfig {
            return ShareConfig("YOUR_UMENG_APP_KEY")
                .setQQKv("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
                .setWechatKv("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
                .setChannel(channel)
        }
    }
}
