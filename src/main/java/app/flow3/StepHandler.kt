/*
 * An abstract ScanSource whose scan callback goes to runSteps. For NoOpHandle events, runSteps
 * puts a new SessionController, built from the stored AppInitializer, on the session's queue
 * through flow2. Every other event is ignored.
 */
package app.flow3

import app.coroutines.queue.CellSession
import app.hooks.NoOpHandle
import app.session2.AppInitializer
import app.sync5.CellEvent
import app.sync5.ScanSource
import app.sync5.SessionController

abstract class StepHandler(
    val context: AppInitializer
) : ScanSource {
    final override fun current() = Unit

    override suspend fun scanWithCallback(session: CellSession, event: CellEvent) {
        this.runSteps(session, event)
    }

    // Only NoOpHandle events hand a new SessionController to the session's queue.
    suspend fun runSteps(session: CellSession, event: CellEvent) {
        if (event !is NoOpHandle) return

        session.queue().flow2(
            work = SessionController(this.context, null)
        )
    }
}
