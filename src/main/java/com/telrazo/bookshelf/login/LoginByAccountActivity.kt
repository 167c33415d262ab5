/*
 * Account-and-password login screen: two text fields gate a submit button, the click hands the
 * credentials and the injected type to the view model, and the view model's login callbacks drive
 * a loading dialog, an error dialog and navigation. The type field is filled from the intent by
 * ARouter injection at the start of setViewData, so the click handler and the success branch
 * always see the injected value. The submit button starts disabled in initView. It is re-enabled
 * by the text watcher once both fields are long enough, disabled again on each click, and
 * re-enabled when the error dialog is dismissed.
 */
package com.telrazo.bookshelf.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.barlibrary.ImmersionBar
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.EnvironmentConfig
import com.telrazo.bookshelf.base.QYBaseActivity
import com.telrazo.bookshelf.base.QYBaseDialogFragment
import com.telrazo.bookshelf.bean.LoginModel
import com.telrazo.bookshelf.dialog.AccountErrorDialog
import com.telrazo.bookshelf.model.LoginViewModel
import com.telrazo.bookshelf.utils.BuryPointHelper
import com.telrazo.bookshelf.utils.BuryTypeConstant
import com.telrazo.bookshelf.utils.Utility
import com.telrazo.bookshelf.view.activity.MainActivity
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.ut.MainThreadHelper
import com.quararen.ut.helper.ActivityManager
import kotlinx.android.synthetic.main.activity_login_account.*

class LoginByAccountActivity : QYBaseActivity<LoginViewModel>() {

    // Set from the "type" intent extra by the ARouter inject call in setViewData and stays 0 when
    // the extra is absent; @JvmField makes it a plain field the injector can assign. A value of 1
    // makes a successful login just close the login screens, 0 also records a statistic on open.
    @JvmField
    var type: Int = 0

    interface Callback {
        fun oneKeySucc()
    }

    // Lazy, so it is built only when a failed login first shows the error dialog; only onDismiss
    // adds behaviour, re-enabling the submit button that the click disabled so the user can retry.
    private val accountErrorListener by lazy {
        object : QYBaseDialogFragment.BaseDialogListener {
            override fun onDialogNegativeClick(fragment: DialogFragment, data: Any) {
                super.onDialogNegativeClick(fragment, data)
            }

            override fun onDialogPositiveClick(fragment: DialogFragment, data: Any) {
                super.onDialogPositiveClick(fragment, data)
            }

            override fun onDismiss(dialog: DialogFragment, data: Any) {
                super.onDismiss(dialog, data)
                btnSubmit.isEnabled = true
            }
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_login_account
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init()
        // Stays disabled until checkEditText sees long enough input in both fields.
        btnSubmit.isEnabled = false
    }

    override fun observeLiveData() {
        viewModel.bindHost(this)
        // Outcomes of loginByPhone, called from the submit click, come back through this listener.
        viewModel.observerLogin(object : LoginViewModel.LoginResultListener {
            override fun onLoginStart() {
                showLoadDialog("")
            }

            override fun onLoginFailed(throwable: Throwable) {
                hideLoadDialog()
                // The dialog closes itself via setAutoClose(1000, lifecycle), and its dismissal
                // reaches accountErrorListener.onDismiss.
                val dialog = AccountErrorDialog.TipBuild()
                        .setErrorTip(Utility.getErrMsg(throwable.message))
                        .setAutoClose(1000, lifecycle)
                        .setListener(accountErrorListener)
                        .build()
                dialog.show(supportFragmentManager)

            }

            override fun onLoginSuccess(loginData: LoginModel) {
                hideLoadDialog()
                // For type 1 the login data is neither stored nor is MainActivity opened; any
                // LoginActivity tracked by ActivityManager and this screen are simply finished.
                // Any other type records the login through EnvironmentConfig and starts
                // MainActivity before finishing both.
                if (type == 1) {
                    // 关闭登录页
                    ActivityManager.getActivity(LoginActivity::class.java)?.finish()
                    finish()
                } else {
                    EnvironmentConfig.onLogin(loginData)
                    startActivity(Intent(this@LoginByAccountActivity, MainActivity::class.java))
                    ActivityManager.getActivity(LoginActivity::class.java)?.finish()
                    finish()
                }

            }

        })
    }

    override fun onPause() {
        super.onPause()
        // Cancels a hide that onResume may have scheduled, then hides the dialog at once.
        MainThreadHelper.removeCallbacks(hideRunnable)
        hideLoadDialog()
    }

    override fun onResume() {
        super.onResume()
        // If the loading dialog is still up on return, it is hidden 3000 later; the removal first
        // keeps a single pending hide.
        if (loadDialog?.isShowing == true) {
            MainThreadHelper.removeCallbacks(hideRunnable)
            MainThreadHelper.postDelayed(hideRunnable, 3000)
        }
        LogUtil.d("login--onResume")
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run before type is read below and in the click handler, otherwise type is still 0.
        ARouter.getInstance().inject(this)
        etAccount.addTextChangedListener(mTextWatcher)
        etPwd.addTextChangedListener(mTextWatcher)
        btnSubmit.setOnClickListener {
            // Disabled per click to block repeat submissions; it comes back on via the error
            // dialog's dismissal or the text watcher.
            btnSubmit.isEnabled = false
            val account = etAccount.text.toString()
            val pwd = etPwd.text.toString()
            viewModel.loginByPhone(account, pwd, type)
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        if (type == 0) {
            BuryPointHelper.buryStatistic(BuryTypeConstant.LOGIN_ACCOUNT)
        }
        tvForget.setOnClickListener {
            val postcard = ARouter.getInstance().build("/userCenter/modifyPwdByPhone").withInt("isForget", 1)
            PRouter.openUrl(this, postcard)
        }
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    // One shared instance, so removeCallbacks in onPause and onResume cancels the same runnable
    // that postDelayed queued.
    private var hideRunnable = HideRunnable()

    inner class HideRunnable : Runnable {

        override fun run() {
            hideLoadDialog()
        }
    }

    // Untrimmed lengths: account "ab" (2) with an 8-character password enables the button, while a
    // 1-character account or a 7-character password disables it.
    private fun checkEditText() {
        val account = etAccount.text.toString()
        val pwd = etPwd.text.toString()

        val hasAccount = account.length > 1
        val hasPwd = pwd.length > 7
        btnSubmit.isEnabled = hasAccount && hasPwd
    }

    // Only afterTextChanged acts, rechecking both fields after every edit to either one.
    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }


}
