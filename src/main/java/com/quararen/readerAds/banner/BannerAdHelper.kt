/*
 * Shows a single banner express ad in a container and ties it to the host lifecycle. loadBannerAd
 * sizes the slot via createAdRequest, clears the old banner and attaches the new one; the ad is
 * held only weakly. On resume a banner no longer shown is destroyed and onNeedRefreshLoad asks the
 * owner to reload; on destroy it is released.
 */
package com.quararen.readerAds.banner

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.quararen.readerAds.AdsHelper
import java.lang.ref.WeakReference

class BannerAdHelper(var context: Context,
                     var slideTime: Int,
                     lifecycle: Lifecycle,
                     code: String,
                     isDownLoadAppTip: Boolean = true,
                     handler: AdsHelper.OnLoadAdSimpleHandler? = null
) : AdsHelper(context, lifecycle, code, isDownLoadAppTip, handler) {

    // 记录广告，到时候销毁
    var adWeak: WeakReference<TTNativeExpressAd>? = null

    /**
     * 当广告消失，需要请求新的广告
     */
    var onNeedRefreshLoad: (() -> Unit)? = null

    /**
     * Asks for exactly one ad at the given dp size; isDownLoadAppTip true gives download type 1,
     * false gives 0.
     */
    fun createAdRequest(widthDp: Float, heightDp: Float): AdSlot {
        return AdSlot.Builder()
                .setCodeId(mAdId) //Banner 广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(widthDp, heightDp) //期望模板广告view的size,单位dp
                .setAdCount(1) //请求广告数量为1条
                .setAdLoadType(TTAdLoadType.PRELOAD)//推荐使用，用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为一次性代码位的adn 去做优化
                .setDownloadType(if (isDownLoadAppTip) 1 else 0) //下载类广告是否都要提示
                .build()
    }


    fun loadBannerAd(widthDp: Float, w2h: Double, bannerContainer: ViewGroup, activity: Activity) {
        // Height is width divided by the width-to-height ratio, e.g. 360 dp at w2h 6.4 gives 56.25
        // dp.
        val heightDp = widthDp / w2h
        Log.i("loadBannerAd", "widthDp=$widthDp, heightDp=$heightDp")
        val adSlot = createAdRequest(widthDp, heightDp.toFloat())
        // The old banner is destroyed and cleared before requesting, so the container stays empty
        // on error or an empty result.
        adWeak?.get()?.destroy()
        bannerContainer.removeAllViews()
        mAdNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                Log.e("BannerAdHelper", "loadBannerExpressAd error: $code-$message")
                loadHandler?.onLoadAdError()
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // An empty result is reported as an error, since nothing is shown.
                if (ads == null || ads.size < 1) {
                    loadHandler?.onLoadAdError()
                    return
                }
                // Success is reported before the view is attached and rendered, so the handler
                // cannot rely on the banner being visible yet.
                loadHandler?.onLoadAdSuccess()
                // Only the first ad is used; held weakly, it may already be collected when
                // onResume or onDestroy look for it.
                adWeak = WeakReference(ads[0])
                val ad = ads[0]
                ad.setSlideIntervalTime(slideTime)//设置轮播间隔
                bannerContainer.removeAllViews()
                bannerContainer.addView(ad.expressAdView)
                ad.setDislikeCallback(activity, createDisLikeCallback(bannerContainer))
                ad.render()
            }
        })
    }


    fun createDisLikeCallback(container: ViewGroup): TTAdDislike.DislikeInteractionCallback {
        return object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {

            }

            /**
             * Any dislike choice empties the container without destroying the ad, which onResume
             * then treats as hidden.
             */
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                container.removeAllViews()
            }

            override fun onCancel() {

            }

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        // Returns when nothing is loaded or the ad was collected, and keeps a banner that is still
        // on screen.
        val ad = adWeak?.get()?: return
        if(ad.expressAdView?.isShown == true) return
        ad  .destroy()
        onNeedRefreshLoad?.invoke()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        // Releases the last banner if still reachable; adWeak itself is not cleared.
        adWeak?.get()?.destroy()
    }
}
