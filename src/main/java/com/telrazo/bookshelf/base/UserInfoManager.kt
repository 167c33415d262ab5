/*
 * Keeps the current user's login model, profile, id and last referer in memory and mirrors them to
 * SpUtil preferences. init reloads these from storage, so the getters only see saved values after
 * it has run. updateLoginModel and updateUserInfo replace the cached objects and persist them;
 * updateLoginModel then dispatches a login event. onLogout and onLogSwitch clear the user store
 * and reset the id to -1. The separate uid field lets getUserId answer before any login model is
 * loaded.
 */
package com.telrazo.bookshelf.base

import com.telrazo.bookshelf.bean.LoginModel
import com.telrazo.bookshelf.bean.UserInfo
import com.telrazo.bookshelf.ext.toJson
import com.telrazo.bookshelf.login.UserStatusMonitor
import com.telrazo.bookshelf.utils.GuildInfoManager
import com.quararen.json.JsonUtil
import com.quararen.ut.SpUtil
import com.umeng.analytics.MobclickAgent

object UserInfoManager {
    /**
     * -1 marks the id as unset; getUserId treats any value of 0 or below the same way.
     */
    private var uid: Int = -1
    private var last_referer: String = ""
    fun getLast_referer() = last_referer
    fun setLastReferer(referer: String) {
        this.last_referer = referer
        SpUtil.get(SPConstant.AppConfig.spName).saveData("last_referer", this.last_referer)
    }

    fun setUid(u: Int) {
        this.uid = u
    }

    private var mLoginModel: LoginModel? = null
    private var mUserInfo: UserInfo? = null
    fun init() {
        mUserInfo = JsonUtil.fromJson(SpUtil.get(SPConstant.User.spName).readString(SPConstant.User.KEY_USER_INFO), UserInfo::class.java)
        mLoginModel = JsonUtil.fromJson(SpUtil.get(SPConstant.User.spName).readString(SPConstant.User.KEY_USER_LOGIN_MODEL), LoginModel::class.java)
        // Restores the id from the saved login model, so getUserId works right after a restart.
        mLoginModel?.let {
            this.uid = it.uid
        }
        last_referer = SpUtil.get(SPConstant.AppConfig.spName).readString("last_referer") ?: ""
    }

    fun updateUserInfo(userInfo: UserInfo) {
        mUserInfo = userInfo
        this.uid = userInfo.uid.toInt()
        saveUserInfoToSp()

        MobclickAgent.onProfileSignIn(userInfo.uid)
    }

    fun setUserInfoOnlyTourist() {
        // Kept only in memory: saveUserInfoToSp is not called, so init will not bring it back.
        mUserInfo = UserInfo().apply { this.setIs_tourist(1) }
    }


    fun getUserInfo(): UserInfo? {
        return mUserInfo
    }

    fun isVipGuiZu(): Boolean {
        val level = mUserInfo?.vip?.level
        // For example, a level of "1.5" gives true, while "0", empty or null gives false.
        if (level?.isNotEmpty() == true) {
            return level.toDouble() > 0
        }
        return false
    }

    fun isVip(): Boolean {
        return mUserInfo?.isMember() ?: false
    }

    fun getLoginModel() = mLoginModel

    /**
     * With uid -1 and a login model whose uid is 42, this returns 42; with no login model it
     * returns -1.
     */
    fun getUserId() = if (uid > 0) {
        uid
    } else run {
        mLoginModel?.uid ?: -1
    }


    fun getUserName(): String {
        return mUserInfo?.nickname ?: ""
    }

    fun getAvatar(): String {
        return mUserInfo?.avatar ?: ""
    }

    fun getUserToken(): String {
        return mLoginModel?.token ?: ""
    }

    private fun saveUserInfoToSp() {
        mUserInfo?.let {
            SpUtil.get(SPConstant.User.spName).saveData(SPConstant.User.KEY_USER_INFO, JsonUtil.toJson(it))
        }
    }

    private fun saveUserLoginModelToSp() {
        SpUtil.get(SPConstant.User.spName).saveData(SPConstant.User.KEY_USER_LOGIN_MODEL, mLoginModel?.toJson())
    }

    fun hasLogin(): Boolean {
        // Needs both a positive id and a non-empty token.
        return getUserId() > 0 && !getUserToken().isNullOrEmpty()
    }


    fun updateLoginModel(loginModel: LoginModel) {
        mLoginModel = loginModel
        uid = loginModel.uid
        loginModel.getOrganizeUserType()?.apply {
            GuildInfoManager.updateOrganizeUserType(this)
        }
        saveUserLoginModelToSp()
        UserStatusMonitor.disPatchLogin(loginModel)
    }

    fun onLogout() {
        // Clears every key in the user store; the last referer is in the AppConfig store and
        // survives.
        SpUtil.get(SPConstant.User.spName).clear()
        uid = -1
        mUserInfo = null
        mLoginModel = null
        UserStatusMonitor.disPatchLoginOut()
    }

    fun onLogSwitch(loginData: LoginModel) {
        SpUtil.get(SPConstant.User.spName).clear()
        uid = -1
        mUserInfo = null
        mLoginModel = null
        // Unlike onLogout, this dispatches no logout event and passes the new login data to
        // EnvironmentConfig.
        EnvironmentConfig.onLogin(loginData)
    }
}
