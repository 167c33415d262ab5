/*
 * Shows one moment taken from a static weak reference, so callers must call setModel before this
 * activity starts. setViewData reads that model to fill in the avatar, nickname, like state, cover
 * and text, then wires the click handlers. If the reference is empty at that point, the activity
 * closes itself. Avatar, nickname and like clicks go through a listener from
 * CreateDynamicAdapter.createClickListener, built with this activity's lifecycle and view model.
 */
package com.telrazo.bookshelf.circle

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.QYBaseActivity
import com.telrazo.bookshelf.base.QYBaseDialogFragment
import com.telrazo.bookshelf.dialog.ItemChatListDialog
import com.telrazo.bookshelf.ext.asToast
import com.telrazo.bookshelf.utils.StatusBarUtil
import com.quararen.imageloader.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.ref.WeakReference

class DynamicDetailActivity : QYBaseActivity<SimpleDynamicVm>() {

    private val mDynamicVm by viewModels<SimpleDynamicVm>()

    companion object {
        // Shared by every instance of the activity and held weakly, so the companion does not keep
        // the model alive; each setModel call replaces the previous one.
        private var weakModel = WeakReference<MomentModel?>(null)
        fun setModel(model: MomentModel) {
            weakModel = WeakReference(model)
        }
    }

    /**
     * Lazy, so it is first built inside initListener, once the activity and its view model exist.
     */
    private val onDynamicClickListener by lazy {
        CreateDynamicAdapter.createClickListener(this, lifecycle, mDynamicVm, supportFM)
    }

    override fun initView(contentView: View) {
        initTop()
    }

    private fun initTop() {
        StatusBarUtil.setTranslucentStatus(this)
        // The status bar is made translucent with a light theme; isToolBarEnable returning false
        // means no toolbar sits above it.
        StatusBarUtil.setStatusBarDarkTheme(this, false)
    }


    override fun isToolBarEnable(): Boolean = false

    override fun setViewData(savedInstanceState: Bundle?) {
        // With the model as receiver, names like avatar and like_num read model fields, so views
        // need the explicit activity label; when the reference is empty the whole block is
        // skipped.
        weakModel.get()?.run {
            ImageLoader.with(this@DynamicDetailActivity)
                .url(avatar)
                .error(R.drawable.default_circle_small)
                .into(this@DynamicDetailActivity.findViewById<CircleImageView>(R.id.civAvatar))
            this@DynamicDetailActivity.findViewById<TextView>(R.id.tvNickName).text = nickname
            // The like view's selected state mirrors isIs_like, and its text shows the count; the
            // like callback in initListener rewrites both fields.
            this@DynamicDetailActivity.findViewById<TextView>(R.id.tvLike).isSelected = isIs_like
            this@DynamicDetailActivity.findViewById<TextView>(R.id.tvLike).text = like_num.toString()
            // Only the first entry of pic_path is shown as the cover; with none, the placeholder.
            ImageLoader.with(this@DynamicDetailActivity)
                .url(pic_path?.firstOrNull())
                .error(R.drawable.moments_loading_img_picture_hor)
                .placeHolder(R.drawable.moments_loading_img_picture_hor)
                .into(this@DynamicDetailActivity.findViewById<ImageView>(R.id.ivCover))
            this@DynamicDetailActivity.findViewById<TextView>(R.id.tvContent).text = content

            // The report click opens a list dialog of four choices; only a positive click does
            // anything, and that is just a toast.
            this@DynamicDetailActivity.findViewById<TextView>(R.id.ivReport).setOnClickListener {
                /**
                 * 举报
                 */
                ItemChatListDialog.newInstance(arrayListOf("不喜欢这个内容", "色情低俗内容", "垃圾广告信息", "涉嫌违法犯罪"))
                    .run {
                        this.show(this@DynamicDetailActivity.supportFragmentManager)
                        this.setDefaultListener(object : QYBaseDialogFragment.BaseDialogListener {
                            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                "举报成功".asToast()
                            }

                            override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {

                            }

                            override fun onDismiss(dialog: DialogFragment, any: Any) {

                            }

                        })
                    }
            }
            // Called from inside the run block, so listeners are only attached when a model was
            // present.
            initListener()
        }
        /**
         * 数据错误，关闭当前页面
         */
        if(weakModel.get()==null)finish()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // Clearing the shared reference means a later launch without a fresh setModel finishes
            // at once.
            weakModel.clear()
            finish()
        }

        // Taken as a strong reference here, so the click closures below keep this model reachable
        // even if the weak reference is cleared.
        val data = weakModel.get()!!
        onDynamicClickListener.run {
            this@DynamicDetailActivity.findViewById<CircleImageView>(R.id.civAvatar).setOnClickListener {
                onUserDetail(data.uid.toInt())
            }

            this@DynamicDetailActivity.findViewById<TextView>(R.id.tvNickName).setOnClickListener {
                onUserDetail(data.uid.toInt()) }


            this@DynamicDetailActivity.findViewById<TextView>(R.id.tvLike).setOnClickListener {
                // onLike returns an updated model as it, and both like fields are repainted from
                // that result rather than from data.
                onLike(data) {
                    this@DynamicDetailActivity.findViewById<TextView>(R.id.tvLike).isSelected = it.isIs_like
                    this@DynamicDetailActivity.findViewById<TextView>(R.id.tvLike).text = it.like_num.toString()

                }
            }
        }
    }


    override fun requestLayoutId() = R.layout.item_page_dynamic_detail
    /**
     * Left empty, so this screen observes no LiveData.
     */
    override fun observeLiveData() {
    }


}
