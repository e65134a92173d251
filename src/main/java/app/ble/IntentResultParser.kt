package app.ble

import android.content.Intent
import app.scan.results.ScanResultMapper
import app.scan2.ScanRecorder

/**
 * Parser for BluetoothLeScanner intents.
 * Uses [ScanResultMapper] to map intent data into scan records.
 */
class IntentResultParser(
    private val scanner: DeviceScanner,
    private val resultMapper: ScanRecorder,
    private val timeout: Long,
) {

    /**
     * Parses a scan result intent into a list of records.
     *
     * @param value Intent data from scanner.
     * @param startTime Scan start timestamp.
     * @return List of parsed records.
     */
    fun parse(value: Intent, startTime: Long) =
        ScanResultMapper.parseBluetoothIntent(
            intent = value,
            startTimeMillis = startTime,
            scanDuration = scanner.request.scanDuration,
            deduplicateConnectedDevices = true,
            timeoutMillis = timeout,
            finishTimeMillis = System.currentTimeMillis(),
        )
            .let(::listOfNotNull)
}
