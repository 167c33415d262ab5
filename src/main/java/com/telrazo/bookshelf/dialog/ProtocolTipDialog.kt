/*
 * Presents the centered, non-cancelable agreement prompt. Its body text carries two clickable
 * titles that open the agreement and privacy pages in WebActivity, picking the Ch or Hk URL by the
 * locale's country. Agree stores isAgreeProtocol=true under protocolConfig, dismisses, then fires
 * the positive callback. Reject only fires the negative callback and leaves the dialog open. The
 * companion keeps one shared dialog that TipBuild.build reuses until destroy clears it, so a later
 * build's listener replaces an earlier one on that same object.
 */
package com.telrazo.bookshelf.dialog

import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.GravityEnum
import com.telrazo.bookshelf.base.QYBaseDialogFragment
import com.telrazo.bookshelf.model.WebTransportModel
import com.telrazo.bookshelf.utils.QYScreenUtils
import com.telrazo.bookshelf.web.WebActivity
import com.telrazo.bookshelf.web.WebUrlConfig
import com.quararen.ut.SpUtil
import kotlinx.android.synthetic.main.dialog_pro_tip.*

class ProtocolTipDialog : QYBaseDialogFragment() {

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    companion object {

        /**
         * Shared across builds and cleared only by destroy.
         */
        private var instance: ProtocolTipDialog? = null

        fun newInstance() = ProtocolTipDialog()

        /**
         * Creates the dialog lazily on first call and returns that same object on later calls
         * until destroy resets it.
         */
        fun getInstance() : ProtocolTipDialog{
            if (instance == null) {
                instance = ProtocolTipDialog.newInstance()
            }
            return instance!!
        }

        fun destroy(){
            instance = null
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_pro_tip
    }

    override fun init() {
        // ClickableSpan taps are only delivered when the TextView uses LinkMovementMethod.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance())
        // Caps the text at a fixed fraction of screen height. For a 1920 px screen, 1920 ×
        // 0.34890965 ≈ 669.9, which truncates to 669.
        tvContent.setMaxHeight((QYScreenUtils.getScreenHeight(tvContent.getContext()) * 0.34890965f).toInt())
        var content = getContent(getString(R.string.agreement_agree_tip))
        // When either marker is missing, getContent returns null and the view keeps the text from
        // its layout.
        if (content != null) {
            tvContent.setText(content)
            // A highlight color of 0 is fully transparent, so tapping a link shows no highlight
            // box.
            tvContent.setHighlightColor(0)
        }

        // Reject does not dismiss; closing, if any, is left to the listener.
        tvReject.setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this, Any())
        }

        tvAgree.setOnClickListener {
            // The flag is saved before dismiss and the positive callback, so the listener already
            // sees the agreement recorded.
            SpUtil.get("protocolConfig").saveData("isAgreeProtocol",true)
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this, Any())
        }
    }

    override fun createViewModelAndObserveLiveData() {

    }

    // Tints the agreement title with protocol_text_color and, on tap, opens a WebActivity page
    // with a URL chosen by locale.
    private var  userAgreementSpan  : ClickableSpan? = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            context?.let { context1 ->
                //判断是否是6.0以上版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ds.color = context1.getColor(R.color.protocol_text_color) // 你想设置的颜色
                }
            }
        }

        override fun onClick(widget: View) {
            val transportModel = WebTransportModel().apply {
                title = "用户协议"
            }

            // Only the exact country code "CN" selects the Ch URL. Every other country, including
            // an empty one, gets the Hk URL.
            val currentLocale = resources.configuration.locale

            val country = currentLocale.country
            if (country == "CN"){
                transportModel.url = WebUrlConfig.lanprotocolscCh
            } else {
                transportModel.url = WebUrlConfig.lanprotocolscHk
            }

            WebActivity.start(context, transportModel)

        }
    }

    // Same behavior as userAgreementSpan, but with the privacy title and the privacy Ch/Hk URLs.
    private var privacyPolicySpan: ClickableSpan? = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            context?.let { context1 ->
                //判断是否是6.0以上版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ds.color = context1.getColor(R.color.protocol_text_color) // 你想设置的颜色
                }

            }
        }

        override fun onClick(widget: View) {
            val transportModel = WebTransportModel().apply {
                title = "隐私政策"
            }

            val currentLocale = resources.configuration.locale

            val country = currentLocale.country
            if (country == "CN"){
                transportModel.url = WebUrlConfig.privacyscCh
            } else {
                transportModel.url = WebUrlConfig.privacyscHk
            }

            WebActivity.start(context, transportModel)

        }
    }

    // Makes both agreement titles clickable; null when either title is missing
    private fun getContent(content: String): Spannable? {
         var index1 = TextUtils.indexOf(content, "《用户协议》")
         var index2 = TextUtils.indexOf(content, "《隐私政策》")

        // Both indices go into one list so a single contains(-1) check covers both markers.
        val integers = arrayOf(index1, index2)

        val list = arrayListOf(*integers)
        var isContain = list.contains(-1)
        if (!isContain){

            // Each bracketed marker is six characters long, so its end is start + 6. For a marker
            // at index 10 the span runs from 10 up to, but not including, 16. list[2] and list[3]
            // hold these ends.
            list.add(index1 + 6)
            list.add(index2 + 6)
             index1 = list[0]
             index2 = list[1]

            val stringBuilder = SpannableString(content)
            // indexOf finds only the earliest match, so only the first occurrence of each marker
            // becomes clickable.
            stringBuilder.setSpan(userAgreementSpan, index1, list[2], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(privacyPolicySpan, index2, list[3], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return stringBuilder
        } else {
            return null
        }


    }


    // Each setter returns the builder through apply, which lets the calls be chained.
    class TipBuild {
        private var title: String = ""
        private var content: String = ""
        private var positiveText: String = "确定"
        private var isNeedCancelBtn: Boolean =true
        private var dialogListener : QYBaseDialogFragment.BaseDialogListener?  = null

        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun setContent(content: String) = apply {
            this.content = content
        }

        fun setPositiveText(confirm: String) = apply {
            this.positiveText = confirm
        }

        fun isNeedCancelBtn(isNeedCancelBtn : Boolean) = apply {
            this.isNeedCancelBtn  = isNeedCancelBtn
        }

        fun setListener(listener : QYBaseDialogFragment.BaseDialogListener) = apply {
            this.dialogListener = listener
        }

        fun build(): ProtocolTipDialog {
            // Returns the shared instance, so repeated builds hand back the same dialog. A builder
            // with no listener leaves any listener set by an earlier build in place.
            val instance = ProtocolTipDialog.getInstance()
            if (dialogListener!=null){
                instance.setDefaultListener(dialogListener!!)
            }
            return instance
        }
    }
}
