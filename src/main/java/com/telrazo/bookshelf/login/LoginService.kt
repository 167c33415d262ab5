/*
 * Declares the login endpoints as a Retrofit interface, which LoginReposity uses as its
 * apiService. Every method is a form-encoded POST whose body comes from its @Field parameters.
 * Every response is an Observable of CommonParseModel wrapping the payload bean. Each method
 * carries RenovaceThread with observeThread set to ThreadStrategy.MAIN. The login and loginByCode
 * methods post to the same path and differ only in their fields.
 */
package com.telrazo.bookshelf.login

import com.telrazo.bookshelf.bean.LoginModel
import com.telrazo.bookshelf.bean.SmsResult
import com.telrazo.bookshelf.commom.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * In Retrofit, paths starting with "/" resolve from the host root and drop any path in the base
 * URL, while "live/autoLogin" and "live/sendsms" resolve relative to it. Fields marked encoded =
 * true are not URL-encoded by Retrofit and go into the body as given, whereas the one-key, tourist
 * and SMS fields are encoded normally. Some wire names differ from parameter names: platform is
 * sent as "referer", appkey as "appKey", and touristLogin's appId as "app".
 */
interface LoginService {

    /**
     * 自动登录接口
     */
    @FormUrlEncoded
    @POST("live/autoLogin")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun autoLogin(@Field(value = "uid", encoded = true) uid: Int): Observable<CommonParseModel<LoginModel>>

    /**
     * 第三方登录接口
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/openclientlogin")
    fun openclientlogin(
        @Field(value = "referer", encoded = true) platform: String,
        @Field(value = "token", encoded = true) token: String,
        @Field(value = "nickname", encoded = true) nickname: String,
        @Field(value = "headimgurl", encoded = true) headimgurl: String,
        @Field(value = "sex", encoded = true) sex: String,
        @Field(value = "watch", encoded = true) watch: Int?,
        @Field(value = "hostAccount", encoded = true) hostAccount: String
    ): Observable<CommonParseModel<LoginModel>>


    /**
     * 登录接口
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/login")
    fun login(@Field(value = "account", encoded = true) account: String,
              @Field(value = "password", encoded = true) password: String,
              @Field(value = "hostAccount", encoded = true) hostAccount: String): Observable<CommonParseModel<LoginModel>>

    /**
     *验证码的登录接口
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/login")
    fun loginByCode(@Field(value = "cellphone", encoded = true) cellphone: String,
                    @Field(value = "code", encoded = true) code: String,
                    @Field(value = "cid", encoded = true) cid: String,
                    @Field(value = "hostAccount", encoded = true) hostAccount: String): Observable<CommonParseModel<LoginModel>>


    /**
     *一键登录接口
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/syloginv2")
    fun onekeylogin(@Field("appId") appId: String,
                    @Field("appKey") appkey: String,
                    @Field("accessToken") accessToken: String,
                    @Field("hostAccount") hostAccount: String): Observable<CommonParseModel<LoginModel>>

    /**
     * 游客登录接口
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/touristlogin")
    fun touristLogin(@Field("app") appId: String,
                     @Field("imei") imei: String,
                     @Field("tune") tune: String): Observable<CommonParseModel<LoginModel>>

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("live/sendsms")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun sendSms(@Field("cellphone") cellphone: String,
                @Field("type") type: String): Observable<CommonParseModel<SmsResult>>
}
