/*
 * Starts Bluetooth device discovery only when an adapter exists and is enabled, logging any thrown
 * failure.
 */
package app.ble

import app.log.logIfFailed
import app.sync5.getAdapter

class StartDiscoveryLambda(scanner: DeviceScanner) : () -> Unit {

    override fun invoke() {
        runCatching {
            val adapter = getAdapter()
            if (adapter != null && adapter.isEnabled) {
                getAdapter()?.startDiscovery()
            }
        }.logIfFailed()
    }
}
