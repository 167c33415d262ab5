/*
 * Base fragment for moment lists. Subclasses supply the RecyclerView and a SmartRefreshHelper,
 * each onStart triggers a refresh, and the view model's momentLiveData feeds the results or errors
 * back into that helper.
 */
package com.telrazo.bookshelf.circle

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.telrazo.bookshelf.base.QYBaseFragment
import com.telrazo.bookshelf.utils.SmartRefreshHelper

abstract class AbsDynamicFragment : QYBaseFragment<SimpleDynamicVm>() {
    abstract val mRecyclerView: RecyclerView
    abstract val mSmartRefreshHelper: SmartRefreshHelper<MomentModel>

    protected abstract fun showReChargeDiaLog()
    private var mIsRecharge: Boolean? = null

    override fun setViewData(savedInstanceState: Bundle?) {
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the fragment starts, so the list reloads whenever the user returns to
        // it.
        mSmartRefreshHelper.refresh()
    }

    override fun observeLiveData() {
        if (viewModel ==null){
            viewModel =  getViewModel(SimpleDynamicVm::class.java)
        }
        viewModel!!.momentLiveData.observe(this, {
            // A null value counts as a failed fetch; otherwise only its list is passed to the
            // helper.
            if (it == null) {
                mSmartRefreshHelper.onFetchDataError()
            } else {
                mSmartRefreshHelper.onFetchDataFinish(it.list)
            }

        })
    }


}
