/*
 * Stand-in for the kotlin-android-extensions synthetic view properties of layout activity_edit_user_info
 * (kotlinx.android.synthetic), written for this project: only the properties its code uses, as the
 * compiler plugin generated them.
 */

package kotlinx.android.synthetic.main.activity_edit_user_info

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.telrazo.bookshelf.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Looked up on each access; the plugin caches found views.
 */
val Activity.btOk: TextView
    get() = findViewById(R.id.btOk)

val Activity.etNickname: EditText
    get() = findViewById(R.id.etNickname)

val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.ivEditAvatar: CircleImageView
    get() = findViewById(R.id.ivEditAvatar)

val Activity.tvCheckAvatar: TextView
    get() = findViewById(R.id.tvCheckAvatar)

val Activity.tv_id: TextView
    get() = findViewById(R.id.tv_id)

val Activity.tvEditAvatarTip: TextView
    get() = findViewById(R.id.tvEditAvatarTip)

val Activity.tvNameCheck: TextView
    get() = findViewById(R.id.tvNameCheck)
