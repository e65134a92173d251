/*
 * Streams location updates into a producer scope until that scope closes. invoke registers an
 * UpdatesCallback on the manager's handler-thread looper and then suspends in awaitClose.
 */
package app.location

import android.location.Location
import app.sync12.awaitWithTimeout
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class LocationUpdatesLambda(
    private val manager: SyncManager,
    private val requestConfig: Request2
) {
    suspend operator fun invoke(scope: ProducerScope<Location>) {
        val callback = UpdatesCallback(scope)
        // Any failure while building the request, reading the looper or registering closes the
        // scope with that exception instead of throwing. awaitClose below still runs afterwards
        // and so still calls StopUpdatesLambda.
        runCatching {
            val request = LocationRequestFactory.createLocationRequest(requestConfig)
            val looper = manager.handlerThread.value.looper

            manager.locationSource.client
                .requestUpdates(request, callback, looper)
                .awaitWithTimeout()
        }.onFailure { scope.close(it) }

        // Keeps the flow open until the collector cancels, then stops the updates
        scope.awaitClose(StopUpdatesLambda(manager, callback))
    }
}
