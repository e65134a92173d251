/*
 * Maps each scan result in the batch to a device record while holding the given mutex, then sends
 * every record that mapped as one list to the producer. Results that map to null are dropped.
 * Nothing is sent if none map.
 */
package app.ble

import android.bluetooth.le.ScanResult
import app.core.DeviceScanRecord
import app.scan2.ScanRecorder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex

/**
 * Collector for batched scan results.
 * Processes all results using [ScanRecorder] and sends them as a single batch.
 */
class ScanBatchCollector(
    private val scanner22: DeviceScanner,
    private val scanResults: List<ScanResult>,
    private val producer2: ProducerScope<List<DeviceScanRecord>>,
    private val sharedMutex: Mutex,
    private val resultMapper22: ScanRecorder,
    private val timeout: Long,
) {

    /**
     * Processes the batch and sends non-empty results.
     */
    suspend fun collect() {
        val results = kotlin.collections.ArrayList<DeviceScanRecord>()
        // Read once, so every item in the batch shares this start time, while `now` is read again
        // for each item.
        val start = System.currentTimeMillis()

        for (item in scanResults) {
            sharedMutex.lock()
            val result = try {
                val duration = scanner22.request.scanDuration
                val now = System.currentTimeMillis()
                resultMapper22.record(item, start, duration, timeout, now)
            } finally {
                sharedMutex.unlock()
            }
            result?.let(results::add)
        }

        if (results.isNotEmpty()) {
            // trySend does not suspend. Its failure result is ignored, so a full or closed channel
            // drops the batch.
            producer2.trySend(results)
        }
    }
}
