/*
 * Full-screen gravity handler: on create it switches the fragment to the fullScreenDialog style.
 * When applied, it stretches the window to match the parent both ways, centres it at 0.5 dim, and
 * adjusts the status bar and notch through CozyBarHelper.
 */
package com.telrazo.bookshelf.base

import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.utils.CozyBarHelper

class FullWithContentDialogGravityHandler(dialogFragment: DialogFragment) : BaseDialogGravityHandler(dialogFragment) {

    override fun onCreate(owner: LifecycleOwner) {
        // Replaces the base onCreate without calling super; setStyle only takes effect if it runs
        // before the dialog is created.
        mDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.fullScreenDialog)
    }

    override fun applyGravity(window: Window) {
        val windowParams = window.attributes
        windowParams.dimAmount = 0.5f //设置window背景黑暗度
        windowParams.gravity = Gravity.CENTER
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = windowParams

        CozyBarHelper.setTransparentStatusBar(window)  //透明状态栏
        CozyBarHelper.setStatusBarLightMode(window, true) //状态栏字体彩色，黑色
        CozyBarHelper.fitNotch(window)
    }
}
