package com.telrazo.bookshelf.update

import android.os.Bundle
import android.view.View
import com.quararen.ut.SpUtil
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.GravityEnum
import com.telrazo.bookshelf.base.QYBaseDialogFragment
import com.telrazo.bookshelf.base.SPConstant
import com.telrazo.bookshelf.databinding.DialogfragUpdataBinding
import com.telrazo.bookshelf.model.UpDataModel

/**
 * Offers a new version. The button reports a positive click (update, or install once the APK is
 * downloaded); close and "skip this version" report a negative one, and skip stores the version
 * so it is not offered again. A forced update has neither close nor skip and can't be cancelled.
 */
class UpdateDialog : QYBaseDialogFragment() {
    private var binding: DialogfragUpdataBinding? = null
    /**
     * Also set by setBtnText, which may run before init().
     */
    private var isDownloaded = false

    init {
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int = R.layout.dialogfrag_updata

    override fun init() {
        // Set only by newInstance; without the model argument this cast throws.
        val model = requireArguments().getSerializable(KEY_MODEL) as UpDataModel
        val isForce = requireArguments().getBoolean(KEY_FORCE)
        // The OR keeps a setBtnText(true) that came before the view existed, so the install text
        // is not lost.
        isDownloaded = isDownloaded || requireArguments().getBoolean(KEY_DOWNLOADED)
        binding = DialogfragUpdataBinding.bind(requireView()).apply {
            tvVersion.text = model.version
            tvUpDataContent.text = model.content
            ivClose.visibility = if (isForce) View.GONE else View.VISIBLE
            tvSkipVersion.visibility = if (isForce) View.GONE else View.VISIBLE
            ivClose.setOnClickListener {
                dismiss()
                // Closing is reported as a negative click, the same as skipping but without
                // storing anything.
                mDefaultListener?.onDialogNegativeClick(this@UpdateDialog, Any())
            }
            tvSkipVersion.setOnClickListener {
                // The version code is stored, not the version name; that code is what marks the
                // skipped version.
                SpUtil.get(SPConstant.AppConfig.spName).saveData(SPConstant.AppConfig.KEY_UPDATE_SKIP_VERSION, model.code)
                dismiss()
                mDefaultListener?.onDialogNegativeClick(this@UpdateDialog, Any())
            }
            btnOk.setOnClickListener {
                // A forced update stays open after the click, so the user can't continue without
                // updating.
                if (!isForce) {
                    dismiss()
                }
                mDefaultListener?.onDialogPositiveClick(this@UpdateDialog, Any())
            }
        }
        // Runs after binding is set so the button text is applied to the view.
        setBtnText(isDownloaded)
    }

    /**
     * true: the APK is downloaded and the button installs it.
     */
    fun setBtnText(isDownloaded: Boolean) {
        this.isDownloaded = isDownloaded
        // Before init() the binding is null and only the flag is kept; init() applies it.
        binding?.btnOk?.text = if (isDownloaded) "立即安装" else "立即更新"
    }

    companion object {
        private const val KEY_MODEL = "model"
        private const val KEY_FORCE = "isForce"
        private const val KEY_DOWNLOADED = "isDownloaded"

        fun newInstance(model: UpDataModel, isForce: Boolean, isDownloaded: Boolean = false): UpdateDialog {
            val dialog = UpdateDialog()
            dialog.arguments = Bundle().apply {
                putSerializable(KEY_MODEL, model)
                putBoolean(KEY_FORCE, isForce)
                putBoolean(KEY_DOWNLOADED, isDownloaded)
            }
            dialog.applyCancelable(!isForce)
            return dialog
        }
    }
}
