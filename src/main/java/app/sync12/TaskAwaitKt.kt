/*
 * Suspends a coroutine until an i_2 task yields a result, optionally bounded by a timeout.
 * awaitResult answers at once from the task when task.n() is true, and otherwise parks the
 * coroutine until a listener registered on the task resumes it.
 */
package app.sync12

import app.executor.ImmediateExecutor
import java.util.concurrent.CancellationException
import k7.i_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

suspend fun awaitWithTimeout(task: i_2, timeMillis: Long): Any? {
    return withTimeout(timeMillis) { awaitResult(task) }
}

/**
 * On timeout the handler runs and its return value is discarded; the caller always receives null
 * in that case, which cannot be told apart from a task result of null.
 */
suspend fun awaitWithTimeoutOr(task: i_2, timeMillis: Long, onTimeout: (TimeoutCancellationException) -> Any?): Any? {
    try {
        return awaitWithTimeout(task, timeMillis)
    } catch (e: TimeoutCancellationException) {
        onTimeout(e)
        return null
    }
}

/**
 * When task.n() is true, an exception from task.k() takes precedence over the task.m() check, and
 * the task.l() value is returned only when neither applies.
 */
suspend fun awaitResult(task: i_2): Any? {
    if (task.n()) {
        val exception: Exception? = task.k()
        if (exception != null) {
            throw exception
        }
        if (task.m()) {
            // On the JVM this is the exception type coroutines use for cancellation, so callers
            // see it as cancellation rather than as an ordinary failure.
            throw CancellationException("builds")
        }
        return task.l()
    }
    // Otherwise the coroutine resumes only through TaskContinuationListener; ImmediateExecutor
    // decides which thread runs that listener.
    return suspendCancellableCoroutine(fun(continuation: CancellableContinuation<Any?>) {
        task.b(ImmediateExecutor, TaskContinuationListener(continuation))
    })
}
