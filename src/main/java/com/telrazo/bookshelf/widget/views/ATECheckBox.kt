package com.telrazo.bookshelf.widget.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * A check box tinted by the app theme's accent colour.
 */
class ATECheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs)
