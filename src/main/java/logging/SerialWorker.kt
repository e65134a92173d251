/*
 * A serial task queue over scan sources that launches guarded coroutines in the given scope as
 * children of a Job that can be replaced.
 */
package logging

import app.coroutines.queue.CellSession
import app.coroutines.queue.SerialTaskQueue
import app.sync5.CellEvent
import app.sync5.ScanSource
import kotlin.jvm.Volatile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SerialWorker(
    context: CellSession,
    scanSource: ScanSource,
    val scope: CoroutineScope,
    @Volatile
    var job: Job,
) : SerialTaskQueue<ScanSource>(context, scanSource) {

    override suspend fun execute(input: ScanSource) {
        enqueue(input)
    }

    suspend fun joinAndCancel() {
        job.cancelAndJoin()
        // A fresh Job is installed after cancelling and joining the old one, so later launches do
        // not start under a cancelled parent.
        job = Job()
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        // Passing the job as context makes it the parent, so joinAndCancel also cancels this
        // coroutine.
        return scope.launch(job, CoroutineStart.DEFAULT, GuardedLaunchLambda(block))
    }

    companion object {
        suspend fun drainAndAwait(
            worker: SerialWorker,
            event: CellEvent
        ) {
            // Wait until the pending tasks have been drained before scanning.
            while (!worker.pending.isEmpty()) {
                // Polls every 100 ms, with no time limit, until the pending tasks are empty.
                delay(100L)
            }

            // The join makes the caller wait until the scan has finished or has failed into the
            // crash handler.
            worker.launch {
                worker.current.scanWithCallback(worker.context, event)
            }.join()
        }
    }
}
