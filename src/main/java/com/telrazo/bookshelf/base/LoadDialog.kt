/*
 * Translucent progress dialog with a title line, cancelable by back or outside touch. showOnce
 * leaves it alone when the same title is already showing; otherwise it dismisses and reshows with
 * the new title.
 */
package com.telrazo.bookshelf.base

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.telrazo.bookshelf.R

class LoadDialog(context: Context?) : Dialog(context!!, R.style.TranslucentDialog)  {
    init {
        setContentView(R.layout.dialog_progress)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun showOnce(title: String? = null) {
        // TextUtils.equals treats null and "" as different, so showOnce(null) over a blank title
        // still dismisses and reshows.
        val isSameTitle = TextUtils.equals(title, findViewById<TextView>(R.id.loadingTitle).text.toString())
        if (isShowing && isSameTitle) {
            return
        }
        if (isShowing) {
            this.dismiss()
        }
        show(title)
    }

    fun show(title: String? = null) {
        findViewById<TextView>(R.id.loadingTitle).text = title
        show()
    }

    override fun show() {
        super.show()
    }
}
