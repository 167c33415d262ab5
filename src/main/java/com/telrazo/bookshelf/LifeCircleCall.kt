package com.telrazo.bookshelf

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands each value to call while the owner lives; after ON_DESTROY values are dropped.
 */
class LifeCircleCall<T>(owner: LifecycleOwner, private val call: (T) -> Unit) : DefaultLifecycleObserver {
    private var isDestroyed = false

    init {
        owner.lifecycle.addObserver(this)
    }

    fun onNext(value: T) {
        // Values sent after ON_DESTROY are dropped, so call never runs for a destroyed owner.
        if (!isDestroyed) {
            call(value)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The flag never resets, so the instance cannot be reused.
        isDestroyed = true
        owner.lifecycle.removeObserver(this)
    }
}
