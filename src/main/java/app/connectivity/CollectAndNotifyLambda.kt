/*
 * Inside an l0_2 receiver, gathers the cellular, Wi‑Fi and VPN flows from NetworkStateProvider and
 * wraps them in turn with ReportChangesLambda, SessionHost and LogErrorLambda. It passes the
 * result to f and calls onComplete once f returns.
 */
package app.connectivity

import mj.l0_2
import app.log.LogErrorLambda
import pj.d
import pj.f
import pj.q
import pj.s
import pj.t

class CollectAndNotifyLambda(
    private val owner: NetworkStateProvider,
    private val onComplete: () -> Unit
) {
    suspend fun l0_2.invoke() {
        val networkFlows = q(
            owner.observeCellularNetworks(),
            owner.observeWifiNetworks(),
            owner.observeVpnNetworks()
        )

        val eventCollector = t(
            networkFlows,
            ReportChangesLambda(onComplete)
        )

        val sessionForwarder = s(
            eventCollector,
            SessionHost(owner)
        )

        val errorHandler = d(
            sessionForwarder,
            LogErrorLambda()
        )

        f(errorHandler)
        onComplete()
    }
}
