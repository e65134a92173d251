/*
 * Loads a series of PageCache pages, each built from a config value, the shared scope and a
 * lambda, and gathers the non-null results into an ItemList. The smallest staleAfter among those
 * results sets the interval for two further pages. The finished list is passed to
 * SyncManager.supervisorJob before it is returned.
 */
package app.sync2

import app.component.ComponentRecord
import app.crypto.EventProcessor
import app.instrument.dao.InstrumentQueries
import app.instrument.dao.InstrumentQueriesAsync
import app.instrument.dao.ItemList
import app.source.SourceProvider
import app.sync12.PersistenceDao
import app.sync3.PageCache
import app.sync4.SyncService
import app.validation.NumberChecks

class CollectSummaryLambda(
    private val config: ComponentRecord,
    private val scope: EventProcessor,
    private val settings: InstrumentQueriesAsync,
    private val storage: SourceProvider,
    private val provider: SyncService,
    private val repo: PersistenceDao,
    private val loader: InstrumentQueries,
) {
    suspend operator fun invoke(): ItemList {
        val summaryA = PageCache(7876, config.statistics.delayMs, false, config.statistics.isActive, scope) { gateCallLambda2(storage, provider) }.loadPage()
        val summaryC = PageCache(9192, config.statistics.durationMs, true, true, scope) { resumeLambda(repo) }.loadPage()
        // The second argument here is half of detector.startedAt: for example, 3000 gives 1500.
        val summaryD = PageCache(9031, config.detector.let { it.startedAt / 2 }, true, config.detector.locked, scope) { loadConfigLambda(storage) }.loadPage()
        val summaryE = PageCache(3952, config.primary.durationMs, false, true, scope) { clockCallLambda(provider) }.loadPage()
        val summaryB = PageCache(4925, config.componentSettings.windowMs, true, config.componentSettings.isEnabled, scope) { queryCallLambda(settings) }.loadPage()
        val timelineIntervalMs = config.componentSettings.timelineIntervalMs
        // summaryF is loaded only when timelineIntervalMs passes NumberChecks.isNonNegative.
        // Otherwise it stays null and is dropped below.
        val summaryF = if (NumberChecks.isNonNegative(timelineIntervalMs)) {
            PageCache(4067, timelineIntervalMs, false, config.componentSettings.isEnabled, scope) {
                syncTriggerLambda(settings)
            }.loadPage()
        } else {
            null
        }
        val summaryG = PageCache(2956, config.settings.delayMs, true, config.settings.isActive, scope) { loader.loadAll() }.loadPage()
        val summaryH = PageCache(7877, config.primary.durationMs, false, false, scope) { scheduleCallLambda(config, scope) }.loadPage()
        // listOfNotNull drops null entries, such as a skipped summaryF. The list order (A, C, B,
        // G, D, F, E, H) differs from the load order. The list is mutable so the tick and pulse
        // pages can be appended.
        val heartbeatCollectors = listOfNotNull(
            summaryA,
            summaryC,
            summaryB,
            summaryG,
            summaryD,
            summaryF,
            summaryE,
            summaryH,
        ).toMutableList()
        // minOrNull gives null only for an empty list, and then no tick or pulse page is added.
        // With staleAfter values 500, 200 and 800, both extra pages use 200.
        val minInterval = heartbeatCollectors.map { it.staleAfter }.minOrNull()
        if (minInterval != null) {
            val summaryTick = PageCache(9762, minInterval, false, true, scope) { tickEmitLambda(scope, config) }.loadPage()
            val summaryPulse = PageCache(8383, minInterval, false, true, scope) { resumeLambda(repo) }.loadPage()
            heartbeatCollectors.addAll(listOf(summaryTick, summaryPulse))
        }
        val summary = ItemList(heartbeatCollectors)
        // Passes the same ItemList to SyncManager.supervisorJob before returning it.
        SyncManager.supervisorJob.complete(summary)
        return summary
    }
}
