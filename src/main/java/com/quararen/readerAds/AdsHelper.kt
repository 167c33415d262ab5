/*
 * Base for ad helpers: construction creates a TTAdNative from AdsManager's shared ad manager and
 * registers the helper as a lifecycle observer for subclass event methods.
 */
package com.quararen.readerAds

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.bytedance.sdk.openadsdk.TTAdNative

abstract class AdsHelper(activityContext: Context,
                         lifecycle: Lifecycle,
                         protected var mAdId: String,
                         protected var isDownLoadAppTip: Boolean = true,
                         protected var loadHandler: OnLoadAdSimpleHandler? = null
) : LifecycleObserver {

    protected var mAdNative: TTAdNative

    init {
        mAdNative = AdsManager.getManager().createAdNative(activityContext)
        lifecycle.addObserver(this)
    }

    interface OnLoadAdSimpleHandler {
        fun onLoadAdSuccess()
        fun onLoadAdError()
        /**
         * onClickAd and onAdOver default to no-ops, so implementers must supply only success and
         * error.
         */
        fun onClickAd(type: Int){}
        fun onAdOver(){}
    }
}
