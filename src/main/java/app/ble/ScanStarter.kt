package app.ble

import android.bluetooth.le.ScanSettings
import app.core.DeviceScanRecord
import app.scan2.ScanRecorder
import app.sync5.BluetoothUtils
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.sync.Mutex

/**
 * Starter for initializing and starting Bluetooth scanning.
 * Manages scan settings, creates a callback, and handles scan lifecycle.
 */
class ScanStarter(
    private val scanner: DeviceScanner,
    private val resultMapper: ScanRecorder,
    private val timeout: Long,
) {

    /**
     * Starts scanning and manages its lifecycle.
     *
     * @param scope The coroutine scope producing device scan records.
     */
    suspend fun start(scope: ProducerScope<List<DeviceScanRecord>>) {
        val mutex = Mutex()
        // With no adapter, the scanner is null and no scan starts. awaitClose still suspends until
        // the channel closes.
        val bluetoothLeScanner = BluetoothUtils.getAdapter()?.bluetoothLeScanner
        val settings = ScanSettings.Builder().apply {
            if (scanner.request.lowLatency) {
                // Without this call the builder's default scan mode is used.
                setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            }
        }.build()
        val callback =
            ScanCallbackHandler(scope, scanner, mutex, resultMapper, timeout)

        try {
            // A null filter list reports every advertisement.
            bluetoothLeScanner?.startScan(null, settings, callback)
        } catch (e: Throwable) {
            // A failed start closes the channel with the cause, so awaitClose below returns.
            scope.close(e)
        }

        scope.awaitClose {
            // Runs on close or cancellation and stops the scan this callback started.
            bluetoothLeScanner?.stopScan(callback)
        }
    }
}
