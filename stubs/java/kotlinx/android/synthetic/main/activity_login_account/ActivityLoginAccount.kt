/*
 * Stand-in for the kotlin-android-extensions synthetic view properties of layout activity_login_account
 * (kotlinx.android.synthetic), written for this project: only the properties its code uses, as the
 * compiler plugin generated them.
 */

package kotlinx.android.synthetic.main.activity_login_account

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.telrazo.bookshelf.R

/**
 * Looked up each access; the plugin caches views.
 */
val Activity.btnSubmit: TextView
    get() = findViewById(R.id.btnSubmit)

val Activity.etAccount: EditText
    get() = findViewById(R.id.etAccount)

val Activity.etPwd: EditText
    get() = findViewById(R.id.etPwd)

val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.tvForget: TextView
    get() = findViewById(R.id.tvForget)
