/*
 * Wraps a beacon-ranging manager for one listener. start turns string ids into regions the first
 * time it runs, configures the manager and starts ranging every stored region. Ranged results
 * arrive through didRangeBeaconsInRegion and are handed on to onBeaconsRanged. The region list is
 * kept between calls, so stopRanging and a later start work on the same regions.
 */
package app.ranging

import android.content.Context
import android.os.Build
import com.lorveria.helper.LogManager
import reporting.ApiError
import reporting.ErrorReporter
import app.viewmodel.f_2
import app.viewmodel.g_2
import app.viewmodel.h_2
import app.viewmodel.l_2
import app.viewmodel.m_2

class RangingScanner(context: Context, private var listener: RangeListener)
    : l_2 {

    interface RangeListener {
        fun onBeaconsRanged(beacons: Collection<*>)
    }

    private val context = context.applicationContext
    private val regions = ArrayList<m_2>()
    private val beaconManager = f_2.F(this.context)

    /**
     * When beaconManager.S() returns true the whole setup is skipped; otherwise each call adds
     * another layout to w() and passes this scanner to j again.
     */
    private fun configure() {
        if (beaconManager.S()) return
        val isOreoOrLater = Build.VERSION.SDK_INT >= 26
        f_2.g0(false)
        beaconManager.h0(isOreoOrLater)
        beaconManager.f0(2000L)
        beaconManager.c0(20000L)
        beaconManager.w().add(g_2().t("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"))
        beaconManager.j(this)
    }

    fun start(regionIds: ArrayList<String>) {
        // configure regions, if not already configured
        if (regions.size == 0) {
            addRegions(regionIds)
        }

        configure()

        startRanging()
    }

    private fun startRanging() {
        for (region in regions) {
            beaconManager.p0(region)
        }
    }

    fun stopRanging() {
        for (region in regions) {
            beaconManager.t0(region)
        }
    }

    /**
     * Null results are dropped, and exceptions thrown by the listener are caught and reported
     * instead of reaching whoever calls this override.
     */
    override fun didRangeBeaconsInRegion(beacons: Collection<*>?, region: m_2?) {
        if (beacons != null) {
            try {
                listener.onBeaconsRanged(beacons)
            } catch (e: Exception) {
                ErrorReporter(context).report(context, ApiError("Android RangingScanner, $e"))
            }
        }
    }

    private fun addRegions(uuids: ArrayList<String>) {
        for (uuid in uuids) {
            val identifier = h_2.f(uuid)
            regions.add(
                m_2(
                    "sptRegion${identifier}", identifier, null, null
                )
            )
            LogManager.i("RangingScanner", "Starting to range a new region: $identifier")
        }
    }
}
