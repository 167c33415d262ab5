/*
 * Runs the login screen, which offers WeChat, account and tourist login, each allowed only while
 * the agreement checkbox is ticked. The view model reports login progress through the listener set
 * in observeLiveData. On success the screen either goes back (type 1) or records the login, opens
 * MainActivity and finishes. setViewData first injects the type and tip extras, then wires the
 * clicks and the checkbox listener. onResume re-reads the AUTO_AGREE switch to set the checkbox
 * and schedules hiding of a loading dialog that is still showing.
 */
package com.telrazo.bookshelf.login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.telrazo.bookshelf.LifeCircleCall
import com.telrazo.bookshelf.ext.AUTO_AGREE
import com.telrazo.bookshelf.ext.LOGIN_TOURIST_SWITCH
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.BaseApplication
import com.telrazo.bookshelf.base.EnvironmentConfig
import com.telrazo.bookshelf.base.QYBaseActivity
import com.telrazo.bookshelf.base.UserInfoManager
import com.telrazo.bookshelf.bean.LoginModel
import com.telrazo.bookshelf.dialog.CommonTipDialog
import com.telrazo.bookshelf.dialog.ProtocolTipDialog
import com.telrazo.bookshelf.model.LoginViewModel
import com.telrazo.bookshelf.model.WebTransportModel
import com.telrazo.bookshelf.update.UpdateHelper
import com.telrazo.bookshelf.utils.BuryPointHelper
import com.telrazo.bookshelf.utils.BuryTypeConstant
import com.telrazo.bookshelf.utils.ToastUtil
import com.telrazo.bookshelf.utils.Utility
import com.telrazo.bookshelf.view.activity.MainActivity
import com.telrazo.bookshelf.web.WebActivity
import com.telrazo.bookshelf.web.WebUrlConfig
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.renovace2.RenovaceException
import com.quararen.share.Platform
import com.quararen.share.UShare
import com.quararen.ut.AppCache
import com.quararen.ut.MainThreadHelper
import com.quararen.ut.helper.ActivityManager
import com.quararen.ut.helper.RequestCodeCreator
import kotlinx.android.synthetic.main.activity_login_index.*

class LoginActivity : QYBaseActivity<LoginViewModel>(), View.OnClickListener {

    // Filled from the "type" extra. With 0, back finishes every activity. With 1, a successful
    // login goes back instead of opening MainActivity, and the tourist-switch request is skipped.
    // The value is also passed to oauthLogin and to the account screen.
    @JvmField
    @Autowired
    var type: Int = 0

    // Filled from the "tip" extra; when it is not empty, setViewData shows it in a dialog that has
    // no cancel button.
    @JvmField
    @Autowired
    var tip: String = ""

    // Set in onResume to the negation of the AUTO_AGREE switch result, then pushed into the
    // checkbox.
    private var mIsAutoAgree: Boolean = false

    // Posted in onResume to hide a loading dialog that is still showing after 3000 ms, and removed
    // in onPause so it cannot fire while the screen is paused.
    private val hideRunnable = HideRunnable()

    companion object {
        // Generated once when the companion is loaded; onActivityResult keeps results with this
        // code away from UShare.
        val CODE_LOGIN_PHONE = RequestCodeCreator.generate()
    }

