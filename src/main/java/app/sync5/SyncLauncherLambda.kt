/*
 * Launches work in the caller's scope that either collects network state or calls the reporter
 * directly, then suspends on a deferred handed to that reporter.
 */
package app.sync5

import app.connectivity.CollectAndNotifyLambda
import app.connectivity.NetworkStateProvider
import app.coroutines.queue.collectWithRetryDelay
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SyncLauncherLambda(
    private val source: NetworkStateProvider
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val deferred = CompletableDeferred<Unit>()
        scope.launch {
            val reporter = UnitSignalReporter(deferred)
            // When the source's check returns false, collection is skipped and the reporter is
            // called once directly.
            if (source.enabledCheck())
                coroutineScope(CollectAndNotifyLambda(source, reporter))
            else reporter.invoke()
        }
        // This call runs in the caller's coroutine, apart from the launched job, with 1922 as its
        // delay value.
        deferred.collectWithRetryDelay(1922L)
    }
}
