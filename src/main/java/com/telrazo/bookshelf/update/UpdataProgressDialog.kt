/*
 * A centred dialog fragment that tracks one download. Its owner calls onDownStart, then
 * onUpdateProgress as bytes arrive, and finally onComplete or onCancel. Button taps go back
 * through the CallBack given to setCallback. Every update goes through the binding, which exists
 * only after init, so updates sent before the view is bound are dropped.
 */
package com.telrazo.bookshelf.update

import android.os.Bundle
import android.view.View
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.GravityEnum
import com.telrazo.bookshelf.base.QYBaseDialogFragment
import com.telrazo.bookshelf.databinding.DialogUpdataProgressBinding

/**
 * Shows the APK download: progress in percent, then install when done or reload after a failure
 * or a stop. Close (absent for a forced update) stops the download.
 */
class UpdataProgressDialog : QYBaseDialogFragment() {
    /**
     * Null until init binds the inflated view; the update methods reach it with a safe call and do
     * nothing while it is null.
     */
    private var binding: DialogUpdataProgressBinding? = null
    private var callback: CallBack? = null

    interface CallBack {
        fun onClickInstall()
        fun onClose()
        fun onClickReload()
    }

    init {
        applyGravityStyle(GravityEnum.Center)
    }

    fun setCallback(callback: CallBack) {
        this.callback = callback
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_updata_progress

    override fun init() {
        // requireArguments throws when the dialog was built without newInstance, which is what
        // stores this flag.
        val isForce = requireArguments().getBoolean(KEY_FORCE)
        binding = DialogUpdataProgressBinding.bind(requireView()).apply {
            // A max of 100 lets the computed percentage be used directly as the progress value.
            pbUpdateProgress.max = 100
            ivClose.visibility = if (isForce) View.GONE else View.VISIBLE
            ivClose.setOnClickListener {
                // The owner hears onClose before the dialog goes away.
                callback?.onClose()
                dismiss()
            }
            btnInstall.setOnClickListener { callback?.onClickInstall() }
            btnReload.setOnClickListener { callback?.onClickReload() }
        }
    }

    fun onDownStart() {
        binding?.run {
            tvTitle.text = "正在下载新版本"
            pbUpdateProgress.progress = 0
            tvProcess.text = "0%"
            btnInstall.visibility = View.GONE
            btnReload.visibility = View.GONE
        }
    }

    /**
     * Null values or a total of zero or less are ignored, which also rules out dividing by zero.
     * The multiply comes before the divide in Long, so the integer result stays exact: current 512
     * and total 2048 give 51200 / 2048 = 25, shown as "25%".
     */
    fun onUpdateProgress(current: Long?, total: Long?) {
        if (current == null || total == null || total <= 0) {
            return
        }
        val percent = (current * 100 / total).toInt()
        binding?.run {
            pbUpdateProgress.progress = percent
            tvProcess.text = "$percent%"
        }
    }

    /**
     * A null isSuccess is handled like a failure. On failure only the title and the reload button
     * change; the bar and the percent keep their last values.
     */
    fun onComplete(isSuccess: Boolean?) {
        binding?.run {
            if (isSuccess == true) {
                tvTitle.setText(R.string.update_finsih)
                pbUpdateProgress.progress = 100
                tvProcess.text = "100%"
                btnInstall.visibility = View.VISIBLE
                btnReload.visibility = View.GONE
            } else {
                tvTitle.setText(R.string.update_error)
                btnReload.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the reload button appears; the title and the progress are left as they were.
     */
    fun onCancel() {
        binding?.btnReload?.visibility = View.VISIBLE
    }

    companion object {
        private const val KEY_FORCE = "isForce"

        /**
         * The forced flag goes into the arguments so init can read it back, and its negation is
         * passed to applyCancelable.
         */
        fun newInstance(isForce: Boolean): UpdataProgressDialog {
            val dialog = UpdataProgressDialog()
            dialog.arguments = Bundle().apply { putBoolean(KEY_FORCE, isForce) }
            dialog.applyCancelable(!isForce)
            return dialog
        }
    }
}
