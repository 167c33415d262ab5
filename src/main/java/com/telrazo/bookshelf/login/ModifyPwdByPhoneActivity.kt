/*
 * Resets a password using a phone number, an SMS code and a new password. Tapping the code button
 * calls sendSms, and on success showTimeCountLiveData starts a 60-second TimeCountUtil countdown.
 * Its ticks show the remaining seconds on that button, and when it finishes the button's label and
 * clickability are restored. checkEditText runs from the shared watcher and at the end of the
 * countdown, and it sets whether both buttons are enabled. When isForget is 1, the link to the
 * old-password screen is hidden.
 */
package com.telrazo.bookshelf.login

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.QYBaseActivity
import com.telrazo.bookshelf.base.UserInfoManager
import com.telrazo.bookshelf.utils.TimeCountUtil
import com.telrazo.bookshelf.utils.VerificationUtils
import com.quararen.prouter.PRouter
import kotlinx.android.synthetic.main.activity_modify_pwd_by_phone.*

class ModifyPwdByPhoneActivity : QYBaseActivity<ModifyPwdViewModel>() {
    // @JvmField exposes a plain field that the injector assigns directly. A value of 1 hides the
    // old-password link, and any other value shows it.
    @JvmField
    @Autowired(name = "isForget")
    var isForget: Int = 0

    // This is assigned in setViewData before the watchers are attached, because checkEditText
    // reads it on every text change.
    private lateinit var timeCountUtil: TimeCountUtil
    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_modify_pwd_by_phone
    }

    override fun observeLiveData() {
        val showTimeCountLiveData = viewModel.showTimeCountLiveData
        showTimeCountLiveData.observe(this, Observer {
            timeCountUtil.start()
        })
        viewModel.finishLiveData.observe(this, Observer {
            this@ModifyPwdByPhoneActivity.finish()
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // This must run before isForget is read just below, or the default 0 would always be used.
        ARouter.getInstance().inject(this)
        ivBack.setOnClickListener { finish() }
        if(isForget == 1){
            ll_modify_pwd_by_former.visibility = View.GONE
        }else {
            ll_modify_pwd_by_former.visibility = View.VISIBLE
        }
        timeCountUtil = TimeCountUtil(60 * 1000L)
        lifecycle.addObserver(timeCountUtil)

        tvStrCode.setEnabled(false)
        btnOk.setEnabled(false)
        etPassWord.addTextChangedListener(mTextWatcher)
        etPhoneNumber.addTextChangedListener(mTextWatcher)
        etCode.addTextChangedListener(mTextWatcher)

        val userPhone = UserInfoManager.getLoginModel()?.cellphone
        // The stored phone is prefilled only if it has at least 11 characters. Setting the text
        // triggers the watcher, so the code button can become enabled right away.
        if(!userPhone.isNullOrEmpty()&&userPhone.length>=11){
        etPhoneNumber.setText(userPhone)
        }
        tvStrCode.setOnClickListener {
            val cellphone = etPhoneNumber.text.toString()
            viewModel.sendSms(cellphone)
        }
        btnOk.setOnClickListener {
            val cellphone = etPhoneNumber.text.toString()
            val verifyCode = etCode.text.toString()
            val newPwd = etPassWord.text.toString()
            viewModel.modifyPwdByPhone(cellphone, newPwd, verifyCode)
        }

        ll_modify_pwd_by_former.setOnClickListener {
            PRouter.openUrl(this,"/userCenter/modifyPwd")
        }

        timeCountUtil.setTimeCountUtilListener(object :TimeCountUtil.TimeCountUtilListener{
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 59500 ms remaining shows as "59".
                tvStrCode.setText((millisUntilFinished/1000).toString())
                // The button stays enabled but is not clickable, so taps are ignored during the
                // countdown. checkEditText also keeps it enabled while isCountDownTimering is
                // true.
                tvStrCode.setEnabled(true)
                tvStrCode.setClickable(false)
            }

            override fun onFinish() {
                tvStrCode.setText("获取验证码")
                // checkEditText runs before clickability is restored, so the button becomes usable
                // again only if the phone number is still valid.
                checkEditText()
                tvStrCode.isClickable = true
            }

        })
    }

    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    private fun checkEditText() {
        val isPhoneValid = VerificationUtils.matchPhoneNum(etPhoneNumber.text)
        // During a countdown the code button stays enabled whatever is in the phone field.
        // Otherwise it is enabled only for a phone number that passes matchPhoneNum.
        if (timeCountUtil.isCountDownTimering) {
            tvStrCode.setEnabled(true)
        } else {
            tvStrCode.setEnabled(isPhoneValid)
        }
        val strCodeText = etCode.text.toString()
        val hasCode = TextUtils.isEmpty(strCodeText).not()
        val hasNewPwd = TextUtils.isEmpty(etPassWord.text.toString()).not()
        // Enabling confirm does not depend on whether a code was requested or on password length.
        // ModifyPwdViewModel.modifyPwdByPhone checks those before any request is made.
        btnOk.isEnabled = isPhoneValid && hasCode && hasNewPwd
    }
}
