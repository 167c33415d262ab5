/*
 * Positions and sizes a DialogFragment's window by a gravity mode, acting as an observer of that
 * fragment's lifecycle. Callers set gravityEnum, the optional animation style and x and y, then
 * call build(), which returns a handler of the class matching the mode with those settings copied
 * over. onCreate removes the dialog title, and onStart calls applyGravity once the dialog window
 * exists.
 */
package com.telrazo.bookshelf.base

import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.telrazo.bookshelf.ext.applyGravityStyle

/**
 * Places the dialog window by gravityEnum. build() swaps in the preset handler of that mode.
 */
open class BaseDialogGravityHandler(protected val mDialogFragment: DialogFragment) : IDialogGravityHandler,
    OutLifecycleFragmentObserver {

    var gravityEnum: GravityEnum = GravityEnum.Center

    @StyleRes
    var animationStyleresId: Int? = null

    var xPosition: Int = 0
    var yPosition: Int = 0

    fun build(): BaseDialogGravityHandler {
        // Left, Right, TOP and FixPosition fall into the else branch and get a plain
        // BaseDialogGravityHandler, whose applyGravity handles those modes.
        val handler = when (gravityEnum) {
            GravityEnum.Bottom -> BottomDialogGravityHandler(mDialogFragment)
            GravityEnum.Center -> CenterDialogGravityHandler(mDialogFragment)
            GravityEnum.HeightFullScreen -> HeightFullScreenDialogGravityHandler(mDialogFragment)
            GravityEnum.FullWithContent -> FullWithContentDialogGravityHandler(mDialogFragment)
            GravityEnum.TranFullScreen -> TranFullScreenDialogGravityHandler(mDialogFragment)
            else -> BaseDialogGravityHandler(mDialogFragment)
        }
        handler.gravityEnum = gravityEnum
        // A null style is not copied, so the new handler keeps the value it started with.
        animationStyleresId?.let { handler.animationStyleresId = it }
        handler.xPosition = xPosition
        handler.yPosition = yPosition
        return handler
    }

    override fun onCreate(owner: LifecycleOwner) {
        mDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, mDialogFragment.theme)
    }

    override fun onStart(owner: LifecycleOwner) {
        // dialog or window can be null here, and then nothing is applied.
        mDialogFragment.dialog?.window?.let { applyGravity(it) }
    }

    override fun applyGravity(window: Window) {
        val gravity = when (gravityEnum) {
            GravityEnum.TOP -> Gravity.TOP
            GravityEnum.Bottom -> Gravity.BOTTOM
            GravityEnum.Left -> Gravity.START
            GravityEnum.Right -> Gravity.END
            GravityEnum.FixPosition -> Gravity.TOP or Gravity.START
            else -> Gravity.CENTER
        }
        // Top and bottom dialogs span the full width, and left and right ones the full height;
        // every other mode wraps its content both ways. Example: Bottom gives BOTTOM gravity, a
        // MATCH_PARENT width and a WRAP_CONTENT height.
        val width = if (gravityEnum == GravityEnum.TOP || gravityEnum == GravityEnum.Bottom)
            ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        val height = if (gravityEnum == GravityEnum.Left || gravityEnum == GravityEnum.Right)
            ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        window.applyGravityStyle(gravity, animationStyleresId, width, height)
        // Only FixPosition uses xPosition and yPosition, as offsets from the top-start corner that
        // its gravity sets.
        if (gravityEnum == GravityEnum.FixPosition) {
            val params = window.attributes
            params.x = xPosition
            params.y = yPosition
            window.attributes = params
        }
    }
}
