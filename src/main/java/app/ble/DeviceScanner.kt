/*
 * Gathers nearby-device and Wi-Fi observations for one scan request. It can return a single
 * starting snapshot, or a merged flow of every source the request does not exclude. Starting
 * discovery or a Wi-Fi scan, reading Wi-Fi results and reading the clock all go through
 * replaceable function fields, so callers can swap that behaviour without changing the flows.
 */
package app.ble

import android.Manifest
import android.content.Context
import android.net.wifi.ScanResult
import app.scan.ScanSnapshot
import app.scan2.ScanRecorder
import app.sync5.LazyHolders
import app.config2.AndroidUtils
import app.scancache.lastScanResult
import app.scanrequest.ScanRequest
import app.scope.DefaultScope
import dispatch.IoScope
import dispatch.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class DeviceScanner(
    val context: Context,
    val request: ScanRequest,
) {

    val collector = ScanRecorder(LazyHolders())
    /**
     * Each of these `var` hooks is read when a snapshot or flow is built, so it must be set before
     * `initialSnapshot` or `scanFlows` is called.
     */
    var clock: () -> Long = ClockLambda.CLOCK
    var discoveryStarter: () -> Unit = StartDiscoveryLambda(this)
    var wifiStarter: () -> Unit = StartWifiScanLambda(this)
    var wifiResultsReader: suspend () -> List<ScanResult> =
        WifiScanResultsFunction(this)

    suspend fun initialSnapshot(): ScanSnapshot? {
        val timestamp = request.timestamp
        // The cached result is used if `withinTolerance` keeps it for the request timestamp.
        // Otherwise, including when no cached result exists, fresh Wi-Fi results are read and the
        // same tolerance is applied. The method yields null when neither source produces a
        // snapshot.
        return lastScanResult?.withinTolerance(request.tolerance, timestamp)
            ?: run {
                val results = wifiResultsReader.invoke()
                ScanSnapshot.fromScanResults(results)
                    ?.withinTolerance(request.tolerance, timestamp)
            }
    }

    // Merges the per-source scan flows; an excluded source contributes an empty flow.
    fun scanFlows(recorder: ScanRecorder, startTime: Long): Flow<Any?> {
        // Each source is gated by the request's scope exclusions. The Bluetooth source listens for
        // device-found broadcasts, starting discovery with `discoveryStarter` and stopping it with
        // `StopDiscoveryLambda`. The Wi-Fi results source also needs ACCESS_WIFI_STATE, and
        // without it that source is an empty flow.
        return pj.h_2.q(
            if (request.excludes(MainScope.instance)) emptyFlow() else pj.h_2.c(ScanStarter(this, recorder, startTime, null)),
            if (request.excludes(IoScope.instance)) emptyFlow() else pj.h_2.c(
                BroadcastReceiverFlow(
                    "android.bluetooth.device.action.FOUND",
                    this,
                    FoundDeviceHandler(this, recorder, startTime, null),
                    discoveryStarter,
                    StopDiscoveryLambda(this),
                    null
                )
            ),
            if (request.excludes(DefaultScope.instance) || !AndroidUtils.hasPermission(
                    context,
                    Manifest.permission.ACCESS_WIFI_STATE
                )
            ) emptyFlow() else pj.h_2.o(ScanResultsFetcher(this, recorder, startTime, null))
        )
    }
}
