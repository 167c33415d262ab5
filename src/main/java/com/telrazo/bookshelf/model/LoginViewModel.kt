/*
 * Runs the app's login flows (third-party OAuth, SMS code, phone and password, one-key, tourist)
 * and reports each one to the single LoginResultListener set through observerLogin. The host
 * activity is held only weakly through bindHost and supplies the activity context for the share
 * SDK calls. Third-party login is a chain: oauthLogin authorizes and stores the ULoginBean in
 * loginData, getOauthUserInfo merges profile fields into it, and openClientLogin sends them to the
 * backend. sendSms must succeed before loginByCode, because it stores the smsid that loginByCode
 * needs. onCleared drops the host and the listener, so any listener callbacks that arrive later do
 * nothing.
 */
package com.telrazo.bookshelf.model

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.tortenex.deviceunique.OAIDHelper
import com.telrazo.bookshelf.LifeCircleCall
import com.telrazo.bookshelf.base.BaseApplication
import com.telrazo.bookshelf.base.SPConstant
import com.telrazo.bookshelf.base.UserInfoManager
import com.telrazo.bookshelf.bean.LoginModel
import com.telrazo.bookshelf.ext.asToast
import com.telrazo.bookshelf.ext.appContext
import com.telrazo.bookshelf.ext.withShowLoading
import com.telrazo.bookshelf.login.LoginReposity
import com.telrazo.bookshelf.service.config.ConfigReposity
import com.telrazo.bookshelf.utils.BuryPointHelper
import com.telrazo.bookshelf.utils.BuryTypeConstant
import com.telrazo.bookshelf.utils.ChannelUtil
import com.telrazo.bookshelf.utils.ToastUtil
import com.quararen.frame.IActivityHandler
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.frame.mvvm.architecture.getRepo
import com.quararen.share.Platform
import com.quararen.share.UAuthListener
import com.quararen.share.ULoginBean
import com.quararen.share.UShare
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil
import com.quararen.ut.SpUtil

import java.lang.ref.WeakReference

class LoginViewModel : BaseViewModel {

    //第三方授权得到的登陆数据
    private var loginData: ULoginBean? = null
    /**
     * Held weakly so the view model does not keep the activity alive; once the activity is
     * collected, a null context is passed to UShare.
     */
    private var mHost: WeakReference<IActivityHandler>? = null
    //登陆结果观察对象
    private var mLoginResultListener: LoginResultListener? = null
    //短信ID
    var smsid: String = ""

    //显示短信发送验证码倒记时
    val showTimeCountLiveData by lazy { MutableLiveData<Unit>() }
    //跟新版本号观察对象
    val updataLiveData by lazy { MutableLiveData<UpDataModel>() }

    constructor(application: Application, data: Bundle?) : super(application, data)

    /**
     * Call this before oauthLogin, or UShare gets a null context.
     */
    fun bindHost(contextHandler: IActivityHandler) {
        mHost = WeakReference(contextHandler)
    }

    fun observerLogin(loginResultListener: LoginResultListener?) {
        mLoginResultListener = loginResultListener
    }

    //第三方登陆
    fun oauthLogin(platform: Platform, type: Int) {
        // Start is reported before the old authorization is cleared, so the listener sees it even
        // if the user later cancels.
        mLoginResultListener?.onLoginStart()

        //先清除本地第三方登陆数据
        UShare.deleteOauth(mHost?.get()?.activityContext, platform, object : UAuthListener {
            // The clearing result is ignored, and oauthLogin is started at once without waiting
            // for it.
            override fun onError(errorCode: Int, msg: String?) {

            }

            override fun onSuccess(t: ULoginBean?) {

            }
        })
        UShare.oauthLogin(mHost?.get()?.activityContext, platform, object : UAuthListener {
            override fun onSuccess(t: ULoginBean?) {
                // A null bean ends the flow with no success or failure reported.
                t?.let {
                    loginData = it
                    getOauthUserInfo(platform, type)
                }
            }

            override fun onError(errorCode: Int, msg: String?) {
                msg?.let {
                    // A "canceled" message or a null message reports nothing, so a user cancel is
                    // not treated as a failure.
                    if (msg != "canceled")
                        mLoginResultListener?.onLoginFailed(Exception(msg))

                }

            }
        })
    }

    //获取授权用户信息
    private fun getOauthUserInfo(platform: Platform, type: Int) {
        UShare.getUserInfo(mHost?.get()?.activityContext, platform, object : UAuthListener {
            override fun onSuccess(t: ULoginBean?) {
                // Profile fields go into the bean stored by oauthLogin; if loginData is null,
                // nothing is sent.
                t?.let { bean ->
                    loginData?.let { loginData ->
                        loginData.name = bean.name
                        loginData.headimgurl = bean.headimgurl
                        loginData.sex = bean.sex
                        // An empty or null sex defaults to "男", so the backend always receives a
                        // value.
                        if (TextUtils.isEmpty(loginData.sex)) {
                            loginData.sex = "男"
                        }
                        openClientLogin(loginData, platform, type)
                    }
                }
            }

            override fun onError(errorCode: Int, msg: String?) {
                mLoginResultListener?.onLoginFailed(Exception(msg))
            }
        })

    }

