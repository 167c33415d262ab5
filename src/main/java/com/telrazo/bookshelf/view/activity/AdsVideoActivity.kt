/*
 * Shows a screen painted with the theme background and, when data setup runs, loads a rewarded
 * video ad through ExcitationAdHelper, which is tied to this activity's lifecycle. The ad's
 * completion callback reads and then clears the shared EnvironmentConfig.isShowBannerAd flag, so
 * the toast appears only while that flag is true. The screen has no presenter logic.
 */
package com.telrazo.bookshelf.view.activity

import com.telrazo.basemvplib.BaseActivity
import com.telrazo.basemvplib.impl.IPresenter
import com.telrazo.basemvplib.impl.IView
import com.telrazo.bookshelf.base.EnvironmentConfig
import com.telrazo.bookshelf.databinding.ActivityAdsVideoBinding
import com.telrazo.bookshelf.ext.asToast
import com.telrazo.bookshelf.utils.theme.ThemeStore
import com.quararen.readerAds.excitation.ExcitationAdHelper

class AdsVideoActivity : BaseActivity<IPresenter?>() {

    private lateinit var binding: ActivityAdsVideoBinding

    private var mRewardAdHelper: ExcitationAdHelper? = null


    /**
     * Returns a presenter whose attach and detach do nothing, only to satisfy the base class hook.
     */
    override fun initInjector(): IPresenter {
        return object : IPresenter {
            override fun attachView(iView: IView) {}
            override fun detachView() {}
        }
    }

    override fun onCreateActivity() {
        // The background comes from ThemeStore before the layout is inflated, so the theme color
        // shows behind the content.
        window.decorView.setBackgroundColor(ThemeStore.backgroundColor(this))
        binding = ActivityAdsVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }



    override fun initData() {
        mRewardAdHelper  = ExcitationAdHelper(
            this,
            lifecycle, "948115434"
        ) {
            // Show the completion toast only once per pending banner request
            if (EnvironmentConfig.isShowBannerAd) {
                EnvironmentConfig.isShowBannerAd =false
                "视频播放完成".asToast()
            }
        }
        // The helper stays null until initData runs, and loading starts right after it is built.
        mRewardAdHelper?.loadRewardVideoAd()
    }


}
