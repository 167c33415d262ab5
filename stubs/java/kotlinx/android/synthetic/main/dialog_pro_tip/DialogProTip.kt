/*
 * Stand-in for the kotlin-android-extensions synthetic view properties of layout dialog_pro_tip
 * (kotlinx.android.synthetic), written for this project: only the properties its code uses, as the
 * compiler plugin generated them.
 */

package kotlinx.android.synthetic.main.dialog_pro_tip

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrazo.bookshelf.R

/**
 * Throws without a view; the plugin gives null.
 */
val Fragment.tvContent: TextView
    get() = view!!.findViewById(R.id.tvContent)

val Fragment.tvReject: TextView
    get() = view!!.findViewById(R.id.tvReject)

val Fragment.tvAgree: TextView
    get() = view!!.findViewById(R.id.tvAgree)
