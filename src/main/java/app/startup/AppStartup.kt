package app.startup

import android.content.Context
import app.coroutine.Scopes
import coroutine.SafeCoroutineContext
import app.coroutines.CoroutineScope
import app.coroutines.DispatcherProvider
import app.coroutines.queue.CellSession
import app.coroutines.supervisorJob
import app.hooks.ContextHolder
import app.sync12.FunctionPair
import app.sync2.SyncManager
import app.sync5.CellEvent
import app.worker.WorkerHandler
import com.torviza.database.PpbDatabase
import logging.SerialWorker

object AppStartup : CellSession {
    private var scheduler: SerialWorker = run {
        val handler = WorkerHandler()
        Scopes.exceptionHandlerLazy

        SerialWorker(
            this,
            handler,
            CoroutineScope(DispatcherProvider.dispatcher().plus(SafeCoroutineContext.instance)),
            supervisorJob()
        )
    }

    /**
     * Volatile so a reassigned pair is visible to every thread. Events go to the scheduler and
     * contexts go to initialize.
     */
    @Volatile
    var worker: FunctionPair<CellEvent, Context> = FunctionPair<CellEvent, Context>(
        { event -> scheduler.drainAndAwait(event) },
        { context -> initialize(context) }
    )

    var launchCount = 0

    /**
     * These steps run in sequence. The database is prepared and the context holder drained before
     * sync launches.
     */
    suspend fun initialize(context: Context) {
        PpbDatabase.prepare(context, true)
        scheduler.drainAndAwait(ContextHolder(context))
        SyncManager.instance.launchSync()
    }

    suspend fun runSuspend(event: CellEvent) {
        worker.leftFunction(event)
    }
}
