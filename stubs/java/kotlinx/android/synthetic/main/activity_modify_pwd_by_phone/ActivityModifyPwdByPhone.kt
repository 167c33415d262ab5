/*
 * Stand-in for the kotlin-android-extensions synthetic view properties of layout activity_modify_pwd_by_phone
 * (kotlinx.android.synthetic), written for this project: only the properties its code uses, as the
 * compiler plugin generated them.
 */

package kotlinx.android.synthetic.main.activity_modify_pwd_by_phone

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrazo.bookshelf.R

/**
 * Looked up on each access; the plugin caches found views.
 */
val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.ll_modify_pwd_by_former: LinearLayout
    get() = findViewById(R.id.ll_modify_pwd_by_former)

val Activity.tvStrCode: TextView
    get() = findViewById(R.id.tvStrCode)

val Activity.btnOk: Button
    get() = findViewById(R.id.btnOk)

val Activity.etPassWord: EditText
    get() = findViewById(R.id.etPassWord)

val Activity.etPhoneNumber: EditText
    get() = findViewById(R.id.etPhoneNumber)

val Activity.etCode: EditText
    get() = findViewById(R.id.etCode)
