/*
 * Lifecycle observer that also places a dialog by configuring its Window.
 */
package com.telrazo.bookshelf.base

import android.view.Window
import androidx.lifecycle.DefaultLifecycleObserver

interface IDialogGravityHandler : DefaultLifecycleObserver {
    fun applyGravity(window: Window)

}
