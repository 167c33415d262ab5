/*
 * Requests a rewarded video ad and shows it as soon as it is cached, reporting whether the reward
 * was verified through videoComplete. loadRewardVideoAd builds its slot from createAdRequest and
 * loads through mAdNative from the AdsHelper base, sending load errors to loadHandler. A separate
 * lifecycle path watches an express ad held through adWeak. On resume, it destroys that ad if its
 * view is no longer shown and asks for a reload through onNeedRefreshLoad. On destroy, it releases
 * the ad.
 */
package com.quararen.readerAds.excitation

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.quararen.readerAds.AdsHelper
import java.lang.ref.WeakReference

class ExcitationAdHelper (
    var context: Context,
    lifecycle: Lifecycle,
    code: String, isDownLoadAppTip: Boolean = true,
    handler: OnLoadAdSimpleHandler? = null, var videoComplete: (Boolean) -> Unit
        ): AdsHelper(context, lifecycle, code, isDownLoadAppTip, handler){




    /**
     * Every request uses the same fixed reward name, amount, size, user id, extra data and
     * orientation; only the code id comes from mAdId.
     */
    fun createAdRequest(): AdSlot {
        return AdSlot
            .Builder()
            .setCodeId(mAdId)      // 激励视频id
            .setRewardName("免广告")   // 获得的奖励的名称
            .setRewardAmount(1)     // 获得的奖励的数量
            .setExpressViewAcceptedSize(500f, 500f)
            .setUserID("tag123")    // 用户id
            .setMediaExtra("media_extra") //附加参数
            .setOrientation(1)  // 期望视频的播放方向
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()

    }

    fun loadRewardVideoAd() {
        val adSlot = createAdRequest()
        mAdNative.loadRewardVideoAd(adSlot,object : TTAdNative.RewardVideoAdListener{
            override fun onError(code: Int, message: String?) {
                loadHandler?.onLoadAdError()
            }

            // Left empty; showing happens in the overload below that receives the cached ad.
            override fun onRewardVideoCached() {

            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {

            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                // The listener is attached before the show call, so the reward result is routed to
                // videoComplete.
                ad!!.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                    }

                    override fun onAdVideoBarClick() {
                    }

                    override fun onAdClose() {
                    }

                    override fun onVideoComplete() {
                    }

                    override fun onVideoError() {
                    }

                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String?,
                        errorCode: Int,
                        errorMsg: String?
                    ) {

                        // Passes rewardVerify through unchanged; the amount, name and error
                        // details are ignored.
                        videoComplete?.invoke(rewardVerify)
                    }

                    override fun onSkippedVideo() {
                    }
                })
                // The cast requires context to be an Activity; any other Context type throws
                // ClassCastException here.
                ad?.showRewardVideoAd(context as Activity?, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test")
            }

        })
    }

    /**
     * Held weakly, so get() can return null once the ad is collected; the resume and destroy hooks
     * act only while it is still reachable.
     */
    var adWeak: WeakReference<TTNativeExpressAd>? = null

    /**
     * Invoked only from onResume, right after a hidden ad has been destroyed.
     */
    var onNeedRefreshLoad: (() -> Unit)? = null
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // 广告仍存在但已不可见时销毁并通知重新加载
        if (adWeak?.get() != null) {
            // isAdShown is true only when the ad, its express view and that view's isShown all hold.
            // For example, an ad whose view is detached gives false, so it is destroyed and a
            // reload is requested.
            val isAdShown =
                !(adWeak?.get() == null || adWeak?.get()?.expressAdView == null || !(adWeak?.get()?.expressAdView?.isShown ?: false))
            if (!isAdShown) {
                // The ad is destroyed before the reload request, so the caller can replace it with
                // a fresh one.
                adWeak?.get()?.destroy()
                onNeedRefreshLoad?.invoke()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Releases the watched ad if it is still reachable; unlike onResume, no reload is
        // requested.
        adWeak?.get()?.destroy()
    }
}
