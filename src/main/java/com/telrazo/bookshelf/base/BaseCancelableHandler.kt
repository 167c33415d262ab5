/*
 * build returns a cancelable or non-cancelable handler wrapping the same dialog, chosen by the
 * cancelable flag.
 */
package com.telrazo.bookshelf.base

import androidx.fragment.app.DialogFragment

open class BaseCancelableHandler(protected val dialogFragment: DialogFragment) : ICancelableHandler {
    var cancelable = true


    fun build(): BaseCancelableHandler {
        return if (cancelable) {
            CanCancelHandler(dialogFragment)
        } else {
            CanNotCancelHandler(dialogFragment).apply { cancelable = false }
        }
    }
}
