package app.ble

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.DeviceScanRecord
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * BroadcastReceiver for Bluetooth scan results delivered via Intent.
 * Listens for the given action.
 */
class ScanReceiver(
    private val action: String,
    private val scanner: DeviceScanner,
    private val scope: ProducerScope<List<DeviceScanRecord>>,
    private val mutex: Mutex,
    private val callback: suspend (Intent, Long) -> List<DeviceScanRecord>,
) : BroadcastReceiver() {

    /**
     * Handles broadcast reception and schedules callback execution.
     *
     * @param context Broadcast context.
     * @param intent Scan result intent.
     */
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        // Both are declared nullable, so a null broadcast is ignored rather than dereferenced.
        if (context == null || intent == null) return

        if (intent.action == action) {
            // Captured before launch, so it reflects delivery time rather than when the coroutine
            // starts.
            val startTime = System.currentTimeMillis()
            // onReceive cannot suspend. Launching in the producer scope ties the work to the flow,
            // so it is cancelled when the flow closes.
            scope.launch {
                IntentCallbackRunner(mutex, scope, callback, intent, startTime).run()
            }
        }
    }
}
