/*
 * On each resume, stops the dialog closing on an outside touch; its key listener consumes every
 * back-key event and passes other keys on.
 */
package com.telrazo.bookshelf.base

import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner

class CanNotCancelHandler(dialogFragment: DialogFragment) : BaseCancelableHandler(dialogFragment) {
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Needs the dialog to exist by onResume.
        dialogFragment.dialog!!.setCanceledOnTouchOutside(false)
        dialogFragment.dialog!!.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
