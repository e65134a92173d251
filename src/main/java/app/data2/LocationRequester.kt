/*
 * Asks the client's store to start location updates for a scan task, then waits for the returned
 * task with the configured timeout. The outcome goes to the task's callback. The secondary
 * constructor builds the client from a context.
 */
package app.data2

import android.content.Context
import app.location.LocationRequestFactory
import app.outcome.FailureResult
import app.outcome.SuccessResult
import app.sync5.ScanTask
import app.sync12.TaskAwaitKt
import app.notify.StoreHolder

// The two handlers are accepted but not used.
internal class LocationRequester(
    private val client: StoreHolder,
    private val timeoutMillis: Long,
    updateHandler: Function2<*, *, *>,
    resultHandler: Function1<*, *>
) {
    suspend fun requestUpdates(request: ScanTask) {
        // Any throwable from building the request, calling b or awaiting is turned into a
        // FailureResult instead of propagating from requestUpdates.
        val result = try {
            val manager = LocationRequestFactory.createLocationRequest(request.scanManager)
            val intent = request.pendingIntent
            val task = this.client.store.b(
                manager,
                intent
            )
            TaskAwaitKt.awaitWithTimeout(task, this.timeoutMillis)
            SuccessResult(Unit)
        } catch (thrown: Throwable) {
            FailureResult(thrown)
        }
        (result as? FailureResult)?.let { failure ->
            request.callback(failure)
        }
        // The callback runs once, since result is either the failure handled above or this
        // success.
        if (result is SuccessResult) {
            request.callback(result)
        }
    }

    /**
     * Wraps d7.r_2.a(context) in a StoreHolder and passes the other arguments through unchanged.
     */
    constructor(
        context: Context,
        timeoutMillis: Long,
        updateHandler: Function2<*, *, *>,
        resultHandler: Function1<*, *>
    ) : this(
        StoreHolder(d7.r_2.a(context)),
        timeoutMillis,
        updateHandler,
        resultHandler
    )
}
