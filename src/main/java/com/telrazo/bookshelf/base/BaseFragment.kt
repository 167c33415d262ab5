package com.telrazo.bookshelf.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Fragment inflating layoutId; subclasses set up their views in onFragmentCreated.
 */
abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view from layoutId exists, so subclasses can look up its children.
        onFragmentCreated(view, savedInstanceState)
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)
}
