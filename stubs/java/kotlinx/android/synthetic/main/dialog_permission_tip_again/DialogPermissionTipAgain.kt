/*
 * Stand-in for the kotlin-android-extensions synthetic view properties of layout dialog_permission_tip_again
 * (kotlinx.android.synthetic), written for this project: only the properties its code uses, as the
 * compiler plugin generated them.
 */

package kotlinx.android.synthetic.main.dialog_permission_tip_again

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrazo.bookshelf.R

/**
 * Throws without a view; the plugin gives null.
 */
val Fragment.tvReturn: TextView
    get() = view!!.findViewById(R.id.tvReturn)

val Fragment.tvExit: TextView
    get() = view!!.findViewById(R.id.tvExit)
