/*
 * Base for layout-backed dialog fragments that are also their own main-thread coroutine scope.
 * Once the view exists it gets the theme background, then the subclass hook, then bus observers,
 * and the scope is cancelled in onDestroy.
 */
package com.telrazo.bookshelf.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.telrazo.bookshelf.utils.theme.ThemeStore

import io.legado.app.help.coroutine.Coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import kotlin.coroutines.CoroutineContext

/**
 * dialogfragment基类
 */
abstract class ReadBaseDialogFragment(layoutID: Int) : DialogFragment(layoutID),
        CoroutineScope by MainScope() {

    /**
     * Observers are registered last, after the subclass has set up its views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(ThemeStore.backgroundColor(requireContext()))
        onFragmentCreated(view, savedInstanceState)
        observeLiveBus()
    }

    @Suppress("DEPRECATION")
    open fun observeLiveBus() {
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    /**
     * Schedules removal of this fragment before showing it again, so a repeated call does not add
     * it twice; runCatching discards any exception from either step, and the dialog then simply
     * does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        runCatching {
            manager.beginTransaction().also {
                it.remove(this).commit()
                super.show(manager, tag)
            }
        }
    }

    /**
     * Stops every coroutine still running in this fragment's scope.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    /**
     * Defaults to this fragment's scope, which onDestroy cancels, and to the IO dispatcher.
     */
    fun <T> execute(
            scope: CoroutineScope = this,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {
        return Coroutine.async(scope, context) { block() }
    }
}
