/*
 * Cancelable handler that adds nothing, keeping BaseCancelableHandler's behaviour as is.
 */
package com.telrazo.bookshelf.base

import androidx.fragment.app.DialogFragment

class CanCancelHandler(dialogFragment: DialogFragment) : BaseCancelableHandler(dialogFragment)
