/*
 * Shows a paged list of moments, with pull-to-refresh and load-more run by SmartRefreshHelper, and
 * a publish button. initView stores the root view that the recycler view getter and the lazy
 * helper read, so neither may be used before initView runs. A successful publish calls refresh on
 * the same helper.
 */
package com.telrazo.bookshelf.circle

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.utils.SmartRefreshHelper
import com.telrazo.bookshelf.widget.CommonEmptyView

/**
 * 书友论坛 list: pull to refresh, load more, and a button that opens the publish dialog.
 */
class BFCircleFragment : AbsDynamicFragment() {

    private lateinit var mContentView: View

    /**
     * Looked up again on every access rather than cached.
     */
    override val mRecyclerView: RecyclerView
        get() = mContentView.findViewById(R.id.recycler_view)

    /**
     * Built on first access; each load calls getDynamic with the helper's page, the fixed value
     * "0" and the page size.
     */
    override val mSmartRefreshHelper: SmartRefreshHelper<MomentModel> by lazy {
        SmartRefreshHelper(
            mContentView.findViewById<SmartRefreshLayout>(R.id.refresh_layout),
            mRecyclerView,
            CreateDynamicAdapter.createAdapter(requireContext(), lifecycle, viewModel!!, childFragmentManager),
            mContentView.findViewById<CommonEmptyView>(R.id.emptyView),
            PAGE_SIZE
        ) { page, pageSize ->
            viewModel!!.getDynamic(page, "0", pageSize)
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_book_friend
    }

    override fun initView(view: View) {
        mContentView = view
        mContentView.findViewById<Button>(R.id.btnPublish).setOnClickListener {
            val dialog = PublishDynamicDialog()
            dialog.onPublishNewSuccess = {
                mSmartRefreshHelper.refresh()
            }
            dialog.show(childFragmentManager)
        }
    }

    override fun showReChargeDiaLog() {
    }

    companion object {
        /**
         * Items per page passed to the refresh helper.
         */
        const val PAGE_SIZE = 10
    }
}
