/*
 * A bottom-anchored, cancelable dialog for writing a text post with an optional cover image, which
 * keeps unfinished work as a draft in a key-value store. On setup it restores any stored text and
 * cover, sets the cover button's rotation and wires the cover and publish buttons. Publishing goes
 * through the view model, whose LiveData result either shows a success prompt or leaves the edit
 * in place. On dismiss, the current text and cover are compared with the last draft snapshot, and
 * a tip dialog asks whether to keep or discard them; mCoverUrl and saveDynamic are the state these
 * paths share.
 */
package com.telrazo.bookshelf.circle

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.base.GravityEnum
import com.telrazo.bookshelf.base.LoadDialog
import com.telrazo.bookshelf.base.QYBaseDialogFragment
import com.telrazo.bookshelf.dialog.CommonTipDialog
import com.telrazo.bookshelf.dialog.PickPhotoDialog
import com.telrazo.bookshelf.utils.KVUtils
import com.telrazo.bookshelf.utils.PhotoUtil
import com.telrazo.bookshelf.utils.ToastUtil
import com.quararen.imageloader.ImageLoader
import kotlinx.android.synthetic.main.dialog_dynamic_publish.*

class PublishDynamicDialog: QYBaseDialogFragment() {

    companion object {
        /**
         * Both draft keys live under this one store name, so clearSpData wipes text and cover
         * together.
         */
        const val SP_NAME_DYNAMIC = "dynamic:un_finish"
        const val KEY_DYNAMIC_TEXT = "KEY_DYNAMIC_TEXT"
        const val KEY_DYNAMIC_COVER = "KEY_DYNAMIC_COVER"
    }

    init {
        applyGravityStyle(GravityEnum.Bottom)
        applyCancelable(true)
    }

    val viewModel by viewModels<SimpleDynamicVm>()
    private val loadingView: LoadDialog by lazy { LoadDialog(context) }
    // Shown on the parent fragment manager from the dismiss handler, so it can appear after this
    // dialog closes; its keep choice writes whatever saveDynamic holds at that moment.
    val saveTipDialog: CommonTipDialog by lazy {
        CommonTipDialog.TipBuild()
            .setContent("此次将编辑保留")
            .setPositiveText("保留")
            .setCancelText("不保留")
            .setListener(saveTipDialogListener)
            .build()
    }
    private val saveTipDialogListener by lazy {
        object : CommonTipDialog.TipDialogListener {
            override fun cancel(dialog: DialogFragment) {
                //不保留 就删除sp 中对应数据，同时 然后 dismiss 就行了
                clearSpData()
                dialog.dismiss()
            }

            override fun submit(dialog: DialogFragment) {
                //确认保留，就保存 然后 dismiss 就行了
                saveDataToSp()
                dialog.dismiss()
            }
        }
    }
    // Shown on the child fragment manager only after a publish result of true.
    private val publishSuccessTipDialog: CommonTipDialog by lazy {
        CommonTipDialog.TipBuild()
            .setContent("动态上传已提交，等待审核中")
            .setPositiveText("好的")
            .isNeedCancelBtn(false)
            .setListener(successDialogListener)
            .build()
    }
    private val successDialogListener by lazy {
        object : CommonTipDialog.TipDialogListener {
            override fun cancel(dialog: DialogFragment) {

            }

            /**
             * By the time this runs, the publish observer has set isNewSuccess and cleared
             * saveDynamic, so isNeedSave returns false and no keep prompt follows this dismiss.
             */
            override fun submit(dialog: DialogFragment) {
                //回调发表成功，然后 dismiss
                onPublishNewSuccess?.invoke()
                this@PublishDynamicDialog.dismiss()
            }
        }
    }

    private var mRotateAnimator: ObjectAnimator? = null
    // Draft snapshot; null means no stored draft, which sends isNeedSave to its new-post branch.
    private var saveDynamic: DynamicBean? = null
    //是否是成功发表的
    private var isNewSuccess = false
    //为空的话代表 没有封面
    private var mCoverUrl: String? = null
    var onPublishNewSuccess: (() -> Unit)? = null

