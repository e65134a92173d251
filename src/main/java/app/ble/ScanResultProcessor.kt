package app.ble

import android.bluetooth.le.ScanResult
import app.core.DeviceScanRecord
import app.scan2.ScanRecorder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A processor for processing individual [ScanResult]s.
 * Uses [ScanRecorder] to map scan results to [DeviceScanRecord] objects.
 */
class ScanResultProcessor(
    private val mutex2: Mutex,
    private val result2: ScanResult,
    private val scanner2: DeviceScanner,
    private val resultMapper2: ScanRecorder,
    private val startTime2: Long,
    private val timeoutMillis2: Long,
    private val producer: ProducerScope<List<DeviceScanRecord>>,
) {

    /**
     * Processes the scan result and immediately sends it if it was mapped.
     */
    suspend fun process() {
        // withLock releases the mutex even if record throws.
        val deviceScanRecord = mutex2.withLock {
            val scanDuration = scanner2.request.scanDuration
            val now = System.currentTimeMillis()
            resultMapper2.record(result2, startTime2, scanDuration, timeoutMillis2, now)
        }

        // A null record is dropped. A single-element list keeps the channel type the same as for
        // batches. trySend does not suspend, so the send is lost if the channel is full or closed.
        deviceScanRecord?.let { producer.trySend(listOf(it)) }
    }
}
