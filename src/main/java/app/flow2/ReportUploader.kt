/*
 * Adds each reported failure state to a shared list, then, while holding a mutex, drains the list
 * and turns its entries into instrument entities. The entities go into a ListFlow, which is handed
 * to the supplied block through a timed retry whose timeout is the flow's duration. Each entity
 * holds the top stack frame's class, method and line, plus the formatted throwable and a checksum
 * key of that text. Because a failure is added before the lock is taken, the batch a caller drains
 * can include entries queued by other callers.
 */
package app.flow2

import android.os.Build
import app.config2.FailureState
import app.crypto.CrashReporter
import app.entities.InstrumentEntity
import app.errors.ThrowableFormatter
import app.lazy.LazyHolder
import app.outcome.FailureResult
import app.outcome.OutcomeResult
import app.outcome.SuccessResult
import app.retry.TimedRetry
import app.settings.AlertSettings
import app.sync.CacheKeys
import app.sync12.SyncList
import app.text.StringFallbacks
import app.time.DateFormats
import kotlinx.coroutines.sync.Mutex

class ReportUploader(
    val appInfo: AlertSettings,
    val block: suspend (ListFlow) -> Unit
) : CrashReporter {

    val mutex = Mutex()
    val queue = SyncList<FailureState>(ArrayList())

    override suspend fun report(failure: FailureState) {
        queue.add(failure)
        mutex.lock()
        try {
            val entries = queue.drain()
            buildEntries(entries)
        } finally {
            mutex.unlock()
        }
    }

    suspend fun buildEntries(entries: List<FailureState>): OutcomeResult {
        // An empty batch returns a success with an empty list and never calls the block.
        if (entries.isEmpty()) return SuccessResult(emptyList())

        val timeDesc = StringFallbacks.getValueOrDefault("time_desc", "-1.6")

        val mapped = entries.map { r: FailureState ->
            val formatted = ThrowableFormatter.format(r.cause)
            val key = CacheKeys.crcKey(formatted)
            val timestamp = System.currentTimeMillis()
            val formattedDate = DateFormats.formatDate(timestamp)
            // The message is the top frame's class, a colon, then the throwable message; for
            // example, class "a.B" and message "boom" give "a.B:boom", and with no frames the
            // result is ":boom".
            var message = (r.cause.stackTrace.firstOrNull()?.className ?: "") + ':' + r.cause.message
            // Strip the last match of the filter pattern from the message.
            val range = LazyHolder.databaseLazy.value?.findAll(message)?.lastOrNull()?.range
            // Only the last match is removed, and the message is kept as is when the pattern's
            // lazy value is null.
            if (range != null) {
                message = message.removeRange(range)
            }
            // When there are no stack frames, the class and method fall back to empty strings and
            // the line number to -1.
            InstrumentEntity(
                0L,
                "",
                timeDesc,
                appInfo.appId,
                Build.VERSION.RELEASE,
                r.cause.stackTrace.firstOrNull()?.className ?: "",
                r.cause.stackTrace.firstOrNull()?.methodName ?: "",
                message,
                r.cause.stackTrace.firstOrNull()?.lineNumber ?: -1,
                formatted,
                r.isFatal,
                r.isHandled,
                timestamp,
                formattedDate,
                key
            )
        }

        val flow = ListFlow(mapped)
        // If the timed retry returns null, the method returns a failure wrapping an
        // IllegalStateException.
        val result = TimedRetry.runWithTimeout(flow, true, flow.duration) {
            block(it)
        } as OutcomeResult?

        return result ?: FailureResult(IllegalStateException())
    }

    override fun flush() {
    }

}
