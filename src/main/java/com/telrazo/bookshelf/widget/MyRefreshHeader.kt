/*
 * Provides a pull-to-refresh header for SmartRefreshLayout that shows one animated image, fading
 * and growing it as the user drags and playing its animation only while a refresh runs. The
 * constructors inflate the layout and prepare the image hidden and paused, onMoving maps drag
 * progress to opacity and scale, and onStateChanged starts the animation on release and stops it
 * once the layout is idle again. Most other callbacks do nothing.
 */
package com.telrazo.bookshelf.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.telrazo.bookshelf.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class MyRefreshHeader : LinearLayout, RefreshHeader {
    /**
     * dAlpha keeps the last opacity set by onMoving; startAlpha is the opacity at zero drag.
     */
    private var dAlpha = 0f
    private var startAlpha = 0f
    private var contentView: View

    constructor(context: Context) : super(context) {
        // Inflating with this header as root attaches the layout to it, so contentView is the
        // header itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_refresheader, this)
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).loadRes(R.drawable.refresh_loding)
        // Autoplay is off so the animation waits for onStateChanged to start it.
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).setAutoPlay(false)
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).alpha = startAlpha
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_refresheader, this)
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).loadRes(R.drawable.refresh_loding)
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).setAutoPlay(false)
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).alpha = startAlpha
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    /**
     * SmartRefreshLayout reads the returned value as a delay in milliseconds before closing, so 0
     * closes the header at once.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (percent <= 1) {
            // With startAlpha 0, percent 0.5 gives opacity 0.5 and percent 1 gives full opacity;
            // beyond 1 the last value stays.
            dAlpha = startAlpha + (1 - startAlpha) * percent
            contentView.findViewById<SimpleWebpView>(R.id.animation_view).alpha = dAlpha
        }
        // Scale follows percent, so 1.2 draws the image at 120%; past 1.35 the last scale is kept.
        if (percent <= 1.35) {
            contentView.findViewById<SimpleWebpView>(R.id.animation_view).scaleX = percent
            contentView.findViewById<SimpleWebpView>(R.id.animation_view).scaleY = percent
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (newState === RefreshState.RefreshReleased) {
            // The check keeps a running animation from being restarted.
            if (!contentView.findViewById<SimpleWebpView>(R.id.animation_view).isRunning())
                contentView.findViewById<SimpleWebpView>(R.id.animation_view).start()
        }
        // None is the idle state after the header closes, so the animation stops there.
        if (newState === RefreshState.None) {
            contentView.findViewById<SimpleWebpView>(R.id.animation_view).stop()
        }
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }
}
