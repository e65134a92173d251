package app.lazy

import app.coroutines.queue.ChannelFactory
import app.timer.Timed
import kotlinx.coroutines.CompletableDeferred

object Timeouts {
    // The block receives a callback that completes the result, which is then awaited within the timeout.
    suspend fun runWithTimeout(timeout: Long, block: suspend ((Any?) -> Unit) -> Unit): Any? {
        // The block runs to completion before waiting starts, so the timeout covers only the wait
        // after the block returns.
        val deferred = CompletableDeferred<Any?>()
        block { deferred.complete(it) }
        return ChannelFactory.awaitWithTimeout(deferred, timeout)
    }

    suspend fun runWithResource(resource: Timed, block: suspend (Timed) -> Any?): Any? {
        val timeout = resource.duration
        val handler = resource.listener
        // The resource's listener is replaced with the completion callback, so its next event
        // supplies the result.
        return runWithTimeout(timeout) { eventCallback ->
            resource.listener = eventCallback
            block(resource)
        }
    }
}
