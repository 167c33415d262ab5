/*
 * Gravity handler preset to Center gravity with a null animation style.
 */
package com.telrazo.bookshelf.base

import androidx.fragment.app.DialogFragment

class CenterDialogGravityHandler(dialogFragment: DialogFragment) : BaseDialogGravityHandler(dialogFragment) {
    init {
        super.gravityEnum = GravityEnum.Center
        super.animationStyleresId = null
    }
}
