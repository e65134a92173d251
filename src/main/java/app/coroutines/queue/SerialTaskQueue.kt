/*
 * Switches the active ScanSource: enqueue queues the task, calls current() on the previous running
 * source, then makes the new task running and scans it once.
 */
package app.coroutines.queue

import app.sync5.ScanSource
import java.util.concurrent.LinkedBlockingQueue

abstract class SerialTaskQueue(
    protected val context: CellSession,
    @Volatile
    protected var running: ScanSource
) {
    private val queue =
        LinkedBlockingQueue<ScanSource>()

    suspend fun enqueue(task: ScanSource) {
        var last: ScanSource

        queue.add(task)

        last = running

        // The old source is read into a local before running is replaced, so current() reaches it
        // and not the new task.
        last.current()

        running = task
        task.scanOnce(context)

        queue.remove()
    }

    abstract suspend fun execute(task: ScanSource)
}
