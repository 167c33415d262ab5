/*
 * Stand-in for anko's attempt (org.jetbrains.anko), written for this project: only the members its
 * code calls. Runs the block and keeps its value, or null if it threw.
 */
package org.jetbrains.anko

class AttemptResult<out T>(val value: T?)

inline fun <T, R> T.attempt(f: T.() -> R): AttemptResult<R> {
    return try {
        AttemptResult(f())
    } catch (e: Throwable) {
        // Drops the error, which anko keeps.
        AttemptResult(null)
    }
}
