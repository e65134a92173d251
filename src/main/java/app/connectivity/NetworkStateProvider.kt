/*
 * Answers connectivity questions through networkSource, which every lookup casts to
 * NetworkMonitor. getConnectivityState, buildSearchResult and groupWifiInfoWithConfig take a
 * one-off snapshot of the active or connected network and turn it into a Position, a CellItem or a
 * NearbyScanKind. The last of these also reads the SSID and BSSID from the Wi‑Fi manager. The
 * observe methods instead build a NetworkRequest for one transport, hand it to a Manager, and
 * return a typed event flow. Throughout, enabledCheck chooses between the capability-based path
 * and the deprecated NetworkInfo or interface-name path.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.instrument.dao.NetworkSource
import app.time.DateFormats
import app.common.EmptyState
import app.crypto.DefaultContextElement
import app.base2.EmptyBase
import app.torlanex.CellSourceBase
import app.torlanex.EmptyHolder
import app.torlanex.FlagSet
import app.scan.base.EmptyScanResult
import app.scan.base.ScanResultBase
import app.sync9.NetworkMonitor
import app.log.logIfFailed
import pj.b
import pj.c
import pj.f_2
import pj.h
import pj.k
import app.defaults.EmptyValue
import app.alpha.CellItem
import app.sync12.KeyValueLookup
import app.levels.TaggedBase
import uc.Position
import xa.NearbyScanKind
import java.net.NetworkInterface
import java.util.Collections

/**
 * Provides information about network state: connectivity of a given
 * network type and of specific [Network] objects.
 */
