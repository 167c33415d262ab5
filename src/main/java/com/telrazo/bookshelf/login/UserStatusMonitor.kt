/*
 * Keeps one process-wide list of UserStatusListener objects. register adds a listener when isAdd
 * is true and otherwise removes it. Each disPatch method calls the matching callback on every
 * listener in the order they were added.
 */
package com.telrazo.bookshelf.login

import com.telrazo.bookshelf.bean.LoginModel

object UserStatusMonitor {
    /**
     * Adding the same listener twice is allowed, so it is called twice per dispatch. Each remove
     * takes out one occurrence.
     */
    val mUserStatusListeners = ArrayList<UserStatusListener>()

    fun register(userStatusListener: UserStatusListener, isAdd: Boolean) {
        if (isAdd) {
            mUserStatusListeners.add(userStatusListener)
        } else {
            mUserStatusListeners.remove(userStatusListener)
        }
    }

    fun disPatchLogin(loginModel: LoginModel) {
        // Callbacks should not call register, because onEach iterates this same list while the
        // callbacks run.
        mUserStatusListeners.onEach {
            it.onLogin(loginModel)
        }
    }

    fun disPatchLoginOut() {
        mUserStatusListeners.onEach {
            it.onLoginOut()
        }
    }

    fun disPatchSwitch(loginData: LoginModel) {
        mUserStatusListeners.onEach {
            it.onSwitch(loginData)
        }
    }

    /**
     * 用户状态监听回调
     */
    interface UserStatusListener {
        fun onLogin(loginModel: LoginModel)
        fun onLoginOut()
        fun onSwitch(loginData: LoginModel)
    }
}
