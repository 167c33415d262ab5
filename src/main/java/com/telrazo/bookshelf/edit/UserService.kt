/*
 * Declares the Retrofit service for user account calls: sending SMS codes, resetting and changing
 * passwords, loading and saving profile data, loading the settings centre and posting feedback.
 * Each method posts form-encoded fields and returns an RxJava Observable whose item is the
 * response wrapped in CommonParseModel. Retrofit builds the implementation at runtime from the
 * annotations. Every method also carries a RenovaceThread annotation with observeThread set to
 * MAIN.
 */
package com.telrazo.bookshelf.edit

import com.telrazo.bookshelf.bean.EditInfoBean
import com.telrazo.bookshelf.bean.SmsResult
import com.telrazo.bookshelf.bean.UserInfo
import com.telrazo.bookshelf.commom.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The updateUserInfo path starts with a slash, so Retrofit resolves it against the host root
 * instead of appending it to the base URL's path as it does for the other paths. Setting encoded
 * on getUserInfo's Int uid changes nothing, because digits need no escaping.
 */
interface UserService {

    /**
     * 验证码发送
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("live/sendsms")
    fun sendSms(@Field("cellphone") cellphone: String,
                @Field("type") type: String): Observable<CommonParseModel<SmsResult>>

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("live/lostpasswd")
    fun lostPasswd(@Field("cellphone") cellphone: String,
                   @Field("password") password: String,
                   @Field("code") code: String,
                   @Field("cid") cid: String): Observable<CommonParseModel<Any>>

    /**
     * 多人多图信息
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("q100/getMultInfo")
    fun getMultInfo(@Field("uid") uid: Int): Observable<CommonParseModel<EditInfoBean>>

    /**
     * 编辑信息保存
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/q100/updateUserInfo")
    fun updateUserInfo(@Field("uid") uid: Int,
                       @Field("nickname") nickname: String,
                       @Field("age") age: String,
                       @Field("sign") sign: String,
                       @Field("sex") sex: String,
                       @Field("constellation") constellation: String,
                       @Field("nickname_confirm") nickname_confirm: Int): Observable<CommonParseModel<Any>>

    /**
     * 设置中心
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("q102/settingcenter")
    fun getUserInfo(@Field(value = "uid", encoded = true) uid: Int): Observable<CommonParseModel<UserInfo>>

    /**
     * 用户意见反馈
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("q101/feedBack")
    fun postFeedBack(@Field("uid") uid: Int,
                     @Field("contact") contact: String,
                     @Field("content") content: String): Observable<CommonParseModel<Any>>


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("live/findpasswd")
    fun modifyPwd(@Field("uid") uid: String,
                  @Field("oldpasswd") oldpassword: String,
                  @Field("newpasswd") newpassword: String): Observable<CommonParseModel<Any>>

}
