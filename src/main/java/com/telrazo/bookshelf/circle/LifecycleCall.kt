/*
 * Wraps a success callback and an optional error callback so that they only run while the given
 * lifecycle is not destroyed. The object registers itself as an observer when it is built. On
 * ON_DESTROY it sets isDestroyed and unregisters, and after that onSuccess and onError drop their
 * results. onFinish unregisters but does not block later callbacks.
 */
package com.telrazo.bookshelf.circle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference

class LifecycleCall<T>(lifecycle: Lifecycle, var error: ((Exception) -> Unit)? = null, var success: ((T) -> Unit)) : LifecycleObserver {
    private var isDestroyed = false
    private var weak: WeakReference<Lifecycle>
    init {
        lifecycle.addObserver(this)
        weak = WeakReference(lifecycle)
    }

    fun onSuccess(data: T) {
        if (isDestroyed.not())
            success(data)
    }

    fun onFinish() {
        weak.get()?.removeObserver(this)
    }

    fun onError(e: Exception) {
        if (isDestroyed.not())
            error?.invoke(e)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        isDestroyed = true
        weak.get()?.removeObserver(this)
        weak.clear()
    }
}
