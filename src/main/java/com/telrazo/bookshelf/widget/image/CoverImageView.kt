package com.telrazo.bookshelf.widget.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A book cover: its height follows its width at the 3:4 cover ratio.
 */
class CoverImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is width * 4 / 3 in integer math, and the height spec is ignored. For example,
        // 300 wide gives 400.
        setMeasuredDimension(measuredWidth, measuredWidth * 4 / 3)
    }
}
