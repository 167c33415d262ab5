/*
 * List helpers: add or remove an element only after an equality check, and notify observers.
 */
package com.telrazo.bookshelf.ext

import com.telrazo.bookshelf.base.OutLifecycleObserver

fun <T> MutableList<T>.addIfAbsent(e: T) {
    if (!contains(e)) {
        add(e)
    }
}

fun <T> MutableList<T>.removeIfIn(e: T) {
    if (contains(e)) {
        remove(e)
    }
}

fun <T : OutLifecycleObserver> List<T>.notifyOutLifecycleObservers(block: (T) -> Unit) {
    // Iterates over a copy, so a block that adds or removes observers does not disturb the loop.
    ArrayList(this).forEach(block)
}
