package app.ble

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.core.DeviceScanRecord
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.sync.Mutex

/**
 * Registers and manages the lifetime of a BroadcastReceiver for Bluetooth scan events.
 * Suspends until the channel is closed, then unregisters the receiver.
 */
class ReceiverRegistrar(
    private val action: String,
    private val scanner: DeviceScanner,
    private val callback: suspend (Intent, Long) -> List<DeviceScanRecord>,
    private val onStart: () -> Unit,
    private val onRegistered: (ScanReceiver) -> Unit,
) {

    /**
     * Registers the receiver and waits until the flow is closed.
     *
     * @param scope The coroutine scope for receiving scan device records.
     */
    suspend fun register(scope: ProducerScope<List<DeviceScanRecord>>) {
        // One mutex per registration, shared by every intent this receiver handles.
        val mutex = Mutex()
        val receiver = ScanReceiver(action, scanner, scope, mutex, callback)

        try {
            // The overload with a flag exists from API 33. RECEIVER_NOT_EXPORTED keeps other apps
            // from delivering this action to the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                scanner.context.registerReceiver(
                    receiver,
                    IntentFilter(action),
                    Context.RECEIVER_NOT_EXPORTED,
                )
            } else {
                scanner.context.registerReceiver(
                    receiver,
                    IntentFilter(action),
                )
            }

            // Both hooks run only after registration succeeded. If either throws, the channel is
            // closed with that error.
            onStart()
            onRegistered(receiver)
        } catch (e: Throwable) {
            scope.close(e)
        }

        // Reached even after a failure, so the receiver is always unregistered once the channel
        // closes.
        scope.awaitClose(ReceiverUnregister(scanner, receiver))
    }
}
