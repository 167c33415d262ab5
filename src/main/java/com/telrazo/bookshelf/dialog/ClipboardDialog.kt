/*
 * Confirmation dialog with cancel and confirm buttons: cancel only closes it, while confirm closes
 * it and then reports a positive click with an empty string to the default listener, if one is
 * set.
 */
package com.telrazo.bookshelf.dialog

import android.widget.TextView
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.GravityEnum
import com.telrazo.bookshelf.base.QYBaseDialogFragment

class ClipboardDialog : QYBaseDialogFragment() {


    init {
        applyGravityStyle(GravityEnum.Bottom)
        applyCancelable(true)
    }

    override fun init() {

        // Asks for center placement during view setup, after the constructor asked for bottom.
        applyGravityStyle(GravityEnum.Center)

        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvSure).setOnClickListener {

            dismiss()
            mDefaultListener?.onDialogPositiveClick(this,"")


        }


    }


    override fun getViewLayoutId(): Int {
        return R.layout.dialog_clipboard
    }

}