    //第三方登陆
    private fun openClientLogin(loginData: ULoginBean, platform: Platform, type: Int) {
        // The backend key depends on the platform: openid for QQ, unionid for WeChat, uid for
        // Facebook. Any other platform gives "", and the next line returns without calling the
        // listener.
        val id: String = when (platform) {
            Platform.QQ -> loginData.openid ?: ""
            Platform.Wechat -> loginData.unionid ?: ""
            Platform.Facebook -> loginData.uid
            else -> ""
        }
        if (TextUtils.isEmpty(id)) return
        var uid = ""
        // Type 1 links the login to the user already signed in; getUserInfo() must be non-null
        // here, or !! throws.
        if (type == 1) {
            uid = UserInfoManager.getUserInfo()!!.uid
        }
        // withShowLoading(this) ties a loading indicator to this request; watchTime and uid go
        // along with the profile.
        getRepo<LoginReposity>().openclientlogin(
                getPlatformStr(platform),
                id,
                loginData.name,
                loginData.headimgurl,
                loginData.sex,
                BaseApplication.watchTime,
                uid
        )
                .withShowLoading(this)
                .subscribe(
                        {
                            //更新缓存数据
                            UserInfoManager.updateLoginModel(it)
                            // On success the cache is updated first, then the listener is called,
                            // then the referer and statistics are set. For QQ and WeChat, a new
                            // account (isNewX) records a register event before the success event;
                            // Facebook only sets the referer.
                            mLoginResultListener?.onLoginSuccess(it)
                            when (platform) {
                                Platform.Wechat -> {
                                    UserInfoManager.setLastReferer("weixin")
                                    if (it.isNewX) BuryPointHelper.buryStatistic(BuryTypeConstant.WEIXIN_REGISTER)
                                    BuryPointHelper.buryStatistic(BuryTypeConstant.WEIXIN_SUCC)
                                }
                                Platform.QQ -> {
                                    UserInfoManager.setLastReferer("qq")
                                    if (it.isNewX) BuryPointHelper.buryStatistic(BuryTypeConstant.QQ_REGISTER)
                                    BuryPointHelper.buryStatistic(BuryTypeConstant.QQ_SUCC)
                                }
                                Platform.Facebook -> UserInfoManager.setLastReferer("facebook")
                                else -> {
                                }
                            }
                        },
                        {
                            it.printStackTrace()
                            mLoginResultListener?.onLoginFailed(it)

                        }
                )
    }

    /**
     * Same strings as the referers above; "unkown" is only returned for platforms that
     * openClientLogin has already rejected.
     */
    private fun getPlatformStr(platform: Platform): String {
        return when (platform) {
            Platform.QQ -> "qq"
            Platform.Wechat -> "weixin"
            Platform.Facebook -> "facebook"
            else -> "unkown"
        }
    }

    //发送短信
    fun sendSms(cellphone: String, type: String) {
        // On success the smsid is kept for loginByCode, and showTimeCountLiveData emits Unit so
        // the UI starts its countdown. On failure only the error message, if any, is toasted.
        getRepo<LoginReposity>().sendSms(cellphone,type).withShowLoading(this).subscribe(
                {
                    smsid = it.smsid
                    Toast.makeText(appContext(), "验证码发送成功", Toast.LENGTH_SHORT).show()
                    showTimeCountLiveData.value = Unit
                },
                {
                    it.printStackTrace()
                    it.message?.asToast(appContext())
                })
    }


    //短信验证登陆
    fun loginByCode(phone: String, code: String, type: Int) {
        // Stops before onLoginStart, so the listener is not told about a login that needs a code
        // first.
        if (TextUtils.isEmpty(smsid)) {
            ToastUtil.show(appContext(), "请先获取验证码")
            return
        }
        mLoginResultListener?.onLoginStart()
        // Same rule as openClientLogin: type 1 needs a signed-in user.
        val uid = if (type == 1) UserInfoManager.getUserInfo()!!.uid else ""
        // The success path sets referer "sy", records statistics and calls the listener; this
        // method does not call UserInfoManager.updateLoginModel and shows no loading indicator.
        getRepo<LoginReposity>().loginByCode(phone, code, smsid, uid)
                .subscribe(
                        {
                            UserInfoManager.setLastReferer("sy")
                            if (it.isNewX) {
                                BuryPointHelper.buryStatistic(BuryTypeConstant.CODE_REGISTER)
                            }
                            mLoginResultListener?.onLoginSuccess(it)
                            BuryPointHelper.buryStatistic(BuryTypeConstant.CODE_SUCC)
                        },
                        {
                            mLoginResultListener?.onLoginFailed(it)
                        }
                )
    }

