/*
 * Emits Wi-Fi scan results to the given collector in one of two ways. If the scanner already holds
 * a stored result, each entry is mapped through ScanResultMapper.parseWifiResult, and the list is
 * emitted once if it is not empty. Otherwise, when CHANGE_WIFI_STATE is granted, it builds a
 * callbackFlow around BroadcastFlow listening for the scan-results broadcast and forwards
 * everything that flow emits. With neither a stored result nor the permission, nothing is emitted.
 */
package app.ble

import android.net.wifi.ScanResult
import app.config2.hasPermission
import app.crypto.CrashHandler
import app.scan2.ScanRecorder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll

class ScanResultsFetcher(
    private val repository: DeviceScanner,
    private val source: ScanRecorder,
    private val timeoutMillis: Long
) 
{
    suspend fun fetch(collector: FlowCollector<List<ScanResult>>)
    {
        val scanResult = repository.fetchScanResult()
        
        if (scanResult != null) {
            val timestamp = scanResult.timestampMillis
            val results = scanResult.results
            
            // A failure while mapping any single entry discards the whole batch. The error goes to
            // the crash handler and an empty list comes back, so the emptiness check below skips
            // emitting.
            val parsedResults = try {
                results.map { result ->
                    app.scan.results.ScanResultMapper.parseWifiResult(
                        result,
                        System.currentTimeMillis(),
                        repository.request.windowMillis,
                        timestamp,
                        true,
                        System.currentTimeMillis(),
                        repository.request.cached
                    )
                }
            } catch (e: Throwable) {
                CrashHandler.Companion.instance.handleUncaught(e)
                emptyList()
            }
            
            if (!parsedResults.isEmpty()) 
            {
                collector.emit(parsedResults)
            }
        } else if (hasPermission(repository.context, "android.permission.CHANGE_WIFI_STATE")) {
            // No results available yet: wait for the scan-results broadcast instead
            val broadcastFlow = callbackFlow(
                BroadcastFlow(
                    "android.net.wifi.SCAN_RESULTS",
                    repository,
                    ScanBroadcastParser(repository, source, timeoutMillis),
                    repository.wifiStarter,
                    ReceiverUnregisterCallback(repository)
                )
            )
            
            // This suspends fetch for as long as the broadcast-backed flow keeps producing
            // results.
            collector.emitAll(broadcastFlow)
        }
    }
}
