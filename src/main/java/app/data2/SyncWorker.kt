/*
 * Runs one device scan for a fetch-config task and hands the outcome to task.onResult. On the
 * task's scan context it starts a timed scan only when location permission is held, and otherwise
 * uses an empty flow. Each emitted batch is handled in its own launched coroutine, which updates a
 * shared counter and record set. A throwable produces a FailureResult; otherwise a SuccessResult
 * with a new SyncResult is produced.
 */
package app.data2

import android.content.Context
import app.ble.DeviceScanner
import app.ble.ScanConfig
import app.ble.ScanResultFilter
import app.ble.TimedScanProducer
import app.config2.AndroidUtils
import app.core.DeviceScanRecord
import app.log.LogErrorLambda
import app.outcome.FailureResult
import app.outcome.OutcomeResult
import app.outcome.SuccessResult
import app.receiver.BroadcastScanner
import app.scan2.ScanRecorder
import app.sync.FetchConfigAction
import app.sync.SyncResult
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SyncWorker(private val context: Context) {
    /**
     * Always false, and passed as the fifth ScanConfig argument for every scan.
     */
    private val enabled = false

    suspend fun runSync(task: FetchConfigAction) {
        val config = ScanConfig(task.scanFilters, task.timeoutMillis, task.delayMillis, task.periodMillis, enabled, task.allowDuplicates)
        // Atomic and copy-on-write holders are used because each batch updates them from its own
        // launched coroutine.
        val atomicCounter = AtomicInteger()
        val records = CopyOnWriteArraySet<DeviceScanRecord>()
        val failure = try {
            withContext(task.scanContext) {
                val filter = ScanResultFilter(task.targets, task.deviceMatcher, task.resultMapper)
                val scanner = DeviceScanner(this@SyncWorker.context, config)
                val startTime = System.currentTimeMillis()
                val flow = if (!AndroidUtils.hasLocationPermission(this@SyncWorker.context)) {
                    emptyFlow()
                } else {
                    val timeout = config.timeoutMillis
                    // Stores the expected scan end time, which is now plus the timeout; for
                    // example, now + 10000 for a 10000 ms timeout.
                    BroadcastScanner.lastScanTime = System.currentTimeMillis() + timeout
                    val producer = TimedScanProducer(
                        timeout,
                        scanner,
                        scanner.request,
                        startTime,
                        null
                    )
                    pj.h_2.o(producer)
                }
                val filtered = pj.h_2.d(
                    pj.h_2.s(flow) { results ->
                        // Each batch is processed in its own coroutine on the surrounding scope
                        this.launch {
                            val filteredResults = filter.filter(results as List<ScanRecorder>)
                            atomicCounter.addAndGet(filteredResults)
                            // Keeps the record of every result in the batch, not only those that
                            // passed the filter; equal records collapse in the set.
                            records.addAll((results as List<ScanRecorder>).map { element -> element.record })
                        }
                    },
                    LogErrorLambda(null)
                )
                pj.h_2.f(filtered)
            }
            // withContext returns only after its launched batch coroutines finish, so failures in
            // those coroutines also reach the catch below.
            null
        } catch (thrown: Throwable) {
            thrown
        }
        val result: OutcomeResult = if (failure != null) {
            FailureResult(failure)
        } else {
            atomicCounter.get()
            SuccessResult(SyncResult())
        }
        task.onResult(result)
    }
}
