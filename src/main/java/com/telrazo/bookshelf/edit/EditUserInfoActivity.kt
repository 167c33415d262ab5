/*
 * Lets the signed-in user view and edit their avatar and nickname. Setup shows the cached user
 * info, asks the view model for edit info, and reacts to its LiveData: edit info sets the
 * review-status views, and a successful avatar upload triggers a fresh fetch. Each nickname edit
 * is compared with the cached nickname to show or hide the confirm button. Pressing it checks the
 * name, may ask for confirmation, and then sends the update, while a picked photo comes back
 * through onActivityResult and goes to the view model.
 */
package com.telrazo.bookshelf.edit

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.gyf.barlibrary.ImmersionBar
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.QYBaseActivity
import com.telrazo.bookshelf.base.QYBaseDialogFragment
import com.telrazo.bookshelf.base.UserInfoManager
import com.telrazo.bookshelf.bean.EditInfoBean
import com.telrazo.bookshelf.dialog.CommonTipDialog
import com.telrazo.bookshelf.dialog.PickPhotoDialog
import com.telrazo.bookshelf.utils.PhotoUtil
import com.telrazo.bookshelf.utils.ToastUtil
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil

import kotlinx.android.synthetic.main.activity_edit_user_info.*

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 编辑个人信息Activity
 */
