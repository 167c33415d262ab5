/*
 * Stand-in for anko's attempt (org.jetbrains.anko), written for this project: only the members its
 * code calls. Runs the block and keeps either its value or what it threw.
 */
package org.jetbrains.anko

class AttemptResult<out T>(val value: T?, val error: Throwable?)

inline fun <T, R> T.attempt(f: T.() -> R): AttemptResult<R> {
    return try {
        AttemptResult(f(), null)
    } catch (e: Throwable) {
        AttemptResult(null, e)
    }
}
