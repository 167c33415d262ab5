/*
 * Turns a press near the right edge into a fast scroll. The first touch of a gesture decides the
 * mode, and until up or cancel each event maps its height to a list position.
 */
package com.telrazo.bookshelf.widget.recycler.scroller

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that jumps fast: touching or dragging along its right edge scrolls to the same
 * proportion of the list.
 */
class FastScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val edge = 24 * resources.displayMetrics.density
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            // Only a press within 24 dp of the right edge starts a drag, and that choice holds for
            // the rest of the gesture.
            dragging = e.x >= width - edge
        }
        if (!dragging) {
            return super.onTouchEvent(e)
        }
        val count = adapter?.itemCount ?: 0
        if (count > 0 && height > 0) {
            // y 300 in a 600 px view with 41 items gives 0.5 × 41 = 20.5, which truncates to 20;
            // coerceIn clamps touches above or below the view.
            val position = (e.y / height * count).toInt().coerceIn(0, count - 1)
            scrollToPosition(position)
        }
        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            dragging = false
        }
        return true
    }
}
