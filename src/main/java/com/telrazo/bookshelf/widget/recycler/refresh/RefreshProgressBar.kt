package com.telrazo.bookshelf.widget.recycler.refresh

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A thin horizontal bar running while a list refreshes.
 */
class RefreshProgressBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    init {
        // Indeterminate, so it animates without any progress value being set.
        isIndeterminate = true
    }
}