    // Only text counts, so a cover alone cannot be published; whitespace such as "  " trims to
    // empty and gives false.
    private fun isCanPublish(): Boolean {
        return !TextUtils.isEmpty(etContent.text.trim())
    }

    // With a snapshot, a prompt is needed when the trimmed text or the cover path differs: stored
    // "hi" against a field of "hi " compares equal, so no prompt. Without one, it is needed when
    // nothing was published and there is text or a cover.
    private fun isNeedSave(): Boolean {
        saveDynamic?.let {
            if (it.content.toString().trim() != etContent.text.trim().toString() || mCoverUrl != it.cover) {
                return true
            }
        }?:kotlin.run {
            //未发表成功切有 填写或者图片的话，需要保存
            if (!isNewSuccess) {
                if (isCanPublish() || mCoverUrl != null) {
                    return true
                }
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        //判断能否发表新动态
        viewModel.getNewFree()
    }

    // Order matters: the draft restore sets mCoverUrl, which changeAddView then reads to pick the
    // button state.
    override fun init() {

        setDefaultListener(object : BaseDialogListener {
            override fun onDismiss(dialog: DialogFragment, any: Any) {
                if (isNeedSave()) {
                    // The snapshot is replaced with the on-screen edit before prompting, so
                    // choosing keep stores what the user last saw.
                    saveDynamic = DynamicBean(etContent?.text.toString(), mCoverUrl)
                    //showSaveTipDialog
                    saveTipDialog.show(parentFragmentManager)
                }
            }
        })

        //尝试从之前保存中拿数据，拿到了 就回显
        initDataFromSp()

        // A zero duration makes the icon snap: no cover gives the plus at 0°, a restored cover
        // gives the cross at 45°.
        changeAddView(mCoverUrl == null, 0)

        initListener()
    }

    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()
        // The loading view is dismissed on either outcome.
        viewModel.publishDynamicLiveData.observe(this) {
            loadingView.cancel()
            if (it) {
                // Stops the dismiss handler from offering to keep a post that has already been
                // published, and drops its stored draft.
                isNewSuccess = true
                saveDynamic = null
                clearSpData()
                //展示提示弹窗
                publishSuccessTipDialog.show(childFragmentManager)
            }else {
                // Text and cover stay in place so the user can retry.
                isNewSuccess = false

            }
        }

        // A null answer ends editing with a toast; the number itself is read but not used here.
        viewModel.freeNumLiveData.observe(this) { bean ->
            if (bean == null) {
                //返回数据为空，提示错误，禁止编辑
                ToastUtil.show(context, "出现错误，不能发布动态")
                dismiss()
                return@observe
            }
            bean.num
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_dynamic_publish
    }

    // Text and cover are read independently. Text creates the snapshot; a cover then fills its
    // cover or, with no text, creates DynamicBean("", path), so a cover-only draft still yields a
    // snapshot to compare against.
    private fun initDataFromSp() {
        val coverPath = KVUtils[SP_NAME_DYNAMIC].readString(KEY_DYNAMIC_COVER)
        val text = KVUtils[SP_NAME_DYNAMIC].readString(KEY_DYNAMIC_TEXT)
        if (!TextUtils.isEmpty(text)) {
            etContent.setText(text)
            //暂存数据
            saveDynamic = DynamicBean(text, coverPath)
        }
        if (!TextUtils.isEmpty(coverPath)) {
            ivCover.visibility = View.VISIBLE
            this.mCoverUrl = coverPath
            ImageLoader.with(this).file(coverPath).into(ivCover)
            saveDynamic?.let {
                it.cover = coverPath
            } ?:kotlin.run {
                saveDynamic = DynamicBean("", coverPath)
            }
        }else {
            //为空 就隐藏
            ivCover.visibility = View.GONE
        }
    }

    /**
     * 清除sp 中的数据
     */
    internal fun clearSpData() {
        KVUtils[SP_NAME_DYNAMIC].clear()
    }

    // Writes the snapshot, not the live fields, and does nothing when saveDynamic is null.
    internal fun saveDataToSp() {
        saveDynamic?.let {
            val kv = KVUtils[SP_NAME_DYNAMIC]
            kv.saveData(KEY_DYNAMIC_TEXT, it.content)
            kv.saveData(KEY_DYNAMIC_COVER, it.cover)
        }
    }

    private fun initListener() {
        // The button toggles: without a cover it opens the photo picker; with one it removes the
        // cover and rotates back to the plus.
        btn_cover_add.setOnClickListener {
            //根据mCoverUrl选择图片或 是清空数据
            if (mCoverUrl == null) {
                PickPhotoDialog().apply {
                    this.setOnItemClickListener(object : PickPhotoDialog.OnItemClickListener {
                        override fun onTakePhoto() {
                            // This dialog is passed as the target so the result returns to its
                            // onActivityResult; the picker closes right after launching.
                            PhotoUtil.takePhoto(this@PublishDynamicDialog)
                            this@apply.dismiss()
                        }

                        override fun onPickPhoto() {
                            PhotoUtil.pickPhoto(this@PublishDynamicDialog)
                            this@apply.dismiss()
                        }
                    })
                }.show(parentFragmentManager)
            }else {
                //清除ivCover，并 把mCoverUrl置空
                mCoverUrl = null
                ivCover.setBackgroundResource(0)
                ivCover.visibility = View.GONE
                // Uses the default 500 ms animation, unlike the instant setup call.
                changeAddView(true)
            }
        }

        btnPublish.setOnClickListener {
            // isCanPublish applies the same trim, so the sent content is never empty.
            val content = etContent.text.toString().trim()
            //先判断是否可以发表
            if (!isCanPublish()) {
                ToastUtil.show(context, "动态内容不能为空")
            }else {
                // The loading view stays up until publishDynamicLiveData emits.
                loadingView.show()
                viewModel.publishNewDynamic(content, mCoverUrl)
            }
        }
    }

    /**
     * toAdd 转为 添加 样式
     *
     * 有动画，时间专门设为 500
     */
    private fun changeAddView(toAdd: Boolean, duration: Long = 500) {
        // A running rotation is cancelled first so two animators never drive flAddView's rotation
        // at once.
        mRotateAnimator?.apply {
            if (isRunning) {
                cancel()
            }
        }
        if (toAdd) {
            startAddViewRotateToAdd(duration)
        }else {
            startAddViewRotateToDelete(duration)
        }
    }

    /**
     * +号 转*  【删除】
     */
    private fun startAddViewRotateToDelete(duration: Long) {
        // Rotates from 0° to 45°, turning the plus into a cross; the children's line drawables
        // swap only when the rotation ends.
        mRotateAnimator = ObjectAnimator.ofFloat(
            flAddView,
            "rotation",
            0f,
            45f
        ).setDuration(duration)

        mRotateAnimator?.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                flAddView.children.forEach {
                    // If the fragment has no context by then, the children get a null background.
                    it.background = context?.getDrawable(R.drawable.shape_dynamic_cover_delete_line)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        mRotateAnimator?.start()
    }

    /**
     * *号 转+  【图库】
     */
    private fun startAddViewRotateToAdd(duration: Long) {
        // The reverse turn, 45° back to 0°, ending with the add-style line drawables.
        mRotateAnimator = ObjectAnimator.ofFloat(
            flAddView,
            "rotation",
            45f,
            0f
        ).setDuration(duration)
        mRotateAnimator?.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                flAddView.children.forEach {
                    it.background = context?.getDrawable(R.drawable.shape_dynamic_cover_add_line)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        mRotateAnimator?.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //将数据 渲染到 ivCover上
        PhotoUtil.onActivityResult(requestCode, resultCode, data, requireContext(), "")?.let { file ->
            ivCover.visibility = View.VISIBLE
            ImageLoader.with(this)
                .file(file)
                .into(ivCover)
            mCoverUrl = file.absolutePath
            //变换为  删除
            changeAddView(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any rotation still running when the view is torn down.
        mRotateAnimator?.cancel()
    }

    // Both fields are nullable and mutable, so initDataFromSp can fill in the cover after the text
    // has created the snapshot.
    data class DynamicBean(
        var content: String?,
        var cover: String?
    )

}
