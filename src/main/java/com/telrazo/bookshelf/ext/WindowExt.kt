package com.telrazo.bookshelf.ext

import android.view.Window
import androidx.annotation.StyleRes

/**
 * Sets the window's gravity and size; a null animation keeps the current one.
 */
fun Window.applyGravityStyle(gravity: Int, @StyleRes animationRes: Int?, width: Int, height: Int) {
    val params = attributes
    params.gravity = gravity
    params.width = width
    params.height = height
    animationRes?.let { params.windowAnimations = it }
    // The changes only reach the window when attributes is reassigned.
    attributes = params
}
