package com.telrazo.bookshelf.utils.theme

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

object ThemeStore {

    /**
     * The window background colour of the context's theme, white when the theme has none.
     */
    fun backgroundColor(context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.colorBackground, value, true)
            && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
        ) value.data else Color.WHITE
    }
}