    //手机号密码登陆
    fun loginByPhone(phone: String,
                     password: String,
                     type: Int) {
        mLoginResultListener?.onLoginStart()
        val uid = if (type == 1) UserInfoManager.getUserInfo()!!.uid else ""
        // On success the cache is updated before the listener is called, as in openClientLogin; no
        // loading indicator is shown.
        getRepo<LoginReposity>().login(phone, password, uid)
                .subscribe(
                        {
                            UserInfoManager.setLastReferer("sy")
                            BuryPointHelper.buryStatistic(BuryTypeConstant.LOGIN_ACCOUNT_SUCC)
                            //更新缓存数据
                            UserInfoManager.updateLoginModel(it)
                            mLoginResultListener?.onLoginSuccess(it)
                        },
                        {
                            mLoginResultListener?.onLoginFailed(it)

                        }
                )
    }

    //检查版本更新
    fun checkUpdata() {
        // The result goes to updataLiveData for observers; errors are only printed.
        getRepo<ConfigReposity>().getVersion(
                "android",
                BaseApplication.appId.toString(),
                "0"
        ).subscribe(
                {
                    updataLiveData.value = it
                },
                { it.printStackTrace() }
        )
    }

    //oneKeyLogin
    fun onekeyLogin(appId: String, appkey: String, accessToken: String, type: Int) {
        val uid = if (type == 1) UserInfoManager.getUserInfo()!!.uid else ""
        // Unlike the other login methods, this does not call onLoginStart or set a referer.
        getRepo<LoginReposity>().onekeylogin(appId, appkey, accessToken, uid)
                .subscribe(
                        {
                            if (it.isNewX) {
                                BuryPointHelper.buryStatistic(BuryTypeConstant.SHANYAN_REGISTER)
                            }
                            BuryPointHelper.buryStatistic(BuryTypeConstant.SHANYAN_SUCC)
                            mLoginResultListener?.onLoginSuccess(it)
                        },
                        { mLoginResultListener?.onLoginFailed(it) }
                )
    }


    //TouristLogin
    fun touristLogin(isErrorToast: Boolean = true) {

        // The device UUID is read from SharedPreferences under the UUID key. If it is absent,
        // OAIDHelper.getUUID, seeded with channel + version code + appId, supplies the default.
        val version = AppUtil.getVersionCode(AppCache.getContext()).toString()
        val uuidSp = SpUtil.get(SPConstant.Config.spName)
        val uuidKey = SPConstant.Config.UUID
        var deviceUuid = uuidSp.readString(
                uuidKey,
                OAIDHelper.getUUID(
                        AppCache.getContext(),
                        ChannelUtil.getChannel(AppCache.getContext()) + version + BaseApplication.appId)
        )

        mLoginResultListener?.onLoginStart()
        // The literal "197" and the channel are passed unchanged to touristLogin.
        getRepo<LoginReposity>()
                .touristLogin(
                        "197",
                        deviceUuid!!,
                        ChannelUtil.getChannel(AppCache.getContext())
                )
                .subscribe(
                        {
                            // Statistics are recorded only for a non-null model; here the listener
                            // is called before the cache update, the reverse of openClientLogin.
                            it?.run {
                                if (this.isNewX) {
                                    BuryPointHelper.buryStatistic(BuryTypeConstant.TOURIST_REGISTER)
                                }
                                BuryPointHelper.buryStatistic(BuryTypeConstant.TOURIST_SUCC)
                            }
                            mLoginResultListener?.onLoginSuccess(it)
                            //更新缓存数据
                            UserInfoManager.updateLoginModel(it)
                        },
                        {
                            mLoginResultListener?.onLoginFailed(it)
                            // isErrorToast lets callers suppress the error toast, for example for
                            // silent background logins.
                            if (isErrorToast) {
                                it.message?.asToast()
                            }
                        }
                )
    }

    /**
     * Queries a switch for the current user, position and version code, and delivers isSwitchs
     * through lifeCallBack.onNext. On error only the stack trace is printed, and the callback is
     * never called.
     */
    fun getSwitchs(posi: String, lifeCallBack: LifeCircleCall<Boolean>) {
        getRepo<ConfigReposity>().getSwitchs(
                UserInfoManager.getUserId(),
                posi,
                AppUtil.getVersionCode(AppCache.getContext()).toString()
        )
                .subscribe(
                        { lifeCallBack.onNext(it.isSwitchs) },
                        { it.printStackTrace() }
                )
    }


    /**
     * The references are cleared after super.onCleared(). Pending subscriptions can still update
     * UserInfoManager, but they can no longer reach a listener.
     */
    override fun onCleared() {
        super.onCleared()
        mHost?.clear()
        mHost = null
        mLoginResultListener = null
    }


    /**
     * Each login method reports to this interface: onLoginStart when a request begins (not every
     * method calls it), then either onLoginSuccess or onLoginFailed.
     */
    interface LoginResultListener {
        //登陆成功
        fun onLoginSuccess(loginData: LoginModel)

        //登陆失败
        fun onLoginFailed(e: Throwable)

        //登陆开始请求数据
        fun onLoginStart()
    }

}
