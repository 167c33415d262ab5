/*
 * Loads one draw-style express video ad at a time, sized to the full screen in dp, renders it, and
 * hands the rendered view to onRenderSuccess. loadOneDrawVideoAd builds a slot through createSlot
 * and sends it to the lazily created TTAdNative. It then attaches an interaction listener and a
 * video listener to the first returned ad before calling render. The isLoading flag is set before
 * the request and cleared on a load error, an empty result, a render failure or a render success,
 * so calls made while a request is pending are dropped. Each loaded ad stays in adList until the
 * ON_DESTROY hook destroys it.
 */
package com.quararen.readerAds.draw

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.quararen.readerAds.AdsHelper
import com.quararen.ut.ScreenUtil
import com.quararen.ut.ViewUtil

class DrawVideoAdHelper(
    private val context: Context,
    lifecycle: Lifecycle,
    adId: String, isDownLoadAppTip: Boolean = true,
    handler: OnLoadAdSimpleHandler? = null,
    val onRenderSuccess: (View) -> Unit,
    val onVideoAdComplete: () -> Unit = {}
) : AdsHelper(context, lifecycle, adId, isDownLoadAppTip, handler) {
    private val mTTAdNative: TTAdNative by lazy {
        TTAdSdk.getAdManager().createAdNative(context)
    }
    // Computed once on first use; index 0 is the width and index 1 the height, matching how
    // createSlot reads list[0] and list[1].
    private val sizeDp: List<Float> by lazy {
        listOf(
            // 屏幕尺寸px转dp
            ScreenUtil.getScreenWidth(),
            ScreenUtil.getScreenHeight()
        ).map {
            ViewUtil.px2dip(it).toFloat()
        }
    }
    // Only grows: each successful load appends one ad, and nothing here removes entries.
    private val adList by lazy {
        ArrayList<TTNativeExpressAd>()
    }

    // list must hold at least two values (width, height in dp); loadSize becomes the requested ad
    // count, which loadOneDrawVideoAd sets to 1.
    private fun createSlot(list: List<Float>, loadSize: Int): AdSlot {
        return AdSlot.Builder()
            .setCodeId(mAdId) //广告id
            // 模版广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
            .setExpressViewAcceptedSize(list[0], list[1])
            .setSupportDeepLink(true)
            .setAdCount(loadSize)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .setDownloadType(1) // 下载类广告每次都提示
            .build()
    }

    // Re-entry guard shared between loadOneDrawVideoAd and the listener callbacks below.
    internal var isLoading = false

    /**
     * 加载一条feed流视频
     */
    fun loadOneDrawVideoAd() {
        // A call made while a request or render is pending is ignored, not queued.
        if (isLoading) {
            return
        }
        isLoading = true
        val slot = createSlot(sizeDp, 1)
        mTTAdNative.loadExpressDrawFeedAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                isLoading = false
                loadHandler?.onLoadAdError()
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                //原封不动添加到队列
                if (ads.isNullOrEmpty()) {
                    loadHandler?.onLoadAdError()
                    isLoading = false
                    return
                }
                // Success is reported as soon as an ad arrives, before rendering; only ads[0] is
                // kept even if more come back.
                loadHandler?.onLoadAdSuccess()
                adList.add(ads[0])
                ads[0].setExpressInteractionListener(object :
                    TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(view: View?, i: Int) {
                    }

                    override fun onAdShow(view: View?, i: Int) {
                    }

                    override fun onRenderFail(
                        view: View?,
                        s: String?,
                        code: Int
                    ) {
                        isLoading = false
                        Log.i("zkc", "$s  $code")
                    }

                    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                        // Cleared before the null check, so a render that yields no view still
                        // lets the next load start.
                        isLoading = false
                        if (view != null) {
                            onRenderSuccess.invoke(view)
                        }
                    }

                })
                ads[0].setVideoAdListener(object : TTNativeExpressAd.ExpressVideoAdListener {
                    override fun onVideoLoad() {

                    }

                    override fun onVideoError(p0: Int, p1: Int) {
                    }

                    override fun onVideoAdStartPlay() {
                    }

                    override fun onVideoAdPaused() {
                    }

                    override fun onVideoAdContinuePlay() {
                    }

                    override fun onProgressUpdate(i: Long, i1: Long) {
                    }

                    // Forwards completion to the constructor callback, which defaults to doing
                    // nothing.
                    override fun onVideoAdComplete() {
                        onVideoAdComplete.invoke()
                    }

                    override fun onClickRetry() {
                        TODO("Not yet implemented")
                    }

                })
                // Both listeners are attached first, so the render outcome reaches onRenderFail or
                // onRenderSuccess above.
                ads[0].render()
            }
        })
    }

    // Destroys every ad collected in adList; the list itself is not cleared.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        adList.forEach {
            it.destroy()
        }
    }
}
