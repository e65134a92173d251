/*
 * Wraps a coroutine block so that any Throwable it throws, cancellation included, goes to the
 * crash handler instead of propagating.
 */
package logging

import app.crypto.CrashHandler
import kotlinx.coroutines.CoroutineScope

internal class GuardedLaunchLambda(private val block: suspend CoroutineScope.() -> Unit) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            p1.block()
        } catch (t: Throwable) {
            CrashHandler.instance.handleUncaught(t)
        }
    }
}