class EditUserInfoActivity : QYBaseActivity<EditUserInfoVm>() {
    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_edit_user_info
    }

    /**
     * Set by the text watcher whenever the field's text differs from the cached user's nickname,
     * and read by both the confirm flow and update.
     */
    private var isNameChange = false    // 判断昵称是否修改过

    private var userEditInfoBean: EditInfoBean? = null
    /**
     * Only read to choose whether the confirmation dialog appears and to fill in its message.
     */
    private var remainNum = 1   //可修改次数

    override fun initView(contentView: View) {
        super.initView(contentView)
        initTop()
        // Hidden until a nickname edit makes isNameChange true.
        btOk.visibility = View.GONE
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        viewModel.getMultInfo()
        // initViewData runs before initListener, so filling the nickname field does not reach the
        // watcher and does not mark the name as changed.
        initViewData()
        initListener()
    }
    // 状态栏样式
    private fun initTop() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init()
    }
    //监听LiveData数据
    override fun observeLiveData() {
        viewModel.updateLiveData.observe(this, Observer { it: String? ->
        })
        viewModel.editUserInfoLiveData.observe(this, Observer {
            userEditInfoBean = it
            showViewData()
        })
        // 上传验证图片
        viewModel.uploadAvatarLiveData.observe(this, Observer {
            // A null or false upload result is ignored, and only true triggers the fetch.
            if (it == null || !it) return@Observer
            viewModel.getMultInfo() // 重新刷新状态
        })

    }
    //TextWatcher
    private val mWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            etNickname.text.toString().run {
                // Compared with the cached UserInfoManager nickname, so typing back the original
                // text hides the button again.
                isNameChange = this != UserInfoManager.getUserInfo()?.nickname
            }
            val age = userEditInfoBean?.age ?: UserInfoManager.getLoginModel()?.age
            checkEdit()
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
    //监听回调
    private fun initListener() {
        ivBack.setOnClickListener { onBackPressed() }
        etNickname.addTextChangedListener(mWatcher)
        ivEditAvatar.setOnClickListener {
            // While the avatar is under review, a tip dialog is shown instead of the photo picker.
            if (tvCheckAvatar.visibility == View.VISIBLE) {
                val dialog = CommonTipDialog.TipBuild()
                        .setContent(getString(R.string.tip_avatar_ischeck))
                        .isNeedCancelBtn(false)
                        .build()
                dialog.show(getSupportFM())

            } else {
                val dialog = PickPhotoDialog()
                dialog.setOnItemClickListener(object : PickPhotoDialog.OnItemClickListener {

                    override fun onTakePhoto() {
                        // The chosen image comes back through onActivityResult below.
                        PhotoUtil.requestPermissionCamera(this@EditUserInfoActivity, true)
                        dialog.dismiss()
                    }

                    override fun onPickPhoto() {
                        PhotoUtil.getPhotoLib(this@EditUserInfoActivity, true)
                        dialog.dismiss()
                    }
                })
                dialog.show(supportFragmentManager)
            }
        }
        btOk.setOnClickListener { onOkClicked() }
    }
    private fun onOkClicked() {
        if (!checkName(etNickname.text.toString()))
            return
        when {
            isNameChange -> {
                // With remainNum above zero the user confirms first, otherwise the update is sent
                // at once.
                if (remainNum > 0)
                    show()
                else
                    update(0)

            }
            else -> {
                update(0)
            }
        }
    }
    /**
     * 昵称修改确认弹窗
     */
    private fun show() {
        CommonTipDialog.newInstance("提示", "昵称修改机会还剩" + remainNum + "次，请确认", true, "确定")
                .setDefaultListener(object : QYBaseDialogFragment.BaseDialogListener {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        update(0)
                    }
                })
                .show(getSupportFM())
    }
    /**
     * 修改用户信息
     */
    private fun update(nickname_confirm: Int) {
        // When the nickname is unchanged an empty string is sent, and the signature is taken from
        // cached user info, falling back to empty.
        viewModel.updateUserInfo(
                if (isNameChange) etNickname.text.toString() else "",
                UserInfoManager.getUserInfo()?.sign ?: "",
                nickname_confirm
        )
    }

    /**
     * 检查数据 显示修改确定按钮
     */
    private fun checkEdit() {
        btOk.visibility = if (isNameChange)
            View.VISIBLE
        else
            View.GONE
    }
    private fun initViewData() {
        val userInfo = UserInfoManager.getUserInfo()
        userInfo?.run {
            ImageLoader.with(this@EditUserInfoActivity).url(avatar).into(ivEditAvatar)
            etNickname.setText(userInfo.nickname)
        }
    }
    private fun showViewData() {
        val value = userEditInfoBean
        if (value == null) {
            return
        }
        tv_id.text = value.id.toString()
        // Review flags only count when the returned id matches the logged-in user's id, otherwise
        // the normal edit tip is shown.
        if (value.id == UserInfoManager.getUserId() && value.isIs_check) {
            tvCheckAvatar.visibility = View.VISIBLE
            tvEditAvatarTip.visibility = View.GONE
        } else {
            tvCheckAvatar.visibility = View.GONE
            tvEditAvatarTip.visibility = View.VISIBLE
        }

        ImageLoader
            .with(this@EditUserInfoActivity)
            .url(value.avatar)
            .into(ivEditAvatar)

        // A nickname under review disables the text field, which stops the watcher from ever
        // showing the confirm button.
        if (value.id == UserInfoManager.getUserId() && value.isNickname_check) {
            tvNameCheck.visibility = View.VISIBLE
            etNickname.isEnabled = false
        } else {
            tvNameCheck.visibility = View.GONE
            etNickname.isEnabled = true
        }

    }

    /**
     * 检查昵称
     * @param msg
     * @return
     */
    fun checkName(msg: String): Boolean {
        // Matches any run of characters other than ASCII letters, digits, underscore and the CJK
        // range, so a single find means the name is rejected.
        var regex = "[^a-zA-Z0-9_\\u4E00-\\u9FA5]+" //正则表达式
        var p: Pattern = Pattern.compile(regex)
        var m: Matcher = p.matcher(msg)
        if (m.find()) {
            //有不包含在内的特殊字符
            ToastUtil.show(this, "昵称只能使用字母数字中文下划线")
            return false
        }
        // UTF-16BE writes no byte order mark and uses two bytes per character, so the limit of 20
        // bytes allows 10 characters. For example, "abc" gives 6 and passes, while an 11-character
        // name gives 22 and is rejected.
        var length = msg.toByteArray(Charsets.UTF_16BE).size
        LogUtil.d("msg.toByteArray().size" + length)
        if (length > 20) {
            ToastUtil.show(this, "昵称不能超过10个字哦")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PhotoUtil is expected to give a file for a completed photo request and null otherwise.
        // Only a file is sent to the view model, and the uploadAvatarLiveData observer then
        // refreshes the screen.
        var file = PhotoUtil.onActivityResult(requestCode, resultCode, data, this, "")
        file?.run {
            viewModel.updateUserInfo(this)
        }

    }
}
