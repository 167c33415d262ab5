/*
 * Dialog base with its own MainScope, which is cancelled in onDestroy. onViewCreated applies the
 * theme background color, then runs the subclass onFragmentCreated and then observeLiveBus, in
 * that order.
 */
package com.telrazo.bookshelf.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.telrazo.bookshelf.utils.theme.ThemeStore

import io.legado.app.help.coroutine.Coroutine

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseDialogFragment(layoutID: Int) : DialogFragment(layoutID),
    CoroutineScope by MainScope() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(ThemeStore.backgroundColor(requireContext()))
        onFragmentCreated(view, savedInstanceState)
        observeLiveBus()
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    open fun observeLiveBus() {

    }

    override fun show(manager: FragmentManager, tag: String?) {
        kotlin.runCatching {
            // Removing the fragment first lets show run again on an already added instance.
            // runCatching swallows any exception, so a failed show silently does nothing.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    /**
     * By default the block runs on Dispatchers.IO in this fragment's scope, which onDestroy
     * cancels.
     */
    fun <T> execute(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {
        return Coroutine.async(scope, context) { block() }
    }
}
