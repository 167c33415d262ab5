/*
 * Contract for activities that expose a permission helper, a theme change and lifecycle-bound Rx
 * streams. Its EventBus helpers check the registration state first, so repeated register or
 * unregister calls do nothing.
 */
package com.telrazo.bookshelf.base

import androidx.lifecycle.Lifecycle
import com.quararen.permission.PermissionHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import org.greenrobot.eventbus.EventBus

interface IActivityProxy {

    fun getPermissionHelper(): PermissionHelper

    fun changeTheme()

    fun <T> bindUntilEvent(lifeCycleEvent: Lifecycle.Event): LifecycleTransformer<T>

    fun registerEventBus(any: Any) {
        if (!EventBus.getDefault().isRegistered(any)) {
            EventBus.getDefault().register(any)
        }
    }

    fun unregisterEventBus(any: Any) {
        if (EventBus.getDefault().isRegistered(any)) {
            EventBus.getDefault().unregister(any)
        }
    }

    /**
     * Applied with compose(); the upstream ends as soon as the given observable emits.
     */
    class LifecycleTransformer<T>(
        internal val observable: Observable<*>
    ) : ObservableTransformer<T, T> {
        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            return upstream.takeUntil(this.observable)
        }
    }
}
