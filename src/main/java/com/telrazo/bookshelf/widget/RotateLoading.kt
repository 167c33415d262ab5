/*
 * Draws a white 270-degree arc that moves on 10 degrees each frame while the view is shown. onDraw
 * both paints the arc and schedules the next frame, so the spin lasts only as long as isShown
 * keeps returning true.
 */
package com.telrazo.bookshelf.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A loading indicator: an arc turning while the view is shown.
 */
class RotateLoading(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private var angle = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc's rectangle is inset by the full 3 dp stroke width so that the centred stroke
        // and its round caps stay inside the view.
        val inset = paint.strokeWidth
        canvas.drawArc(inset, inset, width - inset, height - inset, angle, 270f, false, paint)
        if (isShown) {
            // Wraps at 360: an angle of 350 plus 10 gives 0.
            angle = (angle + 10) % 360
            postInvalidateOnAnimation()
        }
    }
}
