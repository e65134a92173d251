/*
 * Runs one scan cycle. It configures the initializer from the api's config, statistics, component
 * settings and device info, then gets a scheduler from the session, which must be an AppStartup.
 * It then submits a ScanSession carrying the response handler, so the configuration calls always
 * come before the scan is scheduled.
 */
package app.sensor.session

import app.coroutine.SyncSettings
import app.coroutines.queue.CellSession
import app.fetch.FetchUseCase
import app.session2.AppInitializer
import app.ble.ScanSession
import app.remote.RemoteService
import app.startup.AppStartup
import component.ComponentRecord

internal class SensorSession(
    store: ComponentRecord,
    initializer: AppInitializer,
    remoteService: RemoteService,
    private val responseHandler: (Any?) -> Unit,
    private val config: SyncSettings,
) : FetchUseCase(initializer, store, 4, remoteService) {

    override suspend fun scanOnce(session: CellSession) {
        initializer.initConfig(api.config)
        initializer.initInspector(api.statistics)
        initializer.initRuntime(api.componentSettings)
        initializer.initDeviceInfo(api)
        val scheduler = AppStartup.runSuspend(session as AppStartup)
        scheduler.submit(
            ScanSession(
                initializer, api, config, cache, responseHandler
            )
        )
    }
}
