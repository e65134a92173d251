package app.ble

import android.content.Intent
import app.core.DeviceScanRecord
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Executes a callback triggered by a Bluetooth scan intent.
 * Ensures mutual exclusion using [Mutex].
 */
class IntentCallbackRunner(
    private val lock: Mutex,
    private val producer: ProducerScope<List<DeviceScanRecord>>,
    private val callback: suspend (Intent, Long) -> List<DeviceScanRecord>,
    private val intent: Intent,
    private val timeout: Long,
) {

    /**
     * Runs the callback with mutex protection and sends non-empty results.
     */
    suspend fun run() {
        // All intents handled by one receiver share this mutex, so their callbacks run one at a
        // time.
        val records = lock.withLock {
            callback(intent, timeout)
        }

        // An empty list is not sent. trySend does not suspend, so records are lost when the
        // channel is full or closed.
        if (records.isNotEmpty()) {
            producer.trySend(records)
        }
    }
}
