/*
 * Builds a centered, non-cancelable tip dialog with a title, a message and one or two buttons.
 * Callers fill a Bundle through newInstance or TipBuild, and init() reads those keys back to set
 * the texts, hide an empty title or the cancel button, and wire both buttons to the default
 * listener. TipDialogListener lets a caller handle the two buttons as cancel and submit instead of
 * the generic negative and positive callbacks.
 */
package com.telrazo.bookshelf.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.GravityEnum
import com.telrazo.bookshelf.base.QYBaseDialogFragment

class CommonTipDialog : QYBaseDialogFragment() {


    init {

        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }


    override fun getViewLayoutId(): Int {
        return R.layout.dialog_common_tip
    }

    override fun init() {

        arguments?.apply {

            // An empty or missing title hides the title view instead of leaving a blank line.
            val title = getCharSequence("title")
            if (!TextUtils.isEmpty(title)) {
                requireView().findViewById<TextView>(R.id.tvTitle).text = title
            }else{
                requireView().findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
            }
            val content = getCharSequence("content")
            requireView().findViewById<TextView>(R.id.tvContent).text = content
            // Defaults to true, so a bundle without this key still shows the cancel button.
            val isNeedCancelBtn = getBoolean("isNeedCancelBtn", true)
            if (!isNeedCancelBtn) {
                requireView().findViewById<Button>(R.id.btnCancel).visibility = View.GONE
            }

            // Only a missing text keeps the label from the layout; an empty string is applied as
            // is.
            val confirmText = getString("positiveText")
            confirmText?.let {
                requireView().findViewById<Button>(R.id.btnConfirm).text = it
            }

            val cancelText = getString("cancelText")
            // Null or empty keeps the layout's label, so the four-argument newInstance, which
            // stores "", leaves the cancel label unchanged.
            if (!cancelText.isNullOrEmpty()) {
                requireView().findViewById<Button>(R.id.btnCancel).text = cancelText
            }


        }

        // Cancel reports to the listener before dismissing, while confirm dismisses first; both
        // pass a new Any() as the payload.
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this, Any())
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener {

            dismiss()
            mDefaultListener?.onDialogPositiveClick(this, Any())
        }

        // Both !! assertions need the Dialog and its window to exist when init() runs; the
        // animation style is set on this dialog's window only.
        val window = dialog!!.window
        window!!.attributes.windowAnimations = R.style.comDialogAnim
    }


    override fun createViewModelAndObserveLiveData() {
    }

    companion object {
        fun newInstance(
            title: CharSequence,
            content: CharSequence,
            isNeedCancelBtn: Boolean,
            positiveText: String
        ): CommonTipDialog {
            // Passes an empty cancel text, which init() treats as keeping the layout's label.
            return newInstance(title, content, isNeedCancelBtn, positiveText, "")
        }

        fun newInstance(
            title: CharSequence,
            content: CharSequence,
            isNeedCancelBtn: Boolean,
            positiveText: String,
            cancelText: String
        ): CommonTipDialog {
            val bundle = Bundle()
            bundle.putCharSequence("title", title)
            bundle.putCharSequence("content", content)
            bundle.putBoolean("isNeedCancelBtn", isNeedCancelBtn)
            bundle.putString("positiveText", positiveText)
            bundle.putString("cancelText", cancelText)
            val dialog = CommonTipDialog()
            dialog.arguments = bundle
            return dialog
        }
    }


    /**
     * Listener with the cancel and confirm buttons as cancel and submit.
     */
    interface TipDialogListener : BaseDialogListener {
        fun cancel(dialog: DialogFragment)

        fun submit(dialog: DialogFragment)

        /**
         * Routes the generic callback to cancel(); the payload argument is ignored.
         */
        override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
            cancel(dialog)
        }

        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
            submit(dialog)
        }
    }

    /**
     * Holds values until build(). The defaults give a hidden title, an empty message, a shown
     * cancel button and preset labels for both buttons, since these non-null strings always reach
     * the bundle.
     */
    class TipBuild {


        private var title: CharSequence = ""
        private var content: CharSequence = ""
        private var positiveText: String = "确定"
        private var cancelText: String = "取消"
        private var isNeedCancelBtn: Boolean = true
        private var dialogListener: BaseDialogListener? = null


        fun setTitle(title: CharSequence): TipBuild {
            this.title = title
            return this
        }

        fun setContent(content: CharSequence): TipBuild {
            this.content = content
            return this
        }

        fun setPositiveText(confirm: String): TipBuild {

            this.positiveText = confirm
            return this
        }

        fun setCancelText(cancel: String): TipBuild {

            this.cancelText = cancel
            return this
        }

        fun isNeedCancelBtn(isNeedCancelBtn: Boolean): TipBuild {
            this.isNeedCancelBtn = isNeedCancelBtn
            return this
        }

        fun setListener(listener: BaseDialogListener): TipBuild {
            this.dialogListener = listener
            return this
        }

        fun build(): CommonTipDialog {


            val dialog =
                newInstance(title, content, isNeedCancelBtn, positiveText, cancelText)

            // Without a listener, both buttons only close the dialog.
            if (dialogListener != null) {
                dialog.setDefaultListener(dialogListener!!)
            }

            return dialog
        }


    }
}
