/*
 * Backs both password screens. modifyPwd and modifyPwdByPhone call UserReposity and post
 * finishLiveData on success. sendSms stores the returned smsid and posts showTimeCountLiveData to
 * start the countdown. Each failure prints the stack trace and shows a toast with the throwable's
 * message.
 */
package com.telrazo.bookshelf.login

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.telrazo.bookshelf.bean.SmsResult
import com.telrazo.bookshelf.edit.UserReposity
import com.telrazo.bookshelf.ext.withShowLoading
import com.telrazo.bookshelf.utils.ToastUtil
import com.quararen.frame.mvvm.architecture.BaseViewModel

class ModifyPwdViewModel(application: Application) : BaseViewModel(application) {
    val showTimeCountLiveData: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }

    /**
     * The id from the last successful sendSms, which modifyPwdByPhone sends with the reset. It
     * stays empty until the first send succeeds and is overwritten on each resend.
     */
    var smsid = ""
    val finishLiveData: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }

    fun modifyPwd(uid: String, oldpassword: String, newpassword: String) {
        val repo = getRepo(UserReposity::class.java)
        repo.modifyPwd(uid, oldpassword, newpassword).withShowLoading(this)
            .subscribe({
                finishLiveData.value = Unit
                ToastUtil.show(getApplication(), "修改成功")
            }, {
                it.printStackTrace()
                ToastUtil.show(getApplication(), it.message)
            })
    }

    fun modifyPwdByPhone(cellphone: String, password: String, code: String) {
        // Both checks run before any request. Without a prior successful sendSms nothing is sent,
        // and a 7-character password is rejected while an 8-character one passes.
        if (TextUtils.isEmpty(smsid)) {
            ToastUtil.show(getApplication(), "请先点击发送验证码")
            return
        } else if (password.length < 8) {
            ToastUtil.show(getApplication(), "密码必须大于8位")
            return
        }
        val repo = getRepo(UserReposity::class.java)
        repo.lostPasswd(cellphone, password, code, smsid).withShowLoading(this)
            .subscribe({
                finishLiveData.value = Unit
            }, {
                it.printStackTrace()
                ToastUtil.show(getApplication(), it.message)
            })
    }

    fun sendSms(cellphone: String) {
        val type: String = "3"
        val repo = getRepo(UserReposity::class.java)
        repo.sendSms(cellphone, type).withShowLoading(this)
            .subscribe({ smsresult: SmsResult ->
                smsid=smsresult.smsid

                ToastUtil.show(getApplication(), "验证码发送成功")
                // Posting here starts the screen's countdown, but only after the code was actually
                // sent.
                showTimeCountLiveData.value = Unit
            },
                {
                    it.printStackTrace()
                    ToastUtil.show(getApplication(), it.message)
                })

    }
}
