/*
 * Repository over UserService in which every method wraps one service call in a SimpleDataSource,
 * passes its result through filterHttpCode, and returns the RxJava Observable from startFetchData
 * for the caller to subscribe to. The methods keep no state of their own; apiService comes from
 * the BaseReposity superclass typed by UserService.
 */
package com.telrazo.bookshelf.edit

import com.telrazo.bookshelf.bean.EditInfoBean
import com.telrazo.bookshelf.bean.SmsResult
import com.telrazo.bookshelf.bean.UserInfo
import com.telrazo.bookshelf.ext.filterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

/**
 * Declared open, so other repositories can subclass it and reuse these calls.
 */
open class UserReposity : BaseReposity<UserService>() {
    fun getMultInfo(uid: Int): Observable<EditInfoBean> {
        return SimpleDataSource {
            apiService.getMultInfo(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * @nickname  昵称
     * @sex 性别 1男   2女
     * @age 年龄
     * @sign  个性签名
     * @constellation  星座
     * @nickname_confirm  昵称是否需要审核
     * @信息修改
     */
    fun updateUserInfo(
        uid: Int, nickname: String, age: String,
        sign: String, sex: String, constellation: String, nickname_confirm: Int
    ): Observable<Any> {
        // Arguments are forwarded in the order the service takes them; the view model passes age
        // and constellation as empty strings.
        return SimpleDataSource {
            apiService.updateUserInfo(
                uid,
                nickname,
                age,
                sign,
                sex,
                constellation,
                nickname_confirm
            ).filterHttpCode()
        }.startFetchData()
    }

    fun getUserInfo(uid: Int): Observable<UserInfo> {
        return SimpleDataSource {
            apiService.getUserInfo(uid).filterHttpCode()
        }.startFetchData()
    }


    /**
     * Unlike the other methods, uid here is a String rather than an Int.
     */
    fun modifyPwd(uid: String, oldpassword: String, newpassword: String): Observable<Any> {
        return SimpleDataSource {
            apiService.modifyPwd(uid, oldpassword, newpassword).filterHttpCode()
        }.startFetchData()
    }

    fun lostPasswd(
        cellphone: String,
        password: String,
        code: String,
        cid: String
    ): Observable<Any> {
        return SimpleDataSource {
            apiService.lostPasswd(cellphone, password, code, cid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * @cellphone  手机号
     * @param type 类型
     * @sendSms 发送短信
     */
    fun sendSms(cellphone: String, type: String): Observable<SmsResult> {
        // Returns a typed SmsResult instead of Any, so callers can read the send result.
        return SimpleDataSource {
            apiService.sendSms(cellphone, type).filterHttpCode()
        }.startFetchData()
    }

    fun postFeedBack(uid: Int, contact: String, content: String): Observable<Any> {
        return SimpleDataSource {
            apiService.postFeedBack(uid, contact, content).filterHttpCode()
        }.startFetchData()
    }

}
