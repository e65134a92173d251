/*
 * Collects WCDMA cell data on top of BaseCellCollector. startCollection sets up storage and then
 * reports once through a ConfigRepository built from the initializer's scope. handleRequest lets
 * the base class handle each event first, then hands events that carry a callback to the shared
 * scheduler as a CellScanner.
 */
package app.torlanex

import android.content.Context
import app.cell.BooleanHolder
import app.coroutines.queue.CellSession
import app.hooks.CallbackHolder
import app.remote2.ConfigRepository
import app.session2.AppInitializer
import app.startup.AppStartup
import app.sync5.CellEvent
import collector.BaseCellCollector
import report.CellReporter

class WcdmaCellCollector(
    context: Context
) : BaseCellCollector(AppInitializer(context), context, null) {

    override suspend fun startCollection(
        scope: CellSession
    ) {
        initializer.initStorage(BooleanHolder(true))
        reportIfNeeded(scope, ConfigRepository(initializer.scope))
    }

    override suspend fun handleRequest(
        scope: CellSession,
        request: CellEvent
    ) {
        super.handleRequest(scope, request)

        // Events that are not a CallbackHolder stop here, after the base handling.
        val holder = request as? CallbackHolder ?: return

        AppStartup.scheduler.execute(
            CellScanner(
                holder.context,
                holder.tag,
                holder.callback
            )
        )
    }

    suspend fun reportIfNeeded(
        scope: CellSession,
        sender: CellReporter
    ) {
        // The cast throws for any CellReporter that is not a ConfigRepository; startCollection
        // passes one.
        val enabled = (sender as ConfigRepository).isEnabled()

        report(
            sender,
            scope,
            enabled,
            null
        )
    }
}
