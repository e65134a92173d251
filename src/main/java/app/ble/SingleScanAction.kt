/*
 * Starts analytics for a component record, resolves its configuration, checks it with the config
 * repository, and then queues a reporting action for the resolved record.
 */
package app.ble

import android.content.Context
import app.flow3.StepHandler
import app.session2.AppInitializer
import app.startup.AppStartup
import app.coroutines.queue.CellSession
import app.remote2.ConfigRepository
import app.coroutines.queue.SerialTaskQueue
import app.component.ComponentRecord

class SingleScanAction(
    private val context3: Context,
    private val request: ComponentRecord,
    appInitializer: AppInitializer,
    private val callback: (Any) -> Unit,
) : StepHandler(appInitializer) {
    override suspend fun scanOnce(session: CellSession) {
        appInitializer.initAnalytics(request)
        // If `applyConfig` finds nothing for the key, the original record is used unchanged.
        val resolved = appInitializer.configManager.applyConfig(request.configKey) ?: request
        ConfigRepository(appInitializer.context).isValid(resolved)
        (AppStartup.scheduler as SerialTaskQueue).execute(
            ReportingScanAction(context3, resolved, appInitializer, callback)
        )
    }
}
