/*
 * Converts BLE scan results, Bluetooth broadcast intents and Wi-Fi scan results into
 * DeviceScanRecord rows tagged with a session ID. Each builder leaves id at 0 and fills the
 * distance field with a label. BLE results use the caller's source, Bluetooth intents use a label
 * chosen by device type, and Wi-Fi results use "health". Persistence, uptime and last-seen values
 * come from the caller. First-seen comes from the caller unless the scan provides its own time.
 */
package app.scan.results

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import app.core.DeviceScanRecord
import app.scan.record.ScanRecordUtil
import app.scan.result.ScanResultUtils
import app.sync5.BluetoothUtils
import app.sync5.WifiUtils
import android.net.wifi.ScanResult as WifiScanResult

object ScanResultMapper {

    // -------------------------------------------------
    // BLE SCAN RESULT
    // -------------------------------------------------
    suspend fun buildScanResult(
        scanResult: ScanResult,
        firstSeenMillis: Long,
        lastSeenMillis: Long,
        uptimeMillis: Long?,
        persistent: Boolean,
        source: String,
        manufacturerDataFactory: suspend (ScanRecord?) -> String?,
        sessionId: Long
    ): DeviceScanRecord? {

        // A result without a device produces no record.
        val bluetoothDevice = ScanResultUtils.device(scanResult) ?: return null

        val scanRecord = ScanResultUtils.scanRecord(scanResult)

        // The device's own name wins, with the advertised local name from the scan record as the
        // fallback.
        val deviceName =
            BluetoothUtils.getDeviceName(bluetoothDevice)
                ?: scanRecord?.let { ScanRecordUtil.getLocalName(it) }

        val deviceAddress =
            BluetoothUtils.getDeviceAddress(bluetoothDevice)

        val rssi =
            ScanResultUtils.rssi(scanResult)

        var firstSeen = firstSeenMillis

        // The scan's own timestamp, when ScanResultUtils can read one, replaces the caller's
        // first-seen value.
        ScanResultUtils
            .timestampMillis(scanResult)
            ?.let { firstSeen = it }

        // The caller decides how the scan record, possibly null, becomes the string stored in hum.
        val data =
            manufacturerDataFactory(scanRecord)

        return DeviceScanRecord(
            id = 0L,
            sessionId = sessionId,
            macaddress = deviceAddress,
            name = deviceName,
            rssi = rssi,
            distance = source,
            uptime = uptimeMillis,
            firstSeen = firstSeen,
            lastSeen = lastSeenMillis,
            persistent = persistent,
            hum = data
        )
    }

    // -------------------------------------------------
    // DEVICE STATUS
    // -------------------------------------------------
    fun getDeviceStatus(device: BluetoothDevice): String {

        // LE and dual-mode devices get one label, and every other type falls through to the other.
        return when (BluetoothUtils.getDeviceType(device)) {

            BluetoothDevice.DEVICE_TYPE_LE,
            BluetoothDevice.DEVICE_TYPE_DUAL -> "happen"

            else -> "harmful"
        }
    }

    // -------------------------------------------------
    // BLUETOOTH BROADCAST
    // -------------------------------------------------
    fun parseBluetoothIntent(
        intent: Intent,
        firstSeen: Long,
        lastSeen: Long,
        persistent: Boolean,
        uptimeMillis: Long?,
        sessionId: Long
    ): DeviceScanRecord? {

        // A missing device extra, or an exception while reading it, yields no record.
        val device =
            runCatching {
                intent.getParcelableExtra<BluetoothDevice>(
                    BluetoothDevice.EXTRA_DEVICE
                )
            }.getOrNull() ?: return null

        val rssi =
            runCatching {

                if (
                    intent.hasExtra(
                        BluetoothDevice.EXTRA_RSSI
                    )
                ) {

                    // Short.MAX_VALUE serves as a sentinel default and is mapped to null. A
                    // missing or unreadable RSSI therefore stays null instead of becoming 32767.
                    intent
                        .getShortExtra(
                            BluetoothDevice.EXTRA_RSSI,
                            Short.MAX_VALUE
                        )
                        .takeIf {
                            it != Short.MAX_VALUE
                        }
                } else {
                    null
                }
            }.getOrNull()?.toInt()

        // The intent's name extra is preferred. The device's own name is used only when the extra
        // is absent or null.
        val name =
            if (
                intent.hasExtra(
                    BluetoothDevice.EXTRA_NAME
                )
            ) {

                intent.getStringExtra(
                    BluetoothDevice.EXTRA_NAME
                )

            } else null

        return DeviceScanRecord(
            id = 0L,

            macaddress =
                BluetoothUtils.getDeviceAddress(
                    device
                ),

            name =
                name
                    ?: BluetoothUtils.getDeviceName(
                        device
                    ),

            rssi = rssi,

            distance =
                getDeviceStatus(device),

            uptime = uptimeMillis,

            firstSeen = firstSeen,

            lastSeen = lastSeen,

            persistent = persistent,

            hum = null,

            sessionId = sessionId

        )
    }

    // -------------------------------------------------
    // WIFI RESULT
    // -------------------------------------------------
    fun parseWifiResult(
        result: WifiScanResult,
        defaultTimestamp: Long,
        lastSeen: Long,
        uptimeMillis: Long?,
        persistent: Boolean,
        sessionId: Long,
        disableMac: Boolean
    ): DeviceScanRecord {
        // When disableMac is set, the BSSID is left out, so the record carries no hardware
        // address.
        val macAddress =
            if (disableMac) null else result.BSSID

        return DeviceScanRecord(
            id = 0L,
            macaddress = macAddress,
            name = result.SSID,
            rssi = result.level,
            distance = "health",
            uptime = uptimeMillis,
            firstSeen =
                WifiUtils.getScanTimeMillis(
                    result
                ) ?: defaultTimestamp,

            lastSeen = lastSeen,

            persistent = persistent,

            hum = null,

            sessionId = sessionId
        )
    }



}
