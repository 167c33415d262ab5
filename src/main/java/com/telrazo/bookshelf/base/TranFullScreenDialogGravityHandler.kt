/*
 * Docks its dialog fragment's window to the bottom edge with the inherited animation style at
 * MATCH_PARENT in both directions, and switches the fragment to a title-less full-screen style
 * when its lifecycle reaches onCreate.
 */
package com.telrazo.bookshelf.base

import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner

import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.ext.applyGravityStyle

/**
 * 底部弹出、铺满窗口的全屏 dialogfragment
 */
class TranFullScreenDialogGravityHandler(dialogFragment: DialogFragment) :
        BaseDialogGravityHandler(dialogFragment) {

    override fun applyGravity(window: Window) {
        window.applyGravityStyle(Gravity.BOTTOM, animationStyleresId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Done at onCreate because DialogFragment reads its style only when it builds the dialog
        // later.
        mDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogFullScreen)
    }

}
