/*
 * Builds a SimpleDynamicAdapter whose click listener turns taps on a moment into actions. Content
 * taps hand the model to DynamicDetailActivity and start it. Image taps go through ARouter and
 * PRouter to a photo list. Likes go through the view model with a callback tied to the lifecycle.
 * Report taps show a fixed list of reasons.
 */
package com.telrazo.bookshelf.circle

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.telrazo.bookshelf.base.QYBaseDialogFragment
import com.telrazo.bookshelf.dialog.ItemChatListDialog
import com.telrazo.bookshelf.ext.asToast
import com.quararen.prouter.PRouter

object CreateDynamicAdapter {

    fun createAdapter(
        context: Context,
        lifecycle: Lifecycle,
        viewModel: SimpleDynamicVm,
        fragmentManager: FragmentManager,
    ):SimpleDynamicAdapter{
        // null is passed as the initial data; the listener is attached before the adapter is
        // returned.
        val adapter = SimpleDynamicAdapter(null)
        adapter.onClickListener = createClickListener(context,lifecycle, viewModel,fragmentManager)

        return adapter
    }



    fun createClickListener(
        context: Context,
        lifecycle: Lifecycle,
        viewModel: SimpleDynamicVm,
        fragmentManager: FragmentManager,
    ):SimpleDynamicAdapter.OnDynamicClickListener{
        return object : SimpleDynamicAdapter.OnDynamicClickListener {
            override fun onContentDetail(model: MomentModel) {
                // The model is passed through a static setter rather than Intent extras, so it has
                // to be set before startActivity.
                DynamicDetailActivity.setModel(model)
                context.startActivity(
                    Intent(
                        context,
                        DynamicDetailActivity::class.java,
                    )
                )
            }


            override fun onImageDetail(watches: ArrayList<ImgWatchAble>) {
                val postcard = ARouter.getInstance()
                    .build("/ImgList/albumPhotoList")
                    .withParcelableArrayList("img_lists", watches)
                    .withInt("position", 1)
                PRouter.openUrl(context, postcard)
            }

            override fun onLike(momentModel: MomentModel, viewCall: (MomentModel) -> Unit) {
                // When the request succeeds, its result is passed to viewCall so that the tapped
                // row can update with the returned model.
                viewModel.momentLike(momentModel,LifecycleCall(lifecycle,success = {
                    viewCall(it)
                }))

            }

            override fun onUserDetail(uid: Int) {

            }

            override fun onReportClick() {
                val dialog = ItemChatListDialog.newInstance(arrayListOf("不喜欢这个内容","色情低俗内容","垃圾广告信息","涉嫌违法犯罪"))
                dialog.show(fragmentManager)
                dialog.setDefaultListener(object : QYBaseDialogFragment.BaseDialogListener {
                    // A positive click only shows a toast; this listener sends no report request.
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
    }
}
