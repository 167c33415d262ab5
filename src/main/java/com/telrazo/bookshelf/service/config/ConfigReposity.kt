/*
 * Exposes the configuration, coin-box, account and statistics endpoints of ConfigService as RxJava
 * Observables. Every method follows one pattern: the call on the inherited apiService is built
 * inside a lambda given to SimpleDataSource, its result passes through filterHttpCode, and
 * startFetchData returns the Observable that callers subscribe to. No method keeps state or checks
 * its arguments; each one forwards them unchanged. The class is open, so subclasses can add
 * endpoints on the same apiService.
 */
package com.telrazo.bookshelf.service.config

import com.telrazo.bookshelf.bean.ActiveModel
import com.telrazo.bookshelf.bean.BootImg
import com.telrazo.bookshelf.bean.HostConfig
import com.telrazo.bookshelf.bean.LoginModel
import com.telrazo.bookshelf.bean.ShowAdConf
import com.telrazo.bookshelf.bean.Switch
import com.telrazo.bookshelf.ext.filterHttpCode
import com.telrazo.bookshelf.model.UpDataModel
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

open class ConfigReposity :
    BaseReposity<ConfigService>() {

    fun getBootImg(): Observable<BootImg> = SimpleDataSource {
        apiService.getBootImg().filterHttpCode()
    }.startFetchData()
    /**
     * The response is typed as Any, so subscribers get no typed payload from this call.
     */
    fun deviceStatic(imei:String): Observable<Any> = SimpleDataSource {
        apiService.deviceStatic(imei).filterHttpCode()
    }.startFetchData()
    fun getHostConfig(url: String): Observable<HostConfig> = SimpleDataSource {
        apiService.getHostConfig(url).filterHttpCode()
    }.startFetchData()


    /**
     * All three arguments are String and are passed in declaration order, so swapping os and app
     * at a call site would not be caught.
     */
    fun getVersion(os: String, app: String, ative: String): Observable<UpDataModel> = SimpleDataSource {
        apiService.getVersion(os, app, ative).filterHttpCode()
    }.startFetchData()
    fun getActiveModel(uid: Int): Observable<ActiveModel> = SimpleDataSource {
        apiService.getActiveModel(uid).filterHttpCode()
    }.startFetchData()

    fun getSwitchs(uid: Int, posi: String, v: String): Observable<Switch> = SimpleDataSource {
        apiService.getSwitchs(uid, posi, v).filterHttpCode()
    }.startFetchData()

    /**
     * pwd and re_pwd are both forwarded without being compared here.
     */
    fun lockBox(uid: Int, pwd: String, re_pwd: String): Observable<Any> = SimpleDataSource {
        apiService.lockBox(uid, pwd, re_pwd).filterHttpCode()
    }.startFetchData()
    fun saveCoin(uid: Int, save_coin: String): Observable<Any> = SimpleDataSource {
        apiService.saveCoin(uid, save_coin).filterHttpCode()
    }.startFetchData()

    /**
     * save_coin is a String amount that is sent together with the box password, and no numeric
     * check is made on it here.
     */
    fun takeoutCoin(uid: Int, save_coin: String, pwd: String): Observable<Any> = SimpleDataSource {
        apiService.takeoutCoin(uid, save_coin, pwd).filterHttpCode()
    }.startFetchData()

    /**
     * The four String arguments after uid are positional, so their order must match the service
     * signature.
     */
    fun findBoxPwd(uid: Int, cellphone: String, password: String, code: String, cid: String): Observable<Any> = SimpleDataSource {
        apiService.findBoxPwd(uid, cellphone, password, code, cid).filterHttpCode()
    }.startFetchData()

    fun logout(type:Int): Observable<Any> = SimpleDataSource {
        apiService.logout(type).filterHttpCode()
    }.startFetchData()

    /**
     * Unlike the coin-box methods, the statistics calls from here on take uid as a String rather
     * than an Int.
     */
    fun xrtjAndFirstEnter(uid: String,  type: Int,action:String): Observable<Any> = SimpleDataSource {
        apiService.xrtjAndFirstEnter( uid,type,action).filterHttpCode()
    }.startFetchData()

    fun buytnStatistic(uid: String,  type: String): Observable<Any> = SimpleDataSource {
        apiService.buytnStatistic( uid,type).filterHttpCode()
    }.startFetchData()

    fun spreeStatistic(uid: String,  type: String): Observable<Any> = SimpleDataSource {
        apiService.spreeStatistic( uid,type).filterHttpCode()
    }.startFetchData()

    fun delAccountRelation(uid: String,  del_uid: String): Observable<Any> = SimpleDataSource {
        apiService.delAccountRelation( uid,del_uid).filterHttpCode()
    }.startFetchData()
    /**
     * This call yields a typed LoginModel, unlike delAccountRelation above.
     */
    fun switchLogin(uid: String): Observable<LoginModel> = SimpleDataSource {
        apiService.switchLogin( uid).filterHttpCode()
    }.startFetchData()
    fun unlockGoldAnchor(uid: String, position: Int): Observable<Any> = SimpleDataSource {
        apiService.unlockGoldAnchor(uid, position).filterHttpCode()
    }.startFetchData()
    fun buryStatistic(uid: String, bury_type: Int): Observable<Any> = SimpleDataSource {
        apiService.buryStatistic(uid, bury_type).filterHttpCode()
    }.startFetchData()
    /**
     * Takes no uid, so the ad configuration is requested per app only.
     */
    fun getShowAdConf(app: String): Observable<ShowAdConf> = SimpleDataSource {
        apiService.getShowAdConf(app).filterHttpCode()
    }.startFetchData()
}
