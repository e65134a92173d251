/*
 * Handles a step by treating the session as an AppStartup and scheduling a ReportingScanAction
 * that carries the app context, the record and the result callback. The cast throws
 * ClassCastException for any other session type.
 */
package app.sync10

import android.content.Context
import app.ble.ReportingScanAction
import app.coroutines.queue.CellSession
import app.flow3.StepHandler
import app.model.ComponentRecord
import app.session2.AppInitializer
import app.startup.AppStartup

class ConsentSyncer(
    val appContext: Context,
    val store: ComponentRecord,
    val onResult: (Any?) -> Unit,
    appInitializer: AppInitializer,
) : StepHandler(appInitializer) {
    override suspend fun handle(session: CellSession) {
        // the session is expected to be an AppStartup
        session as AppStartup
        // The scheduler is read from the AppStartup type itself, not from the session instance.
        val scheduler = AppStartup.scheduler
        scheduler.execute(ReportingScanAction(appContext, store, context, onResult))
    }
}
