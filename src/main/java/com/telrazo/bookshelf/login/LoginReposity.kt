/*
 * Exposes each LoginService call as an Observable of the unwrapped bean. Every method builds a
 * SimpleDataSource whose only source is a network lambda and returns its startFetchData result.
 * Inside the lambda, the apiService inherited from BaseReposity makes the request, and
 * filterHttpCode turns the CommonParseModel response into the bean type. Callers subscribe to the
 * returned Observable to receive the result.
 */
package com.telrazo.bookshelf.login

import com.telrazo.bookshelf.bean.LoginModel
import com.telrazo.bookshelf.bean.SmsResult
import com.telrazo.bookshelf.ext.filterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

class LoginReposity : BaseReposity<LoginService>() {

    /**
     * 自动登录的接口
     */
    fun autoLogin(uid: Int): Observable<LoginModel> {
        // The uid is sent as an Int form field.
        return SimpleDataSource<LoginModel>(
            netDSFun = { filterHttpCode<LoginModel>(apiService.autoLogin(uid)) }).startFetchData()
    }

    /**
     * 第三方登录接口
     */
    fun openclientlogin(
        platform: String,
        token: String,
        nickname: String,
        headimgurl: String,
        sex: String,
        watch: Int,
        hostAccount: String
    ): Observable<LoginModel> {
        // Passes watch as a non-null Int into the service's Int? parameter, and the service sends
        // platform under the field name "referer".
        return SimpleDataSource<LoginModel>(
            netDSFun = {
                filterHttpCode<LoginModel>(
                    apiService.openclientlogin(
                        platform,
                        token,
                        nickname,
                        headimgurl,
                        sex,
                        watch,
                        hostAccount
                    )
                )
            }).startFetchData()
    }

    /**
     * 登录接口
     */
    fun login(account: String, password: String, hostAccount: String): Observable<LoginModel> {
        // Account, password and hostAccount are forwarded unchanged to the service.
        return SimpleDataSource<LoginModel>(
            netDSFun = { filterHttpCode<LoginModel>(apiService.login(account, password, hostAccount)) }).startFetchData()
    }

    /**
     *验证码的登录接口
     */
    fun loginByCode(
        cellphone: String,
        code: String,
        cid: String,
        hostAccount: String
    ): Observable<LoginModel> {
        // Posts to the same endpoint as login but with cellphone, code and cid fields instead of
        // account and password.
        return SimpleDataSource<LoginModel>(
            netDSFun = { filterHttpCode<LoginModel>(apiService.loginByCode(cellphone, code, cid, hostAccount)) }).startFetchData()
    }


    /**
     *一键登录接口
     */
    fun onekeylogin(
        appId: String,
        appkey: String,
        accessToken: String,
        hostAccount: String
    ): Observable<LoginModel> {
        // The service sends appkey under the field name "appKey".
        return SimpleDataSource<LoginModel>(
            netDSFun = { filterHttpCode<LoginModel>(apiService.onekeylogin(appId, appkey, accessToken, hostAccount)) }).startFetchData()
    }

    /**
     * 游客登录接口
     */
    fun touristLogin(appId: String, imei: String, tune: String): Observable<LoginModel> {
        // The only login call here without a hostAccount field.
        return SimpleDataSource<LoginModel>(
            netDSFun = { filterHttpCode<LoginModel>(apiService.touristLogin(appId, imei, tune)) }).startFetchData()
    }


    /**
     * 获取验证码
     */
    fun sendSms(cellphone: String, type: String): Observable<SmsResult> {
        // Yields SmsResult rather than LoginModel, going through the same filterHttpCode
        // unwrapping.
        return SimpleDataSource<SmsResult>(
            netDSFun = { filterHttpCode<SmsResult>(apiService.sendSms(cellphone, type)) }).startFetchData()
    }
}