class NetworkStateProvider(
        internal val context: Context,
        private val isEnabledProvider: () -> Boolean,
        private val wifiEnabledCheck: () -> Boolean,
        val networkSource: NetworkSource
) {

    /**
     * Resolved on first access through GetWifiManagerLambda. If that lookup fails, the cached
     * value stays null for the provider's lifetime.
     */
    private val wifiManager by lazy(GetWifiManagerLambda(this))
    val changeSignal = b<Unit>(1)
    /**
     * Fixed at false, so groupWifiInfoWithConfig reports the BSSID taken from the connection info.
     */
    private val redactBssid: Boolean = false

    /**
     * Decides in retrieveActiveNetwork whether the monitor is asked for the active network
     * directly or all networks are scanned for a connected one.
     */
    private var sdkCheck: () -> Boolean = SdkAtLeastMarshmallowLambda
    /**
     * When true, the capability-based checks are used; when false, the NetworkInfo or
     * interface-name checks are used. It also gates observeNetworks.
     */
    private var enabledCheck: () -> Boolean = AlwaysTrueLambda

    fun getConnectivityState(): Position {
        // The interface branch yields true or null, never false, because let maps a matching
        // interface to true and no match leaves null. For example, if no up interface contains any
        // of the three looked-up names, the result is null and the method returns Unknown. The
        // capability branch compares with == true, so it gives only Present or Absent.
        val hasActiveWifiInterface = if (!enabledCheck.invoke()) {
            // A failure while listing interfaces is treated as an empty list, so it ends in
            // Unknown rather than an exception.
            runCatching {
                Collections.list(NetworkInterface.getNetworkInterfaces())
            }.getOrElse {
                emptyList()
            }.find { nif ->
                nif.isUp && (nif.name.contains(KeyValueLookup.lookup("signed"))
                        || nif.name.contains(KeyValueLookup.lookup("signer"))
                        || nif.name.contains(KeyValueLookup.lookup("single_account")))
            }?.let {
                true
            }
        } else {
            findConnectedNetworkState()?.tertiaryFlag == true
        }

        return when (hasActiveWifiInterface) {
            true -> Position.Present
            false -> Position.Absent
            else -> Position.Unknown
        }
    }

    /**
     * Returns null unless a cellular connection is seen. Otherwise it stamps a CellItem with the
     * current time and the given provider.
     */
    internal fun buildSearchResult(provider: TaggedBase): CellItem? {
        val isEmpty = if (enabledCheck.invoke()) {
            findConnectedNetworkState()?.cellularConnected != true
        } else {
            hasNetworkOfType(ConnectivityManager.TYPE_MOBILE).not()
        }

        if (isEmpty) {
            return null
        }

        // These are two separate clock reads, which may differ by a millisecond. The second one
        // also feeds the formatted description.
        val currentTimeMillis = System.currentTimeMillis()
        val currentTimeMillis1 = System.currentTimeMillis()

        return CellItem(
                timeNs = 0L,
                cdmaSystemId = "search_string",
                latitude = currentTimeMillis,
                longitude = currentTimeMillis1,
                description = DateFormats.formatDate(currentTimeMillis1),
                altitude = false,
                position = provider
        )
    }

    /**
     * Requires both wifiEnabledCheck and a connected Wi‑Fi network before touching the Wi‑Fi
     * manager. If any step fails, it returns null.
     */
    fun groupWifiInfoWithConfig(provider: TaggedBase): NearbyScanKind? {
        if (wifiEnabledCheck.invoke().not()) {
            return null
        }

        val isEmpty = if (enabledCheck.invoke()) {
            findConnectedNetworkState()?.wifiConnected != true
        } else {
            hasNetworkOfType(ConnectivityManager.TYPE_WIFI).not()
        }

        if (isEmpty) {
            return null
        }

        // Null if the manager could not be obtained or if connectionInfo throws; a throw is logged
        // by logIfFailed.
        val connectionInfo = runCatching {
            wifiManager?.connectionInfo
        }.logIfFailed().getOrNull() ?: return null

        // Here the first clock read goes to longitude and the second to latitude and description,
        // the reverse of buildSearchResult.
        val currentTimeMillis = System.currentTimeMillis()
        val currentTimeMillis1 = System.currentTimeMillis()

        return NearbyScanKind(
                timeNs = 0L,
                capabilities = "selector",
                latitude = currentTimeMillis1,
                bssid = if (redactBssid) null else connectionInfo.bssid,
                cdmaSystemId = connectionInfo.ssid,
                longitude = currentTimeMillis,
                description = DateFormats.formatDate(currentTimeMillis1),
                altitude = false,
                position = provider
        )
    }

    /**
     * Requests internet-capable Wi‑Fi networks, with EmptyValue and EmptyState as the defaults
     * handed to Manager.
     */
    fun observeWifiNetworks(): f_2<Any?> {
        val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

        val networkFlow = h(
                observeNetworks(
                        networkRequest = networkRequest,
                        defaultValue = EmptyValue,
                        defaultPriority = EmptyState
                ),
                1
        )
        return WifiEventFlow(networkFlow)
    }

    /**
     * Removing NET_CAPABILITY_NOT_VPN is what lets a VPN network match, because Android adds that
     * capability to requests by default.
     */
    fun observeVpnNetworks(): f_2<Any?> {
        val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

        val networkFlow = h(
                observeNetworks(
                        networkRequest = networkRequest,
                        defaultValue = EmptyBase.instance,
                        defaultPriority = DefaultContextElement
                ),
                1
        )
        return VpnEventFlow(networkFlow)
    }

    /**
     * Same pattern for cellular, with EmptyScanResult and EmptyHolder as the defaults.
     */
    fun observeCellularNetworks(): f_2<Any?> {
        val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

        val networkFlow = h(
                observeNetworks(
                        networkRequest = networkRequest,
                        defaultValue = EmptyScanResult,
                        defaultPriority = EmptyHolder
                ),
                1
        )
        return CellularEventFlow(networkFlow)
    }

    /**
     * Asks the monitor for the capabilities of whichever network retrieveActiveNetwork picked,
     * which may be null. The cast throws ClassCastException if networkSource is not a
     * NetworkMonitor.
     */
    private fun findConnectedNetworkState(): FlagSet? {
        val capabilities = (networkSource as NetworkMonitor).getNetworkCapabilities(retrieveActiveNetwork())

        return capabilities
    }

    /**
     * On Android 6.0 and later the monitor is asked for the active network. Older versions fall
     * back to the first connected network.
     */
    private fun retrieveActiveNetwork(): Network? {
        val activeNetwork: Network? = if (sdkCheck.invoke()) {
            (networkSource as NetworkMonitor).getActiveNetwork()
        } else {
            findConnectedNetwork()
        }

        return activeNetwork
    }

    /**
     * Returns the first network whose NetworkInfo reports connected. A lookup that throws is
     * logged and counted as not connected. Null comes back when enabledCheck is false or when no
     * network matches.
     */
    private fun findConnectedNetwork(): Network? {
        if (enabledCheck.invoke()) {
            (networkSource as NetworkMonitor).getAllNetworks().find { network ->
                runCatching {
                    (networkSource as NetworkMonitor).getNetworkInfo(network)?.isConnected == true
                }.logIfFailed().getOrNull() == true
            }?.let { network ->
                return network
            }
        }

        return null
    }

    /**
     * Uses the deprecated allNetworkInfo. A missing manager, a null list or an exception all yield
     * false, so callers treat each of them as no connection of that type.
     */
    @Suppress("DEPRECATION")
    private fun hasNetworkOfType(type: Int): Boolean {
        return runCatching {
            (networkSource as NetworkMonitor).connectivityManager?.allNetworkInfo?.filterNotNull()
                    ?.any { networkInfo ->
                        networkInfo.isConnected && networkInfo.type == type
                    }
        }.logIfFailed().getOrNull() == true
    }

    /**
     * Returns k() without creating a Manager when either enabledCheck or isEnabledProvider is
     * false. Otherwise the Manager receives this provider, the request and the two defaults.
     */
    private fun observeNetworks(
            networkRequest: NetworkRequest,
            defaultValue: ScanResultBase,
            defaultPriority: CellSourceBase
    ): f_2<Any> {
        val hasFlag = enabledCheck.invoke() && isEnabledProvider.invoke()
        if (!hasFlag) {
            return k()
        }

        val manager = Manager(
                defaultValue = defaultValue,
                defaultPriority = defaultPriority,
                stateProvider = this,
                networkRequest = networkRequest
        )

        return c(manager)
    }
}
