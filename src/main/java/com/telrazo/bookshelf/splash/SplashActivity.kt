/*
 * Waits for three separate events before leaving the launcher: consent, the login answer and the
 * end of the countdown. start runs only after consent and launches both the countdown and the view
 * model's fetch. The host config answer triggers startApp, whose login result is stored in
 * loggedIn. goOn is called from both the login observer and the countdown listener and navigates
 * only once both have arrived, so whichever comes second decides when.
 */
package com.telrazo.bookshelf.splash

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.quararen.prouter.PRouter
import com.quararen.ut.SpUtil
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.QYBaseActivity
import com.telrazo.bookshelf.base.QYBaseDialogFragment
import com.telrazo.bookshelf.dialog.ProtocolAgainTipDialog
import com.telrazo.bookshelf.dialog.ProtocolTipDialog
import com.telrazo.bookshelf.splash.customview.CountDownNumberView
import com.telrazo.bookshelf.view.activity.MainActivity

/**
 * Launcher. Without stored consent it asks for it first (rejecting asks again, with exit). Then it
 * fetches the host config, logs in with the stored session and, once the countdown ends or is
 * skipped, opens the main screen when logged in, else the login screen.
 */
class SplashActivity : QYBaseActivity<SplashViewModel>() {
    /**
     * Stays null until the login answer arrives; goOn returns early while it is null.
     */
    private var loggedIn: Boolean? = null
    private var countDownDone = false

    override fun requestLayoutId(): Int = R.layout.activity_splash

    override fun isToolBarEnable(): Boolean = false

    override fun observeLiveData() {
        viewModel.hostConfigLiveData.observe(this) { viewModel.startApp() }
        viewModel.loginModelLiveData.observe(this) {
            loggedIn = it
            goOn()
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // A missing value counts as not agreed, so the first launch shows the consent dialog.
        if (SpUtil.get("protocolConfig").readBoolean("isAgreeProtocol", false)) {
            start()
        } else {
            ProtocolTipDialog.TipBuild().setListener(object : QYBaseDialogFragment.BaseDialogListener {
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    start()
                }

                override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                    ProtocolAgainTipDialog.newInstance().show(supportFM)
                }
            }).build().show(supportFM)
        }
    }

    private fun start() {
        val countDown = findViewById<CountDownNumberView>(R.id.countDownView)
        countDown.setAddCountDownListener(object : CountDownNumberView.OnCountDownFinishListener {
            override fun countDownFinished() {
                countDownDone = true
                goOn()
            }
        })
        // A tap only calls stopCountDown; navigation still waits for countDownFinished to set
        // countDownDone.
        countDown.setOnClickListener { countDown.stopCountDown() }
        countDown.startCountDown()
        viewModel.startFetch()
    }

    private fun goOn() {
        val isLoggedIn = loggedIn ?: return
        // isFinishing stops a second navigation after finish(). Example: login arrives at 1 s and
        // the countdown ends at 3 s; the first call returns here and the second opens the next
        // screen.
        if (!countDownDone || isFinishing) {
            return
        }
        if (isLoggedIn) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            PRouter.openUrl(this, "/login/login")
        }
        finish()
    }

    override fun onDestroy() {
        // The view is found whether or not start ran, so destroy is called even when consent was
        // never given.
        findViewById<CountDownNumberView>(R.id.countDownView).destroy()
        ProtocolTipDialog.destroy()
        super.onDestroy()
    }
}
