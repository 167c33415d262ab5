/*
 * Declares the config endpoints as Retrofit calls. Each call returns an Observable of
 * CommonParseModel around its payload, and RenovaceThread marks each one for observation on the
 * main thread. FormUrlEncoded methods send their Field parameters as form fields under exactly the
 * names written, and endpoints typed Any hand callers no usable payload.
 */
package com.telrazo.bookshelf.service.config

import com.telrazo.bookshelf.bean.ActiveModel
import com.telrazo.bookshelf.bean.BootImg
import com.telrazo.bookshelf.bean.HostConfig
import com.telrazo.bookshelf.bean.LoginModel
import com.telrazo.bookshelf.bean.ShowAdConf
import com.telrazo.bookshelf.bean.Switch
import com.telrazo.bookshelf.commom.CommonParseModel
import com.telrazo.bookshelf.model.UpDataModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Paths are "config/<method name>" under the base URL; getHostConfig asks a full URL. getBootImg
 * has no field, so it posts an empty body.
 */
interface ConfigService {

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("config/getBootImg")
    fun getBootImg(): Observable<CommonParseModel<BootImg>>

    /**
     * Sends a single imei form field.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/deviceStatic")
    fun deviceStatic(@Field("imei") imei: String): Observable<CommonParseModel<Any>>

    /**
     * Retrofit lets an absolute url replace the base URL, so this can reach a host other than the
     * API host; a relative url resolves against the base.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @GET
    fun getHostConfig(@Url url: String): Observable<CommonParseModel<HostConfig>>

    /**
     * The form fields are os, app and ative, with the names spelled as the server expects them.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getVersion")
    fun getVersion(
        @Field("os") os: String,
        @Field("app") app: String,
        @Field("ative") ative: String
    ): Observable<CommonParseModel<UpDataModel>>

    /**
     * uid goes out as an Int here, while the later statistic and account endpoints take it as a
     * String; both form-encode as the same decimal text.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getActiveModel")
    fun getActiveModel(@Field("uid") uid: Int): Observable<CommonParseModel<ActiveModel>>

    /**
     * posi and v are free strings passed through unchanged.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getSwitchs")
    fun getSwitchs(
        @Field("uid") uid: Int,
        @Field("posi") posi: String,
        @Field("v") v: String
    ): Observable<CommonParseModel<Switch>>

    /**
     * pwd and re_pwd are sent as two fields, and nothing here compares them.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/lockBox")
    fun lockBox(
        @Field("uid") uid: Int,
        @Field("pwd") pwd: String,
        @Field("re_pwd") re_pwd: String
    ): Observable<CommonParseModel<Any>>

    /**
     * The amount travels as a string in save_coin.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/saveCoin")
    fun saveCoin(
        @Field("uid") uid: Int,
        @Field("save_coin") save_coin: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Uses the same save_coin field name as saveCoin, plus pwd.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/takeoutCoin")
    fun takeoutCoin(
        @Field("uid") uid: Int,
        @Field("save_coin") save_coin: String,
        @Field("pwd") pwd: String
    ): Observable<CommonParseModel<Any>>

    /**
     * The phone, the new password, the code and cid all go in one form.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/findBoxPwd")
    fun findBoxPwd(
        @Field("uid") uid: Int,
        @Field("cellphone") cellphone: String,
        @Field("password") password: String,
        @Field("code") code: String,
        @Field("cid") cid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * EnvironmentConfig.onLogout passes its type straight through and clears the local login on
     * both the result and the error.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/logout")
    fun logout(@Field("type") type: Int): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/xrtjAndFirstEnter")
    fun xrtjAndFirstEnter(
        @Field("uid") uid: String,
        @Field("type") type: Int,
        @Field("action") action: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/buytnStatistic")
    fun buytnStatistic(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/spreeStatistic")
    fun spreeStatistic(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/delAccountRelation")
    fun delAccountRelation(
        @Field("uid") uid: String,
        @Field("del_uid") del_uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Returns a LoginModel for the given uid, the same type that EnvironmentConfig.onLogin stores.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/switchLogin")
    fun switchLogin(@Field("uid") uid: String): Observable<CommonParseModel<LoginModel>>

    /**
     * position is sent as an Int form field.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/unlockGoldAnchor")
    fun unlockGoldAnchor(
        @Field("uid") uid: String,
        @Field("position") position: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * bury_type is sent as an Int form field.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/buryStatistic")
    fun buryStatistic(
        @Field("uid") uid: String,
        @Field("bury_type") bury_type: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * Takes only the app field.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getShowAdConf")
    fun getShowAdConf(@Field("app") app: String): Observable<CommonParseModel<ShowAdConf>>
}
