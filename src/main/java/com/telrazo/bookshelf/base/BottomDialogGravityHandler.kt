/*
 * Gravity handler preset to Bottom gravity and the R.style.dialogAnimBottom animation style; the
 * setters can still overwrite both.
 */
package com.telrazo.bookshelf.base

import androidx.fragment.app.DialogFragment
import com.telrazo.bookshelf.R

class BottomDialogGravityHandler(dialogFragment: DialogFragment) : BaseDialogGravityHandler(dialogFragment) {
    init {
        super.gravityEnum = GravityEnum.Bottom
        super.animationStyleresId = R.style.dialogAnimBottom
    }
}
