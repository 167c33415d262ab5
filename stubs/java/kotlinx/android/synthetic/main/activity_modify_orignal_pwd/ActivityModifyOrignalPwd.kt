/*
 * Stand-in for the kotlin-android-extensions synthetic view properties of layout activity_modify_orignal_pwd
 * (kotlinx.android.synthetic), written for this project: only the properties its code uses, as the
 * compiler plugin generated them.
 */

package kotlinx.android.synthetic.main.activity_modify_orignal_pwd

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.telrazo.bookshelf.R

/**
 * Looked up each access; the plugin caches views.
 */
val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.btnOk: Button
    get() = findViewById(R.id.btnOk)

val Activity.etUid: EditText
    get() = findViewById(R.id.etUid)

val Activity.etOldPassword: EditText
    get() = findViewById(R.id.etOldPassword)

val Activity.etNewPassword: EditText
    get() = findViewById(R.id.etNewPassword)
