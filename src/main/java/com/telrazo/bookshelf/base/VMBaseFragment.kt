/*
 * Fragment base that makes each subclass supply its own typed ViewModel.
 */
package com.telrazo.bookshelf.base

import androidx.lifecycle.ViewModel

abstract class VMBaseFragment<VM : ViewModel>(layoutId: Int) : BaseFragment(layoutId) {

    protected abstract fun getViewModel(): VM

}