    override fun observeLiveData() {
        // The host is bound before the login listener is registered, so the callbacks below can
        // act on this screen.
        viewModel.bindHost(this)
        viewModel.observerLogin(object : LoginViewModel.LoginResultListener {
            override fun onLoginStart() {
                LogUtil.d("lgoin--onLoginStart")
                showLoadDialog("")
            }

            override fun onLoginFailed(e: Throwable) {
                LogUtil.d("lgoin--onLoginFailed")
                // A RenovaceException with code 500 shows a dialog telling the user to make the
                // first login through WeChat. Any other failure, whether another code or another
                // exception type, becomes a toast of the error message.
                if (e is RenovaceException) {
                    if (e.code == 500) {
                        val dialog =
                            CommonTipDialog.TipBuild().setTitle("提示").setContent("您好，您是尊贵的新用户，请您使用微信进行首次登录")
                                .isNeedCancelBtn(false).build()
                        dialog.show(supportFM)
                    } else {
                        ToastUtil.show(this@LoginActivity, Utility.getErrMsg(e.message))
                    }
                } else {
                    ToastUtil.show(this@LoginActivity, Utility.getErrMsg(e.message))
                }
                // Runs after either branch, so the loading dialog shown by onLoginStart is always
                // closed on failure.
                hideLoadDialog()
            }

            override fun onLoginSuccess(loginData: LoginModel) {
                hideLoadDialog()

                // Starts an update check whose result arrives later through updataLiveData,
                // observed below.
                onAfterAgree()

                if (type == 1) {
                    onBackPressed()
                } else {
                    LogUtil.d("lgoin--onLoginSuccess")
                    val updateHelper = UpdateHelper.getInstance(
                        this@LoginActivity,
                        "$packageName.fileProvider"
                    )
                    updateHelper.cancelUpdate()

                    hideLoadDialog()
                    // The login data is handed to EnvironmentConfig before MainActivity starts.
                    EnvironmentConfig.onLogin(loginData)
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    this@LoginActivity.overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    // Finishing removes the login screen, so back from MainActivity does not
                    // return here.
                    finish()
                }
            }
        })
        // Null emissions are ignored; a non-null value starts the update helper's check with false
        // as its second argument.
        viewModel.updataLiveData.observe(this, Observer {
            if (it != null) {
                val updateHelper = UpdateHelper.getInstance(this, "$packageName.fileProvider")
                updateHelper.startCheck(it, false)
            }
        })
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_login_index
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        // On Lollipop and later, the layout draws behind a transparent status bar; older versions
        // hide the status bar with the fullscreen flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.setSystemUiVisibility(option)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    // Called from onResume with the AUTO_AGREE result. When the box already matches isAgree, no
    // listener fires, so the code below repeats the listener's work directly: agreeing hides the
    // hint, records an event and initialises sharing, while disagreeing shows the hint.
    fun switchAgreeView(isAgree: Boolean) {

        (findViewById<CheckBox>(R.id.cbAgree)).let {
            // Only changes the box when its state differs. Changing it also fires the checked
            // listener set in setViewData, which does all that follows here.
            if (it.isChecked != isAgree) {
                it.isChecked = isAgree
                return
            }
        }
        if (isAgree) {
            ivTipAgree.visibility = View.GONE
            BuryPointHelper.buryStatistic(BuryTypeConstant.LOGIN_PRO_AGREE)
            UShare.realInit(
                AppCache.getContext(),
                BaseApplication.newShareConfig().setChannel(BaseApplication.channel)
            )

        } else {
            ivTipAgree.visibility = View.VISIBLE
            BuryPointHelper.buryStatistic(BuryTypeConstant.LOGIN_PRO_CANCEL)
        }
    }



    override fun setViewData(savedInstanceState: Bundle?) {
        // This must run first so tip and type hold the intent extras before they are read further
        // down.
        ARouter.getInstance().inject(this)

        val btns = arrayOf(
            btnLoginWx,
            btnLoginAccount,
            btnLoginTourist,
            tvUserAgreement,
            tvUserPrivate,
            ivBack
        )
        // Every button routes to onClick, which tells them apart by identity.
        for (i in btns.indices) {
            btns[i].setOnClickListener(this)
        }
        // Swallow long presses on the root view
        mRootView.setOnLongClickListener {
            true
        }
        (findViewById<CheckBox>(R.id.cbAgree)).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ivTipAgree.visibility = View.GONE
                BuryPointHelper.buryStatistic(BuryTypeConstant.LOGIN_PRO_AGREE)
                UShare.realInit(
                    AppCache.getContext(),
                    BaseApplication.newShareConfig().setChannel(BaseApplication.channel)
                )

            } else {
                ivTipAgree.visibility = View.VISIBLE
                BuryPointHelper.buryStatistic(BuryTypeConstant.LOGIN_PRO_CANCEL)
            }
        }
        // An empty tip, which is also the default, shows no dialog.
        if (!TextUtils.isEmpty(tip)) {
            val dialog =
                CommonTipDialog.TipBuild().setTitle("").setContent(tip).isNeedCancelBtn(false)
                    .build()
            dialog.show(supportFM)
        }
        BaseApplication.initUShare(AppCache.getContext())
        if (type != 1) {
            // Only for type other than 1: a true result shows the tourist button and false hides
            // it; otherwise it keeps its layout visibility.
            viewModel.getSwitchs(LOGIN_TOURIST_SWITCH,LifeCircleCall(this){
                run{
                findViewById<TextView>(R.id.btnLoginTourist).visibility = if (it) View.VISIBLE else View.GONE
            } })
        }
    }

    // Called only from onLoginSuccess.
    fun onAfterAgree() {
        viewModel.checkUpdata()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // The pending hide is dropped, and the dialog is closed straight away.
        MainThreadHelper.removeCallbacks(hideRunnable)
        hideLoadDialog()
        LogUtil.d("login--onPause")
    }

    override fun onResume() {
        super.onResume()
        // Each resume fetches the switch again. For example, a false result sets mIsAutoAgree to
        // true and ticks the box, while a true result unticks it.
        viewModel.getSwitchs(AUTO_AGREE,LifeCircleCall(this){
            run{
                mIsAutoAgree = !it
                switchAgreeView(mIsAutoAgree)
            } })
        if (loadDialog?.isShowing == true) {
            // Removing before posting keeps only one pending hide, even across repeated resumes.
            MainThreadHelper.removeCallbacks(hideRunnable)
            MainThreadHelper.postDelayed(hideRunnable, 3000)

        }
        LogUtil.d("lgoin--onResume")
    }

    fun checkProtocol(): Boolean {

        // The checkbox state is the only gate for the three login actions.
        return (findViewById<CheckBox>(R.id.cbAgree)).isChecked
    }


    // WeChat, account and tourist login pass through checkGetProtocolDialog. The privacy and
    // agreement pages open whether or not the box is ticked, and they carry its state in
    // isReadProtocol.
    override fun onClick(v: View) {
        if (v === ivBack) {

            onBackPressed()
        } else if (v === btnLoginWx) {
            checkGetProtocolDialog {
                BuryPointHelper.buryStatistic(BuryTypeConstant.LOGIN_WX_LOGIN)
                viewModel.oauthLogin(Platform.Wechat, type)
            }
        } else if (v === btnLoginAccount) {
            checkGetProtocolDialog {
                // The account-login screen is opened by route, with the current type forwarded.
                ARouter.getInstance().build("/login/LOGIN_BY_ACCOUNT").withInt("type", type).let {
                    PRouter.openUrl(this, it)
                }
            }
        } else if (v === btnLoginTourist) {
            checkGetProtocolDialog {
                // The user is marked as tourist-only before the tourist login request starts.
                UserInfoManager.setUserInfoOnlyTourist()
                BuryPointHelper.buryStatistic(BuryTypeConstant.LOGIN_TOURIST_LOGIN)
                viewModel.touristLogin()
            }
        } else if (v === tvUserPrivate) {
            val model = WebTransportModel()
            model.title = "隐私政策"
            // Only the country "CN" selects the Ch URL; any other country, including an empty one,
            // gets the Hk URL.
            if (resources.configuration.locale.getCountry().equals("CN")) {
                model.url = WebUrlConfig.privacyscCh
            } else {
                model.url = WebUrlConfig.privacyscHk
            }

            model.isReadProtocol = (findViewById<CheckBox>(R.id.cbAgree)).isChecked
            WebActivity.start(this, model)
        } else if (v === tvUserAgreement) {
            val model = WebTransportModel()
            model.title = "用户协议"
            if (resources.configuration.locale.getCountry().equals("CN")) {
                model.url = WebUrlConfig.lanprotocolscCh
            } else {
                model.url = WebUrlConfig.lanprotocolscHk

            }

            model.isReadProtocol = (findViewById<CheckBox>(R.id.cbAgree)).isChecked
            WebActivity.start(this, model)
        }
    }

    // When the box is unticked, shows the hint and pulses it on both axes from 1 to 0.8 and back
    // over 500 ms. In that case call is not run, and the user must tick the box and tap again.
    private fun checkGetProtocolDialog(call: () -> Unit) {
        if (!checkProtocol()) {
            ivTipAgree.visibility = View.VISIBLE
            val scaleYAnim = ObjectAnimator.ofFloat(
                ivTipAgree,
                "scaleY",
                *floatArrayOf(1f, 0.8f, 1f)
            )
            val scaleXAnim =
                ObjectAnimator.ofFloat(
                    ivTipAgree,
                    "scaleX",
                    *floatArrayOf(1f, 0.8f, 1f)
                )
            val set = AnimatorSet()
            set.play(scaleXAnim).with(scaleYAnim)
            set.setDuration(500)
            set.start()
            return
        }
        call.invoke()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d("lgoin--onActivityResult $requestCode --- $resultCode")

        // Results with any other request code are forwarded to UShare for its sharing and login
        // flows.
        if (CODE_LOGIN_PHONE != requestCode) {
            UShare.onActivityResult(requestCode, resultCode, data)

        }

        // A cancelled result also hides the loading dialog.
        if (resultCode == Activity.RESULT_CANCELED) {
            hideLoadDialog();
        }
    }

    override fun onBackPressed() {
        LogUtil.d("onBackPressed")
        // With type 0, back closes the whole app's activity stack. Any other type does a normal
        // back.
        if (type == 0) {
            ActivityManager.get().finishAllActivity()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases ProtocolTipDialog when the screen is destroyed.
        ProtocolTipDialog.destroy()
    }


    // An inner class, so it can reach this activity's hideLoadDialog when posted to the main
    // thread.
    inner class HideRunnable : Runnable {
        override fun run() {
            hideLoadDialog()
        }
    }
}
