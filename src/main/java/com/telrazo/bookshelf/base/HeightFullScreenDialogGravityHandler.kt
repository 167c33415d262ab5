/*
 * Gravity handler that pins the window to the top with match-parent width and height, keeping the
 * configured animation style, and makes the window background transparent when the view is
 * created.
 */
package com.telrazo.bookshelf.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.telrazo.bookshelf.ext.applyGravityStyle

class HeightFullScreenDialogGravityHandler(dialogFragment: DialogFragment) : BaseDialogGravityHandler(dialogFragment) {

    /**
     * Overrides the base onCreate with nothing, so none of its create-time work runs.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun applyGravity(window: Window) {
        window.applyGravityStyle(Gravity.TOP, this.animationStyleresId, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * Needs the dialog and its window to exist by onCreateView; it returns null and supplies no
     * view of its own.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 窗口背景透明
        mDialogFragment.dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return null
    }
}
