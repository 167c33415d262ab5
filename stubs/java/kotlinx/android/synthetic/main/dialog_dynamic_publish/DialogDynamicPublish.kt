/*
 * Stand-in for the kotlin-android-extensions synthetic view properties of layout dialog_dynamic_publish
 * (kotlinx.android.synthetic), written for this project: only the properties its code uses, as the
 * compiler plugin generated them.
 */

package kotlinx.android.synthetic.main.dialog_dynamic_publish

import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.widget.RoundImageView

/**
 * Throws without a view; the plugin gives null.
 */
val Fragment.etContent: EditText
    get() = view!!.findViewById(R.id.etContent)

val Fragment.ivCover: RoundImageView
    get() = view!!.findViewById(R.id.ivCover)

val Fragment.btn_cover_add: FrameLayout
    get() = view!!.findViewById(R.id.btn_cover_add)

val Fragment.btnPublish: Button
    get() = view!!.findViewById(R.id.btnPublish)

val Fragment.flAddView: FrameLayout
    get() = view!!.findViewById(R.id.flAddView)
