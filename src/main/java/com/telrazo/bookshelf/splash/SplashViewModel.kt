/*
 * Drives the splash screen's startup requests. It fetches the host config, then signals through
 * hostConfigLiveData that startup may continue. If that fetch fails, a SpiderBuilder request runs
 * instead; its result replaces EnvironmentConfig.HOST_CONFIG and the fetch starts again, while a
 * failed fallback goes straight to startApp. startApp runs the auto-login check and the splash ad
 * config request side by side, and login state comes back through loginModelLiveData.
 */
package com.telrazo.bookshelf.splash

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.tortenex.spider.SpiderBuilder
import com.tortenex.spider.SpiderDoc
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.EnvironmentConfig
import com.telrazo.bookshelf.base.SPConstant
import com.telrazo.bookshelf.base.UserInfoManager
import com.telrazo.bookshelf.login.LoginReposity
import com.telrazo.bookshelf.service.config.ConfigReposity
import com.telrazo.bookshelf.utils.BuryPointHelper
import com.telrazo.bookshelf.utils.BuryTypeConstant
import com.telrazo.bookshelf.utils.KVUtils
import com.telrazo.bookshelf.utils.ToastUtil
import com.telrazo.bookshelf.utils.Utility
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.switchenv.SwitchEnvHelper

class SplashViewModel(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle),
    SpiderBuilder.SpiderCallback {


    /**
     * Posts true only after auto-login succeeds, and false when no stored login model exists or
     * the auto-login request fails.
     */
    val loginModelLiveData by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Posts true once startup may continue, whether the config loaded or retrying was given up; it
     * never posts false.
     */
    val hostConfigLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    fun startFetch() {
        LogUtil.d("startFetch-->"+ EnvironmentConfig.HOST_CONFIG+" -- "+ SwitchEnvHelper.get().envType.type)
        getHostConfig()
    }


    private fun getHostConfig() {
        getRepo(ConfigReposity::class.java)
            .getHostConfig(EnvironmentConfig.HOST_CONFIG)
            .subscribe({
                EnvironmentConfig.updateCacheConfig(it)
                hostConfigLiveData.value = true
            }, {
                it.printStackTrace()
                // When the environment type is 2, a failure is not retried and startup continues
                // at once.
                if(SwitchEnvHelper.get().envType.type == 2){
                    hostConfigLiveData.value = true
                }else {
                    // Failures one and two each start a fallback request, and the third (count 3)
                    // stops retrying and posts true.
                    errorCount++
                    if (errorCount > 2) {
                        hostConfigLiveData.value = true
                    } else {
                        SpiderBuilder()
                            .connectionTimeout(8000)
                            .setCallBack(this@SplashViewModel)
                            .appKey(Utility.getSpiderKey())
                            .connection(getApplication<Application>().getString(R.string.spider_url))
                            .get()
                    }
                }
            })
    }

    /**
     * Never reset, so it counts every host-config failure in this view model; since onSuccess
     * calls startFetch again, this counter is what bounds that loop.
     */
    var errorCount = 0

    override fun onSuccess(desc: String?, doc: SpiderDoc?) {
        LogUtil.d("startFetch SpiderBuilder onSuccess --> $desc")
        // The fallback's description text becomes the host config used by the repeated fetch.
        EnvironmentConfig.HOST_CONFIG = desc
        startFetch()
    }

    override fun onError(e: Exception?) {
        LogUtil.e("startFetch SpiderBuilder error --> ${e?.message}")
        // Skips hostConfigLiveData and starts login and ad config directly.
        startApp()
    }

    /**
     * Both requests are asynchronous and independent; neither waits for the other to finish.
     */
    fun startApp() {
        checkAutoLogin()
        getSplashAdShowConf()
    }

    private fun checkAutoLogin() {
        val loginModel = UserInfoManager.getLoginModel()
        if (loginModel != null) {
            autoLogin()
        } else {
            loginModelLiveData.value = false
        }
    }

    private fun autoLogin() {
        getRepo(LoginReposity::class.java).autoLogin(
            UserInfoManager.getUserId()
        ).subscribe({
            BuryPointHelper.buryStatistic(BuryTypeConstant.AUTO_SUCC)
            // The response's uid is overwritten with the locally stored user id before the model
            // is saved.
            it.uid = UserInfoManager.getUserId()
            UserInfoManager.updateLoginModel(it)
            loginModelLiveData.value = true
        }, {
            loginModelLiveData.value = false
            ToastUtil.show(getApplication<Application>(), it.message)
            it.printStackTrace()
        })
    }

    fun getSplashAdShowConf() {
        getRepo(ConfigReposity::class.java)
            .getShowAdConf("197")
            .subscribe({
                // Only a successful response is stored; on failure any earlier saved value under
                // this key stays in place.
                KVUtils.getDefault().saveData(SPConstant.AppConfig.KEY_SPLASH_AD_CONF,it)
            }, {
                it.printStackTrace()
            })
    }
}
