/*
 * Lets a user change their password by entering a user id, the old password and a new password. A
 * single watcher on all three fields runs checkEditText, which enables the confirm button only
 * when every field is filled and the new password has at least eight characters. Clicking confirm
 * passes the three values to ModifyPwdViewModel.modifyPwd. When that succeeds, finishLiveData
 * fires, and this screen closes itself along with any open ModifyPwdByPhoneActivity.
 */
package com.telrazo.bookshelf.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.QYBaseActivity
import com.telrazo.bookshelf.base.UserInfoManager
import com.quararen.ut.helper.ActivityManager
import kotlinx.android.synthetic.main.activity_modify_orignal_pwd.*

class ModifyOriginalPwdActivity : QYBaseActivity<ModifyPwdViewModel>() {

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_modify_orignal_pwd
    }

    override fun observeLiveData() {
        viewModel.apply {
            // finishLiveData is posted only after a successful modifyPwd call, so this closes both
            // this screen and the phone-reset screen at that point.
            finishLiveData.observe(this@ModifyOriginalPwdActivity,Observer{
                ActivityManager.get().finishActivity(ModifyPwdByPhoneActivity::class.java)
                this@ModifyOriginalPwdActivity.finish()
            })
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("修改密码")
        ivBack.setOnClickListener {
            finish()
        }
        // The button starts disabled because checkEditText runs only on text changes, and no
        // change has happened yet.
        btnOk.isEnabled = false
        etUid.addTextChangedListener(mTextWatcher)
        etOldPassword.addTextChangedListener(mTextWatcher)
        etNewPassword.addTextChangedListener(mTextWatcher)
        // The watcher is attached before this setText, so prefilling the uid also runs
        // checkEditText.
        val uid = UserInfoManager.getLoginModel()?.uid?.toString()
        if(!uid.isNullOrEmpty()){
            etUid.setText(uid)
        }
        btnOk.setOnClickListener {
            val mUid = etUid.text.toString()
            val oldPassword = etOldPassword.text.toString()
            val newPassword = etNewPassword.text.toString()
            viewModel.modifyPwd(mUid, oldPassword, newPassword)
        }
    }


    // One watcher is shared by all three fields, and only afterTextChanged does any work, so every
    // edit re-checks every field.
    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    private fun checkEditText() {
        val uidTyped = etUid.text.isNullOrEmpty().not()
        val originPwdOK = etOldPassword.text.isNullOrEmpty().not()
        // The condition length > 7 means at least eight characters: "1234567" keeps the button
        // disabled, while "12345678" enables it if the other fields are filled.
        val hasNewPwd = etNewPassword.text.isNullOrEmpty().not() && etNewPassword.text.length > 7
        btnOk.isEnabled = uidTyped && originPwdOK && hasNewPwd
    }
}
