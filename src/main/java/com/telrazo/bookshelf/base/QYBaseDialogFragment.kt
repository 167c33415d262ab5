/*
 * Narrows the two-type-parameter dialog base to Any for both types and keeps its own reference to
 * the default listener while still passing it to the parent. The nested interface gives empty
 * default bodies for dismiss, positive and negative clicks, so listeners override only the events
 * they need.
 */
package com.telrazo.bookshelf.base

import androidx.fragment.app.DialogFragment

/**
 *
 * 基类扩展
 *
 */
abstract class QYBaseDialogFragment : BasePNdialogFragment<Any, Any>() {

    var mDefaultListener: BasePNdialogFragment.BasePNdialogListener<Any, Any>? = null

    /**
     * The listener is stored before delegating, and the parent's return value is passed back
     * unchanged so calls can still be chained.
     */
    override fun setDefaultListener(defaultListener: BasePNdialogFragment.BasePNdialogListener<Any, Any>): BasePNdialogFragment<Any, Any> {
        mDefaultListener = defaultListener
        return super.setDefaultListener(defaultListener)
    }

    interface BaseDialogListener : BasePNdialogFragment.BasePNdialogListener<Any, Any> {
        override fun onDismiss(dialog: DialogFragment, any: Any) {}

        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {}

        override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {}
    }

    /**
     * Abstract only so callers create anonymous subclasses; it adds no behaviour beyond the
     * interface defaults.
     */
    abstract class SimpleDialogListener : BaseDialogListener {

        override fun onDismiss(dialog: DialogFragment, any: Any) {
        }

        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
        }

        override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
        }
    }
}
