/*
 * Shows a centered, non-cancelable follow-up prompt with two actions. Return only dismisses it.
 * Exit calls the default listener's negative callback, dismisses, and then calls
 * BaseApplication.exitAPP(true). The nested TipBuild makes a fresh dialog on each build and
 * attaches a listener only when one was set.
 */
package com.telrazo.bookshelf.dialog

import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.BaseApplication
import com.telrazo.bookshelf.base.GravityEnum
import com.telrazo.bookshelf.base.QYBaseDialogFragment
import kotlinx.android.synthetic.main.dialog_permission_tip_again.*

class ProtocolAgainTipDialog : QYBaseDialogFragment() {
    // Set at construction, so every instance, including each one made by TipBuild, starts
    // non-cancelable and centered.
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }
    override fun getViewLayoutId(): Int {
        return R.layout.dialog_permission_tip_again
    }

    override fun init() {
        tvReturn.setOnClickListener {
               dismiss()
        }

        // The listener runs first, then the dialog closes, and the application exit comes last.
        tvExit.setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this, Any())
            dismiss()
            BaseApplication.exitAPP(true)
        }
    }

    override fun createViewModelAndObserveLiveData() {

    }


    companion object {
        fun newInstance() = ProtocolAgainTipDialog()

    }

    class TipBuild() {
        private var title: String = ""
        private var content: String = ""
        private var positiveText: String = "确定"
        private var isNeedCancelBtn: Boolean = true
        private var dialogListener: QYBaseDialogFragment.BaseDialogListener? = null

        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun setContent(content: String) = apply {
            this.content = content
        }

        fun setPositiveText(confirm: String) = apply {
            this.positiveText = confirm
        }

        fun isNeedCancelBtn(isNeedCancelBtn: Boolean) = apply {
            this.isNeedCancelBtn = isNeedCancelBtn
        }

        fun setListener(listener: QYBaseDialogFragment.BaseDialogListener) = apply {
            this.dialogListener = listener
        }

        /**
         * Only the listener is passed to the dialog.
         */
        fun build(): ProtocolAgainTipDialog {
            // Each call creates a new dialog, unlike ProtocolTipDialog's builder, which reuses one
            // shared object.
            val instance = ProtocolAgainTipDialog.newInstance()
            if (dialogListener!=null){
                instance.setDefaultListener(dialogListener!!)
            }
            return instance
        }
    }
}
