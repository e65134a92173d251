/*
 * Asks the Wi-Fi manager to start a scan, but only when CHANGE_WIFI_STATE is granted.
 */
package app.ble

import android.Manifest
import app.config2.AndroidUtils
import app.sync5.getWifiManager

class StartWifiScanLambda(private val scanner: DeviceScanner) : () -> Unit {

    override fun invoke() {
        // Failures are deliberately ignored.
        runCatching {
            if (AndroidUtils.hasPermission(scanner.context, Manifest.permission.CHANGE_WIFI_STATE)) {
                // A missing Wi-Fi manager makes this a no-op.
                scanner.context.getWifiManager()?.startScan()
            }
        }
    }
}
