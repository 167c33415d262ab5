package com.telrazo.bookshelf.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Paged list on a SmartRefreshLayout: pull to refresh loads page 0, pulling up loads the next
 * page through fetch(page, pageSize); a page shorter than pageSize ends the list. emptyView shows
 * "no data" or the network error while the list is empty.
 */
class SmartRefreshHelper<T>(
    private val refreshLayout: SmartRefreshLayout,
    recyclerView: RecyclerView,
    private val adapter: BaseQuickAdapter<T, *>,
    private val emptyView: IEmptyView,
    private val pageSize: Int,
    private val fetch: (page: Int, pageSize: Int) -> Unit
) {
    /**
     * The page of the last request; 0 means a refresh.
     */
    private var page = 0

    init {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener { refresh() }
        refreshLayout.setOnLoadMoreListener {
            // Advanced before fetching; onFetchDataError steps it back on failure.
            page++
            fetch(page, pageSize)
        }
    }

    fun refresh() {
        page = 0
        fetch(page, pageSize)
    }

    fun onFetchDataFinish(list: List<T>?) {
        val items = list ?: emptyList()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        if (page == 0) {
            // The copy gives the adapter its own mutable list, separate from the caller's.
            adapter.setNewData(ArrayList(items))
        } else {
            adapter.addData(items)
        }
        // With pageSize 20, a page of 12 ends the list; a full last page needs one more empty
        // fetch to end it.
        refreshLayout.setNoMoreData(items.size < pageSize)
        // 2 shows "no data" while the list is empty, and 3 hides the empty view.
        emptyView.setErrorType(if (adapter.data.isEmpty()) 2 else 3)
    }

    fun onFetchDataError() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Stepping back lets the next pull-up retry the same page; page 0 stays 0.
        if (page > 0) {
            page--
        }
        // Existing rows stay visible, and the error view appears only over an empty list.
        if (adapter.data.isEmpty()) {
            emptyView.setErrorType(1)
        }
    }
}
