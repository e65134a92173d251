package app.coroutines.queue

import kotlinx.coroutines.Deferred

// Runs op up to attempts times; a thrown or null result counts as a miss, and the wait
// between attempts grows by factor up to maxDelayMs.
suspend inline fun <T> retryWithBackoff(
    attempts: Int,
    initialDelayMs: Long,
    maxDelayMs: Long,
    factor: Double,
    predicate: (T) -> Boolean,
    op: suspend () -> T?
): T? {
    var delay = initialDelayMs
    repeat(attempts) {
        val r = runCatching { op() }.getOrNull()
        if (r != null && predicate(r)) return r
        // Also waits after the final miss before returning null.
        kotlinx.coroutines.delay(delay)
        // With 100 ms, factor 2 and cap 500, waits are 100, 200, 400, 500.
        delay = (delay * factor).toLong().coerceAtMost(maxDelayMs)
    }
    return null
}

suspend inline fun <T> Deferred<T>.collectWithDelay(timeoutMs: Long): T =
    kotlinx.coroutines.withTimeout(timeoutMs) { await() }

/**
 * Returns null on timeout instead of throwing.
 */
suspend inline fun <T> Deferred<T>.collectWithRetryDelay(timeoutMs: Long): T? =
    kotlinx.coroutines.withTimeoutOrNull(timeoutMs) { await() }
