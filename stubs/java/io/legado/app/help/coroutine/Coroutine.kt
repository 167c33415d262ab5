/*
 * Stand-in for the io.legado coroutine helper, written for this project from its callers: only the
 * members its code calls. async starts the block at once in the given scope and context.
 */
package io.legado.app.help.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

class Coroutine<T> private constructor(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) {
    private val deferred: Deferred<T> = scope.async(context, block = block)

    companion object {
        fun <T> async(
            scope: CoroutineScope,
            context: CoroutineContext,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope, context, block)
    }
}
