/*
 * Extends FetchUseCase so its scans report a SuccessResult holding a CellRequest made from the
 * stored SyncSettings and inherited maxAttempts.
 */
package app.pipeline

import android.content.Context
import app.torlanex.CellRequest
import app.component.ComponentRecord
import app.coroutine.SyncSettings
import app.coroutines.queue.CellSession
import app.fetch.FetchUseCase
import app.hooks.CallbackHolder
import app.outcome.SuccessResult
import app.remote.RemoteService
import app.session2.AppInitializer
import app.startup.AppStartup
import app.sync5.CellEvent
import app.sync5.StartLocationFlow

/**
 * The lambda given to FetchUseCase casts its session to AppStartup, so any other session type
 * throws ClassCastException when it runs.
 */
public class PipelineStage(
    app: Context,
    payload: ComponentRecord,
    parent: AppInitializer,
    private val input: SyncSettings,
    handler: RemoteService,
    /**
     * Receives the result of [scanOnce], if set.
     */
    private val callback: ((SuccessResult) -> Unit)?,
) : FetchUseCase(parent, payload, 7, handler, { session, payload2, target ->
        (session as AppStartup).scheduler.execute(
            StartLocationFlow(app, payload, payload2, parent, handler, target),
        )
    }) {

    // The base scan completes before the task's callback fires.
    override suspend fun scanWithCallback(s: CellSession, task: CellEvent) {
        super.scanWithCallback(s, task)
        // Tasks that carry their own callback also receive the result.
        if (task is CallbackHolder) {
            task.callback(SuccessResult(CellRequest(input, maxAttempts)))
        }
    }

    // With no callback set this scan does nothing; the base scanOnce is not called.
    override suspend fun scanOnce(s: CellSession) {
        callback?.invoke(SuccessResult(CellRequest(input, maxAttempts)))
    }
}
