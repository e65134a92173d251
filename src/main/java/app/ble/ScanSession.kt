/*
 * Wraps a fetch that allows up to five attempts and reports success. The callback path runs the
 * fetch first, while `scanOnce` reports only a result to the optional listener.
 */
package app.ble

import app.coroutine.SyncSettings
import app.coroutines.queue.CellSession
import app.fetch.FetchUseCase
import app.hooks.CallbackHolder
import app.outcome.SuccessResult
import app.torlanex.CellRequest
import app.session2.AppInitializer
import app.sync5.CellEvent
import app.component.ComponentRecord
import app.options.FetchOptions

class ScanSession(
    initializer: AppInitializer,
    record: ComponentRecord,
    private val cache3: SyncSettings,
    options: FetchOptions,
    private val onResult: ((Any) -> Unit)?,
) : FetchUseCase(initializer, record, maxAttempts = 5, options) {
    override suspend fun scanWithCallback(session: CellSession, event: CellEvent) {
        executeFetch(session, event)
        // Only events that carry a callback get a result. Others just run the fetch.
        if (event is CallbackHolder) {
            // The reported attempt value is `maxAttempts`, which is 5 here, regardless of how many
            // attempts the fetch actually used.
            event.callback(SuccessResult(record = CellRequest(cache3, attempt = maxAttempts)))
        }
    }

    override suspend fun scanOnce(session: CellSession) {
        // When `onResult` is null, nothing is reported.
        onResult?.invoke(
            SuccessResult(
                CellRequest(cache3, maxAttempts)
            )
        )
    }
}
