/*
 * Stand-in for the kotlin-android-extensions synthetic view properties of layout activity_login_index
 * (kotlinx.android.synthetic), written for this project: only the properties its code uses, as the
 * compiler plugin generated them.
 */

package kotlinx.android.synthetic.main.activity_login_index

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telrazo.bookshelf.R

/**
 * Looked up on each access; the plugin caches found views.
 */
val Activity.ivTipAgree: ImageView
    get() = findViewById(R.id.ivTipAgree)

val Activity.btnLoginWx: RelativeLayout
    get() = findViewById(R.id.btnLoginWx)

val Activity.btnLoginAccount: TextView
    get() = findViewById(R.id.btnLoginAccount)

val Activity.btnLoginTourist: TextView
    get() = findViewById(R.id.btnLoginTourist)

val Activity.tvUserAgreement: TextView
    get() = findViewById(R.id.tvUserAgreement)

val Activity.tvUserPrivate: TextView
    get() = findViewById(R.id.tvUserPrivate)

val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)
