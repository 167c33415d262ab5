/*
 * Registers with UserStatusMonitor while the screen exists, and reacts only to logout. Each
 * onResume first draws the header from cached data, then fetches the user's info, stores it in
 * UserInfoManager and draws the header again. Button taps open user-centre routes through PRouter
 * or start activities directly.
 */
package com.telrazo.bookshelf.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.imageloader.ImageLoader
import com.quararen.prouter.PRouter
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.UserInfoManager
import com.telrazo.bookshelf.bean.LoginModel
import com.telrazo.bookshelf.circle.BFCircleActivity
import com.telrazo.bookshelf.databinding.NavigationHeaderBinding
import com.telrazo.bookshelf.dialog.CancelAccountDialog
import com.telrazo.bookshelf.edit.UserReposity
import com.telrazo.bookshelf.login.UserStatusMonitor
import com.telrazo.bookshelf.web.SimpleBaseActivity

/**
 * The signed-in user's nickname and avatar, refreshed from the server each time the screen shows,
 * and the ways into the user-centre screens. Closes when the user logs out.
 */
class MainActivity : SimpleBaseActivity(), UserStatusMonitor.UserStatusListener {

    override fun requestLayoutId(): Int = R.layout.activity_main

    override fun isToolBarEnable(): Boolean = false

    override fun setViewData(savedInstanceState: Bundle?) {
        // Paired with the call passing false in onDestroy; between the two, the onLogin,
        // onLoginOut and onSwitch callbacks reach this screen.
        UserStatusMonitor.register(this, true)
        onTap(R.id.btn_edit_info) { PRouter.openUrl(this, "/userCenter/UserInfoEditActivity") }
        onTap(R.id.btn_feedback) { PRouter.openUrl(this, "/userCenter/feedBack") }
        onTap(R.id.btn_modify_pwd) { PRouter.openUrl(this, "/userCenter/modifyPwd") }
        onTap(R.id.btn_circle) { startActivity(Intent(this, BFCircleActivity::class.java)) }
        onTap(R.id.btn_instructions) { startActivity(Intent(this, InstructionsActivity::class.java)) }
        onTap(R.id.btn_ads_video) { startActivity(Intent(this, AdsVideoActivity::class.java)) }
        onTap(R.id.btn_cancel_account) { CancelAccountDialog().show(supportFM) }
    }

    /**
     * findViewById returns null when the layout lacks the id, and the click-listener call then
     * throws.
     */
    private fun onTap(id: Int, action: () -> Unit) {
        findViewById<View>(id).setOnClickListener { action() }
    }

    override fun onResume() {
        super.onResume()
        // The header is drawn from cached data first, so it is filled in while the request runs.
        showHeader()
        // On failure only the stack trace is printed, and the header keeps the cached values drawn
        // just before.
        ReposityManager.get().getRepo(UserReposity::class.java)
            .getUserInfo(UserInfoManager.getUserId())
            .subscribe({
                UserInfoManager.updateUserInfo(it)
                showHeader()
            }, {
                it.printStackTrace()
            })
    }

    private fun showHeader() {
        // The binding is rebuilt on each call over the included header view na_top.
        val header = NavigationHeaderBinding.bind(findViewById(R.id.na_top))
        val loginModel = UserInfoManager.getLoginModel()
        // The fetched user info wins field by field; the login model fills in only where the user
        // info or its field is null.
        header.tvNickname.text = UserInfoManager.getUserInfo()?.nickname ?: loginModel?.nickname
        ImageLoader.with(this).url(UserInfoManager.getUserInfo()?.avatar ?: loginModel?.avatar).into(header.ivRead)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no status callback reaches the screen after it is
        // destroyed.
        UserStatusMonitor.register(this, false)
        super.onDestroy()
    }

    /**
     * Login and account switches need no action here; only logout closes the screen.
     */
    override fun onLogin(loginModel: LoginModel) {}

    override fun onLoginOut() {
        finish()
    }

    override fun onSwitch(loginData: LoginModel) {}
}
