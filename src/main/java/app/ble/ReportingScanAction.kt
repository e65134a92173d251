/*
 * Sets up storage, analytics and settings for a component record, in that order, then queues a
 * scan follow-up action on the serial scheduler.
 */
package app.ble

import android.content.Context
import app.flow3.StepHandler
import app.session2.AppInitializer
import app.startup.AppStartup
import app.coroutines.queue.CellSession
import app.coroutines.queue.SerialTaskQueue
import app.component.ComponentRecord
import app.steps.ScanFollowUpAction

class ReportingScanAction(
    private val context4: Context,
    private val request: ComponentRecord,
    appInitializer: AppInitializer,
    private val callback: (Any) -> Unit,
) : StepHandler(appInitializer) {
    override suspend fun scanOnce(session: CellSession) {
        appInitializer.initStorage(request.storageSettings)
        appInitializer.initAnalytics(request)
        appInitializer.initSettings(request)
        (AppStartup.scheduler as SerialTaskQueue).execute(
            ScanFollowUpAction(context4, request, appInitializer, callback)
        )
    }
}
