package com.telrazo.bookshelf.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 *  @desc  将不需要 Fragment 关联的 onLifecycle 方法抽离出来
 */
interface OutLifecycleFragmentObserver : OutLifecycleObserver {

    /**
     * 替代掉 Fragment 的 [setUserVisibleHint]
     */
    fun setUserVisibleHint(isVisibleToUser: Boolean) {

    }

    /**
     * 替代掉 Fragment 的 [onHiddenChanged]
     */
    fun onHiddenChanged(hidden: Boolean) {

    }

    /**
     * 替代掉 Fragment 的 [onCreateView]
     */
    @Suppress("UNUSED_PARAMETER")
    fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Returning null means this observer supplies no view. Every method has an empty default,
        // so implementers override only the callbacks they need.
        return null
    }

    /**
     * 替代掉 Fragment 的 [onDestroyView]
     */
    fun onDestroyView() {

    }

    /**
     * 替代掉 Fragment 的 [onActivityCreated]
     */
    fun onActivityCreated(savedInstanceState: Bundle?) {
    }


}
