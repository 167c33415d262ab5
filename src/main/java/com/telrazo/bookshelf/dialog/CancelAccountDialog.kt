/*
 * Bottom, cancelable dialog whose submit button opens the "/login/login" route, calls
 * EnvironmentConfig.onLogout(1) and closes itself; closing it any other way does none of this.
 */
package com.telrazo.bookshelf.dialog

import android.widget.TextView
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.EnvironmentConfig
import com.telrazo.bookshelf.base.GravityEnum
import com.telrazo.bookshelf.base.QYBaseDialogFragment
import com.quararen.prouter.PRouter

class CancelAccountDialog: QYBaseDialogFragment() {


    init {
        applyGravityStyle(GravityEnum.Bottom)
        applyCancelable(true)
    }

    override fun init() {
        requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // The route is opened with the fragment's context before dismiss() runs.
            PRouter.openUrl(context,"/login/login")
            EnvironmentConfig.onLogout(1)
            dismiss()
        }

    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_cancel_account
    }

}
