/*
 * Reads the Wi-Fi manager's latest scan results for the scanner's context.
 */
package app.ble

import android.Manifest
import android.net.wifi.ScanResult
import app.config2.AndroidUtils
import app.sync5.getWifiManager

class WifiScanResultsFunction(private val scanner: DeviceScanner) : suspend () -> List<ScanResult> {

    override suspend fun invoke(): List<ScanResult> {
        // The results are returned only with ACCESS_FINE_LOCATION granted. Without that
        // permission, or with no Wi-Fi manager, the list is empty rather than null.
        return if (AndroidUtils.hasPermission(
                scanner.context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            scanner.context.getWifiManager()?.scanResults ?: emptyList()
        } else {
            emptyList()
        }
    }
}
