/*
 * Stops a Bluetooth LE scan that was registered with the given callback.
 */
package app.ble

import android.bluetooth.le.BluetoothLeScanner

internal class StopLeScanLambda(private val scanner: BluetoothLeScanner?, private val callback: ScanCallbackHandler) : () -> Unit {

    override fun invoke() {
        // A null scanner makes this a no-op.
        scanner?.stopScan(callback)
    }
}
